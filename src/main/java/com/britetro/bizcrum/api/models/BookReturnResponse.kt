/*
 * Gson response whose payload list, and each entry in it, may be null.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName

data class BookReturnResponse(
    @SerializedName("payload")
    var payload: MutableList<BookReturn?>? = null
) : BaseApiResponse()
