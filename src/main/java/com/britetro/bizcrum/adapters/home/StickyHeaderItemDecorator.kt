package com.britetro.bizcrum.adapters.home

import android.graphics.Canvas
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pins the nearest header row above the first visible row to the top of the list. The header is a
 * holder of the list's own adapter, created once per view type and bound to the header's position,
 * and the next header pushes it up as it arrives. Only drawn: taps go to the rows below.
 */
class StickyHeaderItemDecorator : RecyclerView.ItemDecoration() {

    interface StickyHeaderInterface {
        fun isHeader(itemPosition: Int): Boolean
    }

    private var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
    private var recyclerView: RecyclerView? = null
    private var listener: StickyHeaderInterface? = null
    private val headerHolders = SparseArray<RecyclerView.ViewHolder>()
    private var currentHeader: RecyclerView.ViewHolder? = null
    private var boundPosition = RecyclerView.NO_POSITION

    @Suppress("UNCHECKED_CAST")
    fun attachRecyclerView(
        adapter: RecyclerView.Adapter<*>,
        recyclerView: RecyclerView,
        listener: StickyHeaderInterface
    ) {
        this.adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        this.recyclerView = recyclerView
        this.listener = listener
        recyclerView.addItemDecoration(this)
    }

    /**
     * Binds the header again on the next frame, e.g. after the data behind it changed.
     */
    fun refreshHeader() {
        boundPosition = RecyclerView.NO_POSITION
        recyclerView?.invalidate()
    }

    /**
     * Drops the cached header holders; new ones are created when next needed.
     */
    fun clearHeaderViews() {
        headerHolders.clear()
        currentHeader = null
        boundPosition = RecyclerView.NO_POSITION
    }

    fun clearReferences() {
        recyclerView?.removeItemDecoration(this)
        clearHeaderViews()
        adapter = null
        recyclerView = null
        listener = null
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val listener = listener ?: return
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        var headerPosition = topPosition
        while (headerPosition >= 0 && !listener.isHeader(headerPosition)) headerPosition--
        // No header above the first row, or the header row is still fully in place.
        if (headerPosition < 0 || (headerPosition == topPosition && topChild.top >= parent.paddingTop)) return

        val header = bindHeader(parent, headerPosition)?.itemView ?: return
        var offset = parent.paddingTop
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position > headerPosition && listener.isHeader(position)) {
                // The next header pushes the pinned one up once they touch.
                if (child.top < offset + header.height) offset = child.top - header.height
                break
            }
        }
        canvas.save()
        canvas.translate(parent.paddingLeft.toFloat(), offset.toFloat())
        header.draw(canvas)
        canvas.restore()
    }

    private fun bindHeader(parent: RecyclerView, position: Int): RecyclerView.ViewHolder? {
        val adapter = adapter ?: return null
        if (position >= adapter.itemCount) return null
        val type = adapter.getItemViewType(position)
        val holder = headerHolders[type] ?: adapter.createViewHolder(parent, type).also {
            headerHolders.put(type, it)
        }
        if (holder !== currentHeader || boundPosition != position) {
            adapter.bindViewHolder(holder, position)
            val view = holder.itemView
            val width = parent.width - parent.paddingLeft - parent.paddingRight
            val lpHeight = view.layoutParams?.height ?: 0
            val heightSpec = if (lpHeight > 0) {
                View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY)
            } else {
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            }
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            currentHeader = holder
            boundPosition = position
        }
        return holder
    }
}
