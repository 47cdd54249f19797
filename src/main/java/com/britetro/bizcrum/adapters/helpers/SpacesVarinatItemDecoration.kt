/*
 * Pads only the right edge, giving the space after every item except the last, judged against the
 * adapter's current count. With four items, positions 0 to 2 get the space and 3 gets 0. A view
 * without a position, or a list without an adapter, gets 0.
 */
package com.britetro.bizcrum.adapters.helpers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal variant thumbnails: the space after every item but the last.
 */
class SpacesVarinatItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.right = if (position != RecyclerView.NO_POSITION && position < count - 1) space else 0
    }
}
