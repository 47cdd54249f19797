/*
 * Shows categories as tappable text chips and keeps one of them marked as selected. The selected
 * id is held in the adapter itself. Each bind compares it with the row's id to set the selected
 * state and the font. A tap on a different row stores the new id, rebinds every row and then calls
 * onCategorySelected. updateCategories swaps the list and the daily-stock flag, and that flag
 * picks the background drawable for all rows.
 */
package com.britetro.bizcrum.adapters.expert

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.Category

class CategoryAdapter(
    private val context: Context,
    private var categories: List<Category>,
    private var selectedCategory: String,
    private var isDailyStock: Boolean = false,
    private val onCategorySelected: (Category) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    override fun getItemCount(): Int = categories.size

    /**
     * A null list is treated as empty, so getItemCount returns 0. The full rebind is needed
     * because the daily-stock flag changes the background of every visible row, not only new ones.
     */
    fun updateCategories(categories: List<Category>?, isDs: Boolean) {
        isDailyStock = isDs
        this.categories = categories ?: emptyList()
        notifyDataSetChanged()
    }

    @SuppressLint("SuspiciousIndentation", "UseCompatLoadingForDrawables", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]

        // Daily stock categories use a different background selector
        if (isDailyStock) {
            holder.tvCategory.background =
                context.getDrawable(R.drawable.category_selector_daily_stock)
        } else {
            holder.tvCategory.background =
                context.getDrawable(R.drawable.category_selector)
        }

        holder.tvCategory.text = category.title
        holder.tvCategory.isSelected = selectedCategory == category.id

        // Selected category is shown in the semibold font
        holder.tvCategory.setTypeface(
            ResourcesCompat.getFont(
                context,
                if (selectedCategory == category.id)
                    R.font.poppins_semibold
                else
                    R.font.poppins_medium
            ),
            Typeface.NORMAL
        )

        holder.tvCategory.setOnClickListener {
            // A null id is stored as "0". A tap on the row that is already selected does nothing,
            // so the callback fires only when the selection changes.
            if (selectedCategory != (category.id ?: "0")) {
                selectedCategory = category.id ?: "0"
                // Rebinds every row so the previously selected chip drops its selected state and
                // semibold font before the callback runs.
                notifyDataSetChanged()
                onCategorySelected(category)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_category, parent, false)
        return CategoryViewHolder(view)
    }

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCategory: TextView = view.findViewById(R.id.tvCategory)
    }
}
