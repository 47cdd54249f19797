/*
 * Room entity holding one set of UTM source, medium and campaign values plus a creation time
 * stored through TimestampConverter. The repository uses its parameter check and staleness check
 * to decide whether a stored row is replaced.
 */
package com.britetro.bizcrum.persistence

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.TimestampConverter
import java.util.Date

@Entity
class UtmBean {
    @PrimaryKey(autoGenerate = true)
    var id = 0

    var utmSource: String? = null

    var utmMedium: String? = null

    var utmCampaign: String? = null

    var isFirstSession = false

    @TypeConverters(TimestampConverter::class)
    @ColumnInfo(name = "created_at")
    var createdAt: Date? = null

    /**
     * True when at least one of the three values passes Methods.valid.
     */
    fun hasValidParameters(): Boolean {
        return Methods.valid(utmSource) || Methods.valid(utmCampaign) || Methods.valid(utmMedium)
    }

    /**
     * A row is stale once 28 days (2,419,200,000 ms) have passed since createdAt. A null createdAt
     * never counts as stale.
     */
    val isStale: Boolean
        get() = createdAt != null && createdAt!!.time + (28L * 24 * 60 * 60 * 1000) < Date().time

    override fun toString(): String {
        return "{ time:" + createdAt + ", source:" + utmSource + ", " +
                "campaign:" + utmCampaign + ", medium:" + utmMedium + " }"
    }

    companion object {
        private const val STALE_HOURS: Long = 24 * 28
    }
}
