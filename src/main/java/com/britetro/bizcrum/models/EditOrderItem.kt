/*
 * Models an editable order item on top of TruckItem, holding a product list and a grouping flag,
 * plus an inner ItemDetails for display fields. Each ItemDetails judges editability from its own
 * variant list. copyItemDetailsInstance duplicates those details, and variantCount sums item
 * counts across productList.
 */
package com.britetro.bizcrum.models

class EditOrderItem: TruckItem() {
    var productList: List<SkVariantV2>? = null
    var groupByProduct: Boolean = false

    inner class ItemDetails constructor(
        val title: String?,
        val productID: Long?,
        val productValue: String?,
        val pairs: String?,
        val leadTime: String?,
        val status: Boolean?,
        val message: String?,
        val deliveryTextInfo: String?,
        val violationMessage: String?
    ) {
        var variantList: List<SkVariant>? = null

        //canEdit true means that stockStatus is true in atleast one variant
        fun canEdit(): Boolean {
            var isActive = false
            // A null or empty list leaves isActive false, so details with no variants are never
            // editable.
            if (variantList != null && variantList?.isNotEmpty() == true) {
                for (variant: SkVariant? in variantList.orEmpty()){
                    // Null entries are skipped, and the loop stops at the first in-stock variant.
                    if (variant != null && variant.stockStatus){
                        isActive = true
                        break
                    }
                }
            }
            return isActive
        }
    }

    /**
     * Only constructor fields are copied, so variantList is not carried over and starts as null in
     * the result.
     */
    fun copyItemDetailsInstance(itemDetails: ItemDetails?): ItemDetails? {
        return if (itemDetails == null) null else ItemDetails(
            itemDetails.title,
            itemDetails.productID,
            itemDetails.productValue,
            itemDetails.pairs,
            itemDetails.leadTime,
            itemDetails.status,
            itemDetails.message,
            itemDetails.deliveryTextInfo,
            itemDetails.violationMessage
        )
    }

    /**
     * Recomputed on every read. For example, products whose itemList sizes are 3 and null give 3.
     */
    val variantCount: Int
        get() {
            var variantCount = 0
            if (productList != null && productList.orEmpty().isNotEmpty()) {
                for (i in productList.orEmpty().indices) {
                    variantCount += productList.orEmpty()[i].itemList?.size ?: 0
                }
            }
            return variantCount
        }
}
