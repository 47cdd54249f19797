/*
 * Stores lists of any element type as JSON strings, one key per list, in a single private
 * preferences file.
 */
package com.britetro.bizcrum.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object SharedPreferencesHelper {

    private const val PREF_NAME = "bijnis_categories_list"

    private fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Builds a List<clazz> type so Gson creates clazz elements, not generic maps. A missing key or
     * null JSON gives an empty list, and malformed JSON throws from Gson.
     */
    fun <T> getList(context: Context, key: String, clazz: Class<T>): List<T>? {
        val gson = Gson()
        val json = getPreferences(context).getString(key, null) ?: return emptyList()
        val type = TypeToken.getParameterized(List::class.java, clazz).type
        val list: List<T>? = gson.fromJson(json, type)
        return list ?: emptyList()
    }

    fun <T> saveList(context: Context, key: String, list: List<T>) {
        val gson = Gson()
        val json = gson.toJson(list)
        // apply updates memory at once and writes to disk in the background, reporting no failure.
        getPreferences(context).edit().putString(key, json).apply()
    }
}
