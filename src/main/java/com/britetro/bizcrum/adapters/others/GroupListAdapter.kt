/*
 * Shows one row per parent group, each with a heading and a nested four-column grid of its child
 * groups. The grid is built by GroupAdapter. CategoryCallbacks is passed unchanged to each nested
 * GroupAdapter, which uses it to report selections. A null list yields zero rows.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.GroupAdapter
import com.britetro.bizcrum.models.MainCategoryItem

class GroupListAdapter(
    private val context: Context,
    private val sampleList: ArrayList<MainCategoryItem.ParentGroup>?,
    private val categoryItemTapListener: CategoryCallbacks
) : RecyclerView.Adapter<GroupListAdapter.CategoryViewHolder>() {


    override fun getItemCount(): Int {
        return sampleList?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        // Uses parentGroupId as the row id, falling back to 0 when there is no list or item. These
        // ids only take effect if setHasStableIds is enabled on this adapter.
        return sampleList?.get(position)?.parentGroupId ?: 0L
    }

    override fun onBindViewHolder(viewHolder: CategoryViewHolder, index: Int) {
        val mainCategoryItem: MainCategoryItem.ParentGroup? = sampleList?.get(index)
        if (mainCategoryItem != null) {
            viewHolder.headingTV.text = mainCategoryItem.parentGroupName
            // A new vertical four-span grid and a new GroupAdapter are created on every bind, so a
            // recycled row never keeps the previous group's children.
            val gridLayoutManager =
                GridLayoutManager(context, 4)
            viewHolder.subRecyclerView?.layoutManager = gridLayoutManager
            gridLayoutManager.orientation = RecyclerView.VERTICAL
            val catAdapter = GroupAdapter(context, mainCategoryItem.groups, categoryItemTapListener)
            // RecyclerView rejects setHasStableIds once an adapter has observers. The flag is
            // therefore set on the fresh adapter before it is attached on the next line.
            if (!catAdapter.hasObservers()) catAdapter.setHasStableIds(true)
            viewHolder.subRecyclerView?.adapter = catAdapter
        }
    }


    class CategoryViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var headingTV: TextView
        var subRecyclerView: RecyclerView?

        init {
            headingTV = view.findViewById(R.id.headingTV)
            subRecyclerView = view.findViewById(R.id.subRecyclerView)
        }
    }


    override fun onCreateViewHolder(paramViewGroup: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(
            LayoutInflater.from(paramViewGroup.context)
                .inflate(R.layout.itemview_group_view, paramViewGroup, false)
        )
    }

    /**
     * These callbacks are implemented by the screen and passed to GroupAdapter. The position and
     * Group arguments are whatever that adapter supplies.
     */
    interface CategoryCallbacks {
        fun onPreviousSelectedTopCategoryFilter(
            pos: Int,
            genericFilter: MainCategoryItem.ParentGroup.Group?
        )

        fun onTopCategorySelected(currentPos: Int, categoryItem: MainCategoryItem.ParentGroup.Group?)
    }

}
