/*
 * Shows a horizontal strip of fixed-width super category cards and keeps exactly one highlighted
 * through each item's isSelected flag. Binding reads that flag to choose the font, text color,
 * card color, image margin and bottom selector. A tap finds the previously flagged item, moves the
 * flag to the tapped item, reports both indices to onCategorySelected and rebinds the two rows. In
 * parallel, an IO coroutine writes the choice to SelectedSuperCategory and the current BUser
 * preference. A Mutex makes those writes run one at a time.
 */
package com.britetro.bizcrum.adapters.ds

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.SelectedSuperCategoryData
import com.britetro.bizcrum.api.models.UserPreference
import com.britetro.bizcrum.databinding.ItemViewDsSuperCategoryBinding
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.sampling.sampleList.SuperCategory
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A null categoryList counts as an empty list. cardWidthInPixel becomes the width of every card.
 */
class SuperCategoryDsAdapter(
    private var categoryList: List<SuperCategory>?,
    private val cardWidthInPixel: Int,
    private val onCategorySelected: (category: SuperCategory, oldSelected: Int, newSelected: Int) -> Unit
) :
    RecyclerView.Adapter<SuperCategoryDsAdapter.SuperCategoryViewHolder>() {

    class SuperCategoryViewHolder(
        private val binding: ItemViewDsSuperCategoryBinding,
        private val cardWidthInPixel: Int
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Only styles the views from the category; all selection logic lives in the adapter's
         * click listener.
         */
        fun bind(category: SuperCategory) {
            // Forces the card to the adapter-wide width so that every card in the strip is the
            // same size.
            val params: ViewGroup.LayoutParams = binding.mainView.layoutParams
            params.width = cardWidthInPixel
            binding.mainView.requestLayout()

            binding.categoryTitle.text = category.name

            // Access MarginLayoutParams for setting margins
            val layoutParams = binding.backgroundImage.layoutParams as ViewGroup.MarginLayoutParams



            // Apply the layout parameters to the ImageView
            binding.backgroundImage.layoutParams = layoutParams

            // Both typefaces are loaded on every bind, and isSelected then picks bold or medium.
            val font = ResourcesCompat.getFont(binding.categoryTitle.context, R.font.poppins_bold)
            val fontName = ResourcesCompat.getFont(binding.categoryTitle.context, R.font.poppins_medium)

//            Set fontWeight to category name according to selected


            binding.categoryTitle.typeface = if (category.isSelected) font else fontName

//            Set text color according to selected
            if (category.isSelected) {
                binding.categoryTitle.setTextColor(Color.parseColor("#FFD63B"))
            } else {
                binding.categoryTitle.setTextColor(Color.parseColor("#FFFFFF"))
            }


            // A null URL skips Glide and shows the placeholder directly. Otherwise the image gets
            // 40 px rounded corners, and the same placeholder covers loading and errors.
            category.backgroundImageUrl?.let {
                Glide.with(binding.backgroundImage)
                    .load(it)
                    .placeholder(R.drawable.bijnis_placeholder)
                    .apply(
                        RequestOptions().transform(RoundedCorners(40))
                            .placeholder(R.drawable.bijnis_placeholder)
                            .error(R.drawable.bijnis_placeholder)
                    )
                    .error(R.drawable.bijnis_placeholder)
                    .into(binding.backgroundImage)
            } ?: run {
                binding.backgroundImage.setImageResource(R.drawable.bijnis_placeholder)
            }
            // The selected card uses the primary color behind a 3 dp image margin, so more of that
            // color shows around the image than the 6 dp white frame of unselected cards. At
            // density 2.0, for example, the margins are 6 px against 12 px. These margins change
            // the same params object that was assigned above.
            if (category.isSelected) {
                binding.bottomSelector.showIt()
                binding.imageCard.setCardBackgroundColor(
                    binding.imageCard.context.getColor(
                        R.color.colorPrimary
                    )
                )

                val padding = (3 * binding.backgroundImage.resources.displayMetrics.density).toInt()
                layoutParams.setMargins(padding, padding, padding, padding)

            } else {
                binding.bottomSelector.hideIt()

                val padding = (6 * binding.backgroundImage.resources.displayMetrics.density).toInt()
                layoutParams.setMargins(padding, padding, padding, padding)

                binding.imageCard.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }


    }

    /**
     * Holds the last position that was bound while flagged, or the last one tapped. The click
     * handler falls back to it when no item in the list carries the flag.
     */
    private var newSelected = 0
    private var oldSelected = 0
    /**
     * Makes overlapping save coroutines from quick successive taps run one after another, so their
     * writes do not interleave.
     */
    private val saveLock = Mutex()

    override fun getItemCount(): Int {
        return categoryList?.size ?: 0
    }

    /**
     * Replaces the whole list and rebinds every row. newSelected is left unchanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(newList: List<SuperCategory>?) {

        categoryList = newList
        notifyDataSetChanged()
    }


    /**
     * The click listener captures the position from this bind.
     */
    override fun onBindViewHolder(holder: SuperCategoryViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val category = categoryList?.get(position)
        if (category != null) {

            holder.bind(category)

            if (category.isSelected) {
                newSelected = position
            }

            /* update margin end here. cause the last one should not have margin */

            val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams


            // An empty or null list gives -1, which no position matches.
            val lastPosition = (categoryList?.size ?: 0) - 1

            // Only the last card loses its end margin of 10 px.
            if (position == lastPosition) {
                layoutParams.marginEnd = 0
            } else {
                layoutParams.marginEnd = 10
            }

            holder.itemView.layoutParams = layoutParams

            holder.itemView.setOnClickListener {

                // indexOfFirst returns -1 when no item is flagged, and takeIf turns that into null
                // so newSelected is used instead. For example, if item 2 is flagged and item 0 is
                // tapped, old is 2.
                val old = categoryList?.indexOfFirst { it.isSelected }?.takeIf { it >= 0 } ?: newSelected

                // Tapping the card that is already selected does nothing: no save, no callback, no
                // rebind.
                if (old == position) return@setOnClickListener

                newSelected = position


                // save in background
                CoroutineScope(Dispatchers.IO).launch {
                    saveLock.withLock {
                        // Each store is updated only if its instance exists; a null instance skips
                        // its part of the save.
                        SelectedSuperCategory.instance?.apply {
                            categoryId = category.categoryId.toLong()
                            categoryName = category.name
                            this.updatePreferredCategory(true)
                        }

                        BUser.currentUser?.apply {
                            // Replaces the whole preference object with one that holds only the
                            // chosen category's id, name and icon URL.
                            preference = UserPreference(
                                selectedSuperCategory = SelectedSuperCategoryData(
                                    superCategoryId = category.categoryId.toLong(),
                                    superCategoryName = category.name,
                                    categoryIconUrl = category.backgroundImageUrl
                                )
                            )
                            this.saveInBackground()
                        }
                    }

                }


                // update the list
                if (categoryList != null && old >= 0 && old < categoryList!!.size) {
                    categoryList!![old].isSelected = false

                }
                // The flags change on the main thread right away and do not wait for the
                // background save.
                category.isSelected = true


                // The callback runs before the rebinds. The two notifyItemChanged calls make bind
                // restyle the old card as unselected and the new one as selected.
                onCategorySelected.invoke(category, old, newSelected)
                notifyItemChanged(old)
                notifyItemChanged(newSelected)


            }


        }
    }


    /**
     * Each holder receives the shared card width so bind can apply it.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SuperCategoryViewHolder {
        val binding =
            ItemViewDsSuperCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SuperCategoryViewHolder(
            binding,
            cardWidthInPixel
        )
    }


}
