/*
 * Binds a nullable list of BasicInfo items to rows that each show a title and an icon loaded with
 * Glide. onCreateViewHolder inflates the row layout, and ViewHolder looks up its two views once.
 * onBindViewHolder then fills those views for each position. A null list is treated as an empty
 * one.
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
import com.britetro.bizcrum.api.models.BasicInfo

class ProductAchievementsAdapter(
        private val context: Context,
        private val list: List<BasicInfo>?,
) :
        RecyclerView.Adapter<ProductAchievementsAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list gives a count of zero, so RecyclerView never asks onBindViewHolder for a
        // position and the list lookup there is never reached without a list.
        return list?.size?:0
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconIV: ImageView = itemView.findViewById(R.id.iconIV)
        val titleTV: TextView = itemView.findViewById(R.id.titleTV)
    }

    override fun onBindViewHolder(holder: ProductAchievementsAdapter.ViewHolder, position: Int) {
        val data = list?.get(position)
        holder.titleTV.text = data?.title
        // The same drawable is shown while the image loads and again if the load fails, so the
        // icon slot is never left blank.
        Glide.with(holder.iconIV.context)
                .load(data?.imageUrl)
                .apply(
                    RequestOptions.placeholderOf(R.drawable.bijnis_icon)
                )
                .apply(
                    RequestOptions.errorOf(R.drawable.bijnis_icon)
                )
                .into(holder.iconIV)
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): ProductAchievementsAdapter.ViewHolder {
        val view =
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.product_achievement_adapter_single_item, parent, false)

        return ProductAchievementsAdapter.ViewHolder(view)
    }
}
