/*
 * Parses a JSON element into a ProductListRequest and stores it under key s as the original filter
 * request. It also stores two results of makeClone under the same key, one as the applied request
 * and one as the temporary request.
 */
package com.britetro.bizcrum.viewmodels

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.britetro.bizcrum.api.models.ProductListRequest

internal suspend fun setMapOfOriginalRequest(
    it: JsonElement,
    model: HomeDashboardViewModel,
    s: String
) {
    val originalRequest = Gson().fromJson(it, ProductListRequest::class.java)

    model.mapOfFilterOriginalRequest[s] = originalRequest

    val appliedRequest = originalRequest!!.makeClone()!!
    model.mapOfFilterAppliedRequest[s] = appliedRequest

    val temporaryRequest = originalRequest.makeClone()!!
    model.mapOfFilterTemporaryRequest[s] = temporaryRequest
}
