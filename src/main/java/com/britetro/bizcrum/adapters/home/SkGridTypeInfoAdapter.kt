/*
 * Renders BaseItem cards with a background, title, subtitle and description, and sends taps
 * through the app's EventBus instead of a listener. setSource can be chained right after
 * construction, since the source it stores is attached to every GenericEvent posted from onClick.
 * Each bound card keeps its item in the view tag, and onClick reads that tag back to build the
 * event.
 */
package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.GenericEvent
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.tools.Methods

class SkGridTypeInfoAdapter(private val mContext: Context, list: List<BaseItem>)
    : RecyclerView.Adapter<SkGridTypeInfoAdapter.InfoCardViewHolder>(), View.OnClickListener {

    private val list: List<BaseItem> = list
    /**
     * Anyone can read this, but it can only be written through setSource, which returns the
     * adapter for chaining. It stays null until set and is passed unchanged into each event.
     */
    var source: String? = null
        private set

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onClick(view: View) {
        // A tap on a view without a BaseItem tag posts nothing, and when getInstance() yields null
        // the safe call skips the post as well.
        if (view.tag is BaseItem) {
            EventBus.getInstance()?.post(GenericEvent(source, view.tag as BaseItem))
        }
    }

    fun setSource(source: String?): SkGridTypeInfoAdapter {
        this.source = source
        return this
    }

    override fun onBindViewHolder(holder: InfoCardViewHolder, position: Int) {
        val item = list[position]
        // The background is applied on every bind so that a recycled card does not keep the
        // previous item's colours.
        Methods.setBackgroundColor(mContext, holder.mainView, item.backgroundColor, item.backgroundDirection)
        holder.titleTV.text = item.title
        Methods.setTextColor(mContext, holder.titleTV, item.titleColor, R.color.titleColor)

        holder.subTitleTV.text = item.subTitle
        Methods.setTextColor(mContext, holder.subTitleTV, item.titleColor, R.color.subTitleColor)

        holder.descTV.text = item.description
        Methods.setTextColor(mContext, holder.descTV, item.titleColor, R.color.descriptionColor)

        // The tag is set again on each bind because holders are recycled, and onClick uses it to
        // learn which item was tapped.
        holder.mainView.tag = item
        holder.mainView.setOnClickListener(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoCardViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.sk_grid_type_info_adapter_single_item, parent, false)
        return InfoCardViewHolder(itemView)
    }

    class InfoCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mainView = view.findViewById<View>(R.id.mainView)
        val titleTV = view.findViewById<TextView>(R.id.titleTV)
        val subTitleTV = view.findViewById<TextView>(R.id.subTitleTV)
        val descTV = view.findViewById<TextView>(R.id.descTV)
    }
}
