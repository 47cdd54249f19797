/*
 * Gson-mapped response wrapper holding a data payload and an integer status that stays 0 when
 * absent.
 */
package com.britetro.bizcrum.models.sampling.sampleProductDetails

import com.google.gson.annotations.SerializedName

data class SampleProductDetail(
    @SerializedName("data")
    var data: Data? = null,
    @SerializedName("status")
    var status: Int = 0
)
