package com.britetro.bizcrum.viewmodels

import android.content.Context
import com.britetro.bizcrum.api.models.EntityHomeRequest
import com.britetro.bizcrum.api.models.ProductListRequest
import kotlin.jvm.internal.Ref

/**
 * Requests one page of categoryType's home structure for the hybrid list. The container count
 * continues from the request's start, so pages add up; only the first page may inject the product
 * list when few containers come back.
 */
internal suspend fun fetchEntityHomeStructure(
    request: EntityHomeRequest,
    model: InfiniteHybridPLPViewModel,
    categoryType: String,
    isFirstCall: Boolean,
    plpRequest: ProductListRequest?,
    context: Context?
) {
    val containerCount = Ref.IntRef()
    containerCount.element = request.start
    model.loadEntityHomeStructureInBackground(
        request,
        categoryType,
        isFirstCall,
        plpRequest ?: ProductListRequest(),
        context,
        containerCount
    )
}
