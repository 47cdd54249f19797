/*
 * Renders a preview of items chosen for return, one row per ReturnVariant. Each row shows a title,
 * color, set size, a unit-price line, a line total and a product image loaded through Glide.
 * setList replaces the list wholesale, and a null list counts as zero rows.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.customwidgets.RoundedCornersTransformation
import com.britetro.bizcrum.models.ReturnVariant

class PreviewReturnItemAdapter(private val mContext: Context) : RecyclerView.Adapter<PreviewReturnItemAdapter.ReturnItemViewHolder>(), View.OnClickListener {
    private var list: List<ReturnVariant?>? = null
    override fun getItemCount(): Int {
        return if (list != null) if (list != null) list!!.size else 0 else 0
    }

    override fun onClick(v: View) {}
    /**
     * This does not notify the adapter, so the caller must refresh the view after replacing the
     * list.
     */
    fun setList(list: List<ReturnVariant?>?) {
        this.list = list
    }

    override fun onBindViewHolder(holder: ReturnItemViewHolder, position: Int) {
        val variant =  list?.get(position)

        holder.titleTV.text = variant?.title
        // For a null variant or field, concatenated lines render the word null, so the color shows
        // "(null)".
        holder.colorNameTV.text = "(" + variant?.colorName + ")"

        holder.setSizeTV.text = variant?.selSetSize
        // With price 250, 4 return pairs and unit "pairs", this gives the rs string followed by
        // "250 X 4 pairs = ".
        holder.orderedPairsTV.text =
            mContext.getString(R.string.rs) + variant?.skPrice + " X " + variant?.returnPairs + " " + variant?.moqUnit + " = "
        // A missing price or pair count counts as 0, which makes the total 0; price 250 with 4
        // pairs shows the rs string followed by 1000.
        holder.totalTV.text = mContext.getString(R.string.rs) + (variant?.skPrice ?: 0) * (variant?.returnPairs ?: 0)

        // The same drawable is shown while the image loads and if the load fails.
        Glide.with(mContext)
            .load(variant?.defImage)
            .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
            .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
            .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL)))
            .into(holder.imageIV)
    }

    override fun onCreateViewHolder(paramViewGroup: ViewGroup, viewType: Int): ReturnItemViewHolder {
        val view = LayoutInflater.from(paramViewGroup.context).inflate(R.layout.preview_return_adapter_single_item, paramViewGroup, false)
        return ReturnItemViewHolder(view)
    }

    /**
     * Declared inner, so each holder keeps a reference to its adapter, though it only looks up its
     * six views once in init.
     */
    inner class ReturnItemViewHolder constructor(var view: View) : RecyclerView.ViewHolder(view) {
        var titleTV: TextView
        var colorNameTV: TextView
        var setSizeTV: TextView
        var totalTV: TextView
        var orderedPairsTV: TextView
        var imageIV: ImageView

        init {
            titleTV = view.findViewById(R.id.titleTV)
            colorNameTV = view.findViewById(R.id.colorNameTV)
            setSizeTV = view.findViewById(R.id.setSizeTV)
            totalTV = view.findViewById(R.id.totalTV)
            orderedPairsTV = view.findViewById(R.id.orderedPairsTV)
            imageIV = view.findViewById(R.id.imageIV)
        }
    }
}
