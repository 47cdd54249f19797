/*
 * Binds a fixed list of brand qualities to rows that each show an image, a title and a subtitle,
 * with one row per list entry, filled from the entry at that position.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.BrandQuality

class BrandQualitiesAdapter(
    val context: Context,
    val qualities: List<BrandQuality>
) : RecyclerView.Adapter<BrandQualitiesAdapter.BrandQualitiesViewHolder>() {

    /**
     * Holds the three views found in viewholder_brand_qualities, looked up once and reused on
     * every bind of the row.
     */
    class BrandQualitiesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val qualityIv: ImageView = itemView.findViewById(R.id.qualityIv)
        val qualityTitle: TextView = itemView.findViewById(R.id.titleTv)
        val qualitySubTitle: TextView = itemView.findViewById(R.id.subtitleTv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandQualitiesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_brand_qualities, parent, false)
        return BrandQualitiesViewHolder(view)
    }

    override fun onBindViewHolder(holder: BrandQualitiesViewHolder, position: Int) {
        val item = qualities[position]
        // Loads the image with the context passed at construction, not the row view's own context.
        Glide.with(context).load(item.imageUrl).into(holder.qualityIv)
        // Title and subtitle are set on every bind, which replaces whatever a recycled row showed
        // before.
        holder.qualityTitle.text = item.title
        holder.qualitySubTitle.text = item.subtitle
    }

    override fun getItemCount(): Int = qualities.size

}
