/*
 * Lists the reason options of one rating question as toggleable chips, and any number of them can
 * be picked. The adapter keeps its own list of SelectedAnswer entries and styles each chip from
 * that list when binding. A tap flips the chip, adds or removes the matching entry, and then
 * reports the whole list through the SelectedAnswersInterface callback. onOptionClick fires only
 * when a chip is switched on.
 */
package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.userRating.ordersToRate.Option__1
import com.britetro.bizcrum.models.userRating.ordersToRate.Question__1
import com.britetro.bizcrum.models.userRating.sendRatings.itemLevelRating.SelectedAnswer

class RatingsReasonAdapter(
    private val mContext: Context,
    question: Question__1?,
    private val selectedAnswersInterface: SelectedAnswersInterface?

): RecyclerView.Adapter<RatingsReasonAdapter.ReasonViewHolder>() {

    /**
     * Callback through which the host learns of picks. Both calls are skipped when no callback was
     * given.
     */
    interface SelectedAnswersInterface {
        fun onOptionClick(option: Option__1?)
        fun setSelectedAnswers(selectedAnswers: List<SelectedAnswer>?)
    }

    inner class ReasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var reasonTv: TextView = itemView.findViewById(R.id.viewholder_rating_reason_selector_text)
        var reasonRl: LinearLayout = itemView.findViewById(R.id.viewholder_rating_reason_selector_layout)
    }

    /**
     * Read once from the constructor's question. A null question or a null options list gives zero
     * rows.
     */
    private val options = question?.options
    /**
     * Each entry is built from an option ID and a question ID, and the same ArrayList object is
     * passed on every setSelectedAnswers call.
     */
    private val selectedAnswers = ArrayList<SelectedAnswer>()

    override fun getItemCount(): Int {
        return options?.size ?: 0
    }

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        // A null option falls back to ID 0, both for the selection check and for any answer stored
        // on tap.
        val option = options?.get(position)
        holder.reasonTv.text = option?.optText
        // A reused holder shows the state of the option it now holds.
        val isSelected = selectedAnswers.any { it.optionID == (option?.optionID ?: 0) }
        holder.reasonRl.background = ContextCompat.getDrawable(mContext,
            if (isSelected) R.drawable.rounded_rating_selected else R.drawable.rounded_rating_unselected)
        holder.reasonTv.setTextColor(ContextCompat.getColor(mContext,
            if (isSelected) R.color.appWhite else R.color.appBlack))
        holder.itemView.setOnClickListener {
            // the background drawable tells whether this reason is currently selected
            if(holder.reasonRl.background.constantState == ContextCompat.getDrawable(mContext,
                    R.drawable.rounded_rating_unselected
                )?.constantState){
                holder.reasonRl.background = ContextCompat.getDrawable(mContext,R.drawable.rounded_rating_selected)
                holder.reasonTv.setTextColor(ContextCompat.getColor(mContext, R.color.appWhite))

                val selectedAnswer = SelectedAnswer(option?.optionID ?: 0, option?.questionID ?: 0)

                // Example: tapping a reason with optionID 7 and questionID 3 adds
                // SelectedAnswer(7, 3), unless an equal entry is already in the list.
                if(!selectedAnswers.contains(selectedAnswer)) selectedAnswers.add(selectedAnswer)
                selectedAnswersInterface?.setSelectedAnswers(selectedAnswers)
                selectedAnswersInterface?.onOptionClick(option)
            }
            else {
                holder.reasonRl.background = ContextCompat.getDrawable(mContext,R.drawable.rounded_rating_unselected)
                holder.reasonTv.setTextColor(ContextCompat.getColor(mContext, R.color.appBlack))
                // Only the first component is taken from a throwaway SelectedAnswer built from the
                // option's IDs. Every entry whose optionID equals that component is removed,
                // whatever its question ID.
                val (optionID) = SelectedAnswer(option?.optionID ?: 0, option?.questionID ?: 0)
                selectedAnswers.removeAll {
                    it.optionID == optionID
                }

                selectedAnswersInterface?.setSelectedAnswers(selectedAnswers)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReasonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_home_rating_reason_selector, parent, false)
        return ReasonViewHolder(view)
    }
}
