/*
 * Binds each BaseItem in a fixed list to an image card, loading its imageUrl with Glide and
 * showing the app icon drawable while loading and when loading fails. Cards can be forced to a
 * given pixel width. Each card's root view carries its item as a tag, and one click handler on the
 * adapter reads that tag. A tap goes to the listener when one is set, or else is posted as a
 * GenericEvent on the EventBus; both carry the adapter's current source.
 */
package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.GenericEvent
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.SkInfoItem

/**
 * cardSizeInPixel defaults to 0, which keeps the width given by the item layout.
 */
class SkInfoImageAdapter @JvmOverloads constructor(private val mContext:Context, private val list:List<BaseItem>, private val cardSizeInPixel:Int = 0): RecyclerView.Adapter<SkInfoImageAdapter.InfoCardViewHolder>(), View.OnClickListener {

    var source:String? = null
    private set

    var listener:TapListener<BaseItem>? = null

    class InfoCardViewHolder(view:View, cardSizeInPixel: Int):RecyclerView.ViewHolder(view){
        val rootView = view.findViewById<View>(R.id.rootView)
        val imgView = view.findViewById<ImageView>(R.id.imgView)

        init {
            // The width is replaced only for sizes from 1 up to the screen width: 300 on a 1080 px
            // screen is applied, while 0 or 1200 leaves the layout width. The cast holds only
            // because the view's params come from inflating against the RecyclerView parent.
            if(cardSizeInPixel > 0 && cardSizeInPixel <= DynamicHomeActivity.SCREEN_WIDTH_IN_PX) {
                (rootView.layoutParams as RecyclerView.LayoutParams).width = cardSizeInPixel
                rootView.requestLayout()
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    /**
     * A set listener takes every tap and the EventBus gets none. Views whose id is not rootView,
     * or whose tag is not a BaseItem, are ignored.
     */
    override fun onClick(v: View) {
        if(v.id == R.id.rootView && v.tag is SkInfoItem){
            val item = v.tag as SkInfoItem
            if(listener != null)
                listener?.onItemTap(source, item)
            else
                EventBus.getInstance()?.post(GenericEvent(source, item))
        }else if(v.id == R.id.rootView && v.tag is BaseItem){
            val item = v.tag as BaseItem
            if(listener != null)
                listener?.onItemTap(source, item)
            else
                EventBus.getInstance()?.post(GenericEvent(source, item))
        }
    }

    /**
     * Returns this so calls can be chained. The source is read at click time, so a later change
     * also applies to taps on cards that are already bound.
     */
    fun setSource(mSource:String?):SkInfoImageAdapter{
        this.source = mSource

        return this
    }

    /**
     * The tag and listener are set again on every bind, so a recycled view reports the item now at
     * its position rather than its old one.
     */
    override fun onBindViewHolder(holder: InfoCardViewHolder, position: Int) {
        val item = list.get(position)
        if(item is SkInfoItem) {
            holder.imgView.visibility = View.VISIBLE

            Glide.with(mContext)
                .load(item.imageUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon).apply(RequestOptions.errorOf(R.drawable.bijnis_icon)))
                .into(holder.imgView)

            holder.rootView.tag = item
            holder.rootView.setOnClickListener(this)
        }else{
            holder.imgView.visibility = View.VISIBLE

            Glide.with(mContext)
                .load(item.imageUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon).apply(RequestOptions.errorOf(R.drawable.bijnis_icon)))
                .into(holder.imgView)

            holder.rootView.tag = item
            holder.rootView.setOnClickListener(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoCardViewHolder {
        // Inflating with the parent but attachToRoot false gives the root RecyclerView layout
        // params, which the holder's width cast depends on.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.skinfo_only_image_adapter_single_item,parent,false)

        return InfoCardViewHolder(view,cardSizeInPixel)
    }

}
