/*
 * A key-value item with selection state whose equality rests on the numeric value. A non-zero
 * value identifies the item by itself, while a zero value also needs the key to match.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

open class SelectableKeyValue : Selectable {
    var key: String? = null
    var value: Long = 0

    constructor() {}
    constructor(key: String?, value: Long) {
        this.key = key
        this.value = value
    }

    protected constructor(`in`: Parcel) : super(`in`) {
        key = `in`.readString()
        value = `in`.readLong()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other !is SelectableKeyValue) {
            return false
        } else if (other === this) {
            return true
        }
        val rhs = other
        // a matching non-zero value counts as equal regardless of the key
        return (rhs.key == key && rhs.value == value || rhs.value != 0L && rhs.value == value)
    }

    override fun hashCode(): Int {
        // The key is left out of the hash whenever the value is non-zero, to match equals. For
        // example, ("a", 5) and ("b", 5) are equal and both hash to 31*0 + 5 = 5, while ("a", 0)
        // and ("b", 0) are not equal.
        var result = if (value != 0L) 0 else (key?.hashCode() ?: 0)
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        // A null key prints as the text null.
        return key + ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(key)
        dest.writeLong(value)
    }

    companion object CREATOR : Parcelable.Creator<SelectableKeyValue> {
        override fun createFromParcel(parcel: Parcel): SelectableKeyValue {
            return SelectableKeyValue(parcel)
        }

        override fun newArray(size: Int): Array<SelectableKeyValue?> {
            return arrayOfNulls(size)
        }
    }
}
