/*
 * Lists RatingDetail entries, each as a title, a subtitle and a rating bar, and shows no rows when
 * the list is null.
 */
package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.sellerInfo.RatingDetail

class SellerRatingInfoAdapter(var mContext : Context, var list: List<RatingDetail>?): RecyclerView.Adapter<SellerRatingInfoAdapter.SellerRatingInfoViewHolder>() {
    override fun getItemCount(): Int {
        return if(list!=null){
            list!!.size
        } else
            0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SellerRatingInfoViewHolder {
        val view : View = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_seller_rating,parent,false)
        return  SellerRatingInfoViewHolder(view)
    }

    override fun onBindViewHolder(holder: SellerRatingInfoViewHolder, position: Int) {

        // Because getItemCount is zero for a null list, this null branch is not reached in normal
        // binding.
        val ratingDetails = if(list!= null){
            list!![position]
        } else
            null

        if(ratingDetails != null){
            holder.titleTv.text = ratingDetails.title
            holder.subtitleTv.text = ratingDetails.subTitle.toString()
            // The rating is converted to a float for the bar, so a rating of 4 is shown as 4.0.
            holder.ratingBar.rating = ratingDetails.rating.toFloat()
        }

    }

    inner class SellerRatingInfoViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val titleTv : TextView = itemView.findViewById(R.id.sellerRatingTitleTv)
        val subtitleTv: TextView = itemView.findViewById(R.id.sellerRatingTv)
        val ratingBar : AppCompatRatingBar = itemView.findViewById(R.id.sellerRatingRb)

    }
}
