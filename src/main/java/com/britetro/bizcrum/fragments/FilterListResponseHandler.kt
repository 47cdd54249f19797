/*
 * Handles filter list responses for the dynamic home fragment. Once loading has finished, a
 * successful response passes the total product count to the fragment's filter list listener, or
 * stores it on the fragment when there is no listener. The response's filters then replace the
 * fragment's filter list. An error response tells the listener that no products were found.
 */
package com.britetro.bizcrum.fragments

import android.util.Log
import com.britetro.bizcrum.api.models.FilterListResponse
import com.britetro.bizcrum.models.GenericFilter

class FilterListResponseHandler(private val fragment: DynamicHomeFragmentV2) :
    (FilterListResponse) -> Unit {

    override fun invoke(value: FilterListResponse) {
        Log.d("getPlpFilterResponse : ", value.toString())
        // The check compares against false, so a null isLoading is skipped just like a response
        // that is still loading.
        if (value.isLoading == false) {
            if (value.isApiSuccess) {
                if (fragment.filterListUpdateListener != null) {
                    fragment.filterListUpdateListener?.onNewListLoaded(value.totalProductCount)
                } else {
                    fragment.oldTotalProds = fragment.totalProds
                    // An empty count string keeps the previous totalProds. oldTotalProds is still
                    // overwritten with the current value.
                    if (value.totalProductCount.length > 0) {
                        fragment.totalProds = value.totalProductCount
                    }
                }
                val plpFilters: Collection<GenericFilter>? = value.payload
                // A null or empty payload leaves the existing filterList as it is.
                if (!plpFilters.isNullOrEmpty()) {
                    fragment.filterList = ArrayList(plpFilters)
                }
            } else if (value.isApiError()) {
                fragment.filterListUpdateListener?.onNewListLoaded("No products found")
            }
        }
    }


}
