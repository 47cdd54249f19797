package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

data class OnBoardingImages(
    var imageUrl: String?
) : Parcelable {
    /**
     * Rebuilds the object by reading back the one string that writeToParcel wrote, so a null URL
     * stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find this factory when it unparcels the class.
     */
    companion object CREATOR : Parcelable.Creator<OnBoardingImages> {
        override fun createFromParcel(parcel: Parcel): OnBoardingImages {
            return OnBoardingImages(parcel)
        }

        override fun newArray(size: Int): Array<OnBoardingImages?> {
            return arrayOfNulls(size)
        }
    }


}
