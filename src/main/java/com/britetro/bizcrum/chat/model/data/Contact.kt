package com.britetro.bizcrum.chat.model.data

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

data class Contact(
    val jid: String,
    val presence: Presence,
    val lastTime: Instant,
    val shouldAddToRoster: Boolean
) {
    companion object {
        // Factory method to create instance with calculated lastTime
        fun create(jid: String): Contact {
            // New contacts always start flagged for roster addition.
            return Contact(
                jid = jid,
                presence = Presence(),
                lastTime = Clock.System.now(), // Calculate time when creating instance
                shouldAddToRoster = true
            )
        }
    }

    fun getFirstLetter(): String {
        // take(1) yields an empty string for an empty jid instead of throwing.
        return jid.take(1).uppercase()
    }
}
