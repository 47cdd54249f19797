/*
 * Holds one address with postal fields, coordinates and order flags, and passes it between Android
 * components as a Parcelable. The has* checks hand their text fields to Methods.valid.
 * writeToParcel writes the fields in a fixed sequence, and the private Parcel constructor reads
 * them back in that same sequence. CREATOR calls that constructor, so the two lists must always
 * change together.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

import com.britetro.bizcrum.tools.Methods

/**
 * A data class to represent Address
 */
data class Address (
    var objectId : Long = 0,
    var isDefault: Boolean = false,
    var type : String? = null,
    var line1 : String? = null,
    var line2 : String? = null,
    var state : String? = null,
    var city : String? = null,
    var zipCode : String? = null,
    var landmark : String? = null,
    var latitude : Double = 0.0,
    var longitude : Double = 0.0,
    var geoAddress : String? = null,
    var phoneOptional: String? = null,
    var representativeName: String? = null,

    var updateOrder: Boolean = false,

    var isComplete : Boolean = false,
    var skOrderIds : List<String>? = null
) : Parcelable {

    fun hasCity() : Boolean { return Methods.valid(city)  }
    fun hasLine1Address() : Boolean { return Methods.valid(line1) }
    fun hasLine2Address() : Boolean { return Methods.valid(line2) }
    /**
     * Both coordinates must be strictly positive, so a latitude of -33.9 or a longitude of exactly
     * 0.0 fails even when geoAddress is valid.
     */
    fun hasValidGeoLocation() : Boolean { return (latitude > 0.0 && longitude > 0.0 && Methods.valid(geoAddress)) }
    fun hasState() : Boolean { return Methods.valid(state) }
    fun hasZipCode() : Boolean { return Methods.valid(zipCode) }

    /**
     * Arguments not named here, such as representativeName and skOrderIds, still keep their
     * current values, because copy defaults every parameter to them. The list reference is shared,
     * not duplicated.
     */
    fun makeClone() = copy(objectId = objectId, isDefault = isDefault, type = type, line1 = line1, line2 = line2, state = state,
        city = city, zipCode = zipCode, landmark = landmark, latitude = latitude, longitude = longitude, geoAddress = geoAddress,
        phoneOptional = phoneOptional)

    companion object {
        // @JvmField exposes CREATOR as a static field so the platform can find it when
        // unparceling. newArray returns an array filled with nulls.
        @JvmField val CREATOR : Parcelable.Creator<Address> = object : Parcelable.Creator <Address> {
                override fun createFromParcel(source: Parcel): Address {
                    return Address(source)
                }
                override fun newArray(size: Int): Array<Address?> {
                    return arrayOfNulls(size)
                }
        }
    }

    // representativeName is not written to the parcel, so it stays at its default
    private constructor(parcel: Parcel) : this(
        objectId = parcel.readLong(),
        isDefault = parcel.readByte() != 0.toByte(),
        type = parcel.readString(),
        line1 = parcel.readString(),
        line2 = parcel.readString(),
        state = parcel.readString(),
        city = parcel.readString(),
        zipCode = parcel.readString(),
        landmark = parcel.readString(),
        phoneOptional = parcel.readString(),
        latitude = parcel.readDouble(),
        longitude = parcel.readDouble(),
        geoAddress = parcel.readString(),
        updateOrder = parcel.readByte() != 0.toByte(),
        isComplete = parcel.readByte() != 0.toByte(),
        skOrderIds = parcel.createStringArrayList()
    )

    override fun describeContents(): Int { return 0 }

    /**
     * Booleans are written as 1 or 0 and read back as true for any nonzero byte. phoneOptional is
     * written before latitude, not at its declared position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(objectId)
        writeByte(if (isDefault) 1.toByte() else 0)
        writeString(type)
        writeString(line1)
        writeString(line2)
        writeString(state)
        writeString(city)
        writeString(zipCode)
        writeString(landmark)
        writeString(phoneOptional)
        writeDouble(latitude)
        writeDouble(longitude)
        writeString(geoAddress)
        writeByte(if (updateOrder) 1.toByte() else 0)
        writeByte(if (isComplete) 1.toByte() else 0)
        // A null list is written as null and comes back as null from createStringArrayList.
        writeStringList(skOrderIds)
    }
}
