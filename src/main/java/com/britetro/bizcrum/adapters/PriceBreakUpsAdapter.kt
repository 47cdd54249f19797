/*
 * Shows ProductPrice key/value rows of a price breakdown in a RecyclerView, with the views looked
 * up once in LanguagesVH. onBindViewHolder styles each row from its flags: isDividerRequire
 * toggles the divider, and isBold switches between bold unindented text and normal indented text.
 * Position rules run after the flags and override them. The listener passed to setListener is kept
 * in a field of the adapter.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.ProductPrice

class PriceBreakUpsAdapter(private val context: Context, private val list: List<ProductPrice>) :
    RecyclerView.Adapter<PriceBreakUpsAdapter.LanguagesVH>() {
    private var listener: UserSelectedLanguageListener? = null

    fun setListener(listener: UserSelectedLanguageListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: LanguagesVH, position: Int) {
        val item = list[position]
        holder.key.text = item.key
        holder.value.text = item.value

        if(item.isDividerRequire){
            holder.divider.visibility = View.VISIBLE
        }else{
            holder.divider.visibility = View.GONE
        }

        // setPadding takes raw pixels, so normal rows are indented by 40 px whatever the screen
        // density. Bold rows get no left padding.
        if(item.isBold){
            holder.itemLayout.setPadding(0,0,0,0)
            holder.key.setTypeface(null, Typeface.BOLD)
            holder.value.setTypeface(null, Typeface.BOLD)
        }else{
            holder.itemLayout.setPadding(40,0,0,0)
            holder.key.setTypeface(null, Typeface.NORMAL)
            holder.value.setTypeface(null, Typeface.NORMAL)
        }

        // The row is reset to VISIBLE first because a recycled holder may have been the hidden
        // last row. The last position then hides both the divider and the row, even when
        // isDividerRequire is set; with 3 items, position 2 is hidden. In a one-item list,
        // position 0 is also the last one, so it is hidden too.
        holder.itemLayout.visibility = View.VISIBLE
        if(position == list.size-1){
            holder.divider.visibility = View.GONE
            holder.itemLayout.visibility = View.GONE
        }else if(position == 0){
            holder.divider.setPadding(0,0,0,0)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguagesVH {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.viewholder_product_price, parent, false
        )
        return LanguagesVH(v)
    }

    interface UserSelectedLanguageListener {
        fun selectedLanguage(lang: String?)
    }

    /**
     * The holder looks up its four views once, when it is created, rather than on every bind.
     */
    inner class LanguagesVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val divider: View = itemView.findViewById(R.id.dividerView)
        val itemLayout: LinearLayout = itemView.findViewById(R.id.itemLayout)
        val key: TextView = itemView.findViewById(R.id.key)
        val value: TextView = itemView.findViewById(R.id.value)

    }
}
