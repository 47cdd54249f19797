/*
 * Holds paging and subcategory filters for a reorder query, with isDailyStock false unless set.
 */
package com.britetro.bizcrum.models.reOrder

data class ReOrderRequest(
    val limit: Int,
    val page: Int,
    val subcategoryId: Int,
    val isDailyStock: Boolean = false
)
