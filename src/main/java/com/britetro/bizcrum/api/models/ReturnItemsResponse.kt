/*
 * Gson maps the JSON key payload to a nullable list of BookReturnDataItems.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName

data class ReturnItemsResponse(@SerializedName("payload") var payload: List<BookReturnDataItems>? = null) : BaseApiResponse()
