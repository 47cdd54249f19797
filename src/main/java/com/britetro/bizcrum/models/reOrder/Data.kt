/*
 * Carries the category list together with the reorder products as one payload.
 */
package com.britetro.bizcrum.models.reOrder

import com.britetro.bizcrum.models.Category

data class Data(
    val categories: List<Category>,
    val reOrderProducts: List<ReOderProduct>,
)
