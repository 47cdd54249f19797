/*
 * Shows a nullable list of ColorItem entries as chips, each with a name, a quantity and a tinted
 * swatch, so the quantities read as one comma-separated run across the rows. Each bind receives
 * the adapter position so the holder can compare it with the list size. The holder reads that size
 * from the outer adapter's items, which is why it is an inner class.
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
import com.britetro.bizcrum.models.ColorItem
import com.britetro.bizcrum.util.showIt

class ColorChipAdapter(private val context: Context, private val items: List<ColorItem>?): RecyclerView.Adapter<ColorChipAdapter.ColorAndUnitViewHolder>() {
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: ColorAndUnitViewHolder, position: Int) {
        holder.bind(items?.get(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorAndUnitViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.color_set_item_view, parent, false)
        return ColorAndUnitViewHolder(view)
    }

    inner class ColorAndUnitViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val colorName = itemView.findViewById<TextView>(R.id.color_name)
        private val colorQuantity = itemView.findViewById<TextView>(R.id.color_quantity)
        private val colorCode = itemView.findViewById<View>(R.id.quality_tag_icon)

        fun bind(item: ColorItem?, position: Int) {
            colorName.text = item?.colorName
            // With three items, positions 0 and 1 end in ", " and position 2 ends bare, so the
            // quantities read like "2, 3, 1".
            colorQuantity.showIt()
            // The last chip gets no trailing separator
            colorQuantity.text = "${item?.colorQty}${if (position == (items?.size ?: 0) - 1) "" else ", " }"

            // A null colorCode falls back to the fixed color string before it is parsed.
            val code = item?.colorCode ?: "#80000000"
            colorCode.backgroundTintList = ColorStateList.valueOf(Color.parseColor(code))
        }
    }
}
