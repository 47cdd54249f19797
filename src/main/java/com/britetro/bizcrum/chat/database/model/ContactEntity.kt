/*
 * Room row for the contacts table, keyed by jid, plus a mapper to the domain Contact that folds
 * the four nullable presence columns into one Presence object.
 */
package com.britetro.bizcrum.chat.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.britetro.bizcrum.chat.model.data.Contact
import com.britetro.bizcrum.chat.model.data.Presence
import kotlinx.datetime.Instant

/**
 * Presence fields stay nullable, so a contact with no stored presence maps to a Presence whose
 * fields are all null rather than to no Presence at all.
 */
fun ContactEntity.asExternalModel(): Contact {
    return Contact(jid, Presence(
        type = this.presenceType,
        mode = this.presenceMode,
        status = this.presenceStatus,
        priority = this.presencePriority
    ), lastTime, shouldAddToRoster)
}

@Entity(tableName = "contacts")
data class ContactEntity(
    @PrimaryKey
    val jid: String,
    @ColumnInfo(name = "presence_type")
    val presenceType: String?,
    @ColumnInfo(name = "presence_mode")
    val presenceMode: String?,
    @ColumnInfo(name = "presence_status")
    val presenceStatus: String?,
    @ColumnInfo(name = "presence_priority")
    val presencePriority: Int?,
    @ColumnInfo(name = "last_time")
    val lastTime: Instant,
    @ColumnInfo(name = "should_add_to_roster")
    val shouldAddToRoster: Boolean
)
