/*
 * Holds key-value pairs in its own mutable list and shows each pair as a key text and a value
 * text. Callers fill it through addAll and clear, choosing each time whether to notify the
 * RecyclerView.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.databinding.OrderIdSingleItemBinding
import com.britetro.bizcrum.models.KeyValueItemV2

class OrderIdsAdapter(private val context: Context) : RecyclerView.Adapter<OrderIdsAdapter.ViewHolder>() {
    val list: MutableList<KeyValueItemV2> = ArrayList()

    /**
     * A null list is ignored and the current items stay. When clearing first, the clear skips its
     * own notify, so at most one full refresh happens.
     */
    fun addAll(sizeList: List<KeyValueItemV2>?, clearBeforeAdd: Boolean, notify: Boolean) {
        if (sizeList == null) return
        if (clearBeforeAdd) clear(false)
        list.addAll(sizeList)
        if (notify) notifyDataSetChanged()
    }

    fun clear(update: Boolean) {
        if (!list.isEmpty()) {
            list.clear()
        }
        if (update) notifyDataSetChanged()
    }

    class ViewHolder(val binding: OrderIdSingleItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = OrderIdSingleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val v = list[position]
        holder.binding.keyTV.text = v.key
        holder.binding.valueTV.text = v.value
    }
}
