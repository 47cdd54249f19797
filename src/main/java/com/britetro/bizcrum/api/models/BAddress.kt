/*
 * Holds a postal address that can travel as an Android Parcel or through Java serialization. Gson
 * maps the JSON keys zip_code and country_code to zipCode and countryCode. The Parcel constructor
 * reads the five strings in exactly the order writeToParcel writes them, so any change to one side
 * must be made on the other as well.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.tools.Methods
import java.io.Serializable

data class BAddress(
        var city: String? = null, var state: String? = null,
        @SerializedName("zip_code") var zipCode: String? = null,
        @SerializedName("country_code") var countryCode: String? = null,
        var country: String? = null): Parcelable, Serializable {


    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    /**
     * The has checks pass each field to Methods.valid and return its result unchanged.
     */
    fun hasCity() : Boolean  = Methods.valid(this.city)

    fun hasState() : Boolean  = Methods.valid(this.state)

    fun hasZipCode() : Boolean  = Methods.valid(this.zipCode)

    /**
     * Builds a new instance and copies each field into it. All fields are immutable strings, so
     * later changes to the copy's fields do not affect the original.
     */
    fun makeClone(): BAddress {
        return BAddress().apply {
            city = this@BAddress.city
            state = this@BAddress.state
            zipCode = this@BAddress.zipCode
            countryCode = this@BAddress.countryCode
            country = this@BAddress.country
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(city)
            writeString(state)
            writeString(zipCode)
            writeString(countryCode)
            writeString(country)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BAddress> = object : Parcelable.Creator<BAddress> {
            override fun createFromParcel(source: Parcel): BAddress {
                return BAddress(source)
            }

            override fun newArray(size: Int): Array<BAddress?> {
                return arrayOfNulls(size)
            }
        }
    }

}
