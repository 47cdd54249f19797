/*
 * Replaces the fragment's home containers, refreshes the adapter, then scrolls to the filter
 * position or nudges the list.
 */
package com.britetro.bizcrum.fragments

import android.util.Log

import com.britetro.bizcrum.models.HomeContainer

internal class HomeListUpdateHandler(
    private val fragment: DynamicHomeFragmentV2
) : (ArrayList<HomeContainer>?) -> Unit {
    override fun invoke(list: ArrayList<HomeContainer>?) {
        // A null or empty list keeps the current contents and loading state, but the scrolling
        // below still runs.
        if (!list.isNullOrEmpty()) {
            // A declined update's banner that came before the containers goes in with them.
            fragment.injectUpdateBanner()
            fragment.list.clear()
            fragment.list.addAll(list)
            fragment.isLoading = false
            fragment.mAdapter?.notifyDataSetChanged()
        }

        // Falls back to 10 when no expected size is known; for example, 12 items against an
        // expected 12 scroll once, then the flag clears.
        if (fragment.shouldScrollRvToBottom &&
            fragment.list.size >= (fragment.viewModel?.getHomeResponseListSize(fragment.entityName) ?: 10)
        ) {
            fragment.shouldScrollRvToBottom = false
            val position = fragment.viewModel?.getPlpFilterPosition(fragment.entityName ?: "none") ?: 0
            fragment.binding.recyclerView.smoothScrollToPosition(position)
        } else {
            // Otherwise the list is scrolled by 10 pixels vertically.
            fragment.binding.recyclerView.smoothScrollBy(0, 10)
        }
        Log.d(
            "SCROLL_TO_LISTING_",
            "_GONE -" + fragment.shouldCallFilterApiWithPlp + " " + fragment.entityName + " + List Size = " + fragment.list.size + " + List Size = " + list?.size
        )
    }
}
