/*
 * Displays the tags of one GenericFilter as tappable cluster chips, each with a circular image and
 * a label, using different layouts for selected and unselected tags. Selection state lives on the
 * FilterTag objects: getItemViewType reads it, and a tap rewrites it and hands the whole filter to
 * the listener. The adapter itself never calls a notify method, so chips change layout only once
 * the list is rebound.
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
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.FilterTag
import com.britetro.bizcrum.models.GenericFilter

class ClusterFilterAdapter(val context: Context, val clusterFilter: GenericFilter) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read once at construction from the filter's tags.
     */
    val filterTags: ArrayList<FilterTag?>? = clusterFilter.tags
    /**
     * These two values are the view types returned by getItemViewType and matched in
     * onCreateViewHolder.
     */
    var TAG_UNSELECTED = 0
        private set
    val TAG_SELECTED = 1
    var listener: ClusterFilterClickedListener? = null

    open interface ClusterFilterClickedListener {
        fun onClusterFilterClicked(gFilter: GenericFilter)
    }

    override fun getItemCount(): Int {
        return filterTags?.size ?: 0
    }

    /**
     * A tag with isSelected true maps to 1; anything else, including a null entry, maps to 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (filterTags.isNullOrEmpty()) return super.getItemViewType(position)
        return if (filterTags[position]?.isSelected == true) TAG_SELECTED else TAG_UNSELECTED
    }

    class ClusterViewHolder : RecyclerView.ViewHolder {
        val clusterIv: ImageView
        val clusterTv: TextView

        constructor(itemView: View) : super(itemView) {
            clusterIv = itemView.findViewById(R.id.clusterIv)
            clusterTv = itemView.findViewById(R.id.clusterTv)

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tag: FilterTag? = filterTags?.get(position)
        if (tag != null) {
            if (holder is ClusterViewHolder) {
                // The image is cropped to a circle, and a placeholder drawable shows until it
                // loads.
                Glide.with(holder.itemView.context).load(tag.imageUrl)
                    .apply(RequestOptions.circleCropTransform()).placeholder(R.drawable.bijnis_icon_tiny)
                    .into(holder.clusterIv)
                holder.clusterTv.text = tag.value
                holder.itemView.setOnClickListener {
                    // Every other tag whose value differs is cleared, while tags sharing the
                    // tapped tag's value keep their state. The tapped tag is then inverted, so
                    // tapping a selected chip leaves none selected. For example, with A selected,
                    // tapping B gives A false and B true; tapping B again gives all false.
                    filterTags?.forEach {
                        //allow to set one selected at a time
                        if (it != null && it.value != tag.value) {
                            it.isSelected = false
                        }
                    }
                    tag.isSelected = !tag.isSelected
                    // Writes the tags back onto the filter before the listener receives it.
                    clusterFilter.tags = filterTags
                    listener?.onClusterFilterClicked(clusterFilter)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TAG_UNSELECTED) {
            // Layouts are inflated from the adapter's context rather than the parent's.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.viewholder_cluster_unselected, parent, false)
            return ClusterViewHolder(view)
        } else if (viewType == TAG_SELECTED) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.viewholder_cluster_selected, parent, false)
            return ClusterViewHolder(view)
        }
        return super.createViewHolder(parent, viewType)
    }

}
