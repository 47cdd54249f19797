/*
 * Describes a timer with colors, title and end text, and uses the current clock to report whether
 * it is active, whether it has ended and how many milliseconds remain. Start and end times are
 * Unix seconds. It is Parcelable through a private constructor that reads fields in the exact
 * order writeToParcel writes them.
 */
package com.britetro.bizcrum.api.models

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import androidx.compose.runtime.internal.StabilityInferred

import com.britetro.bizcrum.tools.Methods

import kotlin.jvm.JvmField

@StabilityInferred(parameters = 0)
class TimerConfig(
    var id: Int = 0,
    var color: String? = null,
    private val titleColor: String? = null,
    var bgColor: String? = null,
    var style: Int = 0,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var status: Boolean = false,
    var hideWhenZero: Boolean = false,
    var title: String? = null,
    var timerEndText: String? = null
) : Parcelable {

    /**
     * The getter parses color while the stored value is not positive; a parse error is logged and
     * leaves the stored value unchanged.
     */
    var parsedColor = 0
        get() {
            if (hasValidColor() && field <= 0) {
                try {
                    field = Color.parseColor(color)
                } catch (e: Exception) {
                    Log.e("TimerConfigColor", e.toString())
                }
            }
            return field
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only fields written by writeToParcel come back.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        color = parcel.readString(),
        bgColor = parcel.readString(),
        style = parcel.readInt(),
        startTime = parcel.readLong(),
        endTime = parcel.readLong(),
        timerEndText = parcel.readString(),
        status = parcel.readByte().toInt() != 0,
        titleColor = parcel.readString(),
        hideWhenZero = parcel.readByte().toInt() != 0,
        title = parcel.readString()
    )

    fun isValid(): Boolean {
        val currentUnix = System.currentTimeMillis() / 1000L
        return if (status) {
            // Requires startTime <= now < endTime in Unix seconds. For example, start 100, end 200
            // and now 150 give true, while a startTime of 0 always gives false.
            startTime in 1..currentUnix && currentUnix < endTime
        } else false
    }

    fun hasEnded(): Boolean {
        return if (status) {
            // An endTime of 0 counts as having no end, so such a timer never reports that it has
            // ended.
            endTime > 0 && endTime < System.currentTimeMillis() / 1000L
        } else false
    }

    val time: Long
        get() {
            val currentTimeMillis = System.currentTimeMillis()
            // endTime is in seconds, so it is scaled to milliseconds. For example, endTime 200 at
            // 150000 ms leaves 50000, and past the end the value clamps to 0.
            val temp = endTime * 1000 - currentTimeMillis
            return if (temp < 0) 0 else temp
        }

    fun hasValidBgColor(): Boolean {
        return Methods.isValidColorCode(bgColor)
    }

    fun hasValidColor(): Boolean {
        return Methods.isValidColorCode(color)
    }

    /**
     * This order must match the reads in the private Parcel constructor. parsedColor is not
     * written, so it starts at 0 after unparceling and is parsed again on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(color)
        dest.writeString(bgColor)
        dest.writeInt(style)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        dest.writeString(timerEndText)
        dest.writeByte((if (status) 1 else 0).toByte())
        dest.writeString(titleColor)
        dest.writeByte((if (hideWhenZero) 1 else 0).toByte())
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimerConfig> =
            object : Parcelable.Creator<TimerConfig> {
                override fun createFromParcel(source: Parcel): TimerConfig {
                    return TimerConfig(source)
                }

                override fun newArray(size: Int): Array<TimerConfig?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
