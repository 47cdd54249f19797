/*
 * Describes one brand group as a TruckItem, with a logo, a price as both text and number, a
 * display flag and its variants.
 */
package com.britetro.bizcrum.models

data class BrandMall(
    val brandMallLogo: String? = null,
    val totalPrice: String? = null,
    val totalPriceValue: Double? = null,
    val display: Boolean? = null,
    val data: List<SkVariantV2>? = null
) : TruckItem() {
    
    /**
     * Sums itemList sizes across all variants, so a null list or variant counts as 0; for example,
     * lists of 2 and 3 give 5.
     */
    fun getSubVarCount(): Int {
        var subVarCount = 0
        data?.forEach { skVariantV2 ->
            subVarCount += skVariantV2?.itemList?.size ?: 0
        }
        return subVarCount
    }
}
