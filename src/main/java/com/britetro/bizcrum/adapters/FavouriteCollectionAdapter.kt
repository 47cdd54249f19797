/*
 * Feeds a RecyclerView with a fixed create-collection tile followed by up to ten saved
 * collections, each drawn with a layout chosen by how many images it reports. getItemCount sizes
 * the list and getItemViewType maps each position to an integer type. onCreateViewHolder inflates
 * the matching binding into one of the nested holder classes, and onBindViewHolder fills that
 * holder from the collection at position minus one. Images load through Glide with a center crop
 * and rounded corners. Every tap goes to the optional listener, which must be assigned before taps
 * have any effect.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.britetro.bizcrum.databinding.ViewHolderCreateCollectionBinding
import com.britetro.bizcrum.databinding.ViewHolderDoubleViewCollectionBinding
import com.britetro.bizcrum.databinding.ViewHolderMultipleViewCollectionBinding
import com.britetro.bizcrum.databinding.ViewHolderNullCollectionBinding
import com.britetro.bizcrum.databinding.ViewHolderQuadrupleViewCollectionBinding
import com.britetro.bizcrum.databinding.ViewHolderSingleViewCollectionBinding
import com.britetro.bizcrum.databinding.ViewHolderTripleViewCollectionBinding
import com.britetro.bizcrum.models.collections.ViewCollection
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.isNotNullAndEmpty
import com.britetro.bizcrum.util.toSentenceCase

/**
 * Both constructor values are nullable: a null context skips every image load, and a null or empty
 * list leaves only the create tile.
 */
