/*
 * Shows SelectableUnit values in a RecyclerView as tappable rows whose background and font follow
 * each unit's isSelected flag. addAll and clear fill or empty the backing list and refresh the
 * view only on request. A tap toggles the tapped unit, clears every other unit's flag, rebinds all
 * rows and then calls the listener, which setListener wires to report getSelectedItem. The
 * selection lives on the unit objects themselves.
 */
package com.britetro.bizcrum.bottomsheet.att

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.Selectable
import com.britetro.bizcrum.models.SelectableUnit

import kotlin.jvm.JvmOverloads

class UnitSelectionAdapterV2 @JvmOverloads constructor(
    private val context: Context
) : RecyclerView.Adapter<UnitSelectionAdapterV2.ViewHolder>(), View.OnClickListener {

    var listener: UnitItemActionListener? = null
    /**
     * Backing rows. Taps change the isSelected flags of these objects in place, so any caller
     * holding the same units sees the same flags.
     */
    val list: MutableList<SelectableUnit>? = ArrayList<SelectableUnit>()


    /**
     * A null sizeList is ignored entirely, so clearBeforeAdd does not empty the list in that case.
     * With notify false, the caller must notify the adapter before the RecyclerView reads the new
     * size.
     */
    fun addAll(
        sizeList: List<SelectableUnit>?,
        clearBeforeAdd: Boolean,
        notify: Boolean
    ) {
        if (sizeList == null) return
        if (clearBeforeAdd) clear(false)
        list?.addAll(sizeList)
        if (notify) notifyDataSetChanged()
    }

    fun clear(update: Boolean) {
        if (list != null && !list.isEmpty()) list.clear()
        if (update) notifyDataSetChanged()
    }

    /**
     * Listener that receives the unit selected after each tap (null when the tap cleared it).
     */
    fun setListener(onSelected: (SelectableUnit?) -> Unit) {
        // Replaces any earlier listener. onClick fires this only after it has updated every flag,
        // so the lambda gets the final choice.
        listener = object : UnitItemActionListener {
            override fun onItemSelected() = onSelected(getSelectedItem())
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * Scans in list order and returns the first selected unit, or null when none is selected or
     * the list is empty.
     */
    fun getSelectedItem(): SelectableUnit? {
        list?.let {
            for (unit in it) {
                if (unit.isSelected) return unit
            }
        }
        return null
    }

    override fun onClick(v: View) {
        // A row whose tag is not a SelectableUnit ignores the tap. A row bound to a null item is
        // one such case.
        if (v.tag is SelectableUnit) {
            val selectableObject: Selectable = v.tag as SelectableUnit
            // Toggling means a second tap on the selected unit leaves nothing selected, and the
            // listener then receives null.
            selectableObject.isSelected = !selectableObject.isSelected
            // Single selection: deselect every other unit
            list?.let {
                for (unit in it) {
                    if (unit != selectableObject) unit.isSelected = false
                }
            }
            notifyDataSetChanged()
            listener?.let {
                if (listener != null) listener!!.onItemSelected()
            }
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = list?.get(position)
        if (item != null && item.isSelected) {
            holder.mainView.background = AppCompatResources.getDrawable(context,
                R.drawable.rounded_white_box_12_radius_selected)
            val poppinsBoldFont: Typeface? = ResourcesCompat.getFont(context, R.font.poppins_semibold)
            holder.unitTV.typeface = poppinsBoldFont
        } else {
            holder.mainView.background = AppCompatResources.getDrawable(context,
                R.drawable.rounded_white_box_12_radius)
            val poppinsBoldFont: Typeface? = ResourcesCompat.getFont(context, R.font.poppins_regular)
            holder.unitTV.typeface = poppinsBoldFont
        }
        // The adapter is the single click listener for all rows. The tag set next lets onClick
        // find which unit was tapped.
        holder.mainView.setOnClickListener(this)
        holder.mainView.tag = item
        holder.unitTV.text = item?.unit.toString()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_count_number_view, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        val mainView: RelativeLayout = itemView.findViewById(R.id.mainView)
        val unitTV: TextView = itemView.findViewById(R.id.unitTV)
    }

    interface UnitItemActionListener {
        fun onItemSelected()
    }
}
