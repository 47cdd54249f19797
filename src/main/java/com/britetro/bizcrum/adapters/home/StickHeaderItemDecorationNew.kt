package com.britetro.bizcrum.adapters.home

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header of the topmost visible row over the top of the list. The header is laid out
 * from the adapter's header layout and bound by the adapter; when the next header reaches it, it
 * is pushed up.
 */
class StickHeaderItemDecorationNew(private val listener: StickyHeaderInterface) : RecyclerView.ItemDecoration() {

    private var headerView: View? = null
    private var headerLayout = 0

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) return

        val headerPosition = listener.getHeaderPositionForItem(topChildPosition)
        val header = getHeaderView(headerPosition, parent)
        fixLayoutSize(parent, header)

        // The child that touches the bottom of the sticky header decides whether it is pushed up.
        val contactPoint = header.bottom
        val childInContact = getChildInContact(parent, contactPoint, headerPosition)
        if (childInContact != null) {
            val childPosition = parent.getChildAdapterPosition(childInContact)
            if (childPosition != RecyclerView.NO_POSITION && listener.isHeader(childPosition)) {
                moveHeader(canvas, header, childInContact)
                return
            }
        }
        drawHeader(canvas, header)
    }

    private fun getHeaderView(headerPosition: Int, parent: RecyclerView): View {
        val layout = listener.getHeaderLayout(headerPosition)
        var header = headerView
        if (header == null || layout != headerLayout) {
            header = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            headerView = header
            headerLayout = layout
        }
        listener.bindHeaderData(header, headerPosition)
        return header!!
    }

    private fun drawHeader(canvas: Canvas, header: View) {
        canvas.save()
        canvas.translate(0f, 0f)
        header.draw(canvas)
        canvas.restore()
    }

    private fun moveHeader(canvas: Canvas, currentHeader: View, nextHeader: View) {
        canvas.save()
        canvas.translate(0f, (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(canvas)
        canvas.restore()
    }

    private fun getChildInContact(parent: RecyclerView, contactPoint: Int, currentHeaderPosition: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // The current header's own row is not a contact.
            if (position == currentHeaderPosition) continue
            if (child.bottom > contactPoint && child.top <= contactPoint) {
                return child
            }
        }
        return null
    }

    /**
     * Measures and lays out the header at the list's width, as it is not part of the list.
     */
    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val lp = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, lp.width)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, lp.height)
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    interface StickyHeaderInterface {
        /** Position of the header row that the row at itemPosition sits under. */
        fun getHeaderPositionForItem(itemPosition: Int): Int

        /** Layout resource of the header at headerPosition. */
        fun getHeaderLayout(headerPosition: Int): Int

        /** Fills the sticky header view with the data of the header at headerPosition. */
        fun bindHeaderData(header: View?, headerPosition: Int)

        fun isHeader(itemPosition: Int): Boolean
    }
}
