package com.britetro.bizcrum.bottomsheet.unlockCategory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.ItemViewUnlockCategoryOptionBinding
import com.britetro.bizcrum.tools.Methods

class OptionAdapter(
    private var options: List<Option>,
    private val listener: OnOptionSelectedListener
) : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

    /**
     * The listener receives the same Option instance, already toggled, before the row redraws.
     */
    interface OnOptionSelectedListener {
        // Notifies about the option whose selection was toggled
        fun onOptionSelected(selectedOption: Option?)
    }

    override fun getItemCount(): Int = options.size

    // Function to update the adapter's list of options
    fun updateOptions(newOptions: List<Option>) {
        options = newOptions
        // The whole list is replaced, so every visible row is rebound.
        notifyDataSetChanged()
    }

    // Inner class for the ViewHolder
    inner class OptionViewHolder(
        private val binding: ItemViewUnlockCategoryOptionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Rebinding replaces the click listener, so a recycled holder never toggles the option it
         * showed before.
         */
        fun bind(option: Option) {
            binding.txtOption.text = option.title

            // The visibility of elements is determined by whether an image URL exists.
            // This is a property of the Option itself.
            val hasImage = !option.imageUrl.isNullOrEmpty()
            val hasText = Methods.valid(option.title)

            binding.imgOption.visibility = if (hasImage) View.VISIBLE else View.GONE
            binding.txtOption.visibility = if (hasText) View.VISIBLE else View.GONE

            if (hasImage) {
                Glide.with(binding.imgOption.context)
                    .load(option.imageUrl)
                    .placeholder(R.drawable.profile_placeholder)
                    .error(R.drawable.profile_placeholder)
                    .into(binding.imgOption)
            }

            // Update the UI based on the isSelected boolean property of the option
            updateSelectionUI(option)

            // Set the click listener on the root layout
            binding.root.setOnClickListener {
                // Toggle the selection state of the clicked option directly
                option.isSelected = !(option.isSelected ?: false)

                // Notify the listener with the updated option.
                listener.onOptionSelected(option)

                // Update the UI immediately based on the new state of the option
                updateSelectionUI(option)
            }
        }

        // Updates the visual state of the option based on its isSelected property.
        private fun updateSelectionUI(option: Option) {
            val isSelected = option.isSelected == true
            val hasImage = !option.imageUrl.isNullOrEmpty()

            // Only the typeface depends on selection; size and padding depend only on hasImage and
            // are identical in both branches.
            if (isSelected) {
                binding.txtOption.typeface = ResourcesCompat.getFont(
                    binding.txtOption.context,
                    R.font.poppins_semibold
                )
                binding.txtOption.textSize = Methods.pxToDp(if (hasImage) 32 else 46).toFloat()
                // Text-only rows get 20 px top and bottom padding; image rows get none.
                binding.txtOption.setPadding(0, if (hasImage) 0 else 20, 0, if (hasImage) 0 else 20)
            } else {
                binding.txtOption.typeface = ResourcesCompat.getFont(
                    binding.txtOption.context,
                    R.font.poppins_regular
                )
                binding.txtOption.textSize = Methods.pxToDp(if (hasImage) 32 else 46).toFloat() // unselected size
                binding.txtOption.setPadding(0, if (hasImage) 0 else 20, 0, if (hasImage) 0 else 20)
            }

            val backgroundRes = when {
                isSelected && !hasImage -> R.drawable.category_selected_v2
                isSelected && hasImage -> R.drawable.category_selected_v2_round
                !isSelected && !hasImage -> R.drawable.category_unselected
                else -> R.drawable.category_unselected_round
            }

            // Both views are reset to white first because a recycled holder may still carry the
            // background from a row of the other kind.
            binding.imgOption.setBackgroundResource(R.color.white)
            binding.mainLayout.setBackgroundResource(R.color.white)

            // Image rows draw the selection frame on the image, text-only rows on the whole item.
            if (hasImage) {
                binding.imgOption.setBackgroundResource(backgroundRes)
            } else {
                binding.mainLayout.setBackgroundResource(backgroundRes)
            }

        }
    }

    // --- RecyclerView.Adapter Overrides ---

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = ItemViewUnlockCategoryOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(options[position])
    }
}
