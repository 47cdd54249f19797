/*
 * Holds checkout settings: a target, a shipping total as text, and a list of serializable line
 * items. getTruckItems turns those items into TruckItem objects by copying each field.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.TruckItem
import java.io.Serializable

data class CheckoutConfig(
    var target: String? = null,
    var targetRequest: List<TruckItemV2> = arrayListOf(),
    var shippingTotal: String? = null
) {

    /**
     * Builds a new list of new TruckItem objects on each call, so changing a returned item leaves
     * targetRequest unchanged. An empty targetRequest gives an empty list.
     */
    fun getTruckItems(): ArrayList<TruckItem> {
        val temp = arrayListOf<TruckItem>()
        targetRequest.forEach {
            val truckItem = TruckItem()
            truckItem.orderID = it.orderID
            truckItem.skOrderID = it.skOrderID
            truckItem.pairs = it.pairs
            truckItem.subTotal = it.subTotal
            truckItem.isSelected = it.isSelected
            truckItem.status = it.status
            temp.add(truckItem)
        }
        return temp
    }

    /**
     * By default an item is selected and its status is true.
     */
    data class TruckItemV2(
        var orderID: Long = 0L,
        var skOrderID: String? = null,
        var pairs: Int = 0,
        var subTotal: Double = 0.0,
        var isSelected: Boolean = true,
        var status: Boolean = true
    ): Serializable
}
