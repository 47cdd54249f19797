/*
 * Wraps the JSON payload array as a nullable list of PayloadItem, which stays null when payload is
 * absent.
 */
package com.britetro.bizcrum.models.wallet.walletOrders

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.BaseApiResponse
import java.io.Serializable

data class WalletOrderResponse(
    @SerializedName("payload")
    val payload: List<PayloadItem>? = null
):BaseApiResponse(), Serializable
