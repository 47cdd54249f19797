/*
 * Serializable wallet amount response whose nested Data is separate from the package's bank Data
 * and holds amount as a string.
 */
package com.britetro.bizcrum.models.wallet

import java.io.Serializable

class WalletAmountCount (var data: Data? = null, var message: String? = null,
                         var status: Int? = null): Serializable{
    data class Data(var amount: String? = null): Serializable
}
