/*
 * Pairs a variant id with an addedAt string; both may be null.
 */
package com.britetro.bizcrum.models.collections

data class CollectionItem(
    val variantId: Int? = null,
    val addedAt: String? = null
)
