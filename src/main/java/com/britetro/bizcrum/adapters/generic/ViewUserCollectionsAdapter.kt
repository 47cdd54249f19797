/*
 * Shows a user's collections as rows in a RecyclerView, lets the user narrow them by name, and
 * forwards row taps to an outside listener. Each row shows the collection name, a product count
 * and a grid of thumbnails whose layout depends on how many image URLs the collection has. Rows
 * are always drawn from filteredList, never directly from list. updateList stores the source list
 * and appends it to filteredList, while the filter rebuilds filteredList from list on each query.
 * Glide loads every thumbnail with a center crop and rounded corners.
 */
package com.britetro.bizcrum.adapters.generic

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.britetro.bizcrum.databinding.ViewHolderViewCollectionPageBinding
import com.britetro.bizcrum.models.collections.ViewCollection
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.invisiblePortion
import com.britetro.bizcrum.util.showIt

/**
 * list is the unfiltered source that the filter reads; performFiltering dereferences it with !!,
 * so it must be non-null before any filtering runs.
 */
class ViewUserCollectionsAdapter (val context: Context, var list: List<ViewCollection>?): RecyclerView.Adapter<ViewUserCollectionsAdapter.ViewCollectionViewHolder>(), Filterable {
    /**
     * Tap handlers read this through a safe call when the tap happens, so taps do nothing while it
     * is null, and setting it after rows are bound still takes effect.
     */
    var listener : ViewUserCollectionsAdapterListener? = null
    /**
     * These are the rows actually displayed, and getItemCount and onBindViewHolder read only this
     * list; it starts empty, so the constructor's list is not shown until updateList or a filter
     * result fills it.
     */
    var filteredList : ArrayList<ViewCollection> = arrayListOf()

    /**
     * Callbacks for the two buttons in each row; each receives the ViewCollection bound to the
     * tapped row.
     */
    interface ViewUserCollectionsAdapterListener{
        fun onViewCollectionPageTapped(collection: ViewCollection)
        fun onShareCollectionItemTapped(collection: ViewCollection)
    }

