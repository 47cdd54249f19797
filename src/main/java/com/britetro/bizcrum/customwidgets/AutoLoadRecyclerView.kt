/*
 * Extends RecyclerView so that it asks a listener for more items as the user scrolls near the end
 * of the list. onScrolled passes every scroll delta to an optional position listener. It then
 * reads the item count and the last completely visible position from a grid or linear layout
 * manager and, if no load is pending, calls the load-more listener. The loading flag is raised
 * when a request fires and stays raised until the caller calls setLoaded, so each page is
 * requested once; setLoading lets the caller block requests ahead of time.
 */
package com.britetro.bizcrum.customwidgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AutoLoadRecyclerView : RecyclerView {
    /**
     * Distance from the end, in rows, at which a load fires: items for a linear layout, multiplied
     * by spanCount for a grid. It is kept at 1 or more.
     */
    private var visibleThreshold = 1
    private var isScrollable = true
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    private var scrollPositionListener: OnScrollPositionListener? = null
    /**
     * Blocks repeat requests between a fired load and the caller's setLoaded.
     */
    private var loading = false

    constructor(context: Context) : super(context) {
        init(context)
    }

    private fun init(context: Context) {}

    fun isScrollable(): Boolean {
        return isScrollable
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        if (scrollPositionListener != null) {
            scrollPositionListener!!.onScrolledTo(dx, dy)
        }
        // Request the next page once the last completely visible item is within the threshold of the end
        val layoutManager = layoutManager
        if (layoutManager is GridLayoutManager) {
            val gridLayoutManager = layoutManager
                    as GridLayoutManager
            totalItemCount = gridLayoutManager.itemCount
            lastVisibleItem = gridLayoutManager.findLastCompletelyVisibleItemPosition()
            val currentPosition = lastVisibleItem
            // Example with a threshold of 1, spanCount 2 and 20 items: last completely visible 18
            // gives 20 <= 20 and a load fires; 17 gives 20 <= 19, so nothing happens.
            if (!loading && totalItemCount <= currentPosition + visibleThreshold * gridLayoutManager.spanCount) {
                if (loadMoreListener != null) {
                    // An extended listener always raises the flag. A base listener raises it only
                    // when more than one item exists, which matches when its onLoadMore is called,
                    // so an empty or one-item list never locks loading.
                    loading = loadMoreListener is ExtendedLoadMoreListener || totalItemCount > 1
                    if (loadMoreListener is ExtendedLoadMoreListener) (loadMoreListener as ExtendedLoadMoreListener?)!!
                        .onLoadMore(getTag(), totalItemCount, lastVisibleItem) else if (totalItemCount > 1) loadMoreListener!!.onLoadMore(
                        tag,
                    )
                }
            }
        } else if (layoutManager is LinearLayoutManager) {
            val linearLayoutManager = layoutManager
                    as LinearLayoutManager
            totalItemCount = linearLayoutManager.itemCount
            lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition()
            val currentPosition = lastVisibleItem
            // Example with a threshold of 1 and 10 items: a load fires once position 9, the last
            // item, is fully visible.
            if (!loading && totalItemCount <= currentPosition + visibleThreshold) {
                if (loadMoreListener != null) {
                    loading = loadMoreListener is ExtendedLoadMoreListener || totalItemCount > 1
                    if (loadMoreListener is ExtendedLoadMoreListener
                    ) (loadMoreListener as ExtendedLoadMoreListener?)!!.onLoadMore(
                        getTag(), totalItemCount, lastVisibleItem
                    ) else if (totalItemCount > 1) loadMoreListener!!.onLoadMore(tag)
                }
            }
        }
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)
    }

    /**
     * Accepts only the extended type, but the public field below takes any BaseLoadMoreListener; a
     * base listener set there only gets onLoadMore(tag).
     */
    fun setLoadMoreListener(loadMoreListener: ExtendedLoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
    }

    @Synchronized
    fun setLoaded() {
        loading = false
    }

    @Synchronized
    fun setLoading() {
        loading = true
    }

    fun setScrollPositionListener(scrollPositionListener: OnScrollPositionListener?) {
        this.scrollPositionListener = scrollPositionListener
    }

    fun setScrollingEnabled(scrollable: Boolean) {
        this.isScrollable = scrollable
    }

    fun setVisibleThreshold(visibleThreshold: Int) {
        // Zero or negative values become 1, so a load still needs the user to reach the end.
        if (visibleThreshold <= 0) this.visibleThreshold = 1
        else this.visibleThreshold = visibleThreshold
    }

    interface OnScrollPositionListener {
        fun onScrolledTo(dx: Int, dy: Int)
    }

    interface BaseLoadMoreListener {
        fun onLoadMore(tag: Any?)
        fun onRecyclerScrollStateChanged(state: Int, tag: Any?)
    }

    /**
     * The overload with the item count and last visible position is the one onScrolled prefers for
     * this type.
     */
    interface ExtendedLoadMoreListener : BaseLoadMoreListener {
        override fun onLoadMore(tag: Any?)
        fun onLoadMore(tag: Any?, itemCount: Int, lastVisibleItemPosition: Int)
    }

    interface LoadMoreListener : BaseLoadMoreListener {
        override fun onLoadMore(tag: Any?)
        public override fun onRecyclerScrollStateChanged(state: Int, tag: Any?)
    }

    @JvmField
    var loadMoreListener: BaseLoadMoreListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }
}
