/*
 * Predicate that is true when a truck item's variantId equals the given color's id. A null
 * variantId gives false, and a null item throws.
 */
package com.britetro.bizcrum.fragments

import com.britetro.bizcrum.api.models.TruckItemsDetail
import com.britetro.bizcrum.models.VariantColor

private class TruckItemVariantMatcher(private val color: VariantColor) : (TruckItemsDetail?) -> Boolean {
    override fun invoke(truckItemsDetail: TruckItemsDetail?): Boolean {
        return truckItemsDetail!!.variantId?.equals(color.id) ?: false
    }
}
