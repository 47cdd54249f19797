/*
 * Lists selectable units in a RecyclerView, with an optional single-choice radio mode. The adapter
 * owns its list, which is filled through addAll and cleared through clear. When selectionOn is
 * true, each bound row stores its SelectableUnit in the tags of both the radio button and the row.
 * onClick then keeps at most one unit selected and notifies the UnitItemActionListener, and
 * getSelectedItem reads the result back.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.SelectableUnit

class UnitSelectionAdapter @JvmOverloads constructor(private val context: Context, private val selectionOn: Boolean = false)
    : RecyclerView.Adapter<UnitSelectionAdapter.ViewHolder>(), View.OnClickListener {

    private var listener: UnitItemActionListener? = null
    var unitText: String? = null
    var appendUnitText: Boolean = false
    val list: MutableList<SelectableUnit>? = ArrayList()

    fun setListener(listener: UnitItemActionListener?) {
        this.listener = listener
    }

    /**
     * A null sizeList returns at once, even when clearBeforeAdd is true, so the existing units
     * stay. With notify false, the view is not refreshed until some later notify.
     */
    fun addAll(sizeList: List<SelectableUnit>?, clearBeforeAdd: Boolean, notify: Boolean) {
        if (sizeList == null) return
        if (clearBeforeAdd) {
            clear(false)
        }
        list?.addAll(sizeList)
        if (notify) {
            notifyDataSetChanged()
        }
    }

    fun clear(update: Boolean) {
        if (list != null && list.isNotEmpty()) {
            list.clear()
        }
        if (update) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = list?.size ?: 0

    fun getSelectedItem(): SelectableUnit? {
        return list?.firstOrNull { it.isSelected }
    }

    override fun onClick(v: View) {
        if (v.tag is SelectableUnit) {
            val selected = v.tag as SelectableUnit
            // Flipping this unit and clearing all others leaves zero or one unit selected. With A
            // selected, tapping B leaves only B selected. Tapping B again leaves none, and
            // getSelectedItem then returns null.
            selected.isSelected = !selected.isSelected
            // single selection: every other unit is deselected
            list?.forEach { if (it !== selected) it.isSelected = false }
            notifyDataSetChanged()
            listener?.onItemSelected()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val unit = list?.get(position)
        // The radio button and the row share the same tag and listener, so tapping either one
        // toggles the unit the same way.
        if (selectionOn) {
            holder.radioBT.isChecked = unit?.isSelected == true
            holder.radioBT.visibility = View.VISIBLE
            holder.radioBT.tag = unit
            holder.radioBT.setOnClickListener(this)

            holder.rootView.tag = unit
            holder.rootView.setOnClickListener(this)
        } else {
            holder.radioBT.visibility = View.GONE
            holder.radioBT.setOnClickListener(null)
            holder.rootView.tag = null
            holder.rootView.setOnClickListener(null)
        }
        // The suffix is added only when appendUnitText is true and unitText is set. For example, a
        // unit of 8 with unitText "UK" shows "8 UK".
        holder.unitTV.text = if (appendUnitText && unitText != null) {
            "${unit?.unit} $unitText"
        } else {
            unit?.unit.toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.unit_selection_single_item, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView.findViewById(R.id.rootView)
        val radioBT: RadioButton = itemView.findViewById(R.id.radioBT)
        val unitTV: TextView = itemView.findViewById(R.id.unitTV)
    }

    interface UnitItemActionListener {
        fun onItemSelected()
    }
}
