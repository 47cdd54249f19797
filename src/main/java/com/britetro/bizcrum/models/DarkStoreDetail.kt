package com.britetro.bizcrum.models

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.AddressDetails

/**
 * The dark store a cart is served from: its name and the address an order can be picked up at.
 */
data class DarkStoreDetail(
    @SerializedName("storeName") var storeName: String? = null,
    @SerializedName("address") var address: AddressDetails? = null
)
