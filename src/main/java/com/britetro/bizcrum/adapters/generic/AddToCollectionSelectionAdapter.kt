/*
 * Shows a searchable list of collections that an item can be added to or removed from. Each row
 * has a title, a selected or unselected icon, and a grid of up to four thumbnails. The adapter
 * keeps two lists: list holds every collection, and filteredList holds what the RecyclerView
 * shows. getItemCount and onBindViewHolder read only filteredList. getFilter rebuilds filteredList
 * from list by name, updateList replaces both lists, and row taps go to the listener together with
 * the row's holder.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.britetro.bizcrum.databinding.ViewHolderCollectionSelectionBinding
import com.britetro.bizcrum.models.collections.ViewCollection
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.util.toSentenceCase

/**
 * context may be null; when it is, renderBoxImages leaves the image grid views untouched, because
 * Glide is loaded through it.
 */
class AddToCollectionSelectionAdapter(
    val context: Context?,
    var list: ArrayList<ViewCollection>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Filled from list in init, then replaced whole by publishResults and updateList rather than
     * edited in place.
     */
    var filteredList = ArrayList<ViewCollection>()

    /**
     * While null, taps still flip isCollectionSelected but nobody is told.
     */
    var listener: AddToCollectionAdapterListener? = null

    init {
        filteredList.addAll(this.list)
    }

    inner class AddToCollectionSelectionViewHolder(val binding: ViewHolderCollectionSelectionBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )
    override fun getFilter(): Filter = object : Filter() {
        /**
         * Android's Filter runs this off the main thread, so it reads a copy of list and returns a
         * new list, leaving the swap to publishResults. Matching is a case-insensitive substring
         * test, so "sum" matches "Summer picks". A query of only spaces is not empty: it trims to
         * "" and matches every collection whose name is non-null, so only null-named ones drop
         * out.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val source = ArrayList(list)
            return FilterResults().apply {
                values = if (constraint.isNullOrEmpty()) source
                else constraint.toString().lowercase().trim().let { query ->
                    source.filter { it.name?.lowercase()?.contains(query) == true }
                }
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // The cast holds because an empty query returns a copy of the full list and Kotlin's
            // filter returns an ArrayList.
            filteredList = results?.values as ArrayList<ViewCollection>

            // The filtered set can change in any way, so the whole list is redrawn.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = filteredList.size

    /**
     * images is the count used for the overflow label and item holds the URLs. Exactly one of the
     * six card views ends up visible, so each branch hides the other five; holders are recycled
     * and may still show the layout of an earlier row.
     */
    private fun renderBoxImages(images: Int, item: List<String>?, holder: AddToCollectionSelectionViewHolder) {
        // When context is null, returns before any view is touched.
        context?: return
        holder.binding.apply {
            // A null or empty URL list shows the placeholder card and loads nothing.
            if(item.isNullOrEmpty()){
                showIt(noImageCardView)
                hideIt(singleImageCardView)
                hideIt(doubleImageCardView)
                hideIt(tripleImageCardView)
                hideIt(quadrupleImageCardView)
                hideIt(multipleImageCardView)
                return
            }
            when(item.size){
                1 ->{
                    hideIt(noImageCardView)
                    showIt(singleImageCardView)
                    hideIt(doubleImageCardView)
                    hideIt(tripleImageCardView)
                    hideIt(quadrupleImageCardView)
                    hideIt(multipleImageCardView)
                    Glide.with(context).load(item[0]).transform(CenterCrop(), RoundedCorners(10)).into(image1o1Iv)
                }
                2 ->{
                    hideIt(noImageCardView)
                    hideIt(singleImageCardView)
                    showIt(doubleImageCardView)
                    hideIt(tripleImageCardView)
                    hideIt(quadrupleImageCardView)
                    hideIt(multipleImageCardView)
                    Glide.with(context).load(item[0]).transform(CenterCrop(), RoundedCorners(10)).into(image1o2Iv)
                    Glide.with(context).load(item[1]).transform(CenterCrop(), RoundedCorners(10)).into(image2o2Iv)
                }
                3 ->{
                    hideIt(noImageCardView)
                    hideIt(singleImageCardView)
                    hideIt(doubleImageCardView)
                    showIt(tripleImageCardView)
                    hideIt(quadrupleImageCardView)
                    hideIt(multipleImageCardView)
                    Glide.with(context).load(item[0]).transform(CenterCrop(), RoundedCorners(10)).into(image1o3Iv)
                    Glide.with(context).load(item[1]).transform(CenterCrop(), RoundedCorners(10)).into(image2o3Iv)
                    Glide.with(context).load(item[2]).transform(CenterCrop(), RoundedCorners(10)).into(image3o3Iv)
                }
                4 ->{
                    hideIt(noImageCardView)
                    hideIt(singleImageCardView)
                    hideIt(doubleImageCardView)
                    hideIt(tripleImageCardView)
                    showIt(quadrupleImageCardView)
                    hideIt(multipleImageCardView)
                    Glide.with(context).load(item[0]).transform(CenterCrop(), RoundedCorners(10)).into(image1o4Iv)
                    Glide.with(context).load(item[1]).transform(CenterCrop(), RoundedCorners(10)).into(image2o4Iv)
                    Glide.with(context).load(item[2]).transform(CenterCrop(), RoundedCorners(10)).into(image3o4Iv)
                    Glide.with(context).load(item[3]).transform(CenterCrop(), RoundedCorners(10)).into(image4o4Iv)
                }else ->{
                    hideIt(noImageCardView)
                    hideIt(singleImageCardView)
                    hideIt(doubleImageCardView)
                    hideIt(tripleImageCardView)
                    hideIt(quadrupleImageCardView)
                    showIt(multipleImageCardView)
                    Glide.with(context).load(item[0]).transform(CenterCrop(), RoundedCorners(10)).into(image1omIv)
                    Glide.with(context).load(item[1]).transform(CenterCrop(), RoundedCorners(10)).into(image2omIv)
                    Glide.with(context).load(item[2]).transform(CenterCrop(), RoundedCorners(10)).into(image3omIv)
                    // Five or more images: the first three are drawn and the fourth slot shows how
                    // many are left, so 7 images gives "+4".
                    text4omTv.text = "+${images-3}"
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = filteredList[position]
        if (holder is AddToCollectionSelectionViewHolder) {
            holder.binding.apply {
                viewCollectionTitleTv.text = item.name?.toSentenceCase()
                // The subtitle and progress bar are reset on every bind so a recycled view does
                // not keep values left by another row.
                viewCollectionSubTitleTv.text = ""

                addToCollectionPb.visibility = View.GONE

                // A null selection flag counts as not selected.
                if (item.isCollectionSelected == true) {
                    addToCollectionIv.visibility = View.GONE
                    addToCollectionSuccessIv.visibility = View.VISIBLE
                } else {
                    addToCollectionIv.visibility = View.VISIBLE
                    addToCollectionSuccessIv.visibility = View.GONE
                }

                // The listener is called before the flag flips, so it sees the row's previous
                // state. The handler changes no views itself; the icons change only through the
                // listener using holder or on a later rebind. Each bind installs a new click
                // listener, which captures the item bound at that moment.
                addToCollectionFl.setOnClickListener {
                    if (item.isCollectionSelected == true) {
                        listener?.removeVariantFromSelectedCollection(item, holder)
                        item.isCollectionSelected = false
                    } else {
                        listener?.addVariantToSelectedCollection(item, holder)
                        item.isCollectionSelected = true
                    }
                }
                // The fallback of 3 applies only when images is null, and renderBoxImages returns
                // on a null list before it reads the count.
                renderBoxImages(item.images?.size?:3, item.images, holder)

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewHolderCollectionSelectionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AddToCollectionSelectionViewHolder(binding)
    }

    /**
     * Drops any active filter: filteredList becomes a full copy of the new list even while a
     * search query is shown.
     */
    fun updateList(list: ArrayList<ViewCollection>) {
        this.list = list
        filteredList = ArrayList(list)
        notifyDataSetChanged()
    }

    /**
     * Each callback gets the tapped collection and its holder, so the implementer can switch that
     * row's icons or progress bar.
     */
    interface AddToCollectionAdapterListener {
        fun addVariantToSelectedCollection(
            collection: ViewCollection,
            holder: AddToCollectionSelectionViewHolder?
        )

        fun removeVariantFromSelectedCollection(
            collection: ViewCollection,
            holder: AddToCollectionSelectionViewHolder?
        )
    }
}
