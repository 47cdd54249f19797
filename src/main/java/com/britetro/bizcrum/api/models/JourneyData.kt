/*
 * Describes one journey entry; text fields default to empty strings and value to null.
 */
package com.britetro.bizcrum.api.models

data class JourneyData(
    val iconUrl: String? = "",
    val title: String? = "",
    val value: String? = null,
    val description: String? = "",
    val id: Long? = 0
)
