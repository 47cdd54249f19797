/*
 * Shows a list of BaseItem rows, each with an image loaded through Glide and a title, and keeps
 * single selection across them. onBindViewHolder stores each row's item in its view tag and makes
 * the adapter the click handler. onClick reads that tag back, marks the tapped item selected,
 * clears every other item and notifies the listener set through setListener. Selection lives on
 * the BaseItem objects themselves, not in the adapter.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.tools.Methods

class SkCategoriesAdapter(private val context: Context, subCatList: ArrayList<BaseItem>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    private val list: List<BaseItem> = subCatList
    private var listener: TapListener<Any>? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is CategoryViewHolder) {
            val listItem = list[position]
            val imageUrl = listItem.imageUrl
            // The same icon serves as both placeholder and error image, so a row shows it while
            // loading and when the URL is null or fails.
            val builder = Glide.with(context).load(imageUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon))
            builder.into((viewHolder as CategoryViewHolder).productImageIV)
            val title = listItem.title
            // A title that Methods.valid rejects is replaced by the n_a string rather than left
            // blank or stale from a recycled row.
            if (Methods.valid(title)) {
                viewHolder.categoryNameTV.text = title
            } else {
                viewHolder.categoryNameTV.text = context.getString(R.string.n_a)
            }
            // The tag lets onClick recover the item directly from the tapped view, without looking
            // up an adapter position.
            viewHolder.view.tag = listItem
            viewHolder.view.setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        val tag = v.tag

        // Taps are ignored unless the tag is a BaseItem and a listener is set, so with no listener
        // the selection flags stay unchanged.
        if (tag != null && tag is BaseItem) {
            if (listener != null) {
                val baseItem = tag
                // Only the tapped item stays selected
                baseItem.isSelected = true
                for (item in list) {
                    // Identity comparison means only the exact tapped object stays selected, even
                    // if another item compares equal to it.
                    if (item !== baseItem) {
                        item.isSelected = false
                    }
                }
                listener?.onItemTap(baseItem)
                return
            } else {
                return
            }
        }
        return
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(
            R.layout.category_single_item,
            parent, false
        )
        return CategoryViewHolder(inflate)
    }

    class CategoryViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var categoryNameTV: TextView = view.findViewById(R.id.categoryNameTV)
        var productImageIV: ImageView = view.findViewById(R.id.productImageIV)
    }

    /**
     * Returns the adapter so the call can be chained right after construction.
     */
    fun setListener(listener: TapListener<Any>?): SkCategoriesAdapter {
        this.listener = listener
        return this
    }
}
