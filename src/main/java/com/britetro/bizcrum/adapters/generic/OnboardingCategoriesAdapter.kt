/*
 * Lists onboarding categories as tappable chips and keeps the chosen ones in selectedList, in
 * either multi-select or single-select mode. onBindViewHolder styles each chip from selectedList,
 * and its click handler toggles the category and restyles chips directly. After each tap the
 * listener receives selectedList. In single-select mode prevVh remembers the holder last drawn as
 * selected, so picking another chip can restyle the old one without a rebind.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.SuperCategoryData
import com.britetro.bizcrum.databinding.ViewholderOnboardingCategoriesBinding
import com.britetro.bizcrum.util.setCustomFont

class OnboardingCategoriesAdapter(
    val context: Context,
    val list: List<SuperCategoryData>?,
    val listener: OnboardingSelectedCategoryListener,
    val isMultiSelect: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Membership uses SuperCategoryData equality. The listener is handed this same mutable list,
     * so its contents keep changing with later taps.
     */
    val selectedList = ArrayList<SuperCategoryData>()

    interface OnboardingSelectedCategoryListener {
        fun onCategorySelected(list: List<SuperCategoryData>)
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return list?.let { return@let it.size } ?: 0
    }

    /**
     * Used only when isMultiSelect is false; it points to the holder currently drawn as the single
     * selection, or is null.
     */
    var prevVh: OnboardingViewHolder? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = list?.get(position)
        if (holder is OnboardingViewHolder) {
            holder.binding.apply {
                categoryNameTV.text = data?.title

                // Every bind starts from the unselected border; selection styling is then applied
                // from selectedList.
                categoryNameTV.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.rounded_border_unselected))
                // In single-select mode, a holder bound to the selected category becomes prevVh.
                if (data != null && selectedList.contains(data)) {
                    categoryNameTV.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.rounded_border_selected))
                    categoryNameTV.setCustomFont(context, R.font.poppins_semibold)
                    categoryNameTV.setTextColor(ContextCompat.getColor(context, R.color.appBlack))
                    if (!isMultiSelect) prevVh = holder
                } else {
                    categoryNameTV.setCustomFont(context, R.font.poppins_regular)
                    // A recycled holder that now shows an unselected category stops being prevVh,
                    // so a later tap does not restyle a row that shows something else.
                    if (prevVh === holder) prevVh = null
                }

                categoryNameTV.setOnClickListener {
                    data?.let {
                        // Tapping a chip that is already selected deselects it. Multi-select
                        // removes just that category, while single-select restyles prevVh as
                        // unselected, takes this holder as prevVh and empties the list.
                        if (selectedList.contains(it)) {
                            categoryNameTV.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.rounded_border_unselected))
                            categoryNameTV.setCustomFont(context, R.font.poppins_regular)
                            categoryNameTV.setTextColor(ContextCompat.getColor(context, R.color.appBlack))

                            if (!isMultiSelect) {
                                prevVh?.binding?.categoryNameTV?.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.rounded_border_unselected))
                                prevVh?.binding?.categoryNameTV?.setCustomFont(context, R.font.poppins_regular)
                                prevVh?.binding?.categoryNameTV?.setTextColor(ContextCompat.getColor(context, R.color.black_50))
                                prevVh = holder
                            }

                            if (isMultiSelect) {
                                selectedList.remove(it)
                            } else {
                                selectedList.clear()
                            }
                        } else {
                            categoryNameTV.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.rounded_border_selected))
                            categoryNameTV.setCustomFont(context, R.font.poppins_semibold)
                            categoryNameTV.setTextColor(ContextCompat.getColor(context, R.color.appBlack))

                            // In single-select mode the old chip is reset before this holder takes
                            // its place. For example, with A selected, tapping B greys A, styles B
                            // and leaves selectedList as [B].
                            if (!isMultiSelect) {
                                prevVh?.binding?.categoryNameTV?.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.rounded_border_unselected))
                                prevVh?.binding?.categoryNameTV?.setCustomFont(context, R.font.poppins_regular)
                                prevVh?.binding?.categoryNameTV?.setTextColor(ContextCompat.getColor(context, R.color.black_50))
                                prevVh = holder
                            }

                            if (isMultiSelect) {
                                selectedList.add(it)
                            } else {
                                selectedList.clear()
                                selectedList.add(it)
                            }
                        }

                        // Called on every tap, including a deselect that leaves the list empty.
                        listener.onCategorySelected(selectedList)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewholderOnboardingCategoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OnboardingViewHolder(binding)
    }


    class OnboardingViewHolder(val binding: ViewholderOnboardingCategoriesBinding) : RecyclerView.ViewHolder(binding.root)
}
