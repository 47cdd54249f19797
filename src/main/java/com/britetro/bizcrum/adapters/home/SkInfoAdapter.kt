/*
 * Shows SkInfoItem cards in a RecyclerView, each with an optional text block, an optional image
 * and a background, and can force every card to a fixed pixel width. A tap goes to the TapListener
 * when one is set; otherwise it is posted as a GenericEvent on the app's EventBus. Either way it
 * carries the source string given through setSource. The item travels from onBindViewHolder to
 * onClick in the row's tag, and the card width travels from the constructor through
 * onCreateViewHolder into the holder's init block.
 */
package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.GenericEvent
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.SkInfoItem
import com.britetro.bizcrum.tools.Methods

class SkInfoAdapter @JvmOverloads constructor(private val mContext: Context, private val list: List<SkInfoItem>, private val cardSizeInPixel: Int = 0)
    : RecyclerView.Adapter<SkInfoAdapter.InfoCardViewHolder>(), View.OnClickListener {

    var source: String? = null
        private set
    var listener: TapListener<SkInfoItem>? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onClick(view: View) {
        val item = view.tag
        // Only rootView gets this adapter as its click listener, and the id and tag-type checks
        // make any other click a no-op.
        if (view.id == R.id.rootView && item is SkInfoItem) {
            // The listener and the bus exclude each other: while a listener is set, nothing is
            // posted to the bus.
            if (listener != null) {
                //use listener if provided
                listener?.onItemTap(source, item)
            } else {
                //otherwise post it on the event bus
                EventBus.getInstance()?.post(GenericEvent(source, item))
            }
        }
    }

    fun setSource(mSource: String?): SkInfoAdapter {
        source = mSource
        return this
    }

    override fun onBindViewHolder(holder: InfoCardViewHolder, position: Int) {
        val item = list[position]
        //is text container visible
        if (!Methods.valid(item.title)) {
            holder.textContainer.visibility = View.GONE
        } else {
            holder.textContainer.visibility = View.VISIBLE
            Methods.validateAndSetText(holder.titleTV, item.title, true)
            Methods.validateAndSetText(holder.subTitleTV, item.subTitle, true)
            Methods.setTextColor(mContext, holder.titleTV, item.titleColor, R.color.colorPrimary)
            Methods.setTextColor(mContext, holder.subTitleTV, item.getSubTitleColor(), R.color.descriptionColor)
        }
        //background
        Methods.setBackgroundColor(mContext, holder.rootView, item.backgroundColor, item.backgroundDirection)
        //image if present
        if (Methods.valid(item.imageUrl)) {
            holder.imgView.visibility = View.VISIBLE
            Glide.with(mContext).load(item.imageUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                    .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big)).into(holder.imgView)
        } else {
            holder.imgView.visibility = View.GONE
        }
        // The tag is set again on every bind because holders are recycled, and onClick reads it to
        // learn which item was tapped.
        holder.rootView.tag = item
        holder.rootView.setOnClickListener(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoCardViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.skinfo_adapter_single_item, parent, false)
        return InfoCardViewHolder(itemView, cardSizeInPixel)
    }

    class InfoCardViewHolder(view: View, cardSizeInPixel: Int) : RecyclerView.ViewHolder(view) {
        val rootView = view.findViewById<View>(R.id.rootView)
        val imgView = view.findViewById<ImageView>(R.id.imgView)
        val titleTV = view.findViewById<TextView>(R.id.titleTV)
        val subTitleTV = view.findViewById<TextView>(R.id.subTitleTV)
        val textContainer = view.findViewById<View>(R.id.textContainer)

        init {
            // The width is changed only for a size above 0 and no wider than the screen. For
            // example, 300 px on a 1080 px screen sets the width to 300, while 0 or 1200 leaves
            // the inflated width unchanged.
            if (cardSizeInPixel > 0 && cardSizeInPixel <= DynamicHomeActivity.SCREEN_WIDTH_IN_PX) {
                // The cast succeeds only when rootView's params are RecyclerView.LayoutParams, and
                // requestLayout makes the new width take effect.
                val layoutParams = rootView.layoutParams
                (layoutParams as RecyclerView.LayoutParams).width = cardSizeInPixel
                rootView.requestLayout()
            }
        }
    }
}
