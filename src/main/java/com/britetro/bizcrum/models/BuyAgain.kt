/*
 * Adds a last-order entry, more info entries, brands text and seller discounts to SkSeller.
 */
package com.britetro.bizcrum.models

data class BuyAgain(
    var lastOrderInfo: GenericInfo? = null,
    var otherInfo: List<GenericInfo>? = null,
    var brands: String? = null,
    val sellerDiscounts: List<SpecialDiscountInfo>? = null
) : SkSeller(){

}
