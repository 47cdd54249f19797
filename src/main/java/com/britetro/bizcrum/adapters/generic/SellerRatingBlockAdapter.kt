/*
 * Shows a possibly null list of RatingItem as rows, each with a title, a subtitle and a read-only
 * rating bar. A null list counts as zero rows. Each row's views are looked up once in the holder
 * and filled in again on every bind.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.RatingItem
import com.britetro.bizcrum.tools.Methods

class SellerRatingBlockAdapter(private val mContext: Context, private val list: List<RatingItem>?) :
    RecyclerView.Adapter<SellerRatingBlockAdapter.BrandImageViewHolder>(), View.OnClickListener {

    override fun getItemCount() = list?.size ?: 0

    override fun onBindViewHolder(holder: BrandImageViewHolder, position: Int) {
        // RecyclerView only binds positions below getItemCount, so the list is non-null whenever
        // this runs.
        val item = list?.get(position)
        holder.titleTV.text = item?.title
        holder.subTitleTV.text = item?.subTitle
        Methods.setTextColor(mContext, holder.subTitleTV, item?.subTitlColor, R.color.appOrange)
        try {
            // A missing rating becomes "0", giving 0.0f, and "4.5" gives 4.5f. Text that is not a
            // number throws NumberFormatException, which the catch turns into 0.0f.
            holder.ratingBar.rating = (item?.rating ?: "0").toFloat()
        } catch (e: Exception) {
            holder.ratingBar.rating = 0.0f
        }
        // Makes the bar display-only, so touching it cannot change the rating.
        holder.ratingBar.setIsIndicator(true)
    }

    class BrandImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTV: TextView = view.findViewById(R.id.titleTV)
        val subTitleTV: TextView = view.findViewById(R.id.subTitleTV)
        val ratingBar: RatingBar = view.findViewById(R.id.ratingBar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandImageViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.seller_rating_block_single_item, parent, false)
        return BrandImageViewHolder(view)
    }

    override fun onClick(v: View) {
    }
}
