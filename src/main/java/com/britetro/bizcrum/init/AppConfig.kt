/*
 * Holds the app's environment, sync schedule and CDN settings, filled from the Builder, from a
 * Parcel, or from JSON parsed by Gson. The Parcel constructor and writeToParcel must keep the same
 * field order so a config survives being passed between Android components. Gson fills fields by
 * name, so JSON keys must match env, syncInterval, syncUnits, cdnUrl and isUseCdn.
 */
package com.britetro.bizcrum.init

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonElement
import kotlin.jvm.JvmField

class AppConfig : Parcelable {

    var env: String?= null
    var syncInterval: Int = 0
    var syncUnits: String?= null
    var cdnUrl: String?= null
    var isUseCdn: Boolean = false

    /**
     * Copies every Builder field as it stands; fields never set keep their defaults of null, 0 and
     * false.
     */
    private constructor(builder: Builder) {
        this.env = builder.env
        this.syncInterval = builder.syncInterval
        this.syncUnits = builder.syncUnits
        this.cdnUrl = builder.cdnUrl
        this.isUseCdn = builder.useCdn
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side shifts every later
     * value.
     */
    protected constructor(`in`: Parcel) {
        this.env = `in`.readString()
        this.syncInterval = `in`.readInt()
        this.syncUnits = `in`.readString()
        this.cdnUrl = `in`.readString()
        this.isUseCdn = `in`.readByte().toInt() != 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.env)
        dest.writeInt(this.syncInterval)
        dest.writeString(this.syncUnits)
        dest.writeString(this.cdnUrl)
        // The flag is stored as one byte, 1 for true and 0 for false, matching the != 0 test in
        // the reading constructor.
        dest.writeByte((if (this.isUseCdn) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    class Builder {
        var env: String?= null
        var syncInterval: Int = 0
        var syncUnits: String?= null
        var cdnUrl: String?= null
        var useCdn: Boolean = false

        fun env(value: String?): Builder {
            this.env = value
            return this
        }

        fun syncInterval(value: Int): Builder {
            this.syncInterval = value
            return this
        }

        fun syncUnits(value: String?): Builder {
            this.syncUnits = value
            return this
        }

        fun cdnUrl(value: String?): Builder {
            this.cdnUrl = value
            return this
        }

        fun useCdn(value: Boolean): Builder {
            this.useCdn = value
            return this
        }

        fun build(): AppConfig {
            return AppConfig(this)
        }
    }

    /**
     * Leaves every field at its default; Gson can create instances through this no-argument
     * constructor.
     */
    constructor(){}

    companion object {

        fun fromJson(json: String?): AppConfig {
            if (json == null) {
                throw NullPointerException("json can't be null")
            }
            return Gson().fromJson(json, AppConfig::class.java)
        }

        fun fromJsonElement(jsonElement: JsonElement?): AppConfig {
            if (jsonElement == null) {
                throw NullPointerException("json can't be null")
            }
            return Gson().fromJson(jsonElement, AppConfig::class.java)
        }

        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AppConfig> = object : Parcelable.Creator<AppConfig> {
            override fun createFromParcel(source: Parcel): AppConfig {
                return AppConfig(source)
            }

            override fun newArray(size: Int): Array<AppConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
