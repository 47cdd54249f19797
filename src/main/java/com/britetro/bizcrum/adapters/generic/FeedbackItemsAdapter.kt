/*
 * Shows a list of BasicInfo entries as rows, putting each title in keyTV and each subtitle in
 * valueTV. A null list gives no rows. onCreateViewHolder inflates the same row layout for every
 * view type.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.api.models.BasicInfo
import com.britetro.bizcrum.databinding.CustomerFeedbackSingleItemBinding

class FeedbackItemsAdapter(private val context: Context, private val list: List<BasicInfo>?)
    : RecyclerView.Adapter<FeedbackItemsAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position stays below getItemCount, which is 0 for a null list, so get only runs on a
        // non-null list. A null title or subtitle clears its text.
        val item = list?.get(position)
        holder.binding.keyTV.text = item?.title
        holder.binding.valueTV.text = item?.subtitle ?: null
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CustomerFeedbackSingleItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(context,binding)
    }

    class ViewHolder(context: Context, val binding: CustomerFeedbackSingleItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
