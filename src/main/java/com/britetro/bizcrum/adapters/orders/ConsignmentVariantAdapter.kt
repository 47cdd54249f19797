/*
 * Binds a fixed list of ConsignmentVariant items into rows showing the title, colour, set size,
 * extra price, order value and an image. onCreateViewHolder inflates the row layout, and
 * ItemViewHolder looks up its views once. onBindViewHolder then fills those views for each
 * position and loads the image through Glide.
 */
package com.britetro.bizcrum.adapters.orders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.ConsignmentVariant
import com.britetro.bizcrum.tools.Methods

@StabilityInferred(parameters = 0)
class ConsignmentVariantAdapter(
    private val mContext: Context,
    private val list: List<ConsignmentVariant>
) : RecyclerView.Adapter<ConsignmentVariantAdapter.ItemViewHolder>(), View.OnClickListener {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onClick(v: View) {
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val model = list[position]

        // Destructuring is positional, so these names bind to ConsignmentVariant's component
        // functions in declaration order, and the first component is dropped. Reordering that
        // class's properties would silently change what each view shows.
        val (_, title, color, setSize, imgUrl, extraPrice, skOrderValue) = model

        holder.titleTV.text = title
        // Colour, and extra price below, are shown in brackets only when Methods.valid accepts
        // them. Otherwise the text is cleared so that a recycled row does not keep the previous
        // item's value.
        if (Methods.valid(color))
            holder.variantColor.text = "(${color})"
        else
            holder.variantColor.text = null
        holder.variantSetSize.text = setSize
        if (Methods.valid(extraPrice))
            holder.extraPriceTV.text = "(${extraPrice})"
        else
            holder.extraPriceTV.text = null
        holder.skOrderValue.text = skOrderValue

        // The same icon serves as the placeholder while loading and as the fallback when the load
        // fails. Loading into the holder's ImageView also replaces any earlier request for that
        // recycled view.
        Glide.with(mContext)
                .load(imgUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon))
                .into(holder.variantIV)
    }

    override fun onCreateViewHolder(paramViewGroup: ViewGroup, viewType: Int): ItemViewHolder {
        val v = LayoutInflater.from(paramViewGroup.context).inflate(
                R.layout.adapter_myconsignment_item,
                paramViewGroup,
                false
        )
        return ItemViewHolder(v)
    }


    inner class ItemViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val variantIV: ImageView = view.findViewById<ImageView>(R.id.variantIV)
        val titleTV: TextView = view.findViewById<TextView>(R.id.titleTV)
        val variantColor: TextView = view.findViewById<TextView>(R.id.variantColor)
        val variantSetSize: TextView = view.findViewById<TextView>(R.id.variantSetSize)
        val extraPriceTV: TextView = view.findViewById<TextView>(R.id.extraPriceTV)
        val skOrderValue: TextView = view.findViewById<TextView>(R.id.skOrderValue)

    }


}
