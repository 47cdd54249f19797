/*
 * Holds whether the connection is available and authenticated; both start false.
 */
package com.britetro.bizcrum.chat.model.data

data class ConnectionStatus(
    val availability: Boolean = false,
    val authenticated: Boolean = false,
)
