/*
 * Shows a row of rating smileys built from a list of Option items, drawing the selected one with
 * its selected image and bold text and the rest with unselected images. Taps on an image or its
 * row go to the adapter's own onClick, which makes the tapped option the only selected one,
 * redraws the list and then tells the listener. Freeze mode removes the click handlers so the
 * choice can't change.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Option
import com.britetro.bizcrum.tools.Methods

class SmileyAdapter(
        private val mContext: Context,
        private val list: List<Option>?
) : RecyclerView.Adapter<SmileyAdapter.SmileyViewHolder>(), View.OnClickListener {

    interface OptionActionListener {
        fun onOptionItemTap(option: Option?)
    }

    private var optionActionListener: OptionActionListener? = null
    private var isFreezeMode: Boolean = false

    /**
     * Returns this so setters can be chained; it only affects rows bound after the call.
     */
    fun setFreezeMode(freezeMode: Boolean): SmileyAdapter {
        isFreezeMode = freezeMode
        return this
    }

    fun setOptionActionListener(optionActionListener: OptionActionListener?): SmileyAdapter {
        this.optionActionListener = optionActionListener
        return this
    }

    override fun onBindViewHolder(holder: SmileyViewHolder, position: Int) {

        val item = list?.get(position)
        // A null item gives an empty title, which is still passed to Methods to pick an image.
        val titleText: String = item?.let { Methods.getSmileyText(it.optionValue) } ?: ""

        holder.titleTV.text = titleText
        // Comparing with true treats a null item as unselected.
        if (item?.isSelected == true) {

            holder.imageIV.setImageDrawable(ContextCompat.getDrawable(mContext, Methods.getSelectedSmileyOnBasicOfText(titleText)))
            holder.titleTV.setTypeface(holder.titleTV.typeface, Typeface.BOLD)
            holder.titleTV.setTextColor(mContext.resources.getColor(R.color.appTextColor_op_100))

        } else {

            holder.imageIV.setImageDrawable(ContextCompat.getDrawable(mContext, Methods.getUnSelectedSmileyOnBasicOfText(titleText)))
            holder.titleTV.setTypeface(Typeface.create(holder.titleTV.typeface, Typeface.NORMAL))
            holder.titleTV.setTextColor(mContext.resources.getColor(R.color.smileyTextColor))

        }

        // The Option goes into each view's tag so onClick can tell which item was tapped; in
        // freeze mode tag and listener are both cleared so a recycled view keeps no stale item.
        if (!isFreezeMode) {

            holder.imageIV.setOnClickListener(this)
            holder.imageIV.tag = item
            holder.parentView.setOnClickListener(this)
            holder.parentView.tag = item

        } else {

            holder.imageIV.setOnClickListener(null)
            holder.imageIV.tag = null
            holder.parentView.setOnClickListener(null)
            holder.parentView.tag = null

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmileyViewHolder {

        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.viewholder_delivery_rating_smiley, parent, false)

        return SmileyViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list shows zero rows.
        return list?.size ?: 0
    }

    class SmileyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val parentView: View = itemView.findViewById(R.id.viewholder_rating_smiley_layout)
        var titleTV: TextView = itemView.findViewById(R.id.viewholder_rating_smiley_text)
        var imageIV: ImageView = itemView.findViewById(R.id.viewholder_rating_smiley_iv)

    }

    override fun onClick(v: View) {

        if (v.tag is Option) {

            val item = v.tag as Option

            // Tapping the option that is already selected does nothing and skips the listener, so
            // a choice can't be cleared by tapping it again.
            if (item.isSelected) {
                return
            }

            item.isSelected = !item.isSelected
            if (list != null) {
                for (tempItem in list) {
                    // Identity comparison keeps only the tapped instance selected, even if another
                    // Option is equal to it.
                    if (tempItem !== item) {
                        tempItem.isSelected = false
                    }
                }
            }

            // The whole list is redrawn because any other row may have lost its selection.
            notifyDataSetChanged()

            optionActionListener?.onOptionItemTap(item)

        }

    }

}
