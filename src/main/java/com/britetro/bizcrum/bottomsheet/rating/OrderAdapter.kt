/*
 * Binds a list of orders to rate as rows on a vertical timeline, where each row shows a horizontal
 * row of smiley options and, when expanded, a vertical list of the order's items. At most one row
 * is expanded at a time, and expandedPosition records which one. Tapping an option, tapping the
 * "view feedback" link or tapping collapse changes expandedPosition, re-binds the affected rows
 * through notifyItemChanged and reports the change to Interaction.selectItem. Smiley and tag taps
 * on individual items are passed on to ratingItemActionListener.
 */
package com.britetro.bizcrum.bottomsheet.rating

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.others.OrderRatingMasterAdapter
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Item
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Option

class OrderAdapter(private val context: Context, val orders: List<Order>) : RecyclerView.Adapter<OrderAdapter.OrderViewHolder>() {
    /**
     * Index of the expanded row. It starts at 0, so the first order opens expanded, and -1 means
     * no row is expanded, which only the collapse button sets.
     */
    var expandedPosition = 0
    var mListener: Interaction? = null

    /**
     * Callers must read this only while expandedPosition is a valid index, not after a collapse
     * has set it to -1.
     */
    val expandedItem: Order
        get() = orders[expandedPosition]

    override fun getItemCount(): Int {
        return orders.size
    }

    fun setInteractionListener(listener: Interaction?) {
        mListener = listener
    }

    private var ratingItemActionListener: OrderRatingMasterAdapter.RatingItemActionListener? = null

