/*
 * Shows at most five cells for a list of image URLs. The first four load images through Glide, and
 * a fifth cell, when there is one, shows a "+N" count and calls navigateToOrderDetails when
 * tapped. getItemViewType marks position 4 with COUNT_VIEW, so onCreateViewHolder inflates the
 * count layout for that cell.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britetro.bizcrum.databinding.ViewholderProductCountBinding
import com.britetro.bizcrum.databinding.ViewholderProductPreviewBinding

private const val COUNT_VIEW = 101

class ProductImagesPreviewAdapter(
    val context: Context?,
    val listImages: ArrayList<String>?,
    private val navigateToOrderDetails: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ProductImagesViewHolder(val binding: ViewholderProductPreviewBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ProductCountViewHolder(val binding: ViewholderProductCountBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        /**
         * Caps the list at five cells, and a null list gives zero; 8 images give 5 cells, 3 images
         * give 3.
         */
        return listImages?.count()?.let { minOf(it, 5) } ?: return 0
    }

    override fun getItemViewType(position: Int): Int {
        // The fifth cell is the count cell whenever the list has at least five images; other
        // positions use the default type, which differs from 101.
        if (position == 4){
            return COUNT_VIEW
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imageUrl = listImages?.get(position)
        if (holder is ProductImagesViewHolder){
            // Glide loads only when a context was given; otherwise the image view is left
            // unchanged.
            context?.let { Glide.with(it).load(imageUrl).into(holder.binding.productPreviewIv) }
        }

        if (holder is ProductCountViewHolder){
            // Counts the images not previewed, including the fifth: 8 images at position 4 give
            // "+4", and exactly 5 give "+1" in place of the fifth image.
            holder.binding.productCountTv.text = "+${listImages?.count()?.minus(position)}"

            holder.binding.root.setOnClickListener {
                navigateToOrderDetails()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == COUNT_VIEW){
            return ProductCountViewHolder(ViewholderProductCountBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }else{
            return ProductImagesViewHolder(ViewholderProductPreviewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false))
        }
    }

}
