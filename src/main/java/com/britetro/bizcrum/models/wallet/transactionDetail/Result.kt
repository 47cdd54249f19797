/*
 * Describes one ledger entry with amount, purpose, operation and status as text plus numeric
 * codes, and reports whether coins are expired.
 */
package com.britetro.bizcrum.models.wallet.transactionDetail

import com.britetro.bizcrum.models.BaseItem
import java.io.Serializable

data class Result(
    var utrGeneratedOn: String? = null,
    var amount: Double? = null,
    var notes: String? = null,
    var updatedBy: Int? = null,
    var createdBy: Int? = null,
    var orderid: String? = null,
    var purpose: String? = null,
    val purposeCode: Int? = 0,
    val navigation: BaseItem? = null,
    var utrId: String? = null,
    var id: Int? = null,
    var createdOn: String? = null,
    var operation: String? = null,
    val operationCode: Int? = 0,
    var status: String? = null,
    val statusCode: Int? = 0,
    val expiryDate: String? = null
) : Serializable

{
    // Treats any non-empty expiryDate as expired without comparing it to the current time; null or
    // empty means not expired.
    fun areCoinsExpired(): Boolean = !expiryDate.isNullOrEmpty()
}
