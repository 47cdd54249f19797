/*
 * Lets Room store Category values and lists as JSON text through Gson and rebuild them on read. A
 * null argument is written as the JSON literal null, which reads back as null.
 */
package com.britetro.bizcrum.chat.database.util

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.britetro.bizcrum.chat.model.Category

@StabilityInferred(parameters = 0)
class CategoryConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromCategory(category: Category?): String {
        return gson.toJson(category)
    }

    @TypeConverter
    fun fromCategoryList(categories: List<Category>?): String {
        return gson.toJson(categories)
    }

    @TypeConverter
    fun toCategory(categoryString: String?): Category? {
        return if (categoryString.isNullOrEmpty()) null
        else gson.fromJson(categoryString, Category::class.java)
    }

    @TypeConverter
    fun toCategoryList(categoriesString: String?): List<Category>? {
        // Null or empty input gives an empty list here, while toCategory gives null for the same
        // input.
        if (categoriesString.isNullOrEmpty()) return emptyList()
        val type = object : TypeToken<List<Category>>() {}.type
        return gson.fromJson(categoriesString, type)
    }
}
