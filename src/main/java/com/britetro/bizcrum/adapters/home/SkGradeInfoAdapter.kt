/*
 * Binds a list of BaseItem rows, each with a title, a subtitle and an optional image, into a
 * RecyclerView and reports taps on a row to an optional TapListener. onCreateViewHolder inflates
 * the row layout. onBindViewHolder fills the row, stores the item as the row's tag and sets this
 * adapter as its click handler. onClick then reads that tag back to find the tapped item.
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
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.tools.Methods

/**
 * One adapter instance serves as the click listener for every bound row, so no listener object is
 * created per row.
 */
class SkGradeInfoAdapter(context: Context, private var list: List<BaseItem>) : RecyclerView.Adapter<SkGradeInfoAdapter.GradeInfoCardViewHolder>(),
        View.OnClickListener {
    private var mContext: Context = context
    var listener: TapListener<Any>? = null

    /**
     * This constructor is for callers that already have a listener; the property can also be set
     * later, and taps are ignored while it is null.
     */
    constructor(context: Context, list: List<BaseItem>, listener: TapListener<Any>?) : this(context, list) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onClick(view: View) {
        // All three checks must pass, so a tap before a listener is set, or on a view whose tag is
        // not a BaseItem, does nothing.
        if (view.id == R.id.mainView && listener != null && view.tag is BaseItem) {
            val item = view.tag as BaseItem
            // This marks the same object that was stored as the tag during binding, so the page
            // source stays set on the list element after the tap.
            item.appPageSource = "SUBCAT_PAGE"
            listener?.onItemTap(item)
        }
    }

    override fun onBindViewHolder(holder: GradeInfoCardViewHolder, position: Int) {
        val item = this.list[position]
        Methods.validateAndSetText(holder.key, item.title, true)
        Methods.validateAndSetText(holder.value, item.subTitle, true)

        // Without a URL that passes the check, the image view is hidden instead of showing
        // whatever picture the recycled row last held.
        if (Methods.isValidUrl(item.imageUrl)) {
            holder.imgView.visibility = View.VISIBLE
            Glide.with(mContext).load(item.imageUrl).apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon)).apply(RequestOptions.errorOf(R.drawable.bijnis_icon)).into(holder.imgView)
        } else {
            holder.imgView.visibility = View.GONE
        }
        // The tag is set again on every bind because holders are recycled, and onClick relies on
        // it pointing at the item for the current position.
        holder.mainView.tag = item
        holder.mainView.setOnClickListener(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GradeInfoCardViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.itemview_grade, parent, false)
        return GradeInfoCardViewHolder(itemView)
    }

    class GradeInfoCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mainView: View = view.findViewById(R.id.mainView)
        private var dividerView: View? = null
        val key: TextView = view.findViewById(R.id.key)
        val imgView: ImageView = view.findViewById(R.id.imgView)
        val value: TextView = view.findViewById(R.id.value)
    }
}
