/*
 * Binds a nullable list of SetSize entries into rows that show a color swatch, a name, a quantity
 * and an optional extra price. A null list gives zero rows. The holder's bind fills each row,
 * reading the text straight from the item and tinting the swatch from its color code. The extra
 * price line appears only when the item has an extraSKPrice and its extraPrice is above zero.
 */
package com.britetro.bizcrum.bottomsheet.att

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.SetSize
import com.britetro.bizcrum.tools.Methods

class ColorAndUnitAdapter(private val context: Context, private val items: List<SetSize>?): RecyclerView.Adapter<ColorAndUnitAdapter.ColorAndUnitViewHolder>() {
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: ColorAndUnitViewHolder, position: Int) {
        holder.bind(items?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorAndUnitViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.color_and_unit_item_view, parent, false)
        return ColorAndUnitViewHolder(view)
    }

    inner class ColorAndUnitViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val colorNameTextView = itemView.findViewById<TextView>(R.id.colorNameTV)
        private val colorCodeView = itemView.findViewById<View>(R.id.colorCodeView)
        private val quantityTextView = itemView.findViewById<TextView>(R.id.quantityTV)
        private val extraPriceTextView = itemView.findViewById<TextView>(R.id.extraPriceTV)

        fun bind(item: SetSize?) {
            colorNameTextView.text = item?.name

            quantityTextView.text = item?.quantityText

            // A missing code falls back to a fixed color string, while a code that parseColor
            // can't read makes it throw IllegalArgumentException.
            val colorCode = item?.colorCode ?: "#80000000"
            colorCodeView.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(colorCode))

            // Every branch sets the visibility, because a recycled holder keeps whatever state the
            // previous row left in it; a null item also takes the hidden branch.
            if (item?.extraSKPrice != null) {
                extraPriceTextView.visibility = View.VISIBLE
                if (item.extraPrice > 0) {
                    extraPriceTextView.text =
                        context.getString(R.string.adapter_size_extra) + context.getString(R.string.rs) + Methods.getFormattedAmountV3(item.extraPrice)
                    extraPriceTextView.visibility = View.VISIBLE
                } else {
                    // Clearing the text stops a recycled row from keeping an old price; for
                    // example, an extraPrice of 0 clears the text and hides the view.
                    extraPriceTextView.setText(null)
                    extraPriceTextView.visibility = View.GONE
                }
            } else {
                extraPriceTextView.visibility = View.GONE
            }
        }
    }
}
