/*
 * Holds one user's profile and sign-up data in mutable fields and lets the object pass between
 * Android components as a Parcelable. writeToParcel writes every primary-constructor field in
 * declaration order, then profileType and dealsIn. The Parcel constructor reads them back in that
 * same order, so any field added, removed or moved must change in both places together. CREATOR is
 * what the platform calls to rebuild an instance from a Parcel.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable
import com.britetro.bizcrum.api.models.Category

class LocalUser(
        var companyName: String? = null,
        var ownerName: String? = null,
        var emailId: String? = null,
        var password: String? = null,
        var representativeName: String? = null,
        var country: String? = null,
        var city: String? = null,
        var countryCode: String? = null,
        var mobileNumber: String? = null,
        var profileTypeId: String? = null,
        var remoteImageUrl: String? = null,
        var gPlusUserId: String? = null,
        var otpObjectId: String? = null,
        var isMobileVerified: Boolean = false,
        var verifiedMobileNumber: String? = null,
        var state: String? = null,
        var stateId: String? = null,
        var cityId: String? = null,
        var parentId: String? = null,
        var aaId: String? = null,
        var whatsAppConsent: Boolean = false,
        var answerList: List<GenericAnswer>? = null
) : Parcelable {

    /**
     * Not a constructor parameter, so it is restored in the Parcel constructor's body, after all
     * constructor fields have been read.
     */
    var dealsIn: ArrayList<String>? = null
    /**
     * Computed on each read and never parcelled, so after a restore it follows gPlusUserId.
     */
    val isGPlusLogin: Boolean
        get() {
            return gPlusUserId != null
        }
    /**
     * Parcelled with writeSerializable rather than as a Parcelable, which needs Category to be
     * Serializable.
     */
    var profileType: Category? = null

    /**
     * Sets the flag and the number together so the stored number always matches the verification
     * that was recorded; passing false still overwrites verifiedMobileNumber.
     */
    fun setIsMobileVerified(isMobileVerified: Boolean, mobileNumber: String?) {
        this.isMobileVerified = isMobileVerified
        this.verifiedMobileNumber = mobileNumber
    }

    /**
     * Zero means the parcelled data holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Each read must line up with the matching write in writeToParcel; booleans come back from
     * single bytes, where any non-zero byte means true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString() ,
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.createTypedArrayList(GenericAnswer.CREATOR)) {
        // Fields outside the primary constructor are written after the constructor fields
        profileType = parcel.readSerializable() as Category?
        dealsIn = parcel.createStringArrayList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyName)
        parcel.writeString(ownerName)
        parcel.writeString(emailId)
        parcel.writeString(password)
        parcel.writeString(representativeName)
        parcel.writeString(country)
        parcel.writeString(city)
        parcel.writeString(countryCode)
        parcel.writeString(mobileNumber)
        parcel.writeString(profileTypeId)
        parcel.writeString(remoteImageUrl)
        parcel.writeString(gPlusUserId)
        parcel.writeString(otpObjectId)
        // Booleans are stored as a byte, 1 or 0, which the Parcel constructor decodes with a != 0
        // check.
        parcel.writeByte(if (isMobileVerified) 1 else 0)
        parcel.writeString(verifiedMobileNumber)
        parcel.writeString(state)
        parcel.writeString(stateId)
        parcel.writeString(cityId)
        parcel.writeString(parentId)
        parcel.writeString(aaId)
        parcel.writeByte(if (whatsAppConsent) 1 else 0)
        // A null list is written as length -1, and createTypedArrayList turns that back into null;
        // each element is written through GenericAnswer's own writeToParcel.
        parcel.writeTypedList(answerList)
        // These two come last because the Parcel constructor reads them only after building the
        // object from the constructor fields.
        parcel.writeSerializable(profileType)
        parcel.writeStringList(dealsIn)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalUser> = object : Parcelable.Creator<LocalUser> {
            override fun createFromParcel(parcel: Parcel) = LocalUser(parcel)

            override fun newArray(size: Int): kotlin.Array<LocalUser?> {
                return arrayOfNulls(size)
            }
        }

        const val BUYER_TYPE_ID_RETAILER = 1
        const val BUYER_TYPE_ID_NON_RETAILER = 0
    }
}
