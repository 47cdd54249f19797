package com.britetro.bizcrum.chat.model.data

/**
 * A contact's last known presence; all empty until the server sends one.
 */
data class Presence(
    val type: String? = null,
    val mode: String? = null,
    val status: String? = null,
    val priority: Int? = null
)
