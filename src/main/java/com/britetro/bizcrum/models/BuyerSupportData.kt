/*
 * Adds a nullable icon URL to the fields inherited from BaseItem.
 */
package com.britetro.bizcrum.models

data class BuyerSupportData(
    val iconUrl:String?
) : BaseItem()
