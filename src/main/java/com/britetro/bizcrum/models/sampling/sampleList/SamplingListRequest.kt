/*
 * Gson writes this to start, size and groupName; a null groupName is dropped unless serializeNulls
 * is set.
 */
package com.britetro.bizcrum.models.sampling.sampleList

import com.google.gson.annotations.SerializedName

data class SamplingListRequest(
    @field:SerializedName("start")
    var start: Int = 0,

    @field:SerializedName("size")
    var size: Int = 0,

    @field:SerializedName("groupName")
    var groupName: String? = null
)
