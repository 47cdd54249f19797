/*
 * Renders each rating question as a row with a title, an optional subtitle, an icon picked from
 * the title text, and a horizontal nested list of options. The row's option list is handled by a
 * SmileyAdapter. The freeze flag is stored here and handed to each SmileyAdapter when a row is
 * bound. Call setFreezeMode before the rows are bound, because binding is the only place that
 * reads the flag.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.userRating.orderItemsToRate.OrderRatingQuestion
import com.britetro.bizcrum.tools.Methods
import java.util.Locale

@StabilityInferred(parameters = 0)
class SelectableRatingQuestionsAdapter(
        private val context: Context,
        private val list: List<OrderRatingQuestion>)
    : RecyclerView.Adapter<SelectableRatingQuestionsAdapter.ItemViewHolder>() {

    /**
     * Read only in onBindViewHolder. Changing it has no effect on rows that are already bound
     * until they are bound again.
     */
    private var freezeModes: Boolean = false

    override fun getItemCount(): Int { return list.size }

    /**
     * Returns this so the call can be chained onto the constructor. It does not notify, so visible
     * rows keep the old value.
     */
    fun setFreezeMode(freezeMode: Boolean)
    : SelectableRatingQuestionsAdapter {
        freezeModes = freezeMode
        return this
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val data = list[position]

        holder.titleTV.text = data.getqText()

        // A subtitle that Methods.valid rejects is cleared and collapsed with GONE. This stops a
        // recycled row from showing the previous question's subtitle.
        if(Methods.valid(data.getqSubText())) {
            holder.subtitleTV.text = data.getqSubText()
            holder.subtitleTV.visibility = View.VISIBLE
        } else {
            holder.subtitleTV.text = null
            holder.subtitleTV.visibility = View.GONE
        }

        // The match ignores case by lowercasing with the default locale. For example, "Rate
        // Delivery Time" becomes "rate delivery time", which matches and shows the truck icon. A
        // null title gives false and shows the packing icon.
        val isDelivery = data.getqText()?.lowercase(Locale.getDefault())
            ?.contains("delivery") ?: false
        if(isDelivery) {
            holder.iconIV.setImageResource(R.drawable.ic_delivery_truck)
        } else {
            holder.iconIV.setImageResource(R.drawable.ic_packing)
        }

        // With null or empty options, the nested adapter is detached and the list is hidden. The
        // !! below is reached only when options is non-null.
        if(data.options.isNullOrEmpty()) {
            holder.itemRV.adapter = null
            holder.itemRV.visibility = View.GONE

        } else {
            holder.itemRV.visibility = View.VISIBLE
            holder.itemRV.adapter = SmileyAdapter(context, data.options!!)
                    .setFreezeMode(freezeModes)
        }
        // Only the last row shows the line. For example, with 3 questions only position 2 shows
        // it. The other rows use INVISIBLE, which keeps the line's space in the layout.
        if(position == (list.size - 1)) {
            holder.lineView.visibility = View.VISIBLE
        } else { holder.lineView.visibility = View.INVISIBLE }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(context, LayoutInflater.from(parent.context)
                .inflate(R.layout.selectable_order_rating_single_item, parent, false))
    }

    @StabilityInferred(parameters = 0)
    class ItemViewHolder(context: Context?, itemView: View): RecyclerView.ViewHolder(itemView) {

        var lineView: View
        var titleTV: TextView
        var subtitleTV: TextView
        var iconIV: ImageView
        var itemRV: RecyclerView

        init {
            lineView = itemView.findViewById(R.id.line_view)
            titleTV = itemView.findViewById(R.id.titleTV)
            subtitleTV = itemView.findViewById(R.id.subtitleTV)
            iconIV = itemView.findViewById(R.id.iconIV)

            itemRV = itemView.findViewById(R.id.itemRV)
            // The layout manager is set once when the holder is created. Each bind only swaps the
            // adapter, so the nested options always scroll horizontally.
            itemRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }
}
