/*
 * Wraps a list of RetailerCategory values as one BaseItem whose equality depends only on that
 * list.
 */
package com.britetro.bizcrum.models.categories

import com.britetro.bizcrum.models.BaseItem

data class LockedCategory(
    val retailerCategories: List<RetailerCategory>
) : BaseItem() {
    override fun toString(): String {
        return "LockedCategory(retailerCategories=$retailerCategories)"
    }
}
