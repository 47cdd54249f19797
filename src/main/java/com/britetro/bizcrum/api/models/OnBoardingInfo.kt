/*
 * Packs onboarding display data (images, shop and seller text, background colour) into a Parcel
 * and rebuilds it; the parcel constructor and writeToParcel must stay in step.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

data class OnBoardingInfo(
    var images: List<OnBoardingImages>?,
    var shopName: String?,
    var backgroundColor: String?,
    var sellerName: String?,
    var sellerdescription : String?
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; any mismatch shifts values into
     * the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(OnBoardingImages),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(images)
        parcel.writeString(shopName)
        parcel.writeString(backgroundColor)
        parcel.writeString(sellerName)
        parcel.writeString(sellerdescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android Parcelable framework can find it.
     */
    companion object CREATOR : Parcelable.Creator<OnBoardingInfo> {
        override fun createFromParcel(parcel: Parcel): OnBoardingInfo {
            return OnBoardingInfo(parcel)
        }

        override fun newArray(size: Int): Array<OnBoardingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
