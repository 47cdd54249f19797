/*
 * Switches to the IO dispatcher and enqueues the entity home-structure request, handing all
 * results to LoadEntityHomeStructureCallback.
 */
package com.britetro.bizcrum.viewmodels

import android.content.Context

import com.britetro.bizcrum.api.models.EntityHomeRequest
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.utils.ApiClient

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InfiniteHybridPLPViewModel.loadEntityHomeStructureInBackground(
    entityRequest: EntityHomeRequest,
    entityKey: String,
    injectable: Boolean,
    productRequest: ProductListRequest,
    context: Context?,
    containerCount: Ref.IntRef,
) {
    return withContext(Dispatchers.IO) {
        // enqueue returns at once, so this function finishes before any response; a null
        // apiInterface sends nothing and the callback never runs.
        ApiClient.apiInterface?.loadInfiniteCategoryStructure(entityRequest)?.enqueue(
            LoadEntityHomeStructureCallback(
                this@loadEntityHomeStructureInBackground,
                entityKey,
                injectable,
                productRequest,
                context,
                entityRequest,
                containerCount
            )
        )
    }
}
