/*
 * Holds an order's delivery dates, timestamps and delay texts, and turns them into styled
 * Spannable text for display. Each builder first joins the present strings into one StringBuffer,
 * then finds each piece again with indexOf to place color and size spans over it. Parcelling
 * writes four strings in a fixed order that the private constructor reads back in the same order,
 * so the two sides must change together.
 */
package com.britetro.bizcrum.api.models

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import com.britetro.bizcrum.tools.Methods

data class DeliveryInfo(
    var expectedDeliveryDate: String? = null,
    var newExpectedDeliveryDate: String? = null,
    var infoText: String? = null,
    var delayText: String? = null,
    var expectedDeliveryDateTimestamp: Long? = null,
    var newExpectedDeliveryDateTimestamp: Long? = null,
    var orderDateTimestamp: Long? = null,
    var delayTime:String? = null
) : Parcelable{

    /**
     * Reads values in exactly the order writeToParcel writes them; any fields not read here keep
     * their defaults of null.
     */
    private constructor(parcel: Parcel) : this(
        expectedDeliveryDate = parcel.readString(),
        infoText = parcel.readString(),
        delayText = parcel.readString(),
        delayTime = parcel.readString()
    )

    /**
     * Returns null unless Methods.valid accepts expectedDeliveryDate; delayTime is appended in
     * parentheses only when it is valid too.
     */
    fun getExpectedDeliverySpannableString(): Spannable?{
        if(!Methods.valid(expectedDeliveryDate))
            return null
        val sb = StringBuffer(expectedDeliveryDate)
        if(Methods.valid(delayTime)){
            sb.append(" (")
            sb.append(delayTime)
            sb.append(")")
        }
        val spannableDetails = SpannableStringBuilder(sb.toString())

        // The first color covers just the date characters, from index 0 to the date's length, and
        // not the appended delay part.
        spannableDetails.setSpan(
            ForegroundColorSpan(Color.parseColor("#c826374d")),
            0,
            expectedDeliveryDate!!.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if(Methods.valid(delayTime)){
            // Worked example: the date "12 May" and delayTime "2 days" give "12 May (2 days)", 15
            // chars; delayTime is found at 8, so start is 7 (the "("), end is 14, and the span
            // runs to end+1 = 15, covering "(2 days)".
            val start=sb.indexOf(delayTime)-1
            val end=start+delayTime!!.length+1
            spannableDetails.setSpan(
                ForegroundColorSpan(Color.parseColor("#f04848")),
                start,
                end+1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableDetails
    }

    /**
     * Returns null unless infoText is valid; newExpectedDeliveryDate and delayText are appended,
     * each on its own line, only inside the delayTime branch, so without a valid delayTime they
     * are left out even when set.
     */
    fun buildDeliveryInfoSpannableString(): Spannable? {
        if(!Methods.valid(infoText))
            return null

        val sb = StringBuffer(infoText)
        if(Methods.valid(delayTime)){
            sb.append("\n")
            sb.append(delayTime)

            if(Methods.valid(newExpectedDeliveryDate)){
                sb.append("\n")
                sb.append(newExpectedDeliveryDate)
            }
            if(Methods.valid(delayText)){
                sb.append("\n")
                sb.append(delayText)
            }
        }
        val spannableDetails = SpannableStringBuilder(sb.toString())

        spannableDetails.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0,
            infoText!!.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if(Methods.valid(delayTime)){
            // Each span is placed at the first indexOf match in the whole buffer, which is where
            // the piece was appended unless the same text appears earlier.
            var start=sb.indexOf(delayTime)
            var end=start+delayTime!!.length
            spannableDetails.setSpan(
                ForegroundColorSpan(Color.parseColor("#ffcc80")),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            if(Methods.valid(newExpectedDeliveryDate)){
                start=sb.indexOf(newExpectedDeliveryDate)
                end=start+newExpectedDeliveryDate!!.length
                spannableDetails.setSpan(
                    ForegroundColorSpan(Color.parseColor("#75cb16")),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Scales the new date to 1.2 times the surrounding text size, on top of its own
                // color.
                spannableDetails.setSpan(
                    RelativeSizeSpan(1.2f),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            if(Methods.valid(delayText)){
                start=sb.indexOf(delayText)
                end=start+delayText!!.length
                spannableDetails.setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Scales delayText to 0.7 times the surrounding size.
                spannableDetails.setSpan(
                    RelativeSizeSpan(.7f),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }


        return spannableDetails
    }

    // Only the display strings travel through the parcel
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order must stay in step with the private constructor's read order.
        dest.writeString(expectedDeliveryDate)
        dest.writeString(infoText)
        dest.writeString(delayText)
        dest.writeString(delayTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where the Parcelable framework looks it
         * up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryInfo> = object : Parcelable.Creator<DeliveryInfo> {
            override fun createFromParcel(source: Parcel): DeliveryInfo {
                return DeliveryInfo(source)
            }

            override fun newArray(size: Int): Array<DeliveryInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
