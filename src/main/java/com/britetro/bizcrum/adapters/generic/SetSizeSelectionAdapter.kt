/*
 * Shows a list of set sizes as rows, with header entries left out, and lets the user pick a unit
 * count for each size. addAll fills originalList, and initDisplayList copies it into list, which
 * the RecyclerView reads. A row tap reaches onClick through the row's tag and opens a dialog
 * listing counts from the size's min to max in steps of its interval. A pick there is written back
 * onto that SetSize object, and the list is redrawn. SetSizeSelectionActionListener is told when
 * the dialog opens and when it closes, with the changed size or null.
 */
package com.britetro.bizcrum.adapters.generic

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.Selectable
import com.britetro.bizcrum.models.SelectableUnit
import com.britetro.bizcrum.models.SetSize
import com.britetro.bizcrum.tools.Methods

class SetSizeSelectionAdapter(private val context: Context, moqUnits: String?) :
    RecyclerView.Adapter<SetSizeSelectionAdapter.ViewHolder>(), View.OnClickListener {

    /**
     * Never null: a null constructor argument becomes "", which is then appended to the prompt
     * text, the dialog title and each selected count.
     */
    private val moqUnits: String
    /**
     * Holds every non-header item accepted by addAll and is the only source list is rebuilt from.
     */
    private val originalList: MutableList<SetSize> = mutableListOf()
    /**
     * Displayed copy read by getItemCount, onBindViewHolder and selectedItem; direct edits are
     * lost the next time initDisplayList runs.
     */
    val list: MutableList<SetSize> = mutableListOf()
    var listener: SetSizeSelectionActionListener? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView.findViewById(R.id.rootView)
        val sizeTV: TextView = itemView.findViewById(R.id.sizeTV)
        val selectedUnitsTV: TextView = itemView.findViewById(R.id.selectedUnitsTV)
        /**
         * Nullable because the row layout may lack this view; binding then skips the price.
         */
        val extraPriceTV: TextView? = itemView.findViewById(R.id.extraPriceTV)
        val splitterView: View = itemView.findViewById(R.id.splitterView)
    }


    // #display handle
    private fun initDisplayList(notify: Boolean) {
        // Replaces list's contents with originalList so both hold the same SetSize objects; notify
        // decides whether the RecyclerView redraws now.
        if (originalList != null) {
            if (!list.isNullOrEmpty()) list.clear()
            list?.addAll(originalList)

            if (notify) notifyDataSetChanged()
        }
    }


    /**
     * Builds the options from optedSetSize.units before showing the dialog. For example, min 2,
     * max 10 and interval 4 give 2, 6 and 10, and a preselected 6 starts checked. Null units or an
     * interval of 0 or less give an empty dialog.
     */
    private fun openPairSelectionDialog(title: String, optedSetSize: SetSize, unitText: String?) {
        val preSelectedUnit = optedSetSize.defaultSelectedUnits
        val sizeUnit = optedSetSize.units

        val pairList = ArrayList<SelectableUnit>()
        if (sizeUnit != null && sizeUnit.interval > 0) {
            var defaultUnit = sizeUnit.min
            // Inclusive of max only when a step lands on it: min 1, max 10 and interval 4 stop at
            // 9.
            while (defaultUnit <= sizeUnit.max) {
                val selectableUnit = SelectableUnit(defaultUnit)

                if (defaultUnit == preSelectedUnit) selectableUnit.isSelected = true

                // #si: add to list
                pairList.add(selectableUnit)

                defaultUnit += sizeUnit.interval
            }
        }


        val dialog = Dialog(context, R.style.DialogThemeWidth90)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.unit_selection_recycler_view_dialog_white_layout)
        val window = dialog.window
        if (window != null) {
            // Clears the window's default background so only the inflated layout is drawn.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)


        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager

        val unitSelectionAdapter = UnitSelectionAdapter(context, true)
        unitSelectionAdapter.appendUnitText = true
        unitSelectionAdapter.unitText = unitText
        recyclerView.adapter = unitSelectionAdapter

        unitSelectionAdapter.addAll(pairList, true, true)

        val titleTV = dialog.findViewById<TextView>(R.id.titleTV)
        titleTV.text = title

        // store the picked unit count on the size, or reset it when nothing is picked
        unitSelectionAdapter.setListener(object : UnitSelectionAdapter.UnitItemActionListener {
            override fun onItemSelected() {
                // A null result means nothing is picked, so the size goes back to unselected with
                // 0 units.
                val customQuantity = unitSelectionAdapter.getSelectedItem()

                if (customQuantity != null) {
                    optedSetSize.isSelected = true
                    optedSetSize.defaultSelectedUnits = customQuantity.unit
                } else {
                    optedSetSize.isSelected = false
                    optedSetSize.defaultSelectedUnits = 0
                }

                // Redraws every row because the tapped row's position is not kept.
                notifyDataSetChanged()
                listener?.onSetSizeSectionUpdate(optedSetSize)


                dialog.dismiss()
            }
        })


        val closeIV = dialog.findViewById<ImageView>(R.id.closeIV)
        // Closing leaves optedSetSize as it was and reports null instead of a size.
        closeIV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                notifyDataSetChanged()
                dialog.dismiss()
                listener?.onSetSizeSectionUpdate(null)
            }
        })


        dialog.show()
    }


    // #section: list management
    fun addAll(sizeList: List<SetSize>?, clearBeforeAdd: Boolean, notify: Boolean) {
        // A null list is ignored without clearing anything.
        if (sizeList == null) return


        if (clearBeforeAdd) {
            // Empties only originalList; list is rebuilt by initDisplayList below.
            clear(false)
        }

        for (i in sizeList.indices) {
            if (sizeList[i] == null) continue

            // Header items are dropped, and duplicates are kept as separate rows.
            if (sizeList[i] != null && !sizeList[i].isHeader) {
                originalList?.add(sizeList[i])
            }
        }

        initDisplayList(notify)
    }

    /**
     * With update false, list still shows the old items until the next initDisplayList.
     */
    fun clear(update: Boolean) {
        if (!originalList.isNullOrEmpty()) originalList?.clear()

        if (update) initDisplayList(true)
    }

    // #si : return real count
    override fun getItemCount(): Int {
        return if (list != null) list.size else 0
    }

    /**
     * Returns the first selected size in display order, or null. Other sizes may also be selected,
     * since a pick never deselects them.
     */
    val selectedItem: SetSize?
        get() {
            val itemsList = list
            if (itemsList != null) {
                for (i in itemsList.indices) {
                    if (itemsList[i] != null && itemsList[i].isSelected) {
                        return itemsList[i]
                    }
                }
            }
            return null
        }

    /**
     * The tag is the SetSize set in onBindViewHolder. The dialog is shown before
     * onUnitSelectionTap fires.
     */
    override fun onClick(v: View?) {
        if (v != null && v.tag is SetSize) {
            val optedSetSize = v.tag as SetSize
            openPairSelectionDialog(context.getString(R.string.adapter_size_select) + moqUnits, optedSetSize, moqUnits)
            if (listener != null) {
                listener!!.onUnitSelectionTap()
            }
        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemsList = list
        val optedSetSize = if (itemsList != null) itemsList[position] else null


        holder.rootView.tag = optedSetSize
        holder.rootView.setOnClickListener(this)

        holder.sizeTV.text = optedSetSize?.sizeText

        // A selected row shows its count and unit, e.g. 6 with moqUnits "pcs" gives "6 pcs";
        // otherwise it shows the prompt with moqUnits appended without a space.
        if (optedSetSize != null && optedSetSize.isSelected) {
            holder.selectedUnitsTV.text = optedSetSize.defaultSelectedUnits.toString() + " " + moqUnits
            holder.sizeTV.setTypeface(holder.selectedUnitsTV.getTypeface(), Typeface.BOLD)
            holder.selectedUnitsTV.setTextColor(context.resources.getColor(R.color.colorAccent))
            holder.selectedUnitsTV.setBackgroundResource(R.drawable.rounded_set_size_box_bg_selected)
            holder.selectedUnitsTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chevron_down_blue, 0)
        } else {
            holder.selectedUnitsTV.text = context.getString(R.string.adapter_size_select) + moqUnits
            holder.sizeTV.setTypeface(holder.selectedUnitsTV.getTypeface(), Typeface.NORMAL)
            holder.selectedUnitsTV.setTextColor(context.resources.getColor(R.color.appTextColor_op_100))
            holder.selectedUnitsTV.setBackgroundResource(R.drawable.rounded_set_size_box_bg)
            holder.selectedUnitsTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chevron_down, 0)
        }


        if (holder.extraPriceTV != null) {
            // #si : add price check
            if ((optedSetSize?.extraPrice ?: 0.0) > 0.0) {
                holder.extraPriceTV.text = context.getString(R.string.adapter_size_extra) + " " + context.getString(R.string.rs) + Methods.getFormattedAmountV3(optedSetSize?.extraPrice?:0.0)
                holder.extraPriceTV.visibility = View.VISIBLE
            } else {
                holder.extraPriceTV.text = null
                holder.extraPriceTV.visibility = View.GONE
            }
        }


        // #section: show splitter up to second last entity
        holder.splitterView.visibility = if (position < (list?.size ?: 0) - 1) View.VISIBLE else View.GONE
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.att_size_set_and_units_selection_single_item, parent, false)
        return ViewHolder(v)
    }

    init {
        // Assigns the declared-but-uninitialised property; the class reads it only after
        // construction, in click and bind code.
        this.moqUnits = moqUnits ?: ""
    }

    /**
     * onUnitSelectionTap follows a row tap, while onSetSizeSectionUpdate receives the updated size
     * after a pick or null after the close button.
     */
    interface SetSizeSelectionActionListener {
        fun onUnitSelectionTap()
        fun onSetSizeSectionUpdate(_setSize: SetSize?)
    }
}
