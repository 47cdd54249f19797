/*
 * Displays bill lines as key/value rows in a RecyclerView and uses a separate layout for rows
 * flagged as grand total. Callers fill the list through addAll or clear and decide whether each
 * call refreshes the view, so several changes can be batched before one notify. Both holder types
 * expose the same two text views and are bound the same way; only the inflated layout differs.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.BillItem
import com.britetro.bizcrum.models.KeyValueItem

class PaymentOptionSummaryAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val list: MutableList<BillItem> = ArrayList()
    /**
     * A null list leaves the contents and the view untouched, even when clearBeforeAdd is true;
     * the inner clear never notifies, so refreshing depends only on the notify flag.
     */
    fun addAll(sizeList: List<BillItem>?, clearBeforeAdd: Boolean, notify: Boolean) {
        if (sizeList == null) return
        if (clearBeforeAdd) clear(false)
        list.addAll(sizeList)
        if (notify) notifyDataSetChanged()
    }

    fun clear(update: Boolean) {
        if (list.isNotEmpty()) {
            list.clear()
        }
        if (update) notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        if (list.isEmpty()) {
            return TYPE_ITEM
        }
        // With items [subtotal, tax, grand total], positions 0 and 1 get TYPE_ITEM and position 2
        // gets TYPE_FOOTER.
        val item = list[position]
        return if (item.isGrandTotal) TYPE_FOOTER
        else TYPE_ITEM
    }

    /**
     * Returns the backing list itself under a read-only type, so it reflects later adds and
     * clears.
     */
    fun getList(): List<BillItem> = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_FOOTER) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.pay_option_summary_header_single_item, parent, false)
            FooterViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.pay_option_summary_single_item, parent, false)
            ViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // BillItem is read through its KeyValueItem type, whose key and value fill either holder
        // kind.
        val item: KeyValueItem = list[position]
        if (holder is FooterViewHolder) {
            holder.keyTV.text = item.key
            holder.valueTV.text = item.value
        } else if (holder is ViewHolder) {
            holder.keyTV.text = item.key
            holder.valueTV.text = item.value
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val keyTV: TextView
        val valueTV: TextView
        init {
            keyTV = itemView.findViewById(R.id.keyTV)
            valueTV = itemView.findViewById(R.id.valueTV)
        }
    }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val keyTV: TextView
        val valueTV: TextView

        init {
            keyTV = itemView.findViewById(R.id.keyTV)
            valueTV = itemView.findViewById(R.id.valueTV)
        }
    }

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_FOOTER = 1
    }
}
