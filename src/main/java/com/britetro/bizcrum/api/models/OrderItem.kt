/*
 * Holds one order line's colour, chosen sets and pairs, prices, tax and thumbnail; defaults let it
 * be created empty and filled in afterwards.
 */
package com.britetro.bizcrum.api.models

data class OrderItem(
    var objectId: Long = 0L,
    var colorName: String? = null,
    var newSelectedSetSizes: String? = null,
    var noOfSelectedSets: Int = 0,
    var totalPairs: Int = 0,
    var subTotal: Long = 0,
    var tax: Float = 0.0f,
    var title: String? = null,
    var total: Long = 0L,
    var variantPrice: Long = 0,
    var imageThumbnail: String? = null,
    var blkDiscount: Int = 0,
    var mrp: Int = 0,
    var isBranded: Boolean = false,
)
