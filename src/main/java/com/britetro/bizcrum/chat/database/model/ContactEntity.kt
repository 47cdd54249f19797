package com.britetro.bizcrum.chat.database.model

import com.britetro.bizcrum.chat.model.data.Contact
import com.britetro.bizcrum.chat.model.data.Presence

/**
 * Regroups the flat presence columns into one Presence; the positional arguments must keep
 * Contact's parameter order.
 */
fun ContactEntity.asExternalModel(): Contact {
    return Contact(jid, Presence(
        type = this.presenceType,
        mode = this.presenceMode,
        status = this.presenceStatus,
        priority = this.presencePriority
    ), lastTime, shouldAddToRoster)
}
