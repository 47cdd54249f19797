/*
 * Models a nullable key and value pair that travels in a Parcel as two strings, key first; CREATOR
 * rebuilds it through the protected Parcel constructor, and createInstance builds one through the
 * empty constructor.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

open class KeyValueItem : Parcelable {

    var key: String? = null
    var value: String? = null

    constructor(key: String?, value: String?) {
        this.key = key
        this.value = value
    }

    protected constructor(parcel: Parcel) {
        key = parcel.readString()
        value = parcel.readString()
    }

    constructor()

    override fun describeContents(): Int = 0

    /**
     * True if key or value holds "-", or key holds "Due" or "due". For example, value "-250" or
     * key "Amount Due". A null key or value matches nothing.
     */
    fun isANegativeNumber(): Boolean = key?.contains("-") == true || value?.contains("-") == true ||
            key?.contains("Due") == true || key?.contains("due") == true

    /**
     * Requires a non-null key, else NullPointerException; matches the phrase anywhere in the key,
     * case-sensitively.
     */
    fun isBijnisCash(): Boolean = key!!.contains("Bijnis Cash")

    /**
     * A null key becomes the text "null", so toString never returns null.
     */
    override fun toString(): String = "" + key

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<KeyValueItem> = object : Parcelable.Creator<KeyValueItem> {
            override fun createFromParcel(source: Parcel): KeyValueItem? = KeyValueItem(source)
            override fun newArray(size: Int): Array<KeyValueItem?> = arrayOfNulls(size)
        }

        /**
         * Gives the same result as the two-argument constructor, reached through the property
         * setters.
         */
        fun createInstance(key: String?, value: String?): KeyValueItem {
            val item = KeyValueItem()
            item.key = key
            item.value = value
            return item
        }
    }
}
