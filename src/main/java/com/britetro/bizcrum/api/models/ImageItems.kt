/*
 * Gson-mapped record of one image item with its price, set sizing, remark flags and return
 * details, where each property binds to the JSON key named in its SerializedName annotation.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps these
 * defaults for keys missing from the JSON.
 */
data class ImageItems(
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("ID")
    val ID: Long = 0,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("skPrice")
    val skPrice: Int = 0,
    @SerializedName("setSize")
    val setSize: String? = null,
    @SerializedName("sets")
    private val sets: Int = 0,
    @SerializedName("totalPairs")
    val totalPairs: Int = 0,
    @SerializedName("isCommented")
    val isCommented: Boolean = false,
    @SerializedName("remarksFromSK")
    val remarksFromSK: String? = null,
    @SerializedName("returns")
    val returns: List<ReturnsData>? = null,
    @SerializedName("totalReturnPairs")
    val totalReturnPairs: Int = 0,
    @SerializedName("totalReturnValue")
    val totalReturnValue: Int = 0,
    @SerializedName("isEdited")
    val isEdited: Boolean = false,
    @SerializedName("returnID")
    val returnID: Long = 0,
    @SerializedName("returnPairs")
    val returnPairs: String? = null,
    @SerializedName("returnValue")
    val returnValue: String? = null,
) : Serializable
