/*
 * Adds reorder details to SkVariant: last purchase, stock flags, notification state and lots
 * ordered.
 */
package com.britetro.bizcrum.models.reOrder

import com.britetro.bizcrum.models.Category
import com.britetro.bizcrum.models.SkVariant

/**
 * Every field has a default, so the class can be built with no arguments.
 */
data class ReOderProduct(
    var lastPurchasedOn: String? = "",
    var inStock: Boolean = true,
    var isDailyStock: Boolean = false,
    var isNotified: Boolean = false,
    var lotsOrdered: Int = 0,
    var categories: List<Category>? = emptyList()
) : SkVariant()
