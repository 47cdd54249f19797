/*
 * Renders callback date entries as selectable rows, with at most one highlighted at a time. The
 * adapter holds the selection as a single index. Each holder's bind reads that index to choose the
 * selected or unselected drawable and bold or normal text. A tap rewrites the index, asks
 * RecyclerView to rebind the old and new rows, then reports the tapped entry through
 * onItemSelected.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.ViewholderRmCallbackDateItemBinding
import com.britetro.bizcrum.models.RmRequestCallbackResponse

class DatesAdapter(
    private val mContext: Context,
    private val dates: List<RmRequestCallbackResponse.Data>,
    private val onItemSelected: (RmRequestCallbackResponse.Data) -> Unit
) : RecyclerView.Adapter<DatesAdapter.DateViewHolder>() {

    /**
     * Index of the highlighted row; -1 means nothing is selected yet, so no row matches it during
     * bind.
     */
    private var selectedPosition = -1

    inner class DateViewHolder(private val binding: ViewholderRmCallbackDateItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(dateInfo: RmRequestCallbackResponse.Data) {
            // Month and day are cut to their first three characters, so both need at least three
            // characters; for example, month "January" with date 5 shows "Jan 5".
            binding.tvDate.text = "${dateInfo.month?.substring(0, 3)} ${dateInfo.date}"
            binding.tvDay.text = dateInfo.day?.substring(0, 3)

            if (position == selectedPosition) {
                binding.mainView.background =
                    mContext.getDrawable(R.drawable.rounded_background_date_selected)
                binding.tvDate.setTypeface(null, Typeface.BOLD)
                binding.tvDay.setTypeface(null, Typeface.BOLD)
            } else {
                binding.mainView.background =
                    mContext.getDrawable(R.drawable.rounded_background_date_unselected)
                binding.tvDate.setTypeface(null, Typeface.NORMAL)
                binding.tvDay.setTypeface(null, Typeface.NORMAL)
            }

            binding.root.setOnClickListener {
                // Saved before the index is overwritten so the previously highlighted row can be
                // redrawn as unselected.
                val previousPosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
                onItemSelected(dateInfo)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        val binding = ViewholderRmCallbackDateItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        val dateInfo = dates[position]
        holder.bind(dateInfo)
    }

    override fun getItemCount() = dates.size
}
