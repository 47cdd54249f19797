/*
 * Pairs a variant id with a flag saying whether it is a favourite.
 */
package com.britetro.bizcrum.api.models

data class Favourite(
    var variantId: Long = 0,
    var isFavourite: Boolean = false
) {
    /**
     * For example, variantId 5 with isFavourite true prints as {id:5, isFavourite:true}.
     */
    override fun toString(): String {
        return "{id:$variantId, isFavourite:$isFavourite}"
    }
}
