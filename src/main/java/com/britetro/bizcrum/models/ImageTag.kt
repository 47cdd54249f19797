/*
 * Holds one tag placed on an image: its HTML text, a position pair, text-view and image sizes, a
 * second point, colours and a text size, and moves them between components as a Parcelable. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them. The colour
 * getters never return null: they fall back to fixed defaults when the stored string is null or
 * Methods.valid rejects it.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable
import com.britetro.bizcrum.tools.Methods

class ImageTag() : Parcelable {
    var tagHtml: String? = null
        set(tagHtml) {
            field = tagHtml
        }

    /**
     * The -1.0 default marks "no position yet", and hasValidPosition rejects it.
     */
    var x: Double = -1.0
        set(x) {
            field = x
        }

    var y: Double = -1.0
        set(y) {
            field = y
        }

    var textViewWidth: Int = -1
        set(textWidth) {
            field = textWidth
        }

    var textViewHeight: Int = -1
        set(textHeight) {
            field = textHeight
        }

    // Positions above 1 are shifted back by one
    val xPosition: Double
        get() = if (this.x > 1) this.x - 1 else this.x


    /**
     * The check is strictly greater than 1, so a y of 1.25 gives 0.25 while a y of exactly 1.0
     * stays 1.0.
     */
    val yPosition: Double
        get() = if (this.y > 1) this.y - 1 else this.y


    var imageWidth: Int = -1

    var imageHeight: Int = -1

    var pointX: Double = -1.0
    var pointY: Double = -1.0

    private var rawTextColor: String? = "#ffffff"
    private var rawBackgroundColor: String? = "#802B2B2B"
    var backgroundColor2: String? = "#80FDECA9"

    /**
     * Returns the stored value only when it is non-null and passes Methods.valid, so an empty or
     * malformed stored colour yields the default instead of reaching the caller.
     */
    val backgroundColor: String
        get() =
            if (rawBackgroundColor != null && Methods.valid(rawBackgroundColor)) {
                rawBackgroundColor as String
            } else {
                "#802B2B2B"
            }


    val textColor: String
        get() =
            if (rawTextColor != null && Methods.valid(rawTextColor)) {
                rawTextColor as String
            } else {
                "#ffffff"
            }

    var textSize: Int = 12

    /**
     * Sets only text and position; sizes, point and colours keep their defaults.
     */
    constructor(text: String?, x: Double, y: Double) : this() {

        this.tagHtml = text
        this.x = x
        this.y = y

    }

    constructor(text: String?, x: Double, y: Double, pointx: Double, pointy: Double) : this() {

        this.tagHtml = text
        this.x = x
        this.y = y
        this.pointX = pointx
        this.pointY = pointy

    }

    /**
     * Each read must match the type and position of the corresponding write in writeToParcel, or
     * every later field is read from the wrong bytes.
     */
    protected constructor(`in`: Parcel) : this() {
        tagHtml = `in`.readString()
        x = `in`.readDouble()
        y = `in`.readDouble()
        textViewWidth = `in`.readInt()
        textViewHeight = `in`.readInt()
        imageWidth = `in`.readInt()
        imageHeight = `in`.readInt()
        pointX = `in`.readDouble()
        pointY = `in`.readDouble()
        rawTextColor = `in`.readString()
        textSize = `in`.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both coordinates must be zero or more, so the -1.0 defaults or any negative value make this
     * false.
     */
    fun hasValidPosition(): Boolean {

        return (x >= 0 && y >= 0)

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tagHtml)
        dest.writeDouble(x)
        dest.writeDouble(y)
        dest.writeInt(textViewWidth)
        dest.writeInt(textViewHeight)
        dest.writeInt(imageWidth)
        dest.writeInt(imageHeight)
        dest.writeDouble(pointX)
        dest.writeDouble(pointY)
        dest.writeString(rawTextColor)
        dest.writeInt(textSize)
    }

    companion object {

        /**
         * Stores the colour without checking it; an invalid value is still replaced by the default
         * when textColor is read.
         */
        fun createInstance(text: String?, x: Double, y: Double, color: String, textSize: Int): ImageTag {
            val imageTag = ImageTag()

            imageTag.tagHtml = text
            imageTag.x = x
            imageTag.y = y
            imageTag.rawTextColor = color
            imageTag.textSize = textSize

            return imageTag
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ImageTag> = object : Parcelable.Creator<ImageTag> {
            override fun createFromParcel(source: Parcel): ImageTag {
                return ImageTag(source)
            }

            override fun newArray(size: Int): Array<ImageTag?> {
                return arrayOfNulls(size)
            }
        }
    }
}
