/*
 * Serializable key/value pair; SerializedName fixes the JSON names, so renaming the properties
 * keeps the format.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Questions(@SerializedName("key") var key: String? = null,
                     @SerializedName("value") var value: String? = null) : Serializable
