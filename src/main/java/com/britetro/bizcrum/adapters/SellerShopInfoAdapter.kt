/*
 * Lists rating details, each row showing a title and a subtitle taken from a RatingDetail. Rows
 * use the brand_mall_info_item layout, whose views the ViewHolder looks up once by id when the
 * holder is created.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.sellerInfo.RatingDetail

class SellerShopInfoAdapter(
    val mContext: Context?,
    val list: List<RatingDetail>?
) : RecyclerView.Adapter<SellerShopInfoAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.brand_mall_info_item, parent, false)
        )
    }

    class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val mallInfoIcon: ImageView = view.findViewById(R.id.image)
        val mallInfoTitle:TextView = view.findViewById(R.id.title)
        val mallInfoSubtitle:TextView = view.findViewById(R.id.subtitle)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list?.get(position)
        // A null title falls back to the literal text Title.
        holder.mallInfoTitle.text = item?.title ?: "Title"
        // The subtitle is parsed as a number and shown in Double form, so a subtitle of 4 is
        // displayed as 4.0.
        holder.mallInfoSubtitle.text = item?.subTitle?.toDouble().toString()
    }

    override fun getItemCount(): Int {
        // A null list gives an empty adapter.
        return list?.size ?: 0
    }
}
