/*
 * Price-range unlock details with styling, where every property defaults to null and only the
 * colour and image fields can be reassigned.
 */
package com.britetro.bizcrum.api.models

data class PriceUnlockResponse(
    val groupCatId: Int?= null,
    val preferenceId: Int?= null,
    val priceRangeId: Int?= null,
    val priceRangeStatusText: String?= null,
    val priceRangeUnlockImageUrl: String?= null,
    val priceRangeText: String?= null,
    var backgroundColor: List<String?>?= null,
    var bgImageUrl: String?= null,
    var titleColor: String?= null,
)
