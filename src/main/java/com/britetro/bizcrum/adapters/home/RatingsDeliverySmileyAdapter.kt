/*
 * Shows the smiley rating options for one order-level question and keeps at most one of them
 * marked as picked. Binding draws each option's label and its selected or unselected smiley, and
 * an option already flagged isSelected has its answer recorded in the activity's
 * OrderRatingViewModel. A tap, unless editing is disabled, moves the flag and the highlight to the
 * tapped option and records its answer the same way. The holder last drawn as selected is
 * remembered, so a tap can repaint it without rebinding the list.
 */
package com.britetro.bizcrum.adapters.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.GetRatingActivityNew2
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Option
import com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating.OrderSelectedAnswer
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.viewmodels.OrderRatingViewModel

class RatingsDeliverySmileyAdapter (
    private val activity: GetRatingActivityNew2,
    private val options: List<Option>,
    private val isEditingDisabled:Boolean
): RecyclerView.Adapter<RatingsDeliverySmileyAdapter.RatingsDeliverySmileyViewHolder>() {

    /**
     * Holder last drawn as selected, which a tap repaints as unselected before replacing it. It
     * stays null until a selected option is bound or tapped.
     */
    var previousViewHolder: RatingsDeliverySmileyViewHolder? = null
    /**
     * Obtained from the activity's ViewModelProvider, so answers recorded here go into the view
     * model instance that the activity and its other adapters share.
     */
    var viewmodel: OrderRatingViewModel = ViewModelProvider(activity).get(OrderRatingViewModel::class.java)

    class RatingsDeliverySmileyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val ratingLl: LinearLayout = itemView.findViewById(R.id.viewholder_rating_smiley_layout)
        val ratingImage: ImageView = itemView.findViewById(R.id.viewholder_rating_smiley_iv)
        val ratingText: TextView = itemView.findViewById(R.id.viewholder_rating_smiley_text)
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: RatingsDeliverySmileyViewHolder, position: Int) {
        val option = options[position]
        holder.ratingText.text = Methods.getSmileyText(option.optionValue)

        if(option.isSelected) {
            // an answer is only recorded when the option belongs to a question
            val selectedAnswer = option.questionID?.toInt()?.let {
                OrderSelectedAnswer(option.optionID, "", it ,"")
            }
            selectedAnswer?.let { viewmodel.addOrderSelectedAnswer(it) }

            // The icon is looked up from the label text set above, so the label and the icon both
            // come from the same optionValue.
            holder.ratingImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    Methods.getSelectedSmileyOnBasicOfText(holder.ratingText.text.toString())
                )
            )

            previousViewHolder = holder
        } else {
            holder.ratingImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    Methods.getUnSelectedSmileyOnBasicOfText(holder.ratingText.text.toString())
                )
            )
        }

        holder.ratingLl.setOnClickListener {
            if(!isEditingDisabled) {
                // If nothing has been selected yet, the safe-call chain stops and nothing is
                // repainted. If the earlier holder is this one, it is reset here and painted as
                // selected again below.
                previousViewHolder?.ratingImage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        Methods.getUnSelectedSmileyOnBasicOfText(previousViewHolder?.ratingText?.text.toString())
                    )
                )
                previousViewHolder = holder
                // Every flag is cleared before this one is set, so only one option stays flagged
                // and later rebinds highlight only the tapped smiley.
                options.forEach { it.isSelected = false }
                option.isSelected = true
                holder.ratingImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        Methods.getSelectedSmiley(option.optionValue)
                    )
                )

                // When questionID is null, no answer is built and the view model is not called.
                val selectedAnswer = option.questionID?.toInt()?.let {
                    OrderSelectedAnswer(option.optionID, "", it, "")
                }
                selectedAnswer?.let { viewmodel.addOrderSelectedAnswer(it) }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RatingsDeliverySmileyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_delivery_rating_smiley, parent, false)
        return RatingsDeliverySmileyViewHolder(view)
    }
}
