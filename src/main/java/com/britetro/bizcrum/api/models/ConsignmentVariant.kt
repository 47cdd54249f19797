/*
 * Describes one consignment variant as nullable strings filled by Gson. Several SerializedName
 * keys differ from the property names, so a property can be renamed freely, but each key must
 * match the JSON.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName

data class ConsignmentVariant(
    @SerializedName("variantID")
    var variantId: String? = null,
    @SerializedName("title")
    var productName: String? = null,
    @SerializedName("colorName")
    var colorName: String? = null,
    @SerializedName("selSetSize")
    var setSize: String? = null,
    @SerializedName("defImage")
    var variantImage: String? = null,
    @SerializedName("extraPrice")
    var extraCharge: String? = null,
    @SerializedName("total")
    var totalAmount: String? = null,
)
