/*
 * Shows a list of new-order groups in a RecyclerView, where each group row holds the order time,
 * the order date and a nested vertical list filled by MyNewOrderMasterItemAdapter. getItemCount
 * and getItemViewType share one position layout: rows 0 to size-1 are groups, and when
 * isShowOldOrderButton is on, one footer button row comes right after them. When showNoData is
 * enabled and the list is null or empty, a single no-data row replaces everything, including the
 * footer. Flag setters do not refresh the view themselves, except setShowNoData when asked to
 * notify.
 */
package com.britetro.bizcrum.adapters.orders

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.MyNewOrdersListGroup
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.tools.Methods
import java.util.ArrayList

/**
 * The adapter is its own click listener so that the no-data retry button can be routed through
 * onClick.
 */
class MyNewOrderMasterAdapter(
    private val mContext: Context,
    private val list: ArrayList<MyNewOrdersListGroup>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    View.OnClickListener {
    private val defaultMessage: String = mContext.getString(R.string.adapter_my_new_order_master_no_data)
    private val defaultButtonText: String = mContext.getString(R.string.adapter_my_new_order_master_retry)
    /**
     * Always equals defaultButtonText, so the retry button text cannot be changed from outside.
     */
    private val retryButtonText: String? = defaultButtonText
    private var callback: OrderAdapterCallback? = null
    private var retryCallback: RetryCallback? = null
    private var noDataLayout: Int = R.layout.no_data_single_item
    private var showNoData: Boolean = false
    private var noDataMessage: String? = null
    /**
     * When true, one footer row is added after the groups; change it before notifying so that the
     * count and the view types stay in step.
     */
    var isShowOldOrderButton: Boolean = false
    private var source: String? = null

    fun setCallback(callback: OrderAdapterCallback?) {
        this.callback = callback
    }

    fun setNoDataLayout(noDataLayout: Int) {
        this.noDataLayout = noDataLayout
    }

    fun setNoDataMessage(message: String?) {
        noDataMessage = message
    }

    /**
     * For example, showNoData with an empty list gives 1, and 3 groups with the footer gives 4; in
     * the no-data case the footer is not counted.
     */
    override fun getItemCount(): Int {
        if (showNoData) {
            if (list == null || list.isEmpty()) {
                return 1
            }
        }

        val count = if (list != null) {
            list.size
        } else {
            0
        }
        return if (isShowOldOrderButton) {
            count + 1 // the extra item is the view-old-orders button
        } else count
    }
    
    /**
     * Must match getItemCount: the no-data row only exists at position 0 under the same
     * conditions.
     */
    override fun getItemViewType(position: Int): Int {
        if (showNoData) {
            if (list == null || list.isEmpty()) {
                if (position == 0) {
                    return TYPE_NO_DATA
                }
            }
        }

        return if (isPositionFooter(position)) {
            TYPE_FOOTER
        } else TYPE_CONTENT
    }
    
    /**
     * The footer sits at index list.size, e.g. position 3 when there are 3 groups.
     */
    private fun isPositionFooter(position: Int): Boolean {
        return (isShowOldOrderButton
                && list != null && position == list.size)
    }

    /**
     * Returns this so it can be chained; the value is passed on to every nested item adapter built
     * in onBindViewHolder.
     */
    fun setSource(source: String?): MyNewOrderMasterAdapter {
        this.source = source
        return this
    }


    /**
     * The branch is chosen by holder class, which onCreateViewHolder fixed from the view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NoDataViewHolder) {
            if (Methods.valid(noDataMessage)) {
                holder.text1.text = noDataMessage
            } else {
                holder.text1.text = defaultMessage
            }

            if (retryCallback != null) {
                holder.button1.visibility = View.VISIBLE
                holder.button1.text = retryButtonText
                holder.button1.setOnClickListener(this)
            } else {
                holder.button1.text = null
                holder.button1.visibility = View.GONE
                holder.button1.setOnClickListener(null)
            }
        } else if (holder is OrderListMasterViewHolder) {
            if (list != null) {
                // Positions map straight to group indexes because the footer only ever follows the
                // last group.
                val group: MyNewOrdersListGroup? = list[position]
                if (group != null) {
                    Log.e(TAG, group.orderDate)
                    holder.orderTime.text = group.orderTime
                    holder.orderDate.text = group.orderDate
                    // A fresh nested adapter is built on every bind, so a recycled row never keeps
                    // the previous group's orders.
                    holder.recyclerView.adapter =
                        MyNewOrderMasterItemAdapter(mContext, group.orders).setSource(source)
                }
            }
        } else if (holder is FooterViewHolder) {
            holder.button.text = mContext.getString(R.string.adapter_my_new_order_master_view_old)
            // The tap is forwarded with a localized label only if a callback was set through
            // setCallback.
            holder.button.setOnClickListener { v: View? ->
                if (callback != null) {
                    callback!!.onTapOldOrders(mContext.getString(R.string.adapter_my_new_order_master_previous))
                }
            }
        }
    }

    /**
     * Only android.R.id.button1, the no-data retry button, is handled; clicks on any other id are
     * ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            android.R.id.button1 -> {
                if (retryCallback != null) {
                    retryCallback!!.onRetry()
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_NO_DATA -> {
                // The chosen layout must contain android.R.id.text1 and android.R.id.button1,
                // because NoDataViewHolder looks both up.
                val itemView = LayoutInflater.from(parent.context).inflate(noDataLayout, parent, false)
                NoDataViewHolder(itemView)
            }

            TYPE_FOOTER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.add_to_truck_footer_item, parent, false)
                FooterViewHolder(view)
            }

            else -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_myorder_master_group, parent, false)
                OrderListMasterViewHolder(itemView)
            }
        }
    }

    /**
     * Passing shouldNotify false lets the caller change other state and then notify once.
     */
    fun setShowNoData(showNoData: Boolean, shouldNotify: Boolean) {
        this.showNoData = showNoData
        if (shouldNotify) {
            notifyDataSetChanged()
        }
    }

    class NoDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text1: TextView
        var button1: Button

        init {
            text1 = itemView.findViewById<TextView>(android.R.id.text1)
            button1 = itemView.findViewById<Button>(android.R.id.button1)
        }
    }

    inner class FooterViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var button: Button

        init {
            // add_to_truck_footer_item must provide a Button with R.id.button.
            button = view.findViewById<Button>(R.id.button)
        }
    }

    interface OrderAdapterCallback {
        fun onTapOldOrders(source: String?)
    }


    inner class OrderListMasterViewHolder(var view: View) :
        RecyclerView.ViewHolder(view) {
        val recyclerView: RecyclerView
        val orderTime: TextView
        val orderDate: TextView

        init {
            recyclerView = this.view.findViewById<RecyclerView>(R.id.recyclerView)

            // The vertical layout manager is set once per holder, so rebinding only swaps the
            // nested adapter.
            val manager = LinearLayoutManager(mContext)
            manager.orientation = RecyclerView.VERTICAL
            recyclerView.layoutManager = manager
            orderDate = this.view.findViewById<TextView>(R.id.orderDateTV)
            orderTime = this.view.findViewById<TextView>(R.id.orderTimeTV)
        }
    }

    companion object {
        private val TAG: String? = MyNewOrderMasterAdapter::class.java.getSimpleName()

        private const val TYPE_CONTENT: Int = 0
        private const val TYPE_FOOTER: Int = 1

        /**
         * Kept apart from the content and footer values so the three view types never collide.
         */
        private const val TYPE_NO_DATA: Int = 100
    }
}
