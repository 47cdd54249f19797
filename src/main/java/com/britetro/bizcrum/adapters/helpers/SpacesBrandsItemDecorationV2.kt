package com.britetro.bizcrum.adapters.helpers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal rails of itemCount items: the full space before the first item and after the last
 * one, and half of it on each side between neighbours.
 */
class SpacesBrandsItemDecorationV2(private val space: Int, private val itemCount: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = if (position == 0) space else space / 2
        outRect.right = if (position == itemCount - 1) space else space / 2
    }
}
