/*
 * Turns a list of Myorder records into order cards, each with a date, an ID, a coloured status
 * badge, a horizontal nested list of item strings and a grand total. Tapping a card's view-details
 * row passes the order bound to that row to the registered ActionListener. Separately,
 * setOnLoadMoreListener adds a scroll listener to the host RecyclerView. That listener calls
 * onLoadMore once and then stays quiet until the host calls setLoaded. onCreateViewHolder builds a
 * MyOrderViewHolder whatever the view type, so every holder reaching onBindViewHolder is of that
 * type.
 */
package com.britetro.bizcrum.adapters.orders

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.others.ItemListAdapter
import com.britetro.bizcrum.api.models.Myorder
import com.britetro.bizcrum.interfaces.OnLoadMoreListener
import com.britetro.bizcrum.tools.Methods

class OldOrderListAdapter(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val myorderList: List<Myorder>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    private var listener: ActionListener? = null

    /**
     * Each bind gives the nested list a fresh ItemListAdapter, so a recycled card shows this
     * order's items rather than the previous order's items. A null recyclerView is ignored.
     */
    private fun inflateSamples(recyclerView: RecyclerView?, sampleList: List<String>?) {
        recyclerView?.let {
            if (recyclerView.adapter != null) {
                recyclerView.adapter = null
            }
            recyclerView.adapter = ItemListAdapter(context, sampleList)
        }
    }

    class LoadMoreViewHolder(var view: View) : RecyclerView.ViewHolder(view)

    /**
     * Child views are looked up once per inflated card, and the nested list gets its horizontal
     * layout manager here, so binding only has to swap adapters.
     */
    private class MyOrderViewHolder(private val context: Context, paramView: View) :
        RecyclerView.ViewHolder(paramView) {

        var view: View
            private set
        var orderDateTV: TextView
        var orderIdTV: TextView
        var statusTV: TextView
        var itemListRV: RecyclerView
        var grandTotalTV: TextView
        var viewDetailsLL: LinearLayout

        init {
            orderDateTV = paramView.findViewById(R.id.orderDateTV) as TextView
            orderIdTV = paramView.findViewById(R.id.orderIdTV) as TextView
            statusTV = paramView.findViewById(R.id.statusTV) as TextView
            // This view is shown and hidden together with itemListRV, depending on whether the
            // order has an items list.
            view = paramView.findViewById(R.id.view)
            itemListRV = paramView.findViewById(R.id.itemListRV) as RecyclerView
            val linearLayoutManager =
                LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
            itemListRV.layoutManager = linearLayoutManager
            grandTotalTV = paramView.findViewById(R.id.grandTotalTV) as TextView
            viewDetailsLL = paramView.findViewById(R.id.viewDetailsLL) as LinearLayout
        }
    }

    /**
     * The host implements this to open an order's details. It receives the Myorder stored in the
     * tag of the tapped row.
     */
    interface ActionListener {
        fun onViewDetails(myorder: Myorder?)
    }

    override fun getItemCount(): Int {
        return myorderList.size
    }

    private var onLoadMoreListener: OnLoadMoreListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is LoadMoreViewHolder) {
            val myorderViewHolder = holder as MyOrderViewHolder
            val myorder = myorderList[position]

            // orderDate is multiplied by 1000 before conversion, so a stored value of 1600000000
            // reaches timestampToDate as 1600000000000.
            holder.orderDateTV.text = "Order Date : " + Methods.formatNotificationTime(
                Methods.timestampToDate(1000 * myorder.orderDate)
            )

            // An orderID that fails Methods.valid shows the n_a string resource instead of the
            // "Order ID" label.
            if (Methods.valid(myorder.orderID)) {
                holder.orderIdTV.text = "Order ID : ${myorder.orderID}"
            } else {
                holder.orderIdTV.text = context.getString(R.string.n_a)
            }

            // The badge appears only when both color and status pass Methods.valid. The colour is
            // prefixed with "#", so "FF0000" becomes "#FF0000".
            if (Methods.valid(myorder.color) && Methods.valid(myorder.status)) {
                holder.statusTV.visibility = View.VISIBLE
                holder.statusTV.text = myorder.status
                holder.statusTV.setBackgroundDrawable(
                    Methods.shapeTwoCornersCircularDrawable(
                        "#" + myorder.color
                    )
                )
            } else {
                holder.statusTV.visibility = View.GONE
            }

            // Only a null items list hides the nested list and its companion view. An empty
            // non-null list still leaves both visible.
            if (myorder.items != null) {
                Log.e("size", "" + myorder.items?.size)
                holder.view.visibility = View.VISIBLE
                holder.itemListRV.visibility = View.VISIBLE
                inflateSamples(holder.itemListRV, myorder.items)

            } else {
                holder.itemListRV.visibility = View.GONE
                holder.view.visibility = View.GONE
            }

            // A zero or negative total clears the text instead of showing the currency prefix
            // followed by the number.
            if (myorder.grandTotal > 0) {
                holder.grandTotalTV.text = context.getString(R.string.rs) + myorder.grandTotal
            } else {
                holder.grandTotalTV.text = ""
            }

            // The tag carries the order to onClick. Rebinding overwrites it, so a recycled row
            // reports the order it currently shows.
            myorderViewHolder.viewDetailsLL.tag = myorder
            myorderViewHolder.viewDetailsLL.setOnClickListener(this)
        }
    }

    /**
     * Only clicks on viewDetailsLL are acted on, and only when the tag is a Myorder and a listener
     * has been set. All other clicks are ignored.
     */
    override fun onClick(view: View) {
        val tag = view.tag

        if (view.id == R.id.viewDetailsLL) {
            if (tag != null && tag is Myorder) {
                if (listener != null) {
                    listener?.onViewDetails(tag)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        paramViewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return MyOrderViewHolder(
            context, LayoutInflater.from(paramViewGroup.context)
                .inflate(R.layout.all_orders_single_item, paramViewGroup, false)
        )
    }

    fun setActionListener(leadListener: ActionListener?) {
        listener = leadListener
    }

    /**
     * Scroll bookkeeping for load-more. loading blocks repeat requests until setLoaded resets it.
     */
    private var totalItemCount: Int = 0
    private var lastVisibleItem: Int = 0
    private val visibleThreshold = 1
    private var loading = false

    /**
     * The host must call this when a page finishes loading. Otherwise no further onLoadMore calls
     * happen.
     */
    @Synchronized
    fun setLoaded() {
        loading = false
    }

    /**
     * The scroll listener is attached only if a LinearLayoutManager is already set when this is
     * called. Each call adds another listener.
     */
    fun setOnLoadMoreListener(ListenerOnMore: OnLoadMoreListener?) {
        onLoadMoreListener = ListenerOnMore

        // Asks for more items once the last visible item is within visibleThreshold of the end
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val b = recyclerView.layoutManager as LinearLayoutManager?
            recyclerView
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(
                        recyclerView: RecyclerView, dx: Int,
                        dy: Int
                    ) {
                        super.onScrolled(recyclerView, dx, dy)

                        totalItemCount = b?.itemCount ?: 0
                        lastVisibleItem = b?.findLastVisibleItemPosition() ?: 0
                        // Example: with 20 items, a last visible position of 19 gives 20 <= 20 and
                        // triggers, while position 18 gives 20 <= 19 and does not. loading is set
                        // even when no listener is registered.
                        if (!loading
                            && totalItemCount <= lastVisibleItem
                            + visibleThreshold
                        ) {

                            loading = true
                            if (onLoadMoreListener != null) {
                                (onLoadMoreListener as OnLoadMoreListener).onLoadMore()
                            }
                        }
                    }
                })
        }
    }
}
