/*
 * Holds the fields of a push message, including optional UTM campaign values and a login
 * requirement, and passes them between Android components as a Parcelable. writeToParcel writes
 * loginRequired and userId first, then the strings and useUtm, and the Parcel constructor reads
 * them back in that same order, so both must change together. hasAnyValidUtm and isValidImageUrl
 * pass their checks to Methods and are worked out again on each call rather than stored.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable
import com.britetro.bizcrum.tools.Methods

class PushBean() : Parcelable {
    var title: String? = null
    var source: String? = null
    var imageUrl: String? = null
    var packageName: String? = null
    var message: String? = null
    /**
     * Stays 0 when no user id has been set.
     */
    var userId: Long = 0
    var payload: String? = null
    var utmCampaign: String? = null
    var utmMedium: String? = null
    var utmSource: String? = null
    var useUtm: Boolean = false
    var loginRequired = false

    constructor(parcel: Parcel) : this() {
        // The first byte holds loginRequired as 1 or 0; the read order must match writeToParcel.
        loginRequired = parcel.readByte() != 0.toByte()
        userId = parcel.readLong()
        title = parcel.readString()
        source = parcel.readString()
        imageUrl = parcel.readString()
        packageName = parcel.readString()
        message = parcel.readString()
        utmCampaign = parcel.readString()
        utmMedium = parcel.readString()
        utmSource = parcel.readString()
        useUtm = parcel.readByte() != 0.toByte()
        payload = parcel.readString()
    }

    /**
     * True as soon as any one of the three UTM values passes Methods.valid; useUtm is not
     * consulted here.
     */
    fun hasAnyValidUtm(): Boolean {
        return Methods.valid(utmCampaign) || Methods.valid(utmMedium) || Methods.valid(utmSource)
    }

    val isValidImageUrl: Boolean
        get() = Methods.isValidUrl(imageUrl)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (loginRequired) 1 else 0)
        parcel.writeLong(userId)
        parcel.writeString(title)
        parcel.writeString(source)
        parcel.writeString(imageUrl)
        parcel.writeString(packageName)
        parcel.writeString(message)
        parcel.writeString(utmCampaign)
        parcel.writeString(utmMedium)
        parcel.writeString(utmSource)
        parcel.writeByte(if (useUtm) 1 else 0)
        parcel.writeString(payload)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushBean> = object : Parcelable.Creator<PushBean> {
            override fun createFromParcel(parcel: Parcel): PushBean {
                return PushBean(parcel)
            }

            override fun newArray(size: Int): Array<PushBean?> {
                return arrayOfNulls(size)
            }
        }

        const val ACTION_INTERNAL_PUSH = "go_push"
    }
}
