/*
 * Represents an unlocked category as a BaseItem holding three required strings; products is a
 * String here, not a collection.
 */
package com.britetro.bizcrum.models.categories

import com.britetro.bizcrum.models.BaseItem

data class UnlockedCategoryItem(
    val image: String,
    val unlockedTitle: String,
    val products: String
) : BaseItem() {
    override fun toString(): String {
        return "UnlockedCategoryItem(image=$image, unlockedTitle=$unlockedTitle, products=$products)"
    }
}
