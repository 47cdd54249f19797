/*
 * Holds share content (type, title, message, image URL, description and fallback URL) that Gson
 * fills from JSON, with fallbackUrl read from the "fallback_url" key, and that Android can pass
 * between components as a Parcelable. The parcel constructor and writeToParcel handle the six
 * nullable strings in one fixed order, and CREATOR rebuilds instances through that constructor.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class ShareInfo(
    val type: String? = null,
    val title: String? = null,
    val message: String? = null,
    val imageUrl: String? = null,
    val description: String? = null,
    @SerializedName("fallback_url") val fallbackUrl: String? = null
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * moves every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        type = parcel.readString(),
        title = parcel.readString(),
        message = parcel.readString(),
        imageUrl = parcel.readString(),
        description = parcel.readString(),
        fallbackUrl = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(imageUrl)
        parcel.writeString(description)
        parcel.writeString(fallbackUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShareInfo> {
        override fun createFromParcel(parcel: Parcel): ShareInfo {
            return ShareInfo(parcel)
        }

        override fun newArray(size: Int): Array<ShareInfo?> {
            return arrayOfNulls(size)
        }
    }
}
