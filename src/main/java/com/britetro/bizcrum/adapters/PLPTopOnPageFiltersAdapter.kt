/*
 * Shows filter pills from a mixed list that may hold GenericFilter and MainCategoriesItem entries.
 * GenericFilter pills show a dropdown indicator, are highlighted when any of their tags is
 * selected, and send a filter to the pills listener when their label is tapped. Category pills
 * hide the indicator and act as a single-choice group. previousVH tracks the one highlighted
 * category holder; a tap notifies the qualities listener, highlights the tapped pill and resets
 * the previous one. selectPill holds the two styles both kinds share.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.qualities.MainCategoriesItem
import com.britetro.bizcrum.models.GenericFilter

class PLPTopOnPageFiltersAdapter(
    private val context: Context,
    private val filtersList: List<Any>?
) :
    RecyclerView.Adapter<PLPTopOnPageFiltersAdapter.FiltersVH>() {

    /**
     * Holder of the highlighted category pill; only MainCategoriesItem rows read or write it.
     */
    private var previousVH:FiltersVH?=null
    private var pillsListener:FilterAdapterPillsListener?=null
    private var qualityListener: QualitiesSelectedListener?=null

    fun setPillsListener(pillsListener: FilterAdapterPillsListener?) {
        this.pillsListener = pillsListener
    }

    /**
     * A null holder is ignored. The unselected indicator tint is a fixed hex colour rather than a
     * colour resource.
     */
    private fun selectPill(vh:FiltersVH?, isSelected:Boolean){
        vh?.let{
            if(isSelected){
                it.dropDownIndicator.setColorFilter(ContextCompat.getColor(context,R.color.colorAccent),PorterDuff.Mode.SRC_IN)
                it.filterTagLl.background =ContextCompat.getDrawable(context,R.drawable.rounded_border_empty_shape_grey_bg_accent)
                it.tagName.setTextColor(ContextCompat.getColor(context,R.color.colorAccent))
            }else{
                it.dropDownIndicator.setColorFilter(Color.parseColor("#8A9EA9"),PorterDuff.Mode.SRC_IN)
                it.filterTagLl.background =ContextCompat.getDrawable(context,R.drawable.rounded_border_empty_shape_grey_bg_white)
                it.tagName.setTextColor(ContextCompat.getColor(context,R.color.appTextColor_op_60))
            }
        }
    }

    override fun getItemCount(): Int = filtersList?.size ?: 0

    fun setQualitiesListener(listener:QualitiesSelectedListener){
        this.qualityListener=listener
    }

    override fun onBindViewHolder(holder: FiltersVH, position: Int) {
        // Not reached with a null list, because getItemCount then returns 0.
        val singleFilter = filtersList?.get(position)

        // Entries of any other type bind nothing.
        if (singleFilter is GenericFilter) {
            holder.tagName.text = singleFilter.name
            holder.dropDownIndicator.visibility = View.VISIBLE
            if (singleFilter.isAnyFilterTagSelected) {
                selectPill(holder,true)
            } else {
                selectPill(holder,false)
            }

            // Only the label text reacts here, not the whole row. The listener gets the result of
            // deepCloneAllFilters rather than the bound object.
            holder.tagName.setOnClickListener {
                pillsListener?.onFilterSelected(singleFilter.deepCloneAllFilters())
            }

        } else if (singleFilter is MainCategoriesItem) {
            holder.tagName.text = singleFilter.mainCategoryName
            holder.dropDownIndicator.visibility = View.GONE
            // A selected category becomes the remembered holder, so a later tap on another pill
            // resets it.
            if (singleFilter.isSelected) {
                previousVH=holder
                selectPill(holder,true)
            } else {
                // A recycled holder that was remembered but now shows an unselected category is
                // forgotten. Otherwise a later tap would repaint it as deselected while it shows
                // another item.
                if (previousVH == holder) previousVH = null
                selectPill(holder,false)
            }
            holder.itemView.setOnClickListener {
                // Taps on the already highlighted category are ignored. Order matters: highlight
                // the new pill, reset the old one, then remember the new holder.
                if(previousVH!=holder) {
                    qualityListener?.onQualitiesSelected(singleFilter)
                    selectPill(holder,true)
                    previousVH?.let {
                        selectPill(it,false)
                    }
                    previousVH=holder

                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FiltersVH {
        return FiltersVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.viewholder_filter_tag, parent, false)
        )
    }

    inner class FiltersVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tagName: TextView = itemView.findViewById(R.id.tag_name)
        val dropDownIndicator:ImageView=itemView.findViewById(R.id.dropDownIndicator)
        var filterTagLl:LinearLayout=itemView.findViewById(R.id.filter_tag_ll)
    }

    interface FilterAdapterPillsListener{
        fun onFilterSelected(selectedFilter: GenericFilter?)
    }

    interface QualitiesSelectedListener{
        fun onQualitiesSelected(item:MainCategoriesItem)
    }
}
