/*
 * Room applies the two converters as a pair, and each maps null to null in its direction.
 */
package com.britetro.bizcrum.util

import androidx.room.TypeConverter
import java.util.Date

/**
 * Room stores dates as epoch milliseconds.
 */
class TimestampConverter {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
