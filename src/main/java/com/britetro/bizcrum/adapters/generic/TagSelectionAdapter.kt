/*
 * Shows rating tag options as toggleable chips, and the user may select any number of them. The
 * adapter is the click listener for every row: each bound row stores its Option in the view tag,
 * so onClick reads it back, flips isSelected, redraws every row and then tells the
 * TagActionListener. Freeze mode turns the same data into a read-only display with no clicks and a
 * disabled style for selected tags.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Option

class TagSelectionAdapter constructor(private val context: Context, private val list: List<Option>?)
    : RecyclerView.Adapter<TagSelectionAdapter.TagViewHolder>(), View.OnClickListener {

    /**
     * Called after the Option has already been flipped, so onTagItemClick sees the new isSelected
     * value.
     */
    private var tagActionListener: TagActionListener? = null
    private var isFreezeMode: Boolean = false

    override fun getItemCount() = list?.size ?: 0

    /**
     * Each tag is toggled on its own and the others are left as they are. The full redraw
     * refreshes every chip's colours.
     */
    override fun onClick(v: View) {
        if (v.tag is Option) {
            val option = v.tag as Option
            option.isSelected = !option.isSelected
            notifyDataSetChanged()
            tagActionListener?.onTagItemClick(option)
        }
    }

    /**
     * Returns this so it can be chained with setTagActionListener. It does not redraw, so the
     * change reaches only rows bound afterwards.
     */
    fun setFreezeMode(freezeMode: Boolean): TagSelectionAdapter {
        this.isFreezeMode = freezeMode
        return this
    }

    fun setTagActionListener(tagActionListener: TagActionListener?): TagSelectionAdapter {
        this.tagActionListener = tagActionListener
        return this
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val option = list?.get(position)
        holder.titleTV.text = option?.optText
        // The listener and tag are reset on every bind because holders are recycled. A row reused
        // in freeze mode must not keep a click listener or an Option from an earlier bind.
        if (!isFreezeMode) {
            holder.parentView.setOnClickListener(this)
            holder.parentView.tag = option
        } else {
            holder.parentView.setOnClickListener(null)
            holder.parentView.tag = null
        }
        // A null option falls into the unselected branch and gets black text on the unselected
        // background.
        if (option?.isSelected == true) {
            if (isFreezeMode) {
                holder.parentView.setBackgroundResource(R.drawable.rounded_rating_tag_disabled)
                holder.titleTV.setTextColor(ContextCompat.getColor(context, R.color.appWhite))
            } else {
                holder.parentView.setBackgroundResource(R.drawable.rounded_rating_selected)
                holder.titleTV.setTextColor(ContextCompat.getColor(context, R.color.appWhite))
            }
        } else {
            holder.parentView.setBackgroundResource(R.drawable.rounded_rating_unselected)
            holder.titleTV.setTextColor(ContextCompat.getColor(context, R.color.appBlack))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.viewholder_rating_reason_selector, parent, false)
        return TagViewHolder(itemView)
    }

    class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val parentView: View = itemView.findViewById(R.id.viewholder_rating_reason_selector_layout)
        val titleTV: TextView = itemView.findViewById(R.id.viewholder_rating_reason_selector_text)
    }

    interface TagActionListener {
        fun onTagItemClick(option: Option?)
    }
}
