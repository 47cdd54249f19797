/*
 * Declares a RecyclerView adapter whose view holder wraps a ViewholderMoreDetailsBinding and uses
 * the binding's root view as the item view, keeping the binding available to bind code.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.databinding.ViewholderMoreDetailsBinding

class MoreDetailsAdapter(context:Context,list:Any):RecyclerView.Adapter<MoreDetailsAdapter.MoreDetailsViewHolder>() {
    override fun getItemCount(): Int {
        TODO("Not yet implemented")
    }

    override fun onBindViewHolder(holder: MoreDetailsViewHolder, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreDetailsViewHolder {
        TODO("Not yet implemented")
    }

    class MoreDetailsViewHolder(val binding: ViewholderMoreDetailsBinding):RecyclerView.ViewHolder(binding.root)
}
