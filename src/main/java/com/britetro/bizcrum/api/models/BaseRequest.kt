/*
 * Base Parcelable and Cloneable request that carries a paging start offset, 0 by default. It
 * parcels start as a single int and reads it back through the protected Parcel constructor, which
 * CREATOR calls.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Default Base request class
 */
open class BaseRequest constructor(var start: Int = 0) : BaseApiRequest(), Parcelable, Cloneable  {

    override fun describeContents(): Int {
        return 0
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }


    override fun toString(): String {
        return "start:" + start
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(start)
    }

    protected constructor(inParcel: Parcel) : this(inParcel.readInt())


    companion object {
        // @JvmField exposes CREATOR as the static field that Android's Parcelable machinery looks
        // up by name.
        @JvmField
        val CREATOR: Parcelable.Creator<BaseRequest> = object : Parcelable.Creator<BaseRequest> {
            override fun createFromParcel(`in`: Parcel): BaseRequest {
                return BaseRequest(`in`)
            }

            override fun newArray(size: Int): Array<BaseRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
