/*
 * Supplies HomeContainer items to the Paging library under integer page keys. On refresh, it
 * derives the key from the page nearest the list's current anchor position.
 */
package com.britetro.bizcrum.pagingAdapters

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.britetro.bizcrum.models.HomeContainer

class InfinitePLPPagingAdapter(private val data:String): PagingSource<Int,HomeContainer>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HomeContainer> {
        TODO("Not yet implemented")
    }

    override fun getRefreshKey(state: PagingState<Int, HomeContainer>): Int? {
        return state.anchorPosition?.let {
            anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // If that page has prevKey 2, the refresh key is 3. A first page with no prevKey but
            // nextKey 2 gives 1, and with neither the result is null.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
