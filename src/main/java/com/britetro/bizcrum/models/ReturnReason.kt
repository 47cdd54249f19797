/*
 * Represents a selectable key/value return reason that also carries free-text remarks. It parcels
 * the remarks after the superclass fields and checks whether it is the "others" reason with long
 * enough remarks.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

import com.britetro.bizcrum.tools.Methods

open class ReturnReason : SelectableKeyValueItem {

    var remarks: String? = null

    constructor()
    /**
     * Reads the superclass fields first and then the remarks, matching the order in writeToParcel;
     * the two must change together.
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        remarks = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Combines the superclass hash with the remarks hash using the usual 31 multiplier, and
        // null remarks add 0.
        result = 31 * result + (remarks?.hashCode() ?: 0)
        return result
    }

    fun isOtherReason(): Boolean {
        // Matching ignores case, so "Others" and "OTHERS" count too; a null value returns false.
        return value != null && "others".equals(value, true)
    }

    // Property form of isOtherReason(), for callers that read it as a property.
    val isOtherReason: Boolean
        @JvmName("isOtherReasonValue") get() = isOtherReason()


    // An "others" reason needs remarks of at least 5 characters
    fun isValidOtherReason(): Boolean {
        // For example, "late" (4 characters) fails and "wrong" (5) passes, provided Methods.valid
        // accepts it. The `!!` runs only after isOtherReason and Methods.valid have both passed.
        return isOtherReason() && Methods.valid(remarks) && remarks!!.length >= 5
    }


    fun makeDeepCloneCopy(): ReturnReason {

        // Always builds a plain ReturnReason, even when called on a subclass instance.
        val reason = ReturnReason()
        reason.isSelected = isSelected
        reason.key = key
        reason.value = value
        reason.remarks = remarks
        return reason
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(remarks)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReturnReason> = object : Parcelable.Creator<ReturnReason> {
            override fun createFromParcel(parcel: Parcel): ReturnReason? {
                return ReturnReason(parcel)
            }

            override fun newArray(size: Int): Array<ReturnReason?> {
                return arrayOfNulls(size)
            }
        }
    }

}
