/*
 * Room entity storing one favourite flag per variant, with variantId as the primary key.
 */
package com.britetro.bizcrum.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class FavouriteBean(variantId: Long, isFavourite: Boolean) {

    @PrimaryKey
    var variantId: Long = variantId

    var isFavourite = isFavourite
}
