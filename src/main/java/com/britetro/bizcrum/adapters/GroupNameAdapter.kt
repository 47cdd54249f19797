/*
 * Displays each category info item as a row that shows its group name beside its gender, using
 * view binding for the row layout.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.api.models.qualities.CatInfoItem
import com.britetro.bizcrum.databinding.ViewholderGroupNameBinding

class GroupNameAdapter(
    val context: Context,
    val catInfo: List<CatInfoItem>?,
) : RecyclerView.Adapter<GroupNameAdapter.GroupNameVH>() {
    class GroupNameVH(val binding: ViewholderGroupNameBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        /**
         * A null list yields zero rows.
         */
        return catInfo?.size ?: 0
    }

    override fun onBindViewHolder(holder: GroupNameVH, position: Int) {
        // Null entries are skipped, which leaves a recycled row's previous text in place.
        catInfo
            ?.get(position)
            ?.let {
                with(holder.binding) {
                    groupNameTv.text = it.groupName
                    maincmNameTv.text = it.gender
                }
            }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): GroupNameVH {
        // Inflated with attachToParent false because RecyclerView attaches the row itself.
        return GroupNameVH(ViewholderGroupNameBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
