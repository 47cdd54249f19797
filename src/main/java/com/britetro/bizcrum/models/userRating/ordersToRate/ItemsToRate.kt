/*
 * Gson-mapped record for one item to rate: display strings, its question list and an order item
 * id, each read from the JSON key in its @SerializedName.
 */
package com.britetro.bizcrum.models.userRating.ordersToRate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable except orderItemId, a Long that reads as 0 when its key is missing.
 */
data class ItemsToRate (

    @Expose
    @SerializedName("image") var image : String? = null,
    @Expose
    @SerializedName("deliveredOn") var deliveredOn : String? = null,
    @Expose
    @SerializedName("orderId") var orderId : String? = null,
    @Expose
    @SerializedName("sellerName") var sellerName : String? = null,
    @Expose
    @SerializedName("itemName") var itemName : String? = null,
    @Expose
    @SerializedName("questions") var questions : List<Question>? = null,
    @Expose
    @SerializedName("orderItemId") var orderItemId : Long = 0L
)
