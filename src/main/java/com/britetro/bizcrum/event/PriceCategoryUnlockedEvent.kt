/*
 * Carries image, position, price text and color fields, each nullable and null when not passed.
 */
package com.britetro.bizcrum.event

class PriceCategoryUnlockedEvent(
        var imageUrl: String? = null,
        var containerPos: Int? = null,
        var itemPos: Int? = null,
        var priceRangeText: String? = null,
        var bgImageUrl: String? = null,
        var titleColor: String? = null,
        var backgroundColor: List<String>? = null
)
