/*
 * Carries a search phrase with its tracking identifiers between Android components by writing five
 * strings to a Parcel and reading them back in the same order.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.UUID
import kotlin.jvm.JvmField

class CtrInfo : Parcelable{

    @SerializedName("searchID")
    var funnelId: String? = UUID.randomUUID().toString()
        private set
    var phrase: String?
    var origin: String? = null
    var funnelType: String? = null
    var sourceFunnelId: String? = null

    constructor(){
        phrase = null
    }

    constructor(phrase: String?, sourceFunnelId: String? = null){
        this.phrase = phrase
        this.sourceFunnelId = sourceFunnelId
    }

    /**
     * Delegating to the empty constructor first means a UUID is generated and then overwritten by
     * the parceled value.
     */
    constructor(source: Parcel) : this() {
        funnelId = source.readString()
        phrase = source.readString()
        origin = source.readString()
        funnelType = source.readString()
        sourceFunnelId = source.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in the Parcel constructor, or values land in the
     * wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(funnelId)
            writeString(phrase)
            writeString(origin)
            writeString(funnelType)
            writeString(sourceFunnelId)
        }
    }

    companion object {
        const val SOURCE_SEARCH = "search"
        const val SOURCE_CONTAINER = "container"

        @JvmField
        val CREATOR: Parcelable.Creator<CtrInfo> = object : Parcelable.Creator<CtrInfo> {
            override fun createFromParcel(source: Parcel): CtrInfo = CtrInfo(source)
            override fun newArray(size: Int): Array<CtrInfo?> = arrayOfNulls(size)
        }
    }
}
