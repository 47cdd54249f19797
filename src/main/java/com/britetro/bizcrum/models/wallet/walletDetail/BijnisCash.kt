/*
 * Nullable display strings for one wallet entry, which Data uses for both cash and coin.
 */
package com.britetro.bizcrum.models.wallet.walletDetail

import java.io.Serializable

data class BijnisCash (
    var amount: String? = null,
    var heading: String? = null,
    var subHeading: String? = null,
    var icon: String? = null
): Serializable
