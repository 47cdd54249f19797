/*
 * Shows colour filter pills, each with a name, a colour swatch and a tick, and lets the user
 * toggle them. The adapter copies the given tags into its own list and keeps a second list of the
 * selected ones; the isSelected flag on each FilterTag is the state that both lists share. A tap
 * flips the flag, updates selectedTags, redraws every row and hands the full tag list to the
 * listener. clearListAndNotify resets every flag and empties the selection.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.FilterTag

class RequestColorAdapter(
        private var mContext: Context?,
        selectedTag: ArrayList<FilterTag>?,
        private var requestColorPillsClickListener: RequestColorPillsClickListener
) :
        RecyclerView.Adapter<RequestColorAdapter.RequestColorViewHolder>() {

    /**
     * This is called after each tap with the whole tag list rather than only the chosen tags, so
     * the receiver reads isSelected on each entry; this adapter always passes true as the first
     * argument.
     */
    interface RequestColorPillsClickListener {
        fun selectedRequestColor(isSelected: Boolean, requestColorList: ArrayList<FilterTag>?)
    }

    /**
     * Holds the selected subset of tags, filled from the isSelected flags as rows are bound and
     * changed by taps, so it only has tags whose rows have been bound or tapped.
     */
    private var selectedTags = ArrayList<FilterTag>()
    /**
     * Holds the same FilterTag objects as the list passed in, since addAll copies references, so
     * flag changes made here are seen by the caller's objects too.
     */
    private val tags = ArrayList<FilterTag>()

    init {
        selectedTag?.let {
            tags.addAll(selectedTag)
        }
    }

    /**
     * Clears the flags on both lists before emptying selectedTags, then redraws so every pill goes
     * back to grey with no tick; the listener is not called.
     */
    fun clearListAndNotify() {
        for (color in tags) {
            color?.isSelected = false
        }
        for (color in selectedTags) {
            color?.isSelected = false
        }
        selectedTags.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun onBindViewHolder(holder: RequestColorViewHolder, position: Int) {
        val tag: FilterTag = tags.get(position)
        holder.tagNameTv!!.setText(tag?.value)
        holder.tagNameTv!!.setBackground(null)
        holder.tagTickIv!!.visibility = View.INVISIBLE
        // Color.parseColor throws IllegalArgumentException on a code it cannot parse, such as a
        // null or malformed value, so every tag needs a valid colour string like "#RRGGBB".
        holder.colorIcon!!.backgroundTintList = ColorStateList.valueOf(Color.parseColor(tag?.colorCode))
        //changing color
        if (tag!=null && tag.isSelected) {
            if (selectedTags == null) {
                selectedTags = ArrayList()
            }
            tag.isSelected = true
            // A tag that arrives already selected joins selectedTags the first time its row is
            // bound; the contains check stops later rebinds from adding it twice.
            if (!selectedTags.contains(tag)) {
                selectedTags.add(tag)
            }
            holder.pillSelected!!.setBackground(ContextCompat.getDrawable(mContext!!, R.drawable.rounded_pill_border_empty_shape_blue))
            holder.tagTickIv!!.visibility = View.VISIBLE
        } else {
            holder.pillSelected!!.setBackground(ContextCompat.getDrawable(mContext!!, R.drawable.rounded_pill_border_empty_shape_grey))
            holder.tagTickIv!!.visibility = View.INVISIBLE
        }
        // The tap updates this row's look at once, then notifyDataSetChanged rebinds every row
        // from the flags, so the pills always match isSelected.
        holder.mainParentContainer!!.setOnClickListener {
            if (selectedTags == null) {
                selectedTags = ArrayList()
            }
            if (selectedTags.contains(tag)) {
                tag?.isSelected = false
                selectedTags.remove(tag)
                holder.pillSelected!!.setBackground(ContextCompat.getDrawable(mContext!!, R.drawable.rounded_pill_border_empty_shape_grey))
                holder.tagTickIv!!.visibility = View.INVISIBLE
            } else {
                tag?.isSelected = true
                selectedTags.add(tag)
                holder.pillSelected!!.setBackground(ContextCompat.getDrawable(mContext!!, R.drawable.rounded_pill_border_empty_shape_blue))
                holder.tagTickIv!!.visibility = View.VISIBLE
            }
            notifyDataSetChanged()
            // The listener runs after the state change, so it sees the flag already flipped for
            // the tapped tag.
            requestColorPillsClickListener.selectedRequestColor(true, tags)
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RequestColorViewHolder {
        val view =
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.viewholder_request_color_pills, parent, false)

        return RequestColorViewHolder(view)
    }

    class RequestColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tagNameTv: TextView? = itemView.findViewById(R.id.tagNameTv)
        var tagTickIv: ImageView? = itemView.findViewById(R.id.tick_tag)
        var mainParentContainer: ConstraintLayout? = itemView.findViewById(R.id.mainParentContainer)
        var colorIcon: ImageView? = itemView.findViewById(R.id.filter_subcat_checkbox_color_iv)
        var pillSelected: LinearLayout? = itemView.findViewById(R.id.pillSelected)

    }
}
