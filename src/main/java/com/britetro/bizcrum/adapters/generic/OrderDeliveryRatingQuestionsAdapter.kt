/*
 * Shows the delivery rating questions of an order, each with a title, an icon and a nested grid of
 * answer options. Each row builds its own GridLayoutManager and a RatingsDeliverySmileyAdapter
 * over the question's options, passing isEditingDisabled through to it.
 */
package com.britetro.bizcrum.adapters.generic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.GetRatingActivityNew2
import com.britetro.bizcrum.adapters.home.RatingsDeliverySmileyAdapter
import com.britetro.bizcrum.databinding.ViewholderOrderItemDeliveryRatingBinding
import com.britetro.bizcrum.models.userRating.orderItemsToRate.OrderRatingQuestion

class OrderDeliveryRatingQuestionsAdapter(
    private val activity: GetRatingActivityNew2,
    private val listOfQuestions: List<OrderRatingQuestion>,
    private val isEditingDisabled: Boolean
) : RecyclerView.Adapter<OrderDeliveryRatingQuestionsAdapter.OrderRatingQuestionsViewHolder>() {

    /**
     * The row count is fixed at two, so positions 0 and 1 of listOfQuestions are read directly and
     * it needs at least two entries.
     */
    override fun getItemCount(): Int {
        return 2
    }

    override fun onBindViewHolder(holder: OrderRatingQuestionsViewHolder, position: Int) {
        val curQuestion = listOfQuestions[position]

        with(holder.binding) {
            viewholderOrderItemDeliveryRatingTitleTv.text = curQuestion.getqText()
            viewholderOrderItemDeliveryRatingTitleTv.visibility = View.VISIBLE

            // A question whose text contains the lowercase word "delivery" gets its subtitle and
            // the truck icon; any other gets the packing icon.
            if (curQuestion.getqText()?.contains("delivery")!!) {
                viewholderOrderItemDeliveryRatingSubtitleTv.text = curQuestion.getqSubText()
                deliveryIv.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_delivery_truck))
            } else {
                deliveryIv.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_packing))
            }

            //time to setup the question chips recycler
            val options = curQuestion.options
            // When options are present, the span count equals their number, placing all options in
            // one row; for example, five options give five columns. Without options the grid keeps
            // two columns and gets no adapter.
            var spanCount = 2  // default spanCount

            options?.let {
                spanCount = options.size
            }

            val layoutManager = GridLayoutManager(activity, spanCount)

            viewholderOrderItemRatingRv.visibility = View.VISIBLE
            viewholderOrderItemRatingRv.layoutManager = layoutManager
            if (curQuestion.options != null) {
                viewholderOrderItemRatingRv.adapter = RatingsDeliverySmileyAdapter(activity, curQuestion.options!!, isEditingDisabled)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderRatingQuestionsViewHolder {
        val binding = ViewholderOrderItemDeliveryRatingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderRatingQuestionsViewHolder(binding)
    }


    class OrderRatingQuestionsViewHolder(val binding: ViewholderOrderItemDeliveryRatingBinding) : RecyclerView.ViewHolder(binding.root)
}
