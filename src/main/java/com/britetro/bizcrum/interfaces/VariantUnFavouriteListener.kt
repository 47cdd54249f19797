package com.britetro.bizcrum.interfaces

/**
 * Variant marked un-favourite listener
 * this listener is fired when a particular product variant is marked un-favourite
 */
interface VariantUnFavouriteListener {
    fun onVariantMarkedUnFavourite(variantId: Long, position: Int)
}
