/*
 * Room type converters that store a Gson JsonElement as its JSON text and parse it back, with null
 * mapping to null in both directions.
 */
package com.britetro.bizcrum.util

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

object JsonElementConverter {

    @TypeConverter
    fun fromJsonToString(data: JsonElement?): String? {
        if (data != null) {
            val type = object : TypeToken<JsonElement>() {}.type
            return Gson().toJson(data, type)
        }
        return null
    }

    @TypeConverter
    fun fromStringToJson(request: String?): JsonElement? {
        if (request != null) {
            val type = object : TypeToken<JsonElement>() {}.type
            // Gson throws on malformed text instead of returning null.
            return Gson().fromJson<JsonElement>(request, type)
        }
        return null
    }

}
