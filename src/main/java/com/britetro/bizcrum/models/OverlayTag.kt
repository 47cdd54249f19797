/*
 * Holds one overlay tag's anchor point, text box position, text and styling, and moves it between
 * Android components through a Parcel. writeToParcel writes sixteen values in a fixed order, and
 * the Parcel constructor reads them back in that same order, so the two must change together.
 * imageUrl and imageWidth are skipped, so they come back null.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

data class OverlayTag(
	var  pointXCoordinate : Double = -1.0,
	var  pointYCoordinate : Double = -1.0,

	var  textBoxXCoordinate : Double = -1.0,
	var  textBoxYCoordinate : Double = -1.0,

	var  htmlText  : String? = null,
	var  textColor  : String? = "#FFFFFF",
	var  textBgColor : String? = "#000000",
	var  textFontSize : Float? = 14.0f,

	var  tagAngle : Int? = 0,

	var  bgOpacity : Float? = 0.7f,
	var  bgRadius : Float? = 4.0f,

	var  lineColor : String? = "#ffffff",
	var  lineWidth : Float? = 1.0f,

	var  pointColor : String? = "#FFE88E",
	var  pointRadius: Float? = 8.0f,

	var  rank: Int? = 0,

	// not written to or read from the parcel
	var  imageUrl :String? = null,
	var  imageWidth :Float? = null

) : Parcelable {
	protected constructor(`in`: Parcel) : this(
		`in`.readDouble(),
		`in`.readDouble(),
		`in`.readDouble(),
		`in`.readDouble(),
		`in`.readString(),
		`in`.readString(),
		`in`.readString(),
		`in`.readFloat(),
		`in`.readInt(),
		`in`.readFloat(),
		`in`.readFloat(),
		`in`.readString(),
		`in`.readFloat(),
		`in`.readString(),
		`in`.readFloat(),
		`in`.readInt(),
	)

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeDouble(pointXCoordinate)
		dest.writeDouble(pointYCoordinate)

		dest.writeDouble(textBoxXCoordinate)
		dest.writeDouble(textBoxYCoordinate)

		// A null field is written as a fallback value, so after a round trip it comes back
		// non-null; for htmlText that value is an empty string.
		dest.writeString(htmlText ?: "")
		dest.writeString(textColor ?: "#FFFFFF")
		// Several fallbacks here differ from the constructor defaults: a null bgOpacity is written
		// as 0.8f, while its default is 0.7f.
		dest.writeString(textBgColor ?: "#80000000")
		dest.writeFloat(textFontSize ?: 14.0f)

		dest.writeInt(tagAngle ?: 0)

		dest.writeFloat(bgOpacity ?: 0.8f)
		dest.writeFloat(bgRadius ?: 10.0f)

		dest.writeString(lineColor ?: "#802B2B2B")
		dest.writeFloat(lineWidth ?: 2.0f)
		dest.writeString(pointColor ?: "#802B2B2B")
		dest.writeFloat(pointRadius ?: 8.0f)

		dest.writeInt(rank ?: 0)

	}

	override fun describeContents(): Int {
		return  0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<OverlayTag> = object : Parcelable.Creator<OverlayTag> {
			// Android calls this through CREATOR to rebuild a tag with the Parcel constructor.
			override fun createFromParcel(source: Parcel): OverlayTag {
				return OverlayTag(source)
			}

			override fun newArray(size: Int): Array<OverlayTag?> {
				return arrayOfNulls(size)
			}
		}
	}


}
