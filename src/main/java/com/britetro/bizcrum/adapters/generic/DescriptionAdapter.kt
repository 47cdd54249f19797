/*
 * Shows KeyValueItemV3 entries as key/value rows in SpecificationSingleItemBinding. Each row puts
 * the entry's key in keyTV and its value list, joined one per line, in valueTV. The nested
 * VisibilityControlListener interface is declared here, but this adapter holds no reference to
 * one.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.databinding.SpecificationSingleItemBinding
import com.britetro.bizcrum.models.KeyValueItemV3

class DescriptionAdapter(private var context: Context, list: List<KeyValueItemV3>?) : RecyclerView.Adapter<DescriptionAdapter.ViewHolder>(),
    View.OnClickListener{

    /**
     * The list can be read from outside but assigned only inside the adapter. While it is null,
     * getItemCount reports 0 and nothing binds.
     */
    var list: List<KeyValueItemV3>? = list
        private set

    /**
     * These callbacks carry total, visible and limit counts, expand and collapse requests with an
     * optional message, hiding the show-more control, and a view-more tap.
     */
    interface VisibilityControlListener {
        fun onVisibilityChangeSetSizesList(count: Int, visibleCount: Int, displayLimit: Int)

        fun expandSetSizeListUI(message: String?)
        fun collapseSetSizeListUI(message: String?)

        fun hideShowMoreSizeSetUI()
        fun onViewMoreTap()
    }

    override fun getItemCount(): Int {
        return list?.size?: 0
    }

    override fun onClick(p0: View?) {

    }

    /**
     * The value text is written only when the list has entries. For example, ["Leather","Rubber"]
     * shows as two lines, and an empty or null list clears the field.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val v = list?.get(position)

        // A null entry or null key leaves the key field empty.
        holder.binding.keyTV.text = v?.key
        if (!v?.value.isNullOrEmpty()) {
            holder.binding.valueTV.text = v?.value?.joinToString("\n")
        } else {
            holder.binding.valueTV.text = ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SpecificationSingleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    class ViewHolder(val binding: SpecificationSingleItemBinding) : RecyclerView.ViewHolder(binding.root){
    }
}
