/*
 * Dark-store delivery display fields, all nullable, defaulting to zero or empty strings.
 */
package com.britetro.bizcrum.api.models

data class DarkStoreInfo(
    val darkStore: Long? = 0,
    val darkStoreDeliveryLogo: String? = "",
    val darkStoreDeliverySubtitleText: String? = "",
    val darkStoreDeliveryTimeText: String? = "",
)
