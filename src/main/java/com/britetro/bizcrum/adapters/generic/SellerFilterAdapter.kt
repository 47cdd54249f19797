/*
 * Displays selectable filter tags as rows, each with a checkbox, a title, an optional description
 * and a badge for the brand owner. Tags are loaded through addAll. Selection lives in each
 * FilterTag's isSelected field, and the adapter itself is the click listener for both the row and
 * its checkbox. onClick reads the tag attached during binding, flips its flag, and refreshes every
 * row so the checkboxes match the data.
 */
package com.britetro.bizcrum.adapters.generic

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
import com.britetro.bizcrum.tools.Methods

@StabilityInferred(parameters = 0)
class SellerFilterAdapter @JvmOverloads constructor(
        private val context: Context,
        var brandOwnerId: Long = 0)
    : RecyclerView.Adapter<SellerFilterAdapter.ViewHolder>(),
        View.OnClickListener {

    val list: MutableList<FilterTag> = ArrayList()

    /**
     * Null entries in sizeList are skipped, so list holds only non-null tags. A null sizeList
     * returns before any clear or notify.
     */
    fun addAll(sizeList: ArrayList<FilterTag?>?,
               clearBeforeAdd: Boolean, notify: Boolean) {
        if(sizeList == null) { return }
        if(clearBeforeAdd) { clear(false) }
        for(size in sizeList) {
            if(size != null) {
                list.add(size)
            }
        }
        if(notify) { notifyDataSetChanged() }
    }

    fun clear(update: Boolean) {
        if(list.isNotEmpty()) { list.clear() }
        if(update) { notifyDataSetChanged() }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.titleTV.text = item.value
        holder.selectCB.isChecked = item.isSelected

        if(Methods.valid(item.desc)) {
            holder.subTitleTV.text = item.desc
            holder.subTitleTV.visibility = View.VISIBLE
        } else {
            holder.subTitleTV.text = null
            holder.subTitleTV.visibility = View.GONE
        }

        // The badge shows only when brandOwnerId is non-zero and equals the tag's key. For
        // example, if brandOwnerId is 42, only the tag with key 42 shows it.
        if((brandOwnerId != 0L) && (brandOwnerId == item.key)) {
            holder.brandOwnerBT.visibility = View.VISIBLE
        } else {
            holder.brandOwnerBT.visibility = View.GONE
        }

        // The bound FilterTag is attached as the view tag, and onClick uses it to find which item
        // was tapped. Both the row and the checkbox get the same item.
        holder.mainView.tag = item
        holder.mainView.setOnClickListener(this)

        holder.selectCB.tag = item
        holder.selectCB.setOnClickListener(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
    : ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.seller_filter_single_item, parent, false))
    }

    /**
     * Views whose tag is not a FilterTag are ignored. The flag is changed on the same object
     * stored in list, and the full refresh rebinds selectCB from isSelected, so the checkbox
     * always shows the stored state after a tap.
     */
    override fun onClick(v: View) {
        when {
            (v.tag is FilterTag) -> {
                val item = (v.tag as FilterTag)
                item.isSelected = !item.isSelected
                notifyDataSetChanged()
            }
        }
    }

    @StabilityInferred(parameters = 0)
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mainView: View
        val selectCB: CheckBox
        val titleTV: TextView
        val subTitleTV: TextView
        val brandOwnerBT: View

        init {
            mainView = itemView.findViewById(R.id.mainView)
            selectCB = itemView.findViewById(R.id.selectCB)
            titleTV = itemView.findViewById(R.id.titleTV)
            subTitleTV = itemView.findViewById(R.id.subTitleTV)
            brandOwnerBT = itemView.findViewById(R.id.brandOwnerBT)
        }
    }
}
