/*
 * Represents a seller as a BaseItem with three required strings, all of which take part in
 * equality.
 */
package com.britetro.bizcrum.models.categories

import com.britetro.bizcrum.models.BaseItem

data class Seller(
    val name: String,
    val profileImage: String,
    val status: String
) : BaseItem() {
    override fun toString(): String {
        return "Seller(name=$name, profileImage=$profileImage, status=$status)"
    }
}
