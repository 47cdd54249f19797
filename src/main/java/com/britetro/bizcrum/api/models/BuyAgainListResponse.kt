/*
 * Gson response model whose JSON key payload fills list, which is null when absent.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.models.BuyAgain

data class BuyAgainListResponse(
    @SerializedName("payload")
    var list: List<BuyAgain>? = null
) : BaseApiResponse()
