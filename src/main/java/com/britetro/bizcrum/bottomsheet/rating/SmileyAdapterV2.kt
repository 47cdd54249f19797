/*
 * Shows one question's options as a row of smiley LikeButtons and keeps the selection single.
 * onClick marks the tapped option, clears isSelected on every other option in the shared list,
 * rebinds all rows and notifies the listener. A selected row is disabled and bold, so it cannot be
 * tapped again. Freeze mode disables unselected rows as well. Each row's title comes from
 * getSmileyText(optionValue), and the same title picks that row's selected and unselected
 * drawables.
 */
package com.britetro.bizcrum.bottomsheet.rating

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.customwidgets.likebutton.LikeButton
import com.britetro.bizcrum.customwidgets.likebutton.OnLikeListener
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Option
import com.britetro.bizcrum.tools.Methods

/**
 * The list's Option objects are mutated in place, so the caller sees selection changes without a
 * callback. iconSize is passed to setIconSizeDp.
 */
class SmileyAdapterV2(
    private val mContext: Context, private val list: List<Option>?,
    private val iconSize: Int = 38, private val showTitle: Boolean = true,
) : RecyclerView.Adapter<SmileyAdapterV2.SmileyViewHolder>() {

    private var optionActionListener: OptionActionListener? = null

    /**
     * Read only while binding, so a change applies to rows bound after it.
     */
    private var isFreezeMode: Boolean = false


    class SmileyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val parentView: View = itemView.findViewById(R.id.viewholder_rating_smiley_layout)
        var titleTV: TextView =
            itemView.findViewById(R.id.viewholder_rating_smiley_text)
        var imageIV: LikeButton =
            itemView.findViewById(R.id.viewholder_rating_smiley_iv)

    }

    override fun getItemCount(): Int = list?.size ?: 0

    /**
     * Tapping an already selected option returns without notifying. Other options are compared by
     * identity. For example, with option 3 selected, tapping option 1 sets it true and the rest
     * false, rebinds every row, then calls onOptionItemTap(option1, 0).
     */
    fun onClick(option: Option, index: Int) {

        if (option.isSelected) {
            return
        } else {
            option.isSelected = !option.isSelected
            list?.forEach {
                if (it !== option) {
                    it.isSelected = false
                }
            }
            notifyDataSetChanged()
            optionActionListener?.onOptionItemTap(option, index)
        }
    }

    fun setFreezeMode(freezeMode: Boolean): SmileyAdapterV2 {
        this.isFreezeMode = freezeMode
        return this
    }


    override fun onBindViewHolder(holder: SmileyViewHolder, index: Int) {

        // getItemCount is 0 for a null list, so binding happens only with a non-null list.
        val option = list?.get(index)
        val title = option?.let { Methods.getSmileyText(it.optionValue) } ?: ""
        if (showTitle) {
            holder.titleTV.visibility = View.VISIBLE
            holder.titleTV.text = title
        } else {
            holder.titleTV.visibility = View.GONE
        }
        holder.imageIV.setIconSizeDp(iconSize)
        holder.imageIV.setLikeDrawable(
            ContextCompat.getDrawable(
                mContext,
                Methods.getSelectedSmileyOnBasicOfTextV2(title)
            )
        )
        holder.imageIV.setUnlikeDrawable(
            ContextCompat.getDrawable(
                mContext,
                Methods.getUnSelectedSmileyOnBasicOfTextV2(title)
            )
        )
        // The liked state mirrors the model, which matters because holders are reused across
        // positions.
        holder.imageIV.setLiked(option?.isSelected ?: false)
        holder.imageIV.isEnabled = !isFreezeMode
        // The selected row is disabled whatever the freeze mode, which stops a second tap on it.
        if (option != null && option.isSelected) {
            holder.imageIV.isEnabled = false
            holder.titleTV.setTypeface(holder.titleTV.typeface, Typeface.BOLD)
            holder.titleTV.setTextColor(mContext.resources.getColor(R.color.appTextColor_op_100))
        } else {
            holder.imageIV.isEnabled = !isFreezeMode
            // Both callbacks go to onClick because a tap toggles the button. onClick then decides
            // from the model's state, not from the button's.
            holder.imageIV.setOnLikeListener (object: OnLikeListener {
                override fun liked(likeButton: LikeButton) {
                    onClick(option!!, index)
                }
                override fun unLiked(likeButton: LikeButton) {
                    onClick(option!!, index)
                }
            })

            holder.titleTV.setTypeface(Typeface.create(holder.titleTV.typeface, Typeface.NORMAL))
            holder.titleTV.setTextColor(mContext.resources.getColor(R.color.smileyTextColor))
        }


        // In either mode, taps reach the adapter only through OnLikeListener; plain click
        // listeners and tags are cleared on every bind.
        if (isFreezeMode) {
            holder.imageIV.setOnClickListener(null)
            holder.imageIV.tag = null
            holder.parentView.setOnClickListener(null)
            holder.parentView.tag = null
        } else {
            holder.imageIV.setOnClickListener(null)
            holder.imageIV.tag = null
            holder.parentView.setOnClickListener(null)
            holder.parentView.tag = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmileyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.viewholder_delivery_rating_smiley_v2, parent, false)
        return SmileyViewHolder(view)
    }


    /**
     * Returns this so it can be chained with setFreezeMode.
     */
    fun setOptionActionListener(optionActionListener: OptionActionListener?): SmileyAdapterV2 {
        this.optionActionListener = optionActionListener
        return this
    }

    interface OptionActionListener {
        fun onOptionItemTap(option: Option?, index: Int)
    }
}
