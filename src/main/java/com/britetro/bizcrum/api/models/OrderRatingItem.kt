/*
 * Mutable rating entry; every field defaults to zero or null, so it can be built with no
 * arguments.
 */
package com.britetro.bizcrum.api.models

data class OrderRatingItem(
     var odId: Long = 0,
     var imageUrl: String? = null,
     var ratingCount: Int = 0,
     var sizeText: String? = null
)
