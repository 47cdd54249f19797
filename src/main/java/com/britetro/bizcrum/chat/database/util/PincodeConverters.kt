package com.britetro.bizcrum.chat.database.util

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.TypeConverter

/**
 * Converters for handling List<String> conversion to String and vice versa for Room.
 */
@StabilityInferred(parameters = 0)
class PincodeConverters {

    // Convert a List<String> to a single String with a delimiter
    @TypeConverter
    fun fromStringList(value: List<String>?): String? {
        // Example: ["400001", "110001"] becomes "400001|110001"; an element containing "|" is
        // split apart on reading.
        return value?.joinToString(separator = "|")
    }

    // Convert a String back to a List<String> by splitting on the delimiter
    @TypeConverter
    fun toStringList(value: String?): List<String>? {
        // An empty string reads back as a single empty element, not an empty list.
        return value?.split("|")?.map { it.trim() } // Clean up whitespace
    }
}
