/*
 * Models the transfer options returned by the API: nullable bank and UPI sections, each with a
 * title, subtitle, disabled flag and list of entries, all parcelable so they can pass between
 * Android components.
 */
package com.britetro.bizcrum.models.wallet.transferMode

import android.os.Parcelable
import com.britetro.bizcrum.api.models.BaseApiResponse
import kotlinx.parcelize.Parcelize

@Parcelize
class TransferModeDetails(
    var bank : Bank? = null,
    var upi : Upi? = null
) : BaseApiResponse(), Parcelable{

   @Parcelize
   data class Bank(
       var details : ArrayList<BankDetails>? = null,
       var disabled : Boolean? = null,
       var subTitle: String? = null,
       var title: String? = null
   ) : Parcelable

   /**
    * Unlike Bank, this section also carries an alertMessage.
    */
   @Parcelize
   data class Upi(
       var details : ArrayList<UpiDetails>? = null,
       var disabled : Boolean? = null,
       var subTitle : String? = null,
       var title: String? = null,
       var alertMessage : String? = null
   ) : Parcelable
}
