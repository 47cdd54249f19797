/*
 * Shows a read-only list of colours, each row with a round swatch, the colour name and its
 * quantity followed by a shared unit label. The adapter keeps the caller's list reference, so
 * clear empties that same list object. The click handler is registered on each row but does
 * nothing.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.ColorListSingleItemBinding
import com.britetro.bizcrum.models.ColorItem

class ColorListAdapter(
    private val context: Context,
    private val list: MutableList<ColorItem>?,
    private val unitText : String?
) : RecyclerView.Adapter<ColorListAdapter.ViewHolder>(), View.OnClickListener {

    fun clear(update: Boolean) {
        if (list != null && list.isNotEmpty()) {
            list.clear()
        }

        if (update) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = list?.size ?: 0

    /**
     * Each row's root is tagged with its ColorItem, though onClick does not read it.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val colorItem = list?.get(position)

        holder.binding.rootView.tag = colorItem
        holder.binding.rootView.setOnClickListener(this)

        // The swatch is an oval with a 2-pixel outline; when colorCode is null or malformed,
        // parsing throws and the row is shown with no swatch background instead.
        try {
            val gd = GradientDrawable()
            gd.shape = GradientDrawable.OVAL
            gd.setStroke(2, context.resources.getColor(R.color.appTextColor_op_80))
            gd.cornerRadius = 25f
            gd.setColor(Color.parseColor(colorItem?.colorCode))
            holder.binding.colorTag.background = gd
        } catch (e: Exception) {
            holder.binding.colorTag.background = null
        }

        holder.binding.titleTV.text = colorItem?.colorName
        // Quantity and unit are joined with a space, e.g. colorQty 12 and unitText "pairs" show
        // "12 pairs".
        holder.binding.unitsTV.text = "${colorItem?.colorQty} $unitText"
        // The splitter is hidden under the last row only.
        holder.binding.splitterView.visibility = if(position == (list?.size ?: 0) - 1) View.GONE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ColorListSingleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class ViewHolder(val binding: ColorListSingleItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onClick(v: View) {
        // Read-only list; clicks are ignored.
    }
}
