/*
 * Carries one return reason that Gson parses from JSON: a numeric ID, its text and optional
 * remarks, Java-serializable.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReturnImagesReasons(
        @SerializedName("reasonID")
        var reasonID: Long = 0,
        @SerializedName("reasonText")
        var reasonText: String? = null,
        @SerializedName("remarks")
        var remarks: String? = null
) : Serializable
