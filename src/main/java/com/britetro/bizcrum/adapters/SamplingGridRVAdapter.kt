/*
 * Fills grid cells from a list of DataItem samples through view binding. Each cell shows the name,
 * the super-category name, the price and production-timeline texts, the feedback counts and the
 * first image. Feedback views are shown or hidden per item, and Glide loads the picture into the
 * bound cell. Tapping a cell passes the item's sampleId to the SampleListListener given at
 * construction.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britetro.bizcrum.databinding.ProductSamplingGridStyleSingleItemBinding
import com.britetro.bizcrum.models.sampling.sampleList.DataItem
import com.britetro.bizcrum.tools.Methods

class SamplingGridRVAdapter(
    val context: Context,
    private val productSampleList: List<DataItem>,
    val listener: SampleListListener
) :
    RecyclerView.Adapter<SamplingGridRVAdapter.ViewHolder>() {


    /**
     * One cell per DataItem. The list is set once at construction, and no method here replaces it.
     */
    override fun getItemCount(): Int {
        return productSampleList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = productSampleList[position]
        val binding = holder.binding

        binding.apply {
            titleTV.text = item.name
            // Left empty when the item has no super category.
            subTitleTV.text = item.superCategory?.name ?: ""
            skPriceTV.text = item.skPriceText
            greenTextTV.text = item.expectedProductionTimeLineText

            // Counts are written only when feedback exists. The block below hides these views
            // otherwise, so a recycled cell's old counts stay out of sight.
            item.sampleFeedback?.let {
                likeTV.text = it.likeCount.toString()
                eyeTV.text = it.seenCount.toString()
            }
            // The like and eye icons and counts are hidden whenever the item has no feedback.
            if (item.sampleFeedback == null) {
                likeIV.visibility = View.GONE
                eyeIV.visibility = View.GONE
                likeTV.visibility = View.GONE
                eyeTV.visibility = View.GONE
            } else {
                likeIV.visibility = View.VISIBLE
                eyeIV.visibility = View.VISIBLE
                likeTV.visibility = View.VISIBLE
                eyeTV.visibility = View.VISIBLE
            }

            // Only the first image is loaded, and only when its link passes Methods.isValidUrl;
            // otherwise imageView is left cleared.
            Glide.with(context).clear(imageView)
            // images must not be null here, because !! throws a NullPointerException. An empty
            // list or a null first element leaves the cell without a picture.
            if (item.images!!.isNotEmpty()) {
                if (item.images?.get(0) != null) {
                    if (Methods.isValidUrl(item.images!![0]!!.link)) {
                        Glide.with(context).load(item.images!![0]!!.link).into(imageView)
                    }
                }
            }

            // Set on every bind so that a recycled cell reports the sampleId of the item it now
            // shows.
            holder.binding.mainView.setOnClickListener {
                listener.onListItemClicked(item.sampleId)
            }

        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the cell to the parent itself.
        val binding = ProductSamplingGridStyleSingleItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: ProductSamplingGridStyleSingleItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Implemented by the screen that opens a sample, which receives only the sample's id.
     */
    interface SampleListListener {
        fun onListItemClicked(sampleId: Int)
    }
}
