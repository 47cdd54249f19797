/*
 * Gson-mapped video entry holding a link string and an integer rank that defaults to 0.
 */
package com.britetro.bizcrum.models.sampling.sampleProductDetails

import com.google.gson.annotations.SerializedName

data class VideosItem(
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("rank")
    var rank: Int = 0
)
