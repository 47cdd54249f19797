/*
 * Renders one question's reason options as toggleable chips and mirrors the chosen ones into the
 * selected-answer list that the shared OrderRatingViewModel keeps for this order item. Binding
 * reads option.isSelected to choose the background and text colour. For a selected option, binding
 * also adds a SelectedAnswer to the view model's list if no entry with that optionID is there yet.
 * A tap flips the chip according to its current background, updates option.isSelected, then adds
 * or removes the matching answer. The list is written back through setOrderSelectedAnswers, keyed
 * by getOrderItemId(orderItemPosition).
 */
package com.britetro.bizcrum.adapters.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseActivity
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Option
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Question
import com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating.SelectedAnswer
import com.britetro.bizcrum.viewmodels.OrderRatingViewModel

/**
 * Lists the reason options of one question for the order item at orderItemPosition. The question's
 * options hold each option's isSelected state. Taps toggle an option unless isEditingDisabled is
 * set.
 */
class InnerRatingReasonsAdapter(
    val orderItemPosition: Int,
    val context: BaseActivity,
    val question: Question,
    val isEditingDisabled: Boolean
) : RecyclerView.Adapter<InnerRatingReasonsAdapter.InnerRatingReasonsViewHolder>() {

    /**
     * The cast does not copy, so this is the question's own list, and isSelected changes made on
     * tap are seen by later binds and by anything else holding the question.
     */
    val options: MutableList<Option> = question.options as MutableList<Option>

    /**
     * Because the view model is scoped to the activity, every adapter built with the same activity
     * shares one OrderRatingViewModel and the same selected answers.
     */
    var viewmodel : OrderRatingViewModel = ViewModelProvider(context).get(OrderRatingViewModel::class.java)

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: InnerRatingReasonsViewHolder, position: Int) {
        val option = options[position]
        holder.reasonTv.text = option.optText

        if (option.isSelected) {
            // The order item is resolved from orderItemPosition through the view model, so this
            // list belongs to that item, not to the question.
            var orderSelectedAnswers = viewmodel.getOrderSelectedAnswers(viewmodel.getOrderItemId(orderItemPosition))

            holder.reasonRl.background = ContextCompat.getDrawable(context, R.drawable.rounded_rating_selected)
            holder.reasonTv.setTextColor(ContextCompat.getColor(context, R.color.appWhite))
            // An answer is built only when both optionID and questionID are present; its two text
            // fields are left empty.
            var selectedAnswer : SelectedAnswer? = if (option.optionID!=null && option.questionID!=null) {
                SelectedAnswer(option.optionID!!.toInt(),"",option.questionID!!.toInt(),"")
            } else null

            // Binding runs again on every scroll or refresh, so the optionID check stops a
            // selected option from being added more than once. For example, three binds of the
            // same selected option still leave one entry with its optionID.
            if (selectedAnswer != null && orderSelectedAnswers.none { it.optionID == selectedAnswer?.optionID }) {
                orderSelectedAnswers.add(selectedAnswer)
            }
            // The list is written back even when nothing was added.
            viewmodel.setOrderSelectedAnswers(viewmodel.getOrderItemId(orderItemPosition), orderSelectedAnswers)
        }
        else {
            holder.reasonRl.background = ContextCompat.getDrawable(context, R.drawable.rounded_rating_unselected)
            holder.reasonTv.setTextColor(ContextCompat.getColor(context, R.color.appBlack))
        }

        // The listener is set again on each bind and captures this position's option and holder.
        holder.itemView.setOnClickListener {
            if (!isEditingDisabled){
                var orderSelectedAnswers = viewmodel.getOrderSelectedAnswers(viewmodel.getOrderItemId(orderItemPosition))

                // The current background tells whether this reason is selected
                if (holder.reasonRl.background.constantState == ContextCompat.getDrawable(context, R.drawable.rounded_rating_unselected)?.constantState) {
                    holder.reasonRl.background = ContextCompat.getDrawable(context, R.drawable.rounded_rating_selected)
                    // Keeping the model flag in step with the drawn state means a later rebind
                    // draws the same state and re-adds the answer if needed.
                    option.isSelected = true
                    holder.reasonTv.setTextColor(ContextCompat.getColor(context, R.color.appWhite))
                    var selectedAnswer : SelectedAnswer? = if (option.optionID!=null && option.questionID!=null) {
                        SelectedAnswer(option.optionID!!.toInt(),"",option.questionID!!.toInt(),"")
                    } else null

                    if (selectedAnswer != null) {
                        orderSelectedAnswers.add(selectedAnswer)
                    }
                }
                else {
                    holder.reasonRl.background = ContextCompat.getDrawable(context, R.drawable.rounded_rating_unselected)
                    option.isSelected = false
                    holder.reasonTv.setTextColor(ContextCompat.getColor(context, R.color.appBlack))
                    var selectedAnswer : SelectedAnswer? = if (option.optionID!=null && option.questionID!=null) {
                        SelectedAnswer(option.optionID!!.toInt(),"",option.questionID!!.toInt(),"")
                    } else null

                    // Iterating over a toList() copy lets orderSelectedAnswers be changed inside
                    // the loop without altering the collection being walked.
                    orderSelectedAnswers.toList().forEachIndexed { index, answer ->
                        if (index < orderSelectedAnswers.size) {
                            if (selectedAnswer != null && answer.optionID == selectedAnswer.optionID) {
                                orderSelectedAnswers.remove(selectedAnswer)
                            }
                        }
                    }
                }

                // Runs after either branch, so both adding and removing reach the view model for
                // this order item.
                viewmodel.setOrderSelectedAnswers(viewmodel.getOrderItemId(orderItemPosition), orderSelectedAnswers)
            }
        }
    }

    /**
     * Passing false for attachToRoot leaves attaching the row to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerRatingReasonsViewHolder {
        val rowView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.viewholder_rating_reason_selector, parent, false)
        return InnerRatingReasonsViewHolder(rowView)
    }

    /**
     * reasonRl's background doubles as the selection state that the click handler checks.
     */
    class InnerRatingReasonsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var reasonTv: TextView = itemView.findViewById(R.id.viewholder_rating_reason_selector_text)
    var reasonRl: RelativeLayout = itemView.findViewById(R.id.viewholder_rating_reason_selector_layout)
    }

}