    class ViewCollectionViewHolder(val binding: ViewHolderViewCollectionPageBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * attachToRoot is false because RecyclerView adds the row view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewCollectionViewHolder {
        return ViewCollectionViewHolder(ViewHolderViewCollectionPageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewCollectionViewHolder, position: Int) {
        val item = filteredList[position]
        holder.binding.apply {
            viewCollectionTitleTv.text = item.name
            // A variantsCount of 12 shows as "12 Products".
            viewCollectionSubTitleTv.text = "${item.variantsCount} Products"

            viewCollectionBtn.setOnClickListener {
                listener?.onViewCollectionPageTapped(item)
            }

            // The share button and its click handler are only set up when the collection has at
            // least one image URL.
            if(item.images.isNullOrEmpty()){
                shareCollectionBtn.invisiblePortion()
            }else{
                shareCollectionBtn.showIt()
                shareCollectionBtn.setOnClickListener {
                    listener?.onShareCollectionItemTapped(item)
                }
            }

            // The same image list that controls the share button also picks the thumbnail layout.
            renderBoxImages(item.images, holder)
        }
    }

    /**
     * Shows exactly one of six card layouts and hides the other five, so a recycled row never
     * keeps the previous item's layout.
     */
    private fun renderBoxImages(variants: List<String>?, holder: ViewCollectionViewHolder) {
        if(context == null) return
        val binding = holder.binding

        // A null or empty list shows the no-image card, and no Glide request is made.
        if(variants.isNullOrEmpty()){
            binding.apply {
                noImageCardView.showIt()
                singleImageCardView.hideIt()
                doubleImageCardView.hideIt()
                tripleImageCardView.hideIt()
                quadrupleImageCardView.hideIt()
                multipleImageCardView.hideIt()
            }
        }else{
            // The size picks the layout: 1 to 4 URLs fill a dedicated card with one view per URL,
            // in list order.
            when(variants.size){
                0 -> {
                    binding.apply {
                        noImageCardView.showIt()
                        singleImageCardView.hideIt()
                        doubleImageCardView.hideIt()
                        tripleImageCardView.hideIt()
                        quadrupleImageCardView.hideIt()
                        multipleImageCardView.hideIt()
                    }
                }
                // A single URL goes into image1o1Iv.
                1 -> {
                    binding.apply {
                        noImageCardView.hideIt()
                        singleImageCardView.showIt()
                        doubleImageCardView.hideIt()
                        tripleImageCardView.hideIt()
                        quadrupleImageCardView.hideIt()
                        multipleImageCardView.hideIt()
                    }
                    Glide.with(context)
                        .load(variants[0])
                        .transform(CenterCrop(), RoundedCorners(10))
                        .into(binding.image1o1Iv)
                }
                // The first two URLs go into image1o2Iv and image2o2Iv, in that order.
                2 -> {
                    binding.apply {
                        noImageCardView.hideIt()
                        singleImageCardView.hideIt()
                        doubleImageCardView.showIt()
                        tripleImageCardView.hideIt()
                        quadrupleImageCardView.hideIt()
                        multipleImageCardView.hideIt()
                    }
                    Glide.with(context)
                        .load(variants[0])
                        .transform(CenterCrop(), RoundedCorners(10))
                        .into(binding.image1o2Iv)

                    Glide.with(context)
                        .load(variants[1])
                        .transform(CenterCrop(), RoundedCorners(10))
                        .into(binding.image2o2Iv)
                }
                // The first three URLs go into image1o3Iv, image2o3Iv and image3o3Iv, in that
                // order.
                3 -> {
                    binding.apply {
                        noImageCardView.hideIt()
                        singleImageCardView.hideIt()
                        doubleImageCardView.hideIt()
                        tripleImageCardView.showIt()
                        quadrupleImageCardView.hideIt()
                        multipleImageCardView.hideIt()
                    }
                    Glide.with(context)
                        .load(variants[0])
                        .transform(CenterCrop(), RoundedCorners(10))
                        .into(binding.image1o3Iv)

                    Glide.with(context)
                        .load(variants[1])
                        .transform(CenterCrop(), RoundedCorners(10))
                        .into(binding.image2o3Iv)

                    Glide.with(context)
                        .load(variants[2])
                        .transform(CenterCrop(), RoundedCorners(10))
                        .into(binding.image3o3Iv)
                }
                // The four URLs fill image1o4Iv through image4o4Iv, in list order.
                4 -> {
                    binding.apply {
                        noImageCardView.hideIt()
                        singleImageCardView.hideIt()
                        doubleImageCardView.hideIt()
                        tripleImageCardView.hideIt()
                        quadrupleImageCardView.showIt()
                        multipleImageCardView.hideIt()
                    }
                    Glide.with(context)
                        .load(variants[0])
                        .transform(CenterCrop(), RoundedCorners(10))
                        .into(binding.image1o4Iv)

                    Glide.with(context)
                        .load(variants[1])
                        .transform(CenterCrop(), RoundedCorners(10))
                        .into(binding.image2o4Iv)

                    Glide.with(context)
                        .load(variants[2])
                        .transform(CenterCrop(), RoundedCorners(10))
                        .into(binding.image3o4Iv)

                    Glide.with(context)
                        .load(variants[3])
                        .transform(CenterCrop(), RoundedCorners(10))
                        .into(binding.image4o4Iv)
                }

                else -> {
                    // Five or more URLs show the first three images plus a count label; for
                    // example, 7 URLs show three images and the label "+4".
                    binding.apply {
                        noImageCardView.hideIt()
                        singleImageCardView.hideIt()
                        doubleImageCardView.hideIt()
                        tripleImageCardView.hideIt()
                        quadrupleImageCardView.hideIt()
                        multipleImageCardView.showIt()
                    }
                    Glide.with(context)
                        .load(variants[0])
                        .transform(CenterCrop(), RoundedCorners(10))
                        .into(binding.image1omIv)

                    Glide.with(context)
                        .load(variants[1])
                        .transform(CenterCrop(), RoundedCorners(10))
                        .into(binding.image2omIv)

                    Glide.with(context)
                        .load(variants[2])
                        .transform(CenterCrop(), RoundedCorners(10))
                        .into(binding.image3omIv)

                    // Remaining count beyond the three shown thumbnails
                    binding.text4omTv.text = "+${variants.size - 3}"

                }
            }
        }
    }

    /**
     * The count follows the filtered rows, so after a query that matches nothing the list shows no
     * rows.
     */
    override fun getItemCount(): Int {
        return filteredList.size
    }

    /**
     * Only the displayed rows are emptied; list keeps its data, so a later filter can bring the
     * rows back. No notify call is made here, so the caller must refresh the view.
     */
    fun clearAll(){
        filteredList.clear()
    }

    /**
     * The new items are appended to filteredList after the rows it already holds; for example, 3
     * shown rows plus a 5-item list gives 8 rows until clearAll or a filter result replaces
     * filteredList.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: ArrayList<ViewCollection>) {
        this.list = list
        filteredList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Each call returns a new Filter whose queries read the adapter's current list and write back
     * to filteredList.
     */
    override fun getFilter(): Filter {
        return object : Filter(){
            /**
             * Filter runs this off the main thread, so it works on a copy of list taken at the
             * start of the query.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val source = ArrayList<ViewCollection>(list!!)
                val filterResults = FilterResults()
                // A null or empty query returns every item in list.
                filterResults.values = if(constraint.isNullOrEmpty()){
                    source
                }else{
                    // The match is a case-insensitive substring test on the trimmed query; for
                    // example, "  Shoes " becomes "shoes" and matches "Summer Shoes". Items whose
                    // name is null never match.
                    val x = constraint.toString().lowercase().trim()
                    val y = source.filter {
                        it.name?.lowercase()?.contains(x) == true
                    }
                    y
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Filter calls this on the main thread, where filteredList is replaced with the
                // result rather than updated in place, and the whole list is then redrawn.
                filteredList = results?.values as ArrayList<ViewCollection>
                notifyDataSetChanged()
            }
        }
    }
}
