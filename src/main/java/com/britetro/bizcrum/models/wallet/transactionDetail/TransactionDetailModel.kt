/*
 * Holds one wallet transaction's details: where money goes, as bank or UPI details, plus the
 * transaction record with its tracking steps, and a message and status code. Every property is
 * nullable and defaults to null, so an instance can be built empty and filled in part.
 */
package com.britetro.bizcrum.models.wallet.transactionDetail

import com.britetro.bizcrum.models.wallet.transferMode.UpiDetails
import java.io.Serializable

data class TransactionDetailModel(
    var bankDetails: BankDetails? = null,
    var upiDetails: UpiDetails? = null,
    var transactionData: TransactionData? = null,
    var message: String? = null,
    var status: Int? = null
) : Serializable{

    data class BankDetails(
        var beneficiary: String? = null,
        var bankName: String? = null,
        var accountNumber: String? = null,
        var ifsc: String? = null,
        var accountVerified: Int? = null,
        var cancelledCheque: String? = null
    ) : Serializable

    /**
     * The status here is a String, unlike the Int status of the outer model, and walletNote is the
     * only read-only property.
     */
    data class TransactionData(
        var utrGeneratedOn: String? = null,
        var amount: Double? = null,
        var notes: String? = null,
        var updatedBy: Int? = null,
        var orderid: Int? = null,
        var purpose: String? = null,
        var utrId: String? = null,
        val walletNote: String? = null,
        var updatedOn: String? = null,
        var createdOn: String? = null,
        var createdBy: Int? = null,
        var transactionTrack: List<TransactionTrack>? = null,
        var id: Int? = null,
        var operation: String? = null,
        var status: String? = null
    ) : Serializable {
        /**
         * One step of the transaction's progress, with a nullable Boolean status.
         */
        data class TransactionTrack(
            var label: String? = null,
            var text: String? = null,
            var status: Boolean? = null
        ) : Serializable
    }

}
