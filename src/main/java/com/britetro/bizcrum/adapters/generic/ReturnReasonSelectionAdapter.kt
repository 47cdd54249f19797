/*
 * Lists return reasons so the user can pick normal reasons by tapping a checkbox or row, and fill
 * in one "other" reason as free-text remarks. Selection lives on the ReturnReason objects
 * themselves through isSelected and remarks, so countSelected and getSelectedReasons read it back
 * from the list. Each bound view carries its item in its tag; onClick toggles a normal reason and
 * notifyTextChanged updates the other reason from its text. Both then call
 * ReasonSelectionListener.onReasonSectionUpdate so the owner can re-query the selection.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.customwidgets.EditNotifierEditText
import com.britetro.bizcrum.models.ReturnReason
import com.britetro.bizcrum.tools.Methods

@StabilityInferred(parameters = 0)
class ReturnReasonSelectionAdapter(private val context: Context, private val list: List<ReturnReason>?): RecyclerView.Adapter<ReturnReasonSelectionAdapter.ViewHolder>(), View.OnClickListener,
    EditNotifierEditText.TextChangeNotifier {


    var listener: ReasonSelectionListener? = null

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * Counts reasons whose isSelected flag is set; a null list gives 0.
     */
    fun countSelected(): Int{
        var count = 0
        if(list != null){
            val max = list.size
            for(i in 0 until max){
                if(list[i].isSelected)
                    count++
            }
        }
        return count
    }

    /**
     * Returns null, not an empty list, when the list is null or nothing is selected, so callers
     * must handle null.
     */
    fun getSelectedReasons(): List<ReturnReason>?{
        var result: MutableList<ReturnReason>? = null
        if(list != null){
            val max = list.size
            for(i in 0 until max){
                if(list[i].isSelected){
                    if(result == null){
                        result = mutableListOf()
                    }
                    result.add(list[i])
                }
            }
        }

        return result
    }

    /**
     * With text "broken" (6 chars) the remarks are stored and the reason selected; with "bad" (3
     * chars) the remarks are cleared and it is deselected. Unlike onClick, this does not rebind
     * the list, it only notifies the listener.
     */
    override fun notifyTextChanged(editText: EditText?) {
        if(editText != null && editText.tag is ReturnReason){
            val item = editText.tag as ReturnReason
            val text = editText.text.toString()

            // remarks count only once they reach a minimum length
            if(Methods.valid(text) && text.length >= 5){
                item.remarks = text
                item.isSelected = true
            }
            else{
                item.remarks = ""
                item.isSelected = false
            }

            listener?.onReasonSectionUpdate()
        }
    }

    override fun onClick(view: View) {

        if(view.tag is ReturnReason){
            val item = view.tag as ReturnReason
            if(item.isOtherReason){
                item.isSelected = Methods.valid(item.remarks)
            }
            else {
                item.isSelected = !item.isSelected
            }

            // Rebinding the whole list makes the checkboxes show the flag just toggled.
            notifyDataSetChanged()
            listener?.onReasonSectionUpdate()
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list?.get(position)
        // The other reason shows only its edit text; checkbox and row tags and click listeners are
        // cleared so a holder recycled from a normal row cannot toggle this item.
        if(item != null && item.isOtherReason){
            holder.remarkET.visibility = View.VISIBLE
            holder.remarkET.setText(item.remarks)

            holder.checkBox.visibility = View.GONE
            holder.checkBox.isChecked = false
            holder.titleTV.visibility = View.GONE
            holder.checkBox.tag = null
            holder.checkBox.setOnClickListener(null)
            holder.rootView.tag = null
            holder.rootView.setOnClickListener(null)
            holder.remarkET.tag = item
            holder.remarkET.textChangeNotifier = this
        }
        else{
            // A normal row hides the edit text and detaches the notifier so typing cannot change
            // this row's item.
            holder.remarkET.visibility = View.GONE
            holder.remarkET.setText(null)
            holder.checkBox.isChecked = item?.isSelected?:false
            holder.titleTV.text = item?.value
            holder.checkBox.visibility = View.VISIBLE
            holder.titleTV.visibility = View.VISIBLE
            holder.checkBox.tag = item
            holder.checkBox.setOnClickListener(this@ReturnReasonSelectionAdapter)
            holder.rootView.tag = item
            holder.rootView.setOnClickListener(this@ReturnReasonSelectionAdapter)
            holder.remarkET.tag = null
            holder.remarkET.textChangeNotifier = null

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.reason_selection_single_item, parent, false))
    }

    interface ReasonSelectionListener{
        fun onReasonSectionUpdate()
    }

    /**
     * Looks up the four row views once per holder so binding does not repeat findViewById.
     */
    @StabilityInferred(parameters = 0)
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val rootView = itemView.findViewById<View>(R.id.rootView)
        val checkBox = itemView.findViewById<CheckBox>(R.id.checkBox)
        val titleTV = itemView.findViewById<TextView>(R.id.titleTV)
        val remarkET = itemView.findViewById<EditNotifierEditText>(R.id.remarkET)

    }
}
