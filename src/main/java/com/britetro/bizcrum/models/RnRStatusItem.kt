/*
 * Holds the display data of one return consignment and its refund, and checks whether its three
 * return-package fields pass Methods.valid.
 */
package com.britetro.bizcrum.models

import com.britetro.bizcrum.api.models.RefundValueBreakup
import com.britetro.bizcrum.tools.Methods

data class RnRStatusItem(
    var sellerName: String?=null,
    var consignmentID: Long=0,
    var skConsignmentID: String?=null,
    var totalPairs: Int=0,
    var refundAmount: Double=0.0,
    var refundAmountLabel: String?=null,
    var partnerName: String?=null,
    var returnWBN: String?=null,
    var returnAddress: String?=null,
    var transactionId: String?=null,
    var actionText: String?=null,
    var statusInfo: String?=null,
    var status: Int=0,
    var statusText: String?=null,
    var statusTextColor: String?=null,
    var refundValueBreakup: RefundValueBreakup?=null,
    var returnItems: List<ReturnVariant>?=null,
    var walletNote:String?=null
){
    /**
     * True only when Methods.valid accepts all three fields; && stops at the first one it rejects.
     */
    fun isValidPackageInformation():Boolean{
        return Methods.valid(returnWBN) && Methods.valid(partnerName) && Methods.valid(returnAddress)
    }

    // Property form of isValidPackageInformation(), for callers that read it as a property.
    val isValidPackageInformation: Boolean
        /**
         * Without this JvmName the getter would compile to isValidPackageInformation(), the same
         * JVM signature as the function, and the class would not build.
         */
        @JvmName("isValidPackageInformationValue") get() = isValidPackageInformation()
}
