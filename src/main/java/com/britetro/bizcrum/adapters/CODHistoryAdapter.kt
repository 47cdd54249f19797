/*
 * Shows a list of order delivery entries, each row with an id, a coloured delivery status and a
 * date, and limits it to three rows until the user expands it. The constructor may insert a header
 * entry at the front of the caller's list, so the list passed in is changed in place. getItemCount
 * reads showAll on every call. showAllData flips showAll from the current count and then asks
 * RecyclerView to redraw.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.databinding.ViewholderCodHistoryDescriptionBinding
import com.britetro.bizcrum.models.codBlocked.HistoryItem

class CODHistoryAdapter(val context: Context, val historyItems: ArrayList<HistoryItem?>?, private var showAll: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val isShowingAll get() = showAll

    /**
     * Toggles based on the visible count. Collapsed shows at most 3, so itemCount < 4 sets showAll
     * true. Expanded with 5 entries gives 5 < 4, which is false. With 3 or fewer entries it stays
     * true either way.
     */
    fun showAllData(){
        showAll = itemCount < 4
        notifyDataSetChanged()
    }

    init {
        // Prepend a header row when the first entry carries a delivery status
        if (historyItems?.firstOrNull()?.deliveryStatus != null){
            historyItems.add(0, HistoryItem("", null, "Order Id", null))
        }
    }

    /**
     * With 7 entries, collapsed returns 3 and expanded returns 7; a null list counts as 0.
     */
    override fun getItemCount(): Int = if(isShowingAll) (historyItems?.size?:0) else (historyItems?.size?:0).coerceAtMost(3)

    class COHHistoryViewHolder(val binding: ViewholderCodHistoryDescriptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position never exceeds getItemCount, which is capped at the list size, so get stays in
        // range. Null entries are skipped, so the row keeps whatever it showed before.
        val item = historyItems?.get(position)
        if (item!=null){
            if (holder is COHHistoryViewHolder){
                val b = holder.binding
                b.keyTV.text = item.skOrderId
                // deliveryStatus is a nullable flag: true picks green styling, false picks red,
                // and null gives the plain black-on-white label.
                if (item.deliveryStatus == true){
                    b.statusTv.text = "Delivered"
                    b.statusTv.setTextColor(Color.parseColor("#136811"))
                    b.statusTv.setBackgroundColor(Color.parseColor("#edffe8"))

                }
                else if (item.deliveryStatus == false){
                    b.statusTv.text = "Delivery Failed"
                    b.statusTv.setTextColor(Color.parseColor("#F14B51"))
                    b.statusTv.setBackgroundColor(Color.parseColor("#ffeae8"))
                }
                else{
                    b.statusTv.text = "Status & Date"
                    b.statusTv.setTextColor(Color.parseColor("#000000"))
                    b.statusTv.setBackgroundColor(Color.parseColor("#FFFFFF"))
                }
                b.valueTV.text = item.date
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewholderCodHistoryDescriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return COHHistoryViewHolder(binding)
    }

}
