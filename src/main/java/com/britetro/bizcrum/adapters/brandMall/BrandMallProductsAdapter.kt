/*
 * Shows a row of product images for a list of SkVariant. Each image is loaded from its imageUrl
 * with Glide, using the same drawable as both placeholder and error image. Each bind also sets the
 * end margins and attaches a click listener that passes the product to OnItemClickListener.
 */
package com.britetro.bizcrum.adapters.brandMall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.SkVariant

class BrandMallProductsAdapter(
    private val products: List<SkVariant>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<BrandMallProductsAdapter.ViewHolder>() {
    interface OnItemClickListener {
        fun onItemClick(item: SkVariant?)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var productImage: ImageView

        init {
            productImage = itemView.findViewById(R.id.productImage)
        }

        /**
         * This method only wires up the click; the image itself is loaded in onBindViewHolder.
         */
        fun bind(item: SkVariant?, listener: OnItemClickListener) {
            itemView.setOnClickListener { listener.onItemClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_product_image, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product: SkVariant = products.get(position)
        Glide.with(holder.itemView.context)
            .load(product.imageUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
            .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
            .into(holder.productImage)

        // These margins are pixel values passed straight to setMargins. With two items, position 0
        // gets 10 left and 0 right, and position 1 gets 0 left and 10 right. They are reset on
        // each bind so a recycled holder drops margins left from an earlier position.
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            if (position == 0) 10 else 0,  // Only the first item gets a left margin
            0,
            if (position == itemCount - 1) 10 else 0, // Only the last item gets a right margin
            0
        )
        holder.itemView.layoutParams = layoutParams

        holder.bind(product, listener)
    }

    override fun getItemCount(): Int {
        return products.size
    }
}
