/*
 * Lets Room store kotlinx Instant values as epoch-millisecond Long columns and read them back.
 * Null passes through both ways, and sub-millisecond precision is lost on write.
 */
package com.britetro.bizcrum.chat.database.util

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.TypeConverter
import kotlinx.datetime.Instant

@StabilityInferred(parameters = 0)
class InstantConverter {
    @TypeConverter
    fun instantToLong(instant: Instant?): Long? {
        return instant?.toEpochMilliseconds()
    }

    @TypeConverter
    fun longToInstant(value: Long?): Instant? {
        return value?.let { Instant.fromEpochMilliseconds(it) }
    }
}
