/*
 * Holds one return record (id, image, start time, reasons) and maps each property from the JSON
 * key of the same name.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * When a key is missing, numbers keep 0 and the image and reasons keep null.
 */
class ReturnsData(
        @SerializedName("returnID")
        var returnID: Long = 0,

        @SerializedName("image")
        var image: String? = null,

        @SerializedName("initiatedOn")
        var initiatedOn: Long = 0,

        @SerializedName("reasons")
        var reasons: List<ReturnImagesReasons>? = null,
) : Serializable
