/*
 * Builds the app's contact from a roster entry, keeping only the bare address. Presence starts as
 * a default, and the time is the moment of conversion.
 */
package com.britetro.bizcrum.chat.xmpp.model

import com.britetro.bizcrum.chat.model.data.Presence
import kotlinx.datetime.Clock

fun org.jivesoftware.smack.roster.RosterEntry.asExternalModel(): com.britetro.bizcrum.chat.model.data.Contact {
    return com.britetro.bizcrum.chat.model.data.Contact(
        jid = jid.asBareJid().toString(),
        presence=Presence(),
        lastTime = Clock.System.now(),
        shouldAddToRoster = false
    )
}
