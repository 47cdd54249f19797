/*
 * Shows each CartonItem of an order as one row of a RecyclerView. onCreateViewHolder inflates the
 * bill_summary_single_item layout, and the holder looks up its child views once. onBindViewHolder
 * then fills those views from the item at the given position. A missing title or size set falls
 * back to the n_a string. The product image is loaded through Glide, with default_image shown
 * while loading and on failure.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.CartonItem
import com.britetro.bizcrum.tools.Methods

class OrderDetailsProductAdapter(var context: Context, private val cartonItems: MutableList<CartonItem>) :
    RecyclerView.Adapter<OrderDetailsProductAdapter.OrderItemViewHolder>() {

    override fun getItemCount(): Int {
        return cartonItems.size
    }

    override fun onBindViewHolder(
        holder: OrderItemViewHolder,
        position: Int
    ) {
        val cartonItem: CartonItem = cartonItems[position]

        // Recycled holders keep their old text, so this is cleared first; items with a null
        // leadTime would otherwise show another row's delivery time.
        holder.deliveryTime1TV.text = ""
        cartonItem.leadTime?.let {
            var deliveryDate: String? = ""
            // Each pass appends the entry to the text built so far. trimIndent drops the blank
            // first and last lines and the shared indent, so for ["3 days", "5 days"] the entries
            // come out on one line, separated by the spaces after $item.
            for (item in it)
                deliveryDate = """
                    $deliveryDate$item                 
                    """.trimIndent()

            // Trims the run of spaces left after the last entry.
            holder.deliveryTime1TV.text = deliveryDate?.trim()
        }

        // Set on every bind so that a recycled holder always shows its row.
        holder.topRL.visibility = View.VISIBLE
        holder.view.visibility = View.VISIBLE

        val title: String? = cartonItem.title
        val selectedSizeSetPairs: String? = cartonItem.selSetSize

        if (Methods.valid(selectedSizeSetPairs)) holder.sizeDescriptionTV.text = "($selectedSizeSetPairs)"
        else holder.sizeDescriptionTV.text = context.getString(R.string.n_a)

        if (Methods.valid(title)) holder.productTitleTV.text = title
        else holder.productTitleTV.text = context.getString(R.string.n_a)

        val pricePerUnitPair = cartonItem.skPrice
        val intPricePerUnitPair: Int = pricePerUnitPair.toInt()
        holder.priceTV.text = context.getString(R.string.rs) + intPricePerUnitPair

        holder.selectedPairsTV.text = cartonItem.selectedPairs.toString() + " Pairs"

        val totalAmount: Long = cartonItem.grossPrice
        // grossPrice is shown as it is, with only the currency string in front.
        holder.totalPriceTV.text = context.getString(R.string.rs) + totalAmount

        val defImage:String? = cartonItem.defImage
        Glide.with(context).load(defImage)
            .apply(RequestOptions.placeholderOf(R.drawable.default_image))
            .apply(RequestOptions.errorOf(R.drawable.default_image))
            .into(holder.productImageIV)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): OrderItemViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.bill_summary_single_item, viewGroup, false)

        return OrderItemViewHolder(view)
    }

    open class OrderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var view: View = itemView
            private set
        val productImageIV: ImageView
        val productTitleTV: TextView
        val sizeDescriptionTV: TextView
        val priceTV: TextView
        val selectedPairsTV: TextView
        val totalPriceTV: TextView
        val deliveryTime1TV: TextView
        val topRL: RelativeLayout
        private val topLL: LinearLayout

        init {

            productImageIV = view.findViewById(R.id.productImageIV)
            productTitleTV = view.findViewById(R.id.productTitleTV)
            sizeDescriptionTV = view.findViewById(R.id.sizeDescriptionTV)
            priceTV = view.findViewById(R.id.priceTV)
            selectedPairsTV = view.findViewById(R.id.selectedPairsTV)
            totalPriceTV = view.findViewById(R.id.totalPriceTV)
            deliveryTime1TV = view.findViewById(R.id.deliveryTime1TV)
            topRL = view.findViewById(R.id.topRL)
            topLL = view.findViewById(R.id.topLL)
            view = view.findViewById(R.id.view)

            // Set once when the holder is created; binding never changes it.
            topLL.setBackgroundColor(Color.WHITE)

        }
    }
}
