package com.britetro.bizcrum.adapters.generic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.GetRatingActivityNew2
import com.britetro.bizcrum.adapters.home.InnerRatingReasonsAdapter
import com.britetro.bizcrum.adapters.home.InnerRatingsSmileyAdapter
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Item
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Question
import com.britetro.bizcrum.viewmodels.OrderRatingViewModel

/**
 * The product-quality step of the order rating: one row per order item with its image and name,
 * the smileys of its first question and, once a smiley is picked, the reasons of the question
 * that smiley leads to. The item ids are handed to the view model in list order, so a row's
 * position is the masterPos the smiley and reason adapters look the orderItemId up by. For an
 * earlier rating (isNewRating false) the reasons of the smiley already chosen are shown at once.
 */
class OrderItemsAdapter(
    private val activity: GetRatingActivityNew2,
    private val items: MutableList<Item>,
    private val isNewRating: Boolean,
    private val isEditingDisabled: Boolean
) : RecyclerView.Adapter<OrderItemsAdapter.OrderItemViewHolder>() {

    private val viewmodel: OrderRatingViewModel = ViewModelProvider(activity)[OrderRatingViewModel::class.java]

    init {
        for (item in items) viewmodel.setOrderItemIds(item.orderItemId)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: OrderItemViewHolder, position: Int) {
        val item = items[position]
        holder.itemNameTV.text = item.itemName
        Glide.with(activity).load(item.itemImage).into(holder.itemIV)
        showReasons(holder, position, null)

        val options = item.questions?.firstOrNull()?.options
        if (options.isNullOrEmpty()) {
            holder.smileyRV.adapter = null
            return
        }
        holder.smileyRV.layoutManager = GridLayoutManager(activity, options.size)
        holder.smileyRV.adapter = InnerRatingsSmileyAdapter(activity, options, position,
            object : InnerRatingsSmileyAdapter.SmileySelectedListener {
                override fun selectedSmiley(smiley: Int, selectedQuestion: Question?) {
                    showReasons(holder, position, selectedQuestion)
                }

                override fun onLoadSelectedSmiley(smiley: Int, selectedQuestion: Question?, viewmodel: OrderRatingViewModel) {
                    if (!isNewRating) showReasons(holder, position, selectedQuestion)
                }
            }, isEditingDisabled)
    }

    /**
     * Shows the reason options of question under the row, three to a line; a null question or
     * one without options hides them.
     */
    private fun showReasons(holder: OrderItemViewHolder, position: Int, question: Question?) {
        if (question == null || question.options.isNullOrEmpty()) {
            holder.reasonsRV.adapter = null
            holder.reasonsRV.visibility = View.GONE
            return
        }
        holder.reasonsRV.layoutManager = GridLayoutManager(activity, 3)
        holder.reasonsRV.adapter = InnerRatingReasonsAdapter(position, activity, question, isEditingDisabled)
        holder.reasonsRV.visibility = View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.order_items_rating_single_item, parent, false)
        return OrderItemViewHolder(view)
    }

    class OrderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemIV: ImageView = itemView.findViewById(R.id.itemIV)
        val itemNameTV: TextView = itemView.findViewById(R.id.itemNameTV)
        val smileyRV: RecyclerView = itemView.findViewById(R.id.smileyRV)
        val reasonsRV: RecyclerView = itemView.findViewById(R.id.reasonsRV)
    }
}
