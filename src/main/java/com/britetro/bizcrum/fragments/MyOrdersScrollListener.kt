/*
 * Drives paging of the orders list: on each scroll it asks MyOrdersFragment to load another page
 * once the end is visible, unless there is no more data or a load is already running.
 */
package com.britetro.bizcrum.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MyOrdersScrollListener(private val manager: LinearLayoutManager,
                             private val fragment: MyOrdersFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount = manager.childCount
        val totalItemCount = manager.itemCount
        val pastVisibleItems = manager.findFirstVisibleItemPosition()

        // load the next page once the end of the list is visible
        if (fragment.hasMoreData) {
            if (!fragment.isLoading) {
                // For example, 5 visible rows starting at position 15 of 20 items gives 20 >= 20
                // and starts a load.
                if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                    // findFirstVisibleItemPosition returns -1 when no row is visible, and that
                    // case must not start a load.
                    if (pastVisibleItems >= 0) {
                        fragment.loadOrders(false)
                    }
                }
            }
        }
    }
}