class FavouriteCollectionAdapter(
    val context: Context?,
    val list: List<ViewCollection>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder matches. They run from
     * -1 to 5 and, with the create code 0, stay distinct, so each code maps to exactly one holder
     * class.
     */
    val FAVOURITE_VIEW_NULL_COLLECTION = -1
    val FAVOURITE_VIEW_SINGLE_IMAGE_COLLECTION = 1
    val FAVOURITE_VIEW_DOUBLE_IMAGE_COLLECTION = 2
    val FAVOURITE_VIEW_TRIPLE_IMAGE_COLLECTION = 3
    val FAVOURITE_VIEW_QUADRUPLE_IMAGE_COLLECTION = 4
    val FAVOURITE_VIEW_MULTIPLE_IMAGE_COLLECTION = 5

    /**
     * Type code for position 0, which onCreateViewHolder tests first. The setter is private, so
     * outside code can read it but not change it.
     */
    var FAVOURITE_CREATE_COLLECTION = 0
        private set

    // Leading create-collection item plus at most ten collections
    override fun getItemCount(): Int {
        // A null or empty list still yields one row, so the create tile is always present.
        if (list.isNullOrEmpty()) {
            return 1
        } else if (list.size > 9) {
            return 11
        } else {
            return list.size + 1
        }
    }

    /**
     * Position 0 is the create tile. Every other position looks up list index position minus one
     * and branches on its imagesCount.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            FAVOURITE_CREATE_COLLECTION
        } else if (list?.get(position - 1)?.imagesCount == 4) {
            FAVOURITE_VIEW_QUADRUPLE_IMAGE_COLLECTION
        } else if (list?.get(position - 1)?.imagesCount == 3) {
            FAVOURITE_VIEW_TRIPLE_IMAGE_COLLECTION
        } else if (list?.get(position - 1)?.imagesCount == 2) {
            FAVOURITE_VIEW_DOUBLE_IMAGE_COLLECTION
        } else if (list?.get(position - 1)?.imagesCount == 1) {
            FAVOURITE_VIEW_SINGLE_IMAGE_COLLECTION
        } else if ((list?.get(position - 1)?.imagesCount ?: 0) == 0) {
            FAVOURITE_VIEW_NULL_COLLECTION
        } else {
            FAVOURITE_VIEW_MULTIPLE_IMAGE_COLLECTION
        }
    }

    /**
     * Target for tap callbacks. It stays null until a caller assigns it, and while it is null
     * every click is ignored.
     */
    var listener: FavouriteCollectionAdapterListener? = null

    /**
     * Implemented by whatever hosts the list, so it can react to the two kinds of tap.
     */
    interface FavouriteCollectionAdapterListener {
        fun onCreateCollectionOptionSelected()
        /**
         * Receives the collection that was bound to the tapped row.
         */
        fun onViewCollectionOptionSelected(collection: ViewCollection?)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 0 has no backing collection, so data is null there. Other positions read index
        // position minus one, the same offset getItemViewType uses.
        val data = if (position > 0) list?.get(position - 1) else null
        // The holder class, not the position, decides how to bind. This relies on
        // onCreateViewHolder having built the class that matches the view type.
        if (holder is ViewSingleCollectionViewHolder) {
            holder.binding.let { binding ->
                val imagesList = data?.images
                // A load request is made only when a context exists and the image list has
                // entries.
                if (imagesList.isNotNullAndEmpty()) {
                    context?.let {
                        // Glide crops the image to fill the ImageView, then rounds its corners
                        // with a radius of 10 pixels.
                        Glide.with(it).load(imagesList?.get(0)).transform(
                            CenterCrop(), RoundedCorners(10)
                        ).into(binding.img1)
                    }
                }
                binding.collectionTitleTv.text = data?.name?.toSentenceCase()
                // The whole card and its button report the same collection, captured in the
                // closure at bind time. Rebinding a recycled holder replaces these handlers with
                // ones for the new row.
                binding.mainContainer.setOnClickListener {
                    listener?.onViewCollectionOptionSelected(data)
                }
                binding.collectionSubTitleTv.hideIt()
                binding.viewCollectionBtn.setOnClickListener {
                    listener?.onViewCollectionOptionSelected(data)
                }
            }
        } else if (holder is ViewNullCollectionViewHolder) {
            // The null-image layout has no image views, only the title, subtitle and the two tap
            // targets.
            holder.binding.let { binding ->
                binding.collectionTitleTv.text = data?.name?.toSentenceCase()
                binding.mainContainer.setOnClickListener {
                    listener?.onViewCollectionOptionSelected(data)
                }
                binding.collectionSubTitleTv.hideIt()
                binding.viewCollectionBtn.setOnClickListener {
                    listener?.onViewCollectionOptionSelected(data)
                }
            }
        } else if (holder is ViewDoubleCollectionViewHolder) {
            holder.binding.let { binding ->
                val imagesList = data?.images
                // Reads the fixed indices 0 and 1. This layout was chosen because imagesCount
                // equals 2.
                if (context != null && imagesList.isNotNullAndEmpty()) {
                    Glide.with(context).load(imagesList?.get(0)).transform(
                        CenterCrop(), RoundedCorners(10)
                    ).into(binding.img1)
                    Glide.with(context).load(imagesList?.get(1)).transform(
                        CenterCrop(), RoundedCorners(10)
                    ).into(binding.img2)
                }
                binding.collectionTitleTv.text = data?.name?.toSentenceCase()
                binding.mainContainer.setOnClickListener {
                    listener?.onViewCollectionOptionSelected(data)
                }
                binding.collectionSubTitleTv.hideIt()
                binding.viewCollectionBtn.setOnClickListener {
                    listener?.onViewCollectionOptionSelected(data)
                }
            }
        } else if (holder is ViewTripleCollectionViewHolder) {
            holder.binding.let { binding ->
                val imagesList = data?.images
                if (context != null && imagesList.isNotNullAndEmpty()) {
                    // Same pattern as the double layout, extended to three fixed indices.
                    Glide.with(context).load(imagesList?.get(0)).transform(
                        CenterCrop(), RoundedCorners(10)
                    ).into(binding.img1)
                    Glide.with(context).load(imagesList?.get(1)).transform(
                        CenterCrop(), RoundedCorners(10)
                    ).into(binding.img2)
                    Glide.with(context).load(imagesList?.get(2)).transform(
                        CenterCrop(), RoundedCorners(10)
                    ).into(binding.img3)
                }
                binding.collectionTitleTv.text = data?.name?.toSentenceCase()
                binding.mainContainer.setOnClickListener {
                    listener?.onViewCollectionOptionSelected(data)
                }
                binding.collectionSubTitleTv.hideIt()
                binding.viewCollectionBtn.setOnClickListener {
                    listener?.onViewCollectionOptionSelected(data)
                }
            }
        } else if (holder is ViewQuadrupleCollectionViewHolder) {
            holder.binding.let { binding ->
                val imagesList = data?.images
                if (context != null && imagesList.isNotNullAndEmpty()) {
                    // Four fixed indices, one for each image slot in the quadruple layout.
                    Glide.with(context).load(imagesList?.get(0)).transform(
                        CenterCrop(), RoundedCorners(10)
                    ).into(binding.img1)
                    Glide.with(context).load(imagesList?.get(1)).transform(
                        CenterCrop(), RoundedCorners(10)
                    ).into(binding.img2)
                    Glide.with(context).load(imagesList?.get(2)).transform(
                        CenterCrop(), RoundedCorners(10)
                    ).into(binding.img3)
                    Glide.with(context).load(imagesList?.get(3)).transform(
                        CenterCrop(), RoundedCorners(10)
                    ).into(binding.img4)
                }
                binding.collectionTitleTv.text = data?.name?.toSentenceCase()
                binding.mainContainer.setOnClickListener {
                    listener?.onViewCollectionOptionSelected(data)
                }
                binding.collectionSubTitleTv.hideIt()
                binding.viewCollectionBtn.setOnClickListener {
                    listener?.onViewCollectionOptionSelected(data)
                }
            }
        } else if (holder is ViewMultipleCollectionViewHolder) {
            holder.binding.let { binding ->
                val imagesList = data?.images
                if (context != null && imagesList.isNotNullAndEmpty()) {
                    // The multiple layout shows only the first three images, plus a counter for
                    // the rest.
                    Glide.with(context).load(imagesList?.get(0)).transform(
                        CenterCrop(), RoundedCorners(10)
                    ).into(binding.img1)
                    Glide.with(context).load(imagesList?.get(1)).transform(
                        CenterCrop(), RoundedCorners(10)
                    ).into(binding.img2)
                    Glide.with(context).load(imagesList?.get(2)).transform(
                        CenterCrop(), RoundedCorners(10)
                    ).into(binding.img3)
                    // The counter uses variantsCount, not imagesCount. A null variantsCount
                    // defaults to 3, giving 0. Example: a variantsCount of 8 gives 5, so the label
                    // reads +5.
                    val moreCount = (data?.variantsCount ?: 3) - 3
                    if (moreCount > 0)
                        binding.tv1.text = "+${moreCount}"
                    else {
                        // Clearing the text matters because holders are recycled and could
                        // otherwise keep a previous row's count.
                        binding.tv1.text = ""
                    }
                }
                binding.collectionTitleTv.text = data?.name?.toSentenceCase()
                binding.collectionSubTitleTv.hideIt()
                binding.mainContainer.setOnClickListener {
                    listener?.onViewCollectionOptionSelected(data)
                }
                binding.viewCollectionBtn.setOnClickListener {
                    listener?.onViewCollectionOptionSelected(data)
                }
            }
        } else if (holder is CreateCollectionViewHolder) {
            // The create tile carries no data. Its container and its icon both call the create
            // callback.
            holder.binding.let { binding ->
                binding.mainContainer.setOnClickListener {
                    listener?.onCreateCollectionOptionSelected()
                }
                binding.createIv.setOnClickListener {
                    listener?.onCreateCollectionOptionSelected()
                }
            }
        }
    }

    /**
     * Inflates with attachToParent false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == FAVOURITE_CREATE_COLLECTION) {
            val binding = ViewHolderCreateCollectionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return CreateCollectionViewHolder(binding)
        } else if (viewType == FAVOURITE_VIEW_NULL_COLLECTION) {
            val binding = ViewHolderNullCollectionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewNullCollectionViewHolder(binding)
        } else if (viewType == FAVOURITE_VIEW_QUADRUPLE_IMAGE_COLLECTION) {
            val binding = ViewHolderQuadrupleViewCollectionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewQuadrupleCollectionViewHolder(binding)
        } else if (viewType == FAVOURITE_VIEW_TRIPLE_IMAGE_COLLECTION) {
            val binding = ViewHolderTripleViewCollectionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewTripleCollectionViewHolder(binding)
        } else if (viewType == FAVOURITE_VIEW_DOUBLE_IMAGE_COLLECTION) {
            val binding = ViewHolderDoubleViewCollectionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewDoubleCollectionViewHolder(binding)
        } else if (viewType == FAVOURITE_VIEW_MULTIPLE_IMAGE_COLLECTION) {
            val binding = ViewHolderMultipleViewCollectionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewMultipleCollectionViewHolder(binding)
        } else {
            // Any code not matched above lands here. Of the codes getItemViewType produces, only
            // the single-image code 1 is left, so it gets the single layout.
            val binding = ViewHolderSingleViewCollectionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewSingleCollectionViewHolder(binding)
        }
    }

    /**
     * Each holder keeps its view binding, so onBindViewHolder can reach the layout's views
     * directly after its type check.
     */
    class CreateCollectionViewHolder(val binding: ViewHolderCreateCollectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ViewSingleCollectionViewHolder(val binding: ViewHolderSingleViewCollectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ViewNullCollectionViewHolder(val binding: ViewHolderNullCollectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ViewDoubleCollectionViewHolder(val binding: ViewHolderDoubleViewCollectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ViewTripleCollectionViewHolder(val binding: ViewHolderTripleViewCollectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ViewQuadrupleCollectionViewHolder(val binding: ViewHolderQuadrupleViewCollectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ViewMultipleCollectionViewHolder(val binding: ViewHolderMultipleViewCollectionBinding) :
        RecyclerView.ViewHolder(binding.root)

}
