/*
 * Carries page type, group category and price range, and builds an EntityHomeRequest from them.
 */
package com.britetro.bizcrum.api.models

data class InjectableContainerRequest(
    val pageType: String,
    val groupCatId: Long?,
    val priceRangeId: Int?
) : BaseRequest() {
    fun asEntityHomeRequest() = EntityHomeRequest().apply {
        this.pageType = this@InjectableContainerRequest.pageType
        // A null groupCatId is sent as 0L.
        this.groupCatId = this@InjectableContainerRequest.groupCatId ?: 0L
    }
}
