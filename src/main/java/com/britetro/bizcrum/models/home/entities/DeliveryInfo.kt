/*
 * Carries delivery display data and turns it into header and subtitle text for the current moment.
 * The header picks preTimeText or postTimeText by comparing the local hour against startTime and
 * endTime. The subtitle falls back to the shared PreferredGeoLocation when deliverySubtitle is
 * empty. The Parcel constructor reads fields in the same order that writeToParcel writes them.
 */
package com.britetro.bizcrum.models.home.entities

import android.os.Parcel
import android.os.Parcelable
import com.britetro.bizcrum.models.PreferredGeoLocation
import java.io.Serializable
import java.util.Calendar

data class DeliveryInfo(
    val deliveryIcon: String?,
    val deliverySubtitle:String?,
    val postTimeText:String?,
    val preTimeText:String?,
    val startTime:Int,
    val endTime:Int,

): Serializable , Parcelable {

    /**
     * The two ints are read last; this order must match writeToParcel or the values land in the
     * wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    val validHeaderText: String
        get() {
            val startTime = startTime
            val endTime = endTime
            val timeString = "Delivery at"
            // The hour is scaled by 100 and minutes are dropped, so 14:35 gives 1400.
            val localTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)*100
            // Start is inclusive and end exclusive: with startTime 900 and endTime 1800, a local
            // value of 1800 takes postTimeText. A null text falls back to "Delivery at".
            return if (localTime < endTime && startTime <= localTime) {
                preTimeText ?: timeString
            } else {
                postTimeText ?: timeString
            }
        }

    val validSubtitleText: String
        get() {
            if(!deliverySubtitle.isNullOrEmpty())
                return deliverySubtitle
            val geoLocation= PreferredGeoLocation.getInstance()
            // If there is no valid shared location, a fixed placeholder is returned.
            return if(geoLocation !=null && geoLocation.isValidGeoLocation ){
                 // Without a complete address, city and zip code are joined with a comma.
                 if(geoLocation.completeAddress.isNullOrEmpty()){
                     "${geoLocation.city}, ${geoLocation.zipCode}"
                }else{
                    geoLocation.completeAddress
                }

            }else{
                "No Selected Address"
            }
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(deliveryIcon)
            writeString(deliverySubtitle)
            writeString(postTimeText)
           writeString(preTimeText)
            writeInt(startTime)
            writeInt(endTime)
        }
    }

    override fun describeContents(): Int {
       return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryInfo> {
        override fun createFromParcel(parcel: Parcel): DeliveryInfo {
            return DeliveryInfo(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryInfo?> {
           return arrayOfNulls(size)
        }
    }
}
