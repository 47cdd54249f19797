/*
 * Lists image URLs in a RecyclerView with one picture per row. Each bound row loads its URL with
 * Glide into productImageIV, showing default_image while loading and on failure.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R

class ItemListAdapter(private val context: Context, private val sampleList: List<String>?) : RecyclerView.Adapter<ItemListAdapter.OrderItemViewHolder>() {

    class OrderItemViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var productImageIV: ImageView

        init {
            productImageIV = view.findViewById(R.id.productImageIV)
        }
    }


    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder never runs and never reads from a
        // null list.
        return sampleList?.size ?: 0
    }

    override fun onBindViewHolder(paramOrderViewHolder: OrderItemViewHolder, paramInt: Int) {

        val imageUrl = sampleList?.get(paramInt)
        // Glide is tied to the context passed to the adapter, not to the row view's context.
        Glide.with(context)
                .load(imageUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.default_image))
                .apply(RequestOptions.errorOf(R.drawable.default_image))
                .into(paramOrderViewHolder.productImageIV)
    }

    override fun onCreateViewHolder(paramViewGroup: ViewGroup, viewType: Int): OrderItemViewHolder {
        val view = LayoutInflater.from(paramViewGroup.context).inflate(R.layout.sample_image_single_item, paramViewGroup, false)
        return OrderItemViewHolder(view)
    }
}
