/*
 * Shows a two-column list of label and value rows built from Questions. Each row splits into its
 * first two components. Labels containing "Amount" get a currency prefix, and every other label
 * shows its value as it is. A placeholder string appears when the value stands for nothing.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.Questions

class PaymentDetailsAdapter(private val context: Context, private val sampleList: List<Questions>) :
    RecyclerView.Adapter<PaymentDetailsAdapter.OrderItemViewHolder>() {

    override fun getItemCount(): Int {
        return sampleList.size
    }

    override fun onBindViewHolder(holder: OrderItemViewHolder, paramInt: Int) {
        // one is the label and two is the value, taken from the first two destructured components
        // of Questions.
        val (one, two) = sampleList[paramInt]
        // The match is case-sensitive, so "Total Amount" counts as an amount row but "amount due"
        // does not.
        if (one != null && one.contains("Amount")) {
                holder.text1.text = one
                val totalAmount = two
                // The example ("Total Amount", "250") shows the rs string followed by 250, while a
                // value of "0" shows n_a.
                holder.text2.text = if(totalAmount != "0") context.getString(R.string.rs).plus(totalAmount) else context.getString(R.string.n_a)
        }else{
            holder.text1.text = one
            // An empty value shows n_a, but in this branch a "0" is shown as it is.
            holder.text2.text = if(two == "") context.getString(R.string.n_a) else two
        }
    }

    override fun onCreateViewHolder(paramViewGroup: ViewGroup, viewType: Int): OrderItemViewHolder {
        val v = LayoutInflater.from(paramViewGroup.context)
                .inflate(R.layout.payment_details_single_item, paramViewGroup, false)
        return OrderItemViewHolder(v)
    }

    class OrderItemViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var text1: TextView = view.findViewById(R.id.text1)
        var text2: TextView = view.findViewById(R.id.text2)
    }
}
