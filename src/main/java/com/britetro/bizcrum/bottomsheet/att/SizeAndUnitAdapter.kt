/*
 * Binds a nullable list of SetSize entries into rows of size text, quantity text and an optional
 * extra price, and a null list gives no rows. The holder's bind fills the text from the item and
 * decides the extra price line. That line is shown, with the localized prefix, the currency string
 * and the formatted amount, only when extraSKPrice is set and extraPrice is above zero; otherwise
 * it is hidden.
 */
package com.britetro.bizcrum.bottomsheet.att

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.SetSize
import com.britetro.bizcrum.tools.Methods

class SizeAndUnitAdapter(private val context: Context, private val items: List<SetSize>?): RecyclerView.Adapter<SizeAndUnitAdapter.ColorAndUnitViewHolder>() {
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: ColorAndUnitViewHolder, position: Int) {
        holder.bind(items?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorAndUnitViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.size_and_unit_item_view, parent, false)
        return ColorAndUnitViewHolder(view)
    }

    inner class ColorAndUnitViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val sizeTextView = itemView.findViewById<TextView>(R.id.sizeTV)
        private val quantityTextView = itemView.findViewById<TextView>(R.id.quantityTV)
        private val extraPriceTextView = itemView.findViewById<TextView>(R.id.extraPriceTV)

        fun bind(item: SetSize?) {
            sizeTextView.text = item?.sizeText

            quantityTextView.text = item?.quantityText

            // Visibility is reset on every path because holders are recycled across positions; a
            // null item also takes the hidden branch.
            if (item?.extraSKPrice != null) {
                extraPriceTextView.visibility = View.VISIBLE
                // For example, an item with extraSKPrice set and an extraPrice of 0 still hides
                // the line, while a positive price shows it.
                if (item.extraPrice > 0) {
                    extraPriceTextView.text =
                        context.getString(R.string.adapter_size_extra) + context.getString(R.string.rs) + Methods.getFormattedAmountV3(item.extraPrice)
                    extraPriceTextView.visibility = View.VISIBLE
                } else {
                    extraPriceTextView.setText(null)
                    extraPriceTextView.visibility = View.GONE
                }
            } else {
                extraPriceTextView.visibility = View.GONE
            }
        }
    }
}
