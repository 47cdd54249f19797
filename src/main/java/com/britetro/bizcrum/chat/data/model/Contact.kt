/*
 * Flattens a contact into its database entity, splitting the nested presence into separate type,
 * mode, status and priority fields.
 */
package com.britetro.bizcrum.chat.data.model

import com.britetro.bizcrum.chat.database.model.ContactEntity
import com.britetro.bizcrum.chat.model.data.Contact

fun Contact.asEntity() = ContactEntity(
    jid = jid,
    presenceType = presence.type,
    presenceMode = presence.mode,
    presenceStatus = presence.status,
    presencePriority = presence.priority,
    lastTime = lastTime,
    shouldAddToRoster = shouldAddToRoster
)
