/*
 * Holds link-preview metadata and a navigation target, mapped by Gson to the JSON keys in each
 * SerializedName.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class Payload(
    @SerializedName("\$og_title")
    var ogTitle: String?=null,
    @SerializedName("\$og_description")
    var ogDescription: String?=null,
    @SerializedName("\$og_image_url")
    var ogImageUrl: String?=null,
    @SerializedName("\$og_image_width")
    var ogImageWidth: String? = "500",
    @SerializedName("\$og_image_height")
    var ogImageHeight: String? = "500",
    @SerializedName("target")
    var target: String?=null,
    @SerializedName("targetRequest")
    var targetRequest: JsonElement?=null,
    @SerializedName("targetContent")
    var targetContent: String?=null
)
