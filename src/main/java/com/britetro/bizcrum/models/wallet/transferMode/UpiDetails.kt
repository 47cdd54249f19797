/*
 * One entry in the UPI section's list; isSelected defaults to false, not null.
 */
package com.britetro.bizcrum.models.wallet.transferMode

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpiDetails(
    var isSelected: Boolean? = false,
    var upiId: String? = null,
    var beneficiary: String? = null
) : Parcelable
