/*
 * Holds one order's rating payload as parsed by Gson: city and company name, delivery partner, a
 * flag that disables editing, the items to rate and the order-level rating questions.
 */
package com.britetro.bizcrum.models.userRating.orderItemsToRate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a no-argument constructor exists; the JSON key disableEditing
 * maps to isEditingDisabled, which defaults to false.
 */
data class Data(

    @Expose
    @SerializedName("city")
    var city: String? = null,

    @Expose
    @SerializedName("companyName")
    var companyName: String? = null,

    @Expose
    @SerializedName("disableEditing")
    val isEditingDisabled : Boolean = false,

    @Expose
    @SerializedName("deliveryPartnerName")
    var deliveryPartnerName: String? = null,

    @Expose
    @SerializedName("items")
    var items: List<Item>? = null,

    @Expose
    @SerializedName("orderRatingQuestions")
    var orderRatingQuestions: List<OrderRatingQuestion>? = null

)
