/*
 * Shows NdrPopupOptions as a single-choice radio list where each option can also offer a date
 * picker. The adapter is itself the click listener for every row. It tells the radio button and
 * the date field apart by view id and gets the bound option back from the view's tag, which
 * onBindViewHolder sets. makeSelection and the date dialog's Done button both end with
 * notifyDataSetChanged. onBindViewHolder then redraws each row from the option's selected flag and
 * from findSelectedDate.
 */
package com.britetro.bizcrum.adapters.orders

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.GenericSelectionAdapter
import com.britetro.bizcrum.api.models.NdrPopupOptions
import com.britetro.bizcrum.models.SelectableKeyValue
import com.britetro.bizcrum.tools.Methods

class NdrFeedbackPopupAdapter(private val mContext: Context, private val list: List<NdrPopupOptions>?) :
        RecyclerView.Adapter<NdrFeedbackPopupAdapter.ItemViewHolder>(), View.OnClickListener {

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * The tag must be an NdrPopupOptions; a click whose tag is missing or of another type does
     * nothing.
     */
    override fun onClick(v: View) {
        val tag = v.tag
        when (v.id) {
            R.id.dateTimeTV -> if (tag is NdrPopupOptions) {
                // The option's dateOptions are the dates listed in the picker.
                showDateSelectionDialog(mContext, mContext.getString(R.string.adapter_ndr_feedback_select_date), tag.dateOptions)
            }
            R.id.radioBT -> if (tag is NdrPopupOptions) {
                makeSelection(tag)
            }
        }
    }

    /**
     * Clears every option and then sets the clicked one to the opposite of its earlier state, so
     * at most one option is selected. Example: A is selected and A is tapped, which leaves nothing
     * selected; if B is tapped instead, only B is selected.
     */
    private fun makeSelection(option: NdrPopupOptions?) {
        if (option == null || list == null) {
            return
        }
        val status = option.selected
        for (i in list.indices) {
            list[i].selected = false
        }
        option.selected = !status
        notifyDataSetChanged()
    }

    /**
     * Builds a dismissable dialog that lists the dates through GenericSelectionAdapter. A null
     * context or a null date list means no dialog is shown.
     */
    private fun showDateSelectionDialog(context: Context?, title: String?, options: List<SelectableKeyValue>?) {
        if (context == null || options == null) {
            return
        }
        val dialog = Dialog(context, R.style.DialogThemeWidth90)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.generic_recycler_view_dialog_white_layout)
        if (dialog.window != null) {
            // Makes the window background transparent so that only the layout's own background
            // shows around the content.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        val adapter = GenericSelectionAdapter(context)
        recyclerView.adapter = adapter
        adapter.addAll(options, true, true)
        val titleTV = dialog.findViewById<TextView>(R.id.titleTV)
        titleTV.text = title
        val button1 = dialog.findViewById<Button>(R.id.button1)
        val button2 = dialog.findViewById<Button>(R.id.button2)
        button2.text = mContext.getString(R.string.adapter_ndr_feedback_done)
        button2.setOnClickListener {
            // With no date chosen, a toast appears and the dialog stays open. Otherwise the dialog
            // closes and all rows are rebound, so the date field picks up the new choice.
            val selectedItem: SelectableKeyValue? = adapter.selectedItem as SelectableKeyValue?
            if (selectedItem == null) {
                Toast.makeText(context, mContext.getString(R.string.adapter_ndr_feedback_please_choose_dt), Toast.LENGTH_SHORT).show()
            } else {
                dialog.dismiss()
                notifyDataSetChanged()
            }
        }
        button1.text = mContext.getString(R.string.app_cancel)
        button1.setOnClickListener { v: View? -> dialog.dismiss() }
        dialog.show()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = list?.get(position)
        if (item != null) {
            holder.radioBT.isChecked = item.selected
            // The title is shown bold only while the option is selected. Setting the typeface to
            // null on the other branch resets a recycled row to the default style.
            holder.radioBT.text = "   " + item.title
            if (item.selected) {
                holder.radioBT.typeface = Typeface.DEFAULT_BOLD
            } else {
                holder.radioBT.typeface = null
            }
            Methods.validateAndSetText(holder.subTitleTV, item.subtitle, true)
            // A null date list and an empty one are handled the same way. In both cases the date
            // field is hidden, and its tag and listener are cleared so a recycled row cannot open
            // another option's dates.
            if (item.dateOptions != null) {
                if (!item.dateOptions.isNullOrEmpty()) {
                    holder.dateTimeTV.visibility = View.VISIBLE
                    holder.dateTimeTV.tag = item
                    holder.dateTimeTV.setOnClickListener(this)
                    val selectableKeyValue = item.findSelectedDate()
                    // A chosen date is shown only while its option is selected. Deselecting an
                    // option brings back the prompt text even if a date was picked before.
                    if (selectableKeyValue == null || !item.selected) {
                        holder.dateTimeTV.text = mContext.getString(R.string.adapter_ndr_feedback_select_date)
                    } else {
                        holder.dateTimeTV.text = selectableKeyValue.key
                    }
                } else {
                    holder.dateTimeTV.visibility = View.GONE
                    holder.dateTimeTV.tag = null
                    holder.dateTimeTV.setOnClickListener(null)
                }
            } else {
                holder.dateTimeTV.visibility = View.GONE
                holder.dateTimeTV.tag = null
                holder.dateTimeTV.setOnClickListener(null)
            }
            // The tag is set on every bind so that onClick always gets the option this row
            // currently shows.
            holder.radioBT.setOnClickListener(this)
            holder.radioBT.tag = item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.ndr_feedback_single_item, parent, false)
        return ItemViewHolder(view)
    }

    inner class ItemViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val radioBT: RadioButton = view.findViewById(R.id.radioBT)
        val subTitleTV: TextView = view.findViewById(R.id.subTitleTV)
        val dateTimeTV: TextView = view.findViewById(R.id.dateTimeTV)
    }
}
