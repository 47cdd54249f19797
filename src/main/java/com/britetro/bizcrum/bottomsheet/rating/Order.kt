/*
 * Holds one order offered for rating, with its delivery date, coin reward, rating options and a
 * replaceable list of items.
 */
package com.britetro.bizcrum.bottomsheet.rating

import com.britetro.bizcrum.models.userRating.orderItemsToRate.Item
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Option

data class Order(
    val orderId: Long,
    val skOrderID: String,
    val deliveryDate: String,
    val earnedBijCoin: Int?,
    val earnedBijCoinText: String?,
    val options: ArrayList<Option>?,
    var items: ArrayList<Item> = ArrayList()
){
    fun getItemImages(): List<String> {
        // Items without an image are skipped, so the result can be shorter than items.
        return items.mapNotNull { it.itemImage }
    }
}
