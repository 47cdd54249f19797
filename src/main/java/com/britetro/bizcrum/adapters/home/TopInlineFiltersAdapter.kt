/*
 * Shows filter pills that each name a GenericFilter with an optional Glide-loaded icon, and styles
 * a pill bold with the selected border background when it counts as selected. Binding works out
 * that state from the filter, its tags and keepHardSelected, then writes isSelected and
 * isTempSelected back onto the shared filter objects. A tap toggles a pill between applied and not
 * applied, restyles it in place instead of rebinding, and reports the outcome to the listener.
 * previousVh remembers the last selected or tapped pill, so a newly applied pill can unstyle it.
 */
package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.ViewholderFilterPill50RadiusBinding
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.util.conditionalVisibility
import com.britetro.bizcrum.util.setCustomFont

/**
 * The filter objects are changed in place, so the caller sees the same flags the pills show; a
 * null list shows no pills.
 */
class TopInlineFiltersAdapter(
    val context: Context?,
    val topLineFilter: List<GenericFilter>?,
    var keepHardSelected: String?,
    val listener: TopInlineFilterItemSelectionListener
) : RecyclerView.Adapter<TopInlineFiltersAdapter.TopInlineFiltersViewholder>() {

    /**
     * Last holder bound as selected or tapped. Its position is read at tap time, so the lookup
     * follows whichever item that recycled holder shows by then.
     */
    var previousVh: TopInlineFiltersAdapter.TopInlineFiltersViewholder? = null

    override fun getItemCount(): Int {
        return topLineFilter?.size ?: 0
    }

    override fun onBindViewHolder(
        holder: TopInlineFiltersViewholder,
        position: Int
    ) {
        var filter: GenericFilter? = topLineFilter?.get(position)
        var binding = holder.binding
        binding.tagNameTv.text = filter?.name

        /**
         * Any tag selected,
         * OR tags is empty but parent is selected
         * OR currrent is kept hard tag
         */
        var shouldApply =
            (filter?.tags.isNullOrEmpty() && filter?.isSelected == true) ||
                    filter?.tags?.any { it?.isSelected == true } == true ||
                    filter?.name.equals(keepHardSelected, true)

        /**
         * if current item selected, customize its UI, and update above vh(adapter) object
         */
        if ((filter?.isSelected == true || shouldApply) && context != null) {
            // Example: a tagless filter with isSelected true lands here, and so does one named
            // "Veg" when keepHardSelected is "veg", since case is ignored. When several pills
            // qualify, the last one bound becomes previousVh.
            filter?.isTempSelected = true
            previousVh = holder
            context?.let {
                binding.tagNameTv.setCustomFont(it, R.font.poppins_bold)
                binding.mainParentContainer.background =
                    ContextCompat.getDrawable(it, R.drawable.bg_filter_chip_selected_with_border)
            }
        } else {
            context?.let {
                // Binding clears both flags on the model, so a filter that has tags but none
                // selected loses isSelected here. A null context skips this, leaving the flags and
                // the old styling untouched.
                filter?.isSelected = false
                filter?.isTempSelected = false
                binding?.tagNameTv?.let {
                    it.setCustomFont(context, R.font.poppins_regular)}
                binding?.mainParentContainer?.background =
                    ContextCompat.getDrawable(
                        it, R.drawable.bg_filter_chip_unselected_with_border
                    )
            }
        }

        binding.mainParentContainer.setOnClickListener {
            if (context == null) return@setOnClickListener

            /*Current is tempapplied and old is not tempapplied -> it means temp selected is applied. So unselect that one and update local list and previous_vh*/
            if (filter?.isTempSelected == true && filter?.isSelected == false) {
                // The pill was only temp-selected, not confirmed, so a second tap undoes it and
                // reports isApplied false.
                filter?.isTempSelected = false
                binding?.tagNameTv?.let {
                    it.setCustomFont(context, R.font.poppins_regular)}
                binding?.mainParentContainer?.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_filter_chip_unselected_with_border
                    )
                listener.onFilterTapped(
                    filter = filter,
                    isApplied = false, position
                )
                previousVh = holder


            } else if (filter?.isSelected == true && filter?.tags.isNullOrEmpty()) {
                // A selected tagless filter is turned off here; this branch does not clear
                // isSelected.
                filter?.isTempSelected = false
                binding?.tagNameTv?.let {
                    it.setCustomFont(context!!, R.font.poppins_regular)}
                binding?.mainParentContainer?.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_filter_chip_unselected_with_border
                    )

                listener.onFilterTapped(
                    filter = filter,
                    isApplied = false,
                    position = position
                )
                previousVh = holder

            } else {
                // Every other state applies the pill, for example a tagless filter that is not
                // selected.
                filter?.isTempSelected = true
                binding.tagNameTv.setCustomFont(context, R.font.poppins_bold)
                binding.mainParentContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_filter_chip_selected_with_border)

                if (previousVh != holder) {
                    // position is -1 for a holder that is no longer bound, and then nothing is
                    // touched. Otherwise the previous model loses its temp flag, but its styling
                    // is reset only when isSelected is false, so confirmed filters stay bold.
                    previousVh?.position?.let {
                        if (it >= 0) {
                            topLineFilter?.get(it)?.isTempSelected = false
                            if (!(topLineFilter?.get(it)?.isSelected ?: false)) {
                                previousVh?.binding?.tagNameTv?.let {
                                    it.setCustomFont(context, R.font.poppins_regular)
                                }
                                previousVh?.binding?.mainParentContainer?.background =
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.bg_filter_chip_unselected_with_border
                                    )
                            }
                        }
                    }
                }

                listener.onFilterTapped(
                    filter = filter,
                    isApplied = true,
                    position = position
                )
                previousVh = holder
            }
        }

        // Visibility and loading share one emptiness check; with a null context the icon view is
        // still shown but nothing is loaded.
        binding.iconIv.conditionalVisibility(!filter?.imageUrl.isNullOrEmpty())
        context?.let { ctx ->
            if (!filter?.imageUrl.isNullOrEmpty()) {
                Glide.with(ctx).load(filter?.imageUrl).into(binding.iconIv)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TopInlineFiltersViewholder {

        val binding = ViewholderFilterPill50RadiusBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TopInlineFiltersViewholder(binding)
    }

    class TopInlineFiltersViewholder(val binding: ViewholderFilterPill50RadiusBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface TopInlineFilterItemSelectionListener {
        fun onFilterTapped(
            filter: GenericFilter?,
            isApplied: Boolean,
            position: Int
        )
    }

}