    fun setRatingItemActionListener(ratingItemActionListener: OrderRatingMasterAdapter.RatingItemActionListener?) {
        this.ratingItemActionListener = ratingItemActionListener
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {

        // With several orders, the first row paints its top line #F9FAFF and the last row paints
        // its bottom line #F9FAFF, while inner segments use #C2C2C2. With 3 orders, row 0 gets top
        // F9FAFF and bottom C2C2C2, row 1 gets both C2C2C2, and row 2 gets top C2C2C2 and bottom
        // F9FAFF.
        if (orders.size > 1) {
            holder.dotIV.visibility = View.VISIBLE
            if (position == 0) {
                holder.topLine.setBackgroundColor(Color.parseColor("#F9FAFF"))
                holder.bottomLine.setBackgroundColor(Color.parseColor("#C2C2C2"))
            } else if (position == orders.size - 1) {
                holder.topLine.setBackgroundColor(Color.parseColor("#C2C2C2"))
                holder.bottomLine.setBackgroundColor(Color.parseColor("#F9FAFF"))
            } else {
                holder.topLine.setBackgroundColor(Color.parseColor("#C2C2C2"))
                holder.bottomLine.setBackgroundColor(Color.parseColor("#C2C2C2"))
            }
        } else {
            // A lone order has no timeline and nothing to collapse into, so the dot and the
            // collapse button are hidden.
            holder.itemCollapse.visibility = View.GONE
            holder.dotIV.visibility = View.GONE
            holder.topLine.setBackgroundColor(Color.parseColor("#F9FAFF"))
            holder.bottomLine.setBackgroundColor(Color.parseColor("#F9FAFF"))
        }

        val order = orders[position]
        // The "more items" label appears only on the first row, and only when other orders follow
        // it.
        if (position == 0 && orders.size > 1) {
            holder.moreItems.visibility = View.VISIBLE
        } else {
            holder.moreItems.visibility = View.GONE
        }
        holder.orderId.text = "Rate ${order.skOrderID}"
        holder.deliveryDate.text = "Delivered on: ${order.deliveryDate}"

        holder.orderRatingRV.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // This value is fixed at bind time, and the option and link listeners below read this
        // captured value rather than the current expandedPosition.
        val isExpanded = position == expandedPosition

        // A new smiley adapter is built on every bind, so option state comes from order.options
        // each time.
        holder.orderRatingRV.adapter = SmileyAdapterV2(context, order.options, 28)
            .setFreezeMode(false).setOptionActionListener(object : SmileyAdapterV2.OptionActionListener{
                override fun onOptionItemTap(target: Option?, index: Int) {
                    // Expand this order shortly after an option is tapped
                    Handler().postDelayed({
                        if(!isExpanded){
                            val previousPosition = expandedPosition
                            expandedPosition = position
                            notifyItemChanged(expandedPosition)
                            // After a collapse, previousPosition is -1, so only the new row is
                            // re-bound and the listener is not called.
                            if (previousPosition >= 0) {
                                notifyItemChanged(previousPosition)
                                mListener?.selectItem(
                                    previousPosition,
                                    expandedPosition,
                                    orders[previousPosition]
                                )
                            }
                        }
                    },500)

                }

            })

        holder.itemsLayout.visibility = if(isExpanded) View.VISIBLE else View.GONE

        // The link is shown only on collapsed rows where at least one option is already selected.
        // It expands the row at once, with the same steps as the delayed option tap.
        val isAnyOptionSelected = order.options?.firstOrNull { it.isSelected }
        if (isAnyOptionSelected != null && !isExpanded) {
            holder.viewItemsFeedbackLL.visibility = View.VISIBLE
            holder.viewItemsFeedbackLL.setOnClickListener { v: View? ->
                val previousPosition = expandedPosition
                expandedPosition = position
                notifyItemChanged(position)
                if (previousPosition >= 0) {
                    notifyItemChanged(previousPosition)
                    mListener?.selectItem(
                        previousPosition,
                        expandedPosition,
                        orders[previousPosition]
                    )
                }
            }
        } else {
            holder.viewItemsFeedbackLL.visibility = View.GONE
            // The empty listener replaces any click handler left on a recycled holder by an
            // earlier binding.
            holder.viewItemsFeedbackLL.setOnClickListener { v: View? -> }
        }

        // Collapsing re-binds only the previously expanded row, because no row is expanded
        // afterwards, and it reports -1 as the new index.
        holder.itemCollapse.setOnClickListener { v: View? ->
            val oldPosition = expandedPosition
            // The guard covers a second tap after the list is already collapsed, which would
            // otherwise index orders[-1].
            if (oldPosition < 0) return@setOnClickListener
            expandedPosition = -1
            notifyItemChanged(oldPosition)
            mListener?.selectItem(oldPosition, -1, orders[oldPosition])
        }

        holder.questionTv.setText(context.getString(R.string.adapter_rating_please_rate_product_2))

        holder.itemsRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Html.fromHtml renders the markup in the string resource, for example bold or underline,
        // into styled text.
        holder.viewItemsFeedback.text = Html.fromHtml(
            context.resources.getString(R.string.view_your_item_feedback)
        )

        // Item-level smiley and tag taps are forwarded unchanged to the outer listener, and they
        // are dropped when no listener has been set.
        holder.itemsRV.adapter = OrderItemAdapterV4(
            context,
            order.items
        ).setFreezeMode(false).setRatingItemActionListener(object : OrderItemAdapterV4.RatingItemActionListener {
            override fun onSmileyClick(item: Item?, option: Option?) {
                if (ratingItemActionListener != null) {
                    ratingItemActionListener?.onSmileyClick(
                        item,
                        option
                    )
                }
            }

            override fun onTagItemClick(item: Item?, option: Option?) {
                if (ratingItemActionListener != null) {
                    ratingItemActionListener?.onTagItemClick(
                        item,
                        option
                    )
                }
            }
        })

        // The dot drawable marks the expanded row on the timeline.
        if (isExpanded)
            holder.dotIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_selected_dot))
        else
            holder.dotIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unselected_dot))
    }

    /**
     * The view is inflated with attachToRoot false, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false)
        return OrderViewHolder(view)
    }

    /**
     * The receiver gets oldIndex as the row that lost expansion, newIndex as the row that gained
     * it (or -1 on collapse), and the order at oldIndex.
     */
    interface Interaction {
        fun selectItem(oldIndex: Int, newIndex: Int, order: Order?)
    }

    /**
     * Looks up each child view once per inflated row, so that binding does not repeat
     * findViewById.
     */
    class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val topLine: View
        val bottomLine: View
        val orderId: TextView
        val itemCollapse: ImageButton
        val viewItemsFeedback:TextView
        val deliveryDate: TextView
        val moreItems:TextView
        val questionTv: TextView
        val orderRatingRV: RecyclerView
        val itemsRV: RecyclerView
        val itemsLayout: LinearLayout
        val itemLayout: LinearLayout
        val indicatorLayout: LinearLayout
        val viewItemsFeedbackLL:LinearLayout
        val dotIV: ImageView

        init {
            topLine = view.findViewById(R.id.topLine)
            bottomLine = view.findViewById(R.id.bottomLine)

            orderId = view.findViewById(R.id.titleTV)
            itemCollapse = view.findViewById(R.id.itemCollapse)
            viewItemsFeedback = view.findViewById(R.id.view_your_item_feedback_tb)
            deliveryDate = view.findViewById(R.id.subtitleTV)
            moreItems = view.findViewById(R.id.moreItems)
            questionTv = view.findViewById(R.id.questionTv)
            orderRatingRV = view.findViewById(R.id.orderRatingRV)
            itemsRV = view.findViewById(R.id.itemsRv)
            itemsLayout = view.findViewById(R.id.itemsLayout)
            itemLayout = view.findViewById(R.id.itemLayout)
            indicatorLayout = view.findViewById(R.id.indicatorLayout)
            viewItemsFeedbackLL = view.findViewById(R.id.view_your_item_feedback_ll)
            dotIV = view.findViewById(R.id.dotIV)
        }
    }
}
