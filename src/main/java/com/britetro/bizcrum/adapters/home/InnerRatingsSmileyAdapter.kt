/*
 * Shows one order item's smiley options and keeps a single smiley selected. Binding draws each
 * option's selected or unselected image from option.isSelected. A bound selected option is
 * remembered as the current holder, reported through onLoadSelectedSmiley, and pushed into the
 * shared OrderRatingViewModel as the item's smiley rating, last touched position, changed flag and
 * selected question. A tap, unless editing is disabled, marks only the tapped option selected,
 * reports selectedSmiley, redraws the previously remembered holder as unselected and pushes the
 * same view-model updates. Images and labels come from Methods, keyed by optionValue.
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
import com.britetro.bizcrum.activities.BaseActivity
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Option
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Question
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.viewmodels.OrderRatingViewModel

/**
 * masterPos is used both to look up the order item id and as the last touched view position.
 */
class InnerRatingsSmileyAdapter(val activity: BaseActivity, val options : List<Option>, private val masterPos : Int, smileySelectedListener : SmileySelectedListener, val isEditingDisabled: Boolean) : RecyclerView.Adapter<InnerRatingsSmileyAdapter.InnerRatingsSmileyViewHolder>() {

    /**
     * Holder showing the current selection, so that a tap can redraw the old choice without
     * rebinding the list. It stays null until a selected option is bound or an option is tapped.
     */
    private var innerRatingsSmileyViewHolder: InnerRatingsSmileyViewHolder? = null

    /**
     * Because the view model is scoped to the activity, it is the same instance used by every
     * adapter built with this activity.
     */
    private var viewModel : OrderRatingViewModel = ViewModelProvider(activity).get(OrderRatingViewModel::class.java)

    private var smileyListener : SmileySelectedListener = smileySelectedListener

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: InnerRatingsSmileyViewHolder, position: Int) {
        var option = options[position]

        if (option.isSelected) {
            holder.ratingImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    Methods.getSelectedSmiley(option.optionValue)
                )
            )
            innerRatingsSmileyViewHolder = holder
            // Binding a selected option pushes the same updates as a tap, including
            // isRatingChanged(true), every time that option is bound.
            smileyListener.onLoadSelectedSmiley(option.optionValue,option.question,viewModel)
            viewModel.setOrderItemSmileyRating(viewModel.getOrderItemId(masterPos),option.optionValue)
            viewModel.setLastTouchedView(masterPos)
            viewModel.isRatingChanged(true)
            if (option.question != null) {
                viewModel.setSelectedQuestion(option.question!!)
            }
        } else {
            holder.ratingImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    Methods.getUnselectedSmiley(option.optionValue)
                )
            )
        }

        // Taps go to the layout around the image and label, not to the whole item view.
        holder.ratingLl.setOnClickListener {
            if (!isEditingDisabled){
                holder.ratingImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        Methods.getSelectedSmiley(option.optionValue)
                    )
                )
                smileyListener.selectedSmiley(option.optionValue, option.question)
                // Clearing every option first leaves exactly one option in options marked
                // selected.
                options.forEach { it.isSelected = false }
                option.isSelected = true

                // On the first tap with nothing remembered, there is no old smiley to redraw.
                if (innerRatingsSmileyViewHolder == null) {
                    innerRatingsSmileyViewHolder = holder
                }
                else {
                    // Tapping the holder that is already remembered leaves it drawn as selected.
                    // Any other remembered holder is redrawn as unselected from its label text,
                    // because its option is not at hand here.
                    if (innerRatingsSmileyViewHolder != holder) {
                        innerRatingsSmileyViewHolder?.ratingImage?.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                Methods.getUnSelectedSmileyOnBasicOfText(innerRatingsSmileyViewHolder?.ratingText?.text.toString())
                            )
                        )
                        innerRatingsSmileyViewHolder = holder
                    }
                }

                // These view-model updates mirror the ones made when binding a selected option.
                viewModel.setOrderItemSmileyRating(viewModel.getOrderItemId(masterPos),option.optionValue)
                viewModel.setLastTouchedView(masterPos)
                viewModel.isRatingChanged(true)
                if (option.question != null) {
                    viewModel.setSelectedQuestion(option.question!!)
                }
            }
        }

        // The label is set on every bind and is later read back when this holder has to be redrawn
        // as unselected.
        holder.ratingText.text = Methods.getSmileyText(option.optionValue)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerRatingsSmileyViewHolder {
        // Inflates with the activity rather than parent.context, still without attaching to
        // parent.
        val rowView: View = LayoutInflater.from(activity)
            .inflate(R.layout.viewholder_rating_smiley, parent, false)
        return InnerRatingsSmileyViewHolder(rowView)
    }

    class InnerRatingsSmileyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ratingLl : LinearLayout = itemView.findViewById(R.id.viewholder_rating_smiley_layout)
    val ratingImage : ImageView = itemView.findViewById(R.id.viewholder_rating_smiley_iv)
    val ratingText : TextView = itemView.findViewById(R.id.viewholder_rating_smiley_text)
    }

    /**
     * selectedSmiley fires on a tap. onLoadSelectedSmiley fires when an already selected option is
     * bound and also receives the shared view model.
     */
    interface SmileySelectedListener {
        fun selectedSmiley(smiley: Int, selectedQuestion: Question?)
        fun onLoadSelectedSmiley(smiley: Int, selectedQuestion: Question?, viewmodel: OrderRatingViewModel)
    }
}
