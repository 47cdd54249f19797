/*
 * Bank account details made Parcelable so they can be passed between Android components.
 */
package com.britetro.bizcrum.models.wallet.transferMode

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null except isSelected, which starts as false.
 */
@Parcelize
data class BankDetails(
    var accountNumber: String? = null,
    var accountVerified: Number? = null,
    var bankName: String? = null,
    var beneficiary: String? = null,
    var branchName: String? = null,
    var cancelledCheque: String? = null,
    var ifsc: String? = null,
    var isSelected: Boolean? = false
) : Parcelable
