package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A selectable option with a text key and a text value, such as a return reason or a document
 * type. Equal when both key and value match.
 */
open class SelectableKeyValueItem : Selectable {
    var key: String? = null
    var value: String? = null
    // A disabled option (such as a document type) stays in the list but is not offered.
    @SerializedName("enabled")
    var isEnabled: Boolean = true

    constructor()
    constructor(key: String?, value: String?) {
        this.key = key
        this.value = value
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        key = parcel.readString()
        value = parcel.readString()
        isEnabled = parcel.readByte().toInt() != 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(key)
        dest.writeString(value)
        dest.writeByte(if (isEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SelectableKeyValueItem) return false
        return other.key == key && other.value == value
    }

    override fun hashCode(): Int {
        return 31 * (key?.hashCode() ?: 0) + (value?.hashCode() ?: 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectableKeyValueItem> = object : Parcelable.Creator<SelectableKeyValueItem> {
            override fun createFromParcel(parcel: Parcel): SelectableKeyValueItem {
                return SelectableKeyValueItem(parcel)
            }

            override fun newArray(size: Int): Array<SelectableKeyValueItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
