/*
 * Lists size-set FilterTag options, each with a checkbox, and lets the user toggle them. The
 * constructor list is copied into two ArrayLists that hold the same FilterTag objects. Rows are
 * drawn from _requestSizeSetList while the callback receives requestSizeSetList, and because the
 * objects are shared, a toggle made through one list is seen in the other. Every click flips the
 * tag's isSelected, redraws all rows and reports the whole list.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.databinding.ViewholderRequestSizeSetBinding
import com.britetro.bizcrum.models.FilterTag

class RequestSizeSetInnerAdapter(
    private val context: Context,
    requestSizeSetList: List<FilterTag?>?,
    private val selectedRequestSizeSetInterFace: SelectedRequestSizeSetInterFace?,
) : RecyclerView.Adapter<RequestSizeSetInnerAdapter.RequestSizeSetViewHolder>(), View.OnClickListener {

    private val requestSizeSetList: ArrayList<FilterTag?> = ArrayList()
    private val _requestSizeSetList: ArrayList<FilterTag?> = ArrayList()

    init {
        requestSizeSetList?.let { this.requestSizeSetList.addAll(it) }
        requestSizeSetList?.let { this._requestSizeSetList.addAll(it) }
    }

    /**
     * Resets isSelected on every tag in both lists and then redraws all rows, without calling the
     * callback.
     */
    fun clearListAndNotify() {
        for (itr in requestSizeSetList) {
            itr?.isSelected = false
        }
        for (itr in _requestSizeSetList) {
            itr?.isSelected = false
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return _requestSizeSetList.size
    }

    override fun onClick(v: View) {
        // Rows bound to a null item carry a null tag and are ignored here. The row and its
        // checkbox share this handler, and notifyDataSetChanged rebinds so the checkbox is set
        // from isSelected. The first argument is always true, so the receiver must read each tag's
        // isSelected to learn the current choices.
        if (v.tag is FilterTag) {
            val item = v.tag as FilterTag
            item.isSelected = !item.isSelected
            notifyDataSetChanged()
            if (selectedRequestSizeSetInterFace != null) {
                selectedRequestSizeSetInterFace.selectedRequestSizeSet(true, requestSizeSetList)
            }
        }
    }

    override fun onBindViewHolder(holder: RequestSizeSetViewHolder, position: Int) {
        val item = _requestSizeSetList[position]

        // A null item is drawn unchecked, in normal weight and with no title.
        if (item?.isSelected == true) {
            holder.binding.checkbox.isChecked = true
            holder.binding.titleTv.setTypeface(null, Typeface.BOLD)
        } else {
            holder.binding.checkbox.isChecked = false
            holder.binding.titleTv.setTypeface(null, Typeface.NORMAL)
        }
        with(holder) {
            binding.titleTv.text = item?.value
            // The item is stored as the view tag so that onClick knows which FilterTag was tapped.
            itemView.setOnClickListener(this@RequestSizeSetInnerAdapter)
            itemView.tag = item
            binding.checkbox.setOnClickListener(this@RequestSizeSetInnerAdapter)
            binding.checkbox.tag = item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestSizeSetViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewholderRequestSizeSetBinding.inflate(inflater, parent, false)
        return RequestSizeSetViewHolder(binding)
    }

    inner class RequestSizeSetViewHolder(val binding: ViewholderRequestSizeSetBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    fun interface SelectedRequestSizeSetInterFace {
        fun selectedRequestSizeSet(
            isSelected: Boolean,
            requestSizeSetList: ArrayList<FilterTag?>?,
        )
    }
}
