/*
 * Wraps the item-level OrderItem list under the JSON key orderItems; the list itself may be null.
 */
package com.britetro.bizcrum.models.userRating.sendRatings.itemLevelRating

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SendItemLevelRatings (
    @SerializedName("orderItems")
    @Expose
    var orderItems: List<OrderItem>?) : Serializable
