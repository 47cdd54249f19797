/*
 * Shows a list of DataItem entries as detail rows, each with a horizontal list of its categories,
 * a title, a description, an image and a save toggle. Whenever the list is non-empty, every
 * position gets view type 1, which onCreateViewHolder turns into a QualitiesDetailsViewholder for
 * onBindViewHolder to fill. Clicks on save, view products and share go to the listener held in
 * qualityListener. The save toggle also changes the item's savedSeries in place, so the row keeps
 * its new state without being rebound.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.SuperAdapter
import com.britetro.bizcrum.api.models.qualities.DataItem
import com.britetro.bizcrum.databinding.ViewholderQualityDetailBinding
import com.britetro.bizcrum.models.HomeContainer

class QualitiesDetailsAdapter(
    val context: Context,
    tList: List<DataItem>?
) : SuperAdapter<DataItem>() {
    /**
     * When this is null, clicks are dropped, but the save button still flips the item's
     * savedSeries and its look.
     */
    var qualityListener: QualitiesDetailsAdapterListener? = null

    /**
     * The constructor list becomes the adapter's items and may be null.
     */
    init {
        items = tList
    }

    /**
     * A non-empty list gives type 1 at every position; an empty list falls back to the base
     * adapter's type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items!!.isEmpty()) super.getItemViewType(position) else 1
    }

    /**
     * The base bind runs first; rows are filled here only when the holder is a
     * QualitiesDetailsViewholder and the item is not null.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        val item = if (items != null) items!![position] else null
        if (item != null) {
            if (viewHolder is QualitiesDetailsViewholder) {
                val binding = viewHolder.binding
                // A new layout manager and GroupNameAdapter are made on every bind, so a recycled
                // row never shows the previous item's categories.
                binding.groupNameRv.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.groupNameRv.adapter = GroupNameAdapter(context, item.catInfo)
                binding.qualitiesInfoRv.text = item.seriesDescription
                binding.groupDescTv.text = item.seriesTitle
                // When seriesInfo is null, a null URL is loaded and the placeholder drawable stays
                // shown.
                Glide.with(context)
                    .load(item.seriesInfo?.refImgUrl)
                    .placeholder(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_quality_placeholder
                        )
                    )
                    .into(binding.qualityIv)
                // Both branches set the background and the icon, so a recycled row never keeps the
                // other state's look.
                if (item.savedSeries == true) {
                    binding.savedIb.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.rounded_border_empty_shape_grey_bg_accent
                    )
                    binding.savedIb.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.bookmark_blue
                        )
                    )
                } else {
                    binding.savedIb.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.rounded_grey_border_grey_fill
                    )
                    binding.savedIb.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.bookmark_grey
                        )
                    )
                }
                // The listener gets the new state, then the item and button are changed; for
                // example, if savedSeries is true, onSavedClicked(item, false) is called,
                // savedSeries becomes false and the grey bookmark is shown.
                binding.savedIb.setOnClickListener {
                    if (item.savedSeries == true) {
                        qualityListener?.onSavedClicked(item, false)
                        item.savedSeries = false
                        binding.savedIb.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.rounded_grey_border_grey_fill
                        )
                        binding.savedIb.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.bookmark_grey
                            )
                        )
                    } else {
                        qualityListener?.onSavedClicked(item, true)
                        item.savedSeries = true
                        binding.savedIb.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.rounded_border_empty_shape_grey_bg_accent
                        )
                        binding.savedIb.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.bookmark_blue
                            )
                        )
                    }
                }
                // toHomeContainer runs at click time, so it reads the item's fields as they are
                // then.
                binding.viewProductsBtn.setOnClickListener {
                    qualityListener?.onViewProductsClicked(
                        item.toHomeContainer()
                    )
                }
                binding.shareBtn.setOnClickListener { qualityListener?.onShareClicked(item.toHomeContainer()) }
            }
        }
    }

    /**
     * For type 1 the binding is inflated without attaching it to the parent; the RecyclerView adds
     * it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val binding = ViewholderQualityDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            QualitiesDetailsViewholder(binding)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * This does the same as assigning qualityListener and replaces any earlier listener.
     */
    fun setListener(listener: QualitiesDetailsAdapterListener) {
        qualityListener = listener
    }

    interface QualitiesDetailsAdapterListener {
        fun onSavedClicked(item: DataItem?, saveItem: Boolean)
        fun onViewProductsClicked(item: HomeContainer?)
        fun onShareClicked(hc: HomeContainer?)
    }

    /**
     * Keeps the binding so that onBindViewHolder can reach the row's views directly.
     */
    class QualitiesDetailsViewholder(val binding: ViewholderQualityDetailBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )
}
