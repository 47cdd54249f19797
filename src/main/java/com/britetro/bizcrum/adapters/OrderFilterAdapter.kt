/*
 * Shows filter pills above an order list: one pill when fragmentType is 2, otherwise two. Position
 * 0 is "Sort By" and is always drawn in the accent style. Position 1, "Status", keeps its holder
 * in firstVH so the host can recolour it later through setStatusSelected. Taps report position+1,
 * so the host receives 1 for sort and 2 for status.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R

class OrderFilterAdapter(val context: Context, val fragmentType:Int, val listener:OrderFilterOptionSelectedListener):RecyclerView.Adapter<OrderFilterAdapter.OrderFilterViewHolder>() {
    /**
     * Holds the holder bound at position 1, the status pill. It stays null until that row is
     * bound, and it is never set when only one pill is shown.
     */
    private var firstVH: OrderFilterViewHolder? = null

    override fun getItemCount(): Int {
        if (fragmentType == 2)
            return 1
        return  2
    }

    /**
     * Does nothing while firstVH is null. true applies the accent tint, border and text colour.
     * false applies the colorSpinnerUnselected tint, the white-background border and the
     * appTextColor_op_60 text colour.
     */
    fun setStatusSelected(isSelected: Boolean){

        firstVH?.let{
            if (isSelected) {
                it.dropDownIndicator.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN)
                it.filterTagLl.background =
                    ContextCompat.getDrawable(context, R.drawable.rounded_border_empty_shape_grey_bg_accent)
                it.tagName.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            } else {
                it.dropDownIndicator.setColorFilter(ContextCompat.getColor(context, R.color.colorSpinnerUnselected), PorterDuff.Mode.SRC_IN)
                it.filterTagLl.background =
                    ContextCompat.getDrawable(context, R.drawable.rounded_border_empty_shape_grey_bg_white)
                it.tagName.setTextColor(ContextCompat.getColor(context, R.color.appTextColor_op_60))
            }
        }

    }

    override fun onBindViewHolder(holder: OrderFilterViewHolder, position: Int) {

        if (position == 0) {
            holder.tagName.text = "Sort By"
            holder.dropDownIndicator.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN)

            holder.filterTagLl.background =
                ContextCompat.getDrawable(context, R.drawable.rounded_border_empty_shape_grey_bg_accent)
            holder.tagName.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        } else if (position == 1) {
            // The status pill gets no styling here; its look comes from the layout or from
            // setStatusSelected.
            firstVH = holder
            holder.tagName.text = "Status"
        }

        holder.filterTagLl.setOnClickListener {
            // position is captured at bind time, so tapping "Status" sends 2.
            listener.onOrderFilterItemSelected(position+1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderFilterViewHolder {
        return OrderFilterViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.viewholder_filter_tag, parent, false)
        )
    }

    inner class OrderFilterViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var tagName:TextView=itemView.findViewById(R.id.tag_name)
        val dropDownIndicator: ImageView = itemView.findViewById(R.id.dropDownIndicator)
        var filterTagLl:LinearLayout = itemView.findViewById(R.id.filter_tag_ll)
    }


    interface OrderFilterOptionSelectedListener {
        fun onOrderFilterItemSelected(value:Int)
    }
}
