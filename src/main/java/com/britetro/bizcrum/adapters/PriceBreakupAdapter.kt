/*
 * Renders TruckItem.PriceBreakup entries as key/value rows through ViewholderPriceBreakupBinding.
 * onCreateViewHolder produces a PriceBreakupVH whatever the view type. onBindViewHolder fills only
 * holders of that type: it sets the value colour, toggles a strike-through with the free label,
 * and shows a separator above the total row.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.ViewholderPriceBreakupBinding
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.isValidColor
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.util.showStrikeThrough

class PriceBreakupAdapter(val context: Context?,
                          val list: ArrayList<TruckItem.PriceBreakup>?
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class PriceBreakupVH(val binding: ViewholderPriceBreakupBinding): RecyclerView.ViewHolder(binding.root){}

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = list?.get(position)

        // The type check also smart-casts the holder so its binding can be reached.
        if(holder is PriceBreakupVH){

            val binding = holder.binding

            binding.apply {
                keyTv.text = currentItem?.key
                valueTv.text = currentItem?.value

                // Color.parseColor throws on a string it cannot parse, so the entry's colour is
                // applied only after isValidColor accepts it. Otherwise the value uses appBlack,
                // and no colour is set when context is null.
                if(currentItem?.textColor.isValidColor()){
                    valueTv.setTextColor(Color.parseColor(currentItem?.textColor!!))
                }else{
                    context?.let { valueTv.setTextColor(ContextCompat.getColor(it,R.color.appBlack)) }
                }

                // A strike of false or null clears both the free label and the strike-through, so
                // a recycled row does not keep them.
                if (currentItem?.strike == true) {
                    showIt(freeTv)
                    valueTv.showStrikeThrough(true)
                } else {
                    hideIt(freeTv)
                    valueTv.showStrikeThrough(false)
                }

                // The key is matched ignoring case, so "TOTAL" or "total" also gets the separator,
                // and a null key gets none.
                if(currentItem?.key.equals("Total",ignoreCase = true)){
                    showIt(topSeparator)
                }else{
                    hideIt(topSeparator)
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewholderPriceBreakupBinding.inflate(inflater,parent,false)
        return PriceBreakupVH(binding)
    }
}
