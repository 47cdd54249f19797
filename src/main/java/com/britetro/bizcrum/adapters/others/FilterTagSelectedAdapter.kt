/*
 * Lists filter tags as checkbox rows, keeping the selection only in each FilterTag's isSelected
 * flag. Binding stores the row's tag on the checkbox, the label and the row view, and registers
 * the adapter as the click handler for all three. A click on any of them toggles that tag. In
 * exclusive mode every other tag is also cleared, then all rows are redrawn. No callback is
 * raised, so callers read the choice back from the tag objects.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.FilterTag
import com.britetro.bizcrum.models.Selectable

@StabilityInferred(parameters = 0)
class FilterTagSelectedAdapter(
    private val context: Context,
    private val filterTags: List<FilterTag>?,
    private val isExclusiveSelection: Boolean,
) :
    RecyclerView.Adapter<FilterTagSelectedAdapter.ViewHolder>(), View.OnClickListener {
    var holder: ViewHolder? = null
    override fun getItemCount(): Int {
        return filterTags?.size ?: 0
    }

    /**
     * Exclusive example: A selected, tap B → B true, A false; tap B again → B false and none
     * selected. Non-exclusive mode only flips the tapped tag.
     */
    private fun processSelection(tag: FilterTag?) {
        if(tag == null)
            return
        tag.isSelected = !tag.isSelected
        if(isExclusiveSelection) {
            if (filterTags != null) {
                for (selectable: Selectable in filterTags) {
                    if(selectable != tag)
                        selectable.isSelected = false
                }
            }
        }
        // The checkbox flips its own state on click; rebinding then resets every row from the
        // flags, including rows cleared in exclusive mode.
        notifyDataSetChanged()
    }

    override fun onClick(view: View) {
        val id = view.id
        val tag = view.tag
        when (id) {
            // All three views carry the same tag, so tapping any part of a row toggles it once.
            R.id.infoCB, R.id.infoTV, R.id.rootView -> if (tag is FilterTag) {
                processSelection(tag)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null tag list gives no rows, so this get runs only when the list exists.
        val tag: FilterTag? = filterTags?.get(position)
        holder.infoTV.text = tag?.value
        holder.infoCB.isChecked = tag?.isSelected == true
        holder.infoCB.tag = tag
        holder.infoCB.setOnClickListener(this)
        holder.infoTV.tag = tag
        holder.infoTV.setOnClickListener(this)
        holder.rootView.tag = tag
        holder.rootView.setOnClickListener(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.product_filter_dialog_single_item, parent, false)
        )
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var rootView: View = view.findViewById(R.id.rootView)
        var infoTV: TextView = view.findViewById(R.id.infoTV)
        var infoCB: CheckBox = view.findViewById(R.id.infoCB)

    }

}
