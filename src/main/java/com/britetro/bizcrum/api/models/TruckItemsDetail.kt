/*
 * Identifies one truck item by variant, item id and size, and variantId defaults to 0.
 */
package com.britetro.bizcrum.api.models

data class TruckItemsDetail(

	val variantId: Long? = 0L,

	val truckItemId: String? = null,

	val sizeId: String? = null
)
