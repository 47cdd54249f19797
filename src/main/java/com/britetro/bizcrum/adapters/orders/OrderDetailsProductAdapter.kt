/*
 * Turns each OrderProduct of an order into a group card showing brand, MOQ, value and pair count.
 * The card's vertical nested list gets an OrderDetailsVariantAdapter built from that product's
 * variants, set configuration, combo flag and MOQ unit. A CtrInfo given through setCtrInfo is
 * copied into each variant adapter at bind time, so it only affects cards bound afterwards. A null
 * product list yields zero rows.
 */
package com.britetro.bizcrum.adapters.orders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.api.models.OrderProduct

class OrderDetailsProductAdapter(
    private val mContext: Context,
    private val list: List<OrderProduct>?
) : RecyclerView.Adapter<OrderDetailsProductAdapter.OrderItemsMasterViewHolder>(),
    View.OnClickListener {

    private var ctrInfo: CtrInfo? = null

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onClick(v: View) {
        v.tag
    }

    fun setCtrInfo(ctrInfo: CtrInfo?) {
        this.ctrInfo = ctrInfo
    }

    override fun onBindViewHolder(
        holder: OrderItemsMasterViewHolder,
        position: Int
    ) {
        val orderItem = if (list == null) null else list[position]

        val variantList = orderItem?.variants

        holder.apply {
            productName.text = orderItem?.productBrand
            productMoQ.text = orderItem?.productMOQ
            // The expected-delivery line is hidden on every card.
            expectedDelivery.visibility = View.GONE
            productValue.text = orderItem?.productValue
            // A null productPairs is rendered as "(null)" by string interpolation.
            productPairs.text = "(${orderItem?.productPairs})"

            // A new variant adapter is built on every bind so that recycled cards drop the
            // previous product's variants. If orderItem is null, the nested list's adapter is
            // cleared.
            var variantAdapter: OrderDetailsVariantAdapter? = null

            orderItem?.let {
                val setConfiguration = it.setConfiguration
                val comboCheck = it.isCombo


                variantAdapter = OrderDetailsVariantAdapter(mContext, variantList)
                    .setSetConfiguration(setConfiguration)
                    .setIsCombo(comboCheck)
                    .setMoqUnits(it.moqUnit)
            }

            // CtrInfo is passed on only when one has been set and a variant adapter exists for
            // this row.
            if (ctrInfo != null && variantAdapter != null) {
                variantAdapter!!.setCtrInfo(ctrInfo)
            }

            recyclerView.adapter = variantAdapter;
        }
    }

    override fun onCreateViewHolder(
        paramViewGroup: ViewGroup,
        viewType: Int
    ): OrderItemsMasterViewHolder {
        return OrderItemsMasterViewHolder(
            LayoutInflater.from(paramViewGroup.context)
                .inflate(R.layout.adapter_myorder_item_group, paramViewGroup, false)
        )
    }

    /**
     * The class is declared inner so the holder can use mContext to build its nested list's layout
     * manager.
     */
    inner class OrderItemsMasterViewHolder(var view: View) :
        RecyclerView.ViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)

        init {
            recyclerView.layoutManager = LinearLayoutManager(mContext)
                .apply { orientation = LinearLayoutManager.VERTICAL }
        }

        val productName: TextView = view.findViewById(R.id.productName)
        val productMoQ: TextView = view.findViewById(R.id.productMOQ)
        val expectedDelivery: TextView = view.findViewById(R.id.expectedDelivery)
        val productValue: TextView = view.findViewById(R.id.productValue)
        val productPairs: TextView = view.findViewById(R.id.productPairs)

    }

}
