/*
 * Gson-mapped link request: the two required UTM values are sent under snake_case keys, the other
 * properties under their Kotlin names, and optional ones default to empty strings or null.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.models.GenericFilter

data class BranchLinkRequest(
    @SerializedName("utm_medium")
    var utmMedium: String,

    @SerializedName("utm_source")
    var utmSource: String,
    var channel: String = "",
    var app: String = "",
    var catalogId: String? = null,
    var title: String? = null,
    var entityType: String? = null,
    var filters: List<GenericFilter>? = null,
    var target: String? = null,
    var utmCampaign: String? = null
)
