/*
 * Shows each RefundInfo entry as a RecyclerView row. The title is set directly, while the
 * subtitle, refund amount and description go through Methods.validateAndSetText with the same two
 * flags. The list is fixed at construction, and a null list gives zero rows.
 */
package com.britetro.bizcrum.adapters.orders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.RefundInfo
import com.britetro.bizcrum.tools.Methods

class RefundInfoAdapter(private val context:Context, private val list: List<RefundInfo>?) :
    RecyclerView.Adapter<RefundInfoAdapter.RefundItemViewHolder>() {

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: RefundItemViewHolder, position: Int) {
        // item can be null only when list is null.
        val item = list?.get(position)
        // Assigning the title directly means a null title clears the text a recycled row had.
        holder.titleTV.text=item?.title

        // Each field passes the same true, true arguments.
        Methods.validateAndSetText(holder.subtitleTV,item?.subtitle,true,true)
        Methods.validateAndSetText(holder.subtitleTV,item?.subtitle,true,true)
        Methods.validateAndSetText(holder.refundAmountTV,item?.refundAmt,true,true)
        Methods.validateAndSetText(holder.descriptionTV,item?.description,true,true)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RefundItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.refund_info_single_item, parent, false)
        return RefundItemViewHolder(view)
    }


    /**
     * The four views are looked up once here, not on every bind.
     */
    inner class RefundItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTV : TextView = itemView.findViewById(R.id.titleTV)
        val subtitleTV: TextView =itemView.findViewById(R.id.subTitleTV)
        val descriptionTV : TextView =itemView.findViewById(R.id.descriptionTV)
        val refundAmountTV: TextView =itemView.findViewById(R.id.refundAmountTV)
    }

}
