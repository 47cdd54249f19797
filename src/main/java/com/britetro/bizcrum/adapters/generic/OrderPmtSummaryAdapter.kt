/*
 * Shows an order's payment summary as a list of key/value rows, styling each row by its flags.
 * Callers fill the public list through addAll and clear, and choose whether the adapter is told to
 * redraw. onBindViewHolder applies the styling in layers. The row type (net payable, grand total
 * or other) sets margin, text size and splitter. highlightText then sets the text colour, and
 * highlightBg finally sets the background and overrides colour and typeface.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.OrderPmtSummarySingleItemBinding
import com.britetro.bizcrum.models.BillItem
import com.britetro.bizcrum.tools.Methods

class OrderPmtSummaryAdapter(private val context: Context) :
    RecyclerView.Adapter<OrderPmtSummaryAdapter.ViewHolder>() {

    /**
     * Backing rows, read by position in onBindViewHolder; it is public and mutable, so direct
     * edits need a manual notify.
     */
    val list = mutableListOf<BillItem>()
    /**
     * Colours are resolved once from the constructor's context and reused on every bind.
     */
    private var normalColor = context.resources.getColor(R.color.appTextColor_op_100)
    private var highlightColor = context.resources.getColor(R.color.colorAccent)

    private var normalBoxColor = context.resources.getColor(R.color.appWhite)
    private var highlightBoxColor = context.resources.getColor(R.color.colorSecondary)

    /**
     * A null list returns at once, so nothing is cleared even when clearBeforeAdd is true;
     * clearing passes false so a single notify covers both steps.
     */
    fun addAll(sizeList: List<BillItem>?, clearBeforeAdd: Boolean, notify: Boolean) {
        if (sizeList == null)
            return
        if (clearBeforeAdd)
            clear(false)
        list.addAll(sizeList)
        if (notify)
            notifyDataSetChanged()
    }

    /**
     * Only notifyDataSetChanged is conditional, letting addAll batch the clear with its own
     * refresh.
     */
    fun clear(update: Boolean) {
        if (list.isNotEmpty())
            list.clear()
        if (update)
            notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size;

    class ViewHolder(val binding: OrderPmtSummarySingleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }


    /**
     * Rows are recycled, so every branch resets margin, text size, typeface and splitter rather
     * than relying on the inflated defaults.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // The splitter is hidden first so that only net-payable rows show it, even in a view that
        // last showed one.
        holder.binding.splitterView.setVisibility(View.GONE)
        // isNetPayable is tested before isGrandTotal, so a row with both flags gets the
        // net-payable look: no top margin, 16sp text and the splitter.
        if (item.isNetPayable) {
            Methods.setMargins(holder.binding.itemContainer, 0, 0, 0, 0)
            holder.binding.keyTV.setTextSize(16f)
            holder.binding.valueTV.setTextSize(16f)
            holder.binding.splitterView.setVisibility(View.VISIBLE)
            holder.binding.keyTV.setTypeface(holder.binding.keyTV.getTypeface(), Typeface.BOLD);
            holder.binding.valueTV.setTypeface(holder.binding.valueTV.getTypeface(), Typeface.BOLD);
        } else if (item.isGrandTotal) {
            Methods.setMargins(holder.binding.itemContainer, 0, 10, 0, 0)
            holder.binding.keyTV.setTextSize(14.7f)
            holder.binding.valueTV.setTextSize(14.7f)
            holder.binding.keyTV.setTypeface(holder.binding.keyTV.getTypeface(), Typeface.BOLD);
            holder.binding.valueTV.setTypeface(holder.binding.valueTV.getTypeface(), Typeface.BOLD);
        } else {
            // Highlighted rows sit flush against the row above, while plain rows get a top margin
            // of 4.
            if (item.highlightBg) {
                Methods.setMargins(holder.binding.itemContainer, 0, 0, 0, 0)
            } else {
                Methods.setMargins(holder.binding.itemContainer, 0, 4, 0, 0)
            }
            holder.binding.keyTV.setTextSize(15f)
            holder.binding.valueTV.setTextSize(15f)
            holder.binding.keyTV.setTypeface(holder.binding.keyTV.getTypeface(), Typeface.NORMAL);
            holder.binding.valueTV.setTypeface(holder.binding.valueTV.getTypeface(), Typeface.NORMAL);
        }
        // Both branches of the highlightBg check below set text colour and typeface again. With
        // highlightBg the text is highlighted and bold; otherwise it follows highlightText and the row type.
        if (item.highlightText) {
            holder.binding.keyTV.setTextColor(highlightColor)
            holder.binding.valueTV.setTextColor(highlightColor)
        } else {
            holder.binding.keyTV.setTextColor(normalColor)
            holder.binding.valueTV.setTextColor(normalColor)
        }

        // A highlighted row always has bold, highlight-coloured text, whatever highlightText,
        // isNetPayable or isGrandTotal say.
        if (item.highlightBg) {
            holder.binding.itemContainer.setBackgroundColor(highlightBoxColor)
            holder.binding.keyTV.setTextColor(highlightColor)
            // Passing null as the typeface here and in the else branch replaces the typeface
            // reused from the view above with the default one in the chosen style.
            holder.binding.keyTV.setTypeface(null, Typeface.BOLD)

            holder.binding.valueTV.setTextColor(highlightColor)
            holder.binding.valueTV.setTypeface(null, Typeface.BOLD)
        } else {
            holder.binding.itemContainer.setBackgroundColor(normalBoxColor)
            holder.binding.keyTV.setTextColor(if (item.highlightText) highlightColor else normalColor)
            // For example, a grand-total row without highlightBg or highlightText gets the white
            // box, the normal colour and bold text.
            holder.binding.keyTV.setTypeface(null, if (item.isNetPayable || item.isGrandTotal) Typeface.BOLD else Typeface.NORMAL)

            holder.binding.valueTV.setTextColor(if (item.highlightText) highlightColor else normalColor)
            holder.binding.valueTV.setTypeface(null, if (item.isNetPayable || item.isGrandTotal) Typeface.BOLD else Typeface.NORMAL)
        }

        // Text is set last; a null key or value shows as empty.
        holder.binding.keyTV.text = item.key
        holder.binding.valueTV.text = item.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            OrderPmtSummarySingleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

}
