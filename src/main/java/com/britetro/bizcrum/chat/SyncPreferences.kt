/*
 * Keeps one last-sync timestamp per integer id in an in-memory map, backed by the "sync_prefs"
 * SharedPreferences. Reads check the map first and fall back to storage. Writes and clears update
 * both.
 */
package com.britetro.bizcrum.chat

import android.content.Context
import com.britetro.bizcrum.init.BriteTroApplication

object SyncPreferences {
    private const val PREF_NAME = "sync_prefs"
    private const val LAST_SYNC_TIME_PREFIX = "last_sync_time_"

    /**
     * Keyed by rmId. A value read from storage is cached even when it is the default 0.
     */
    private val syncTimeCache = mutableMapOf<Int, Long>()


    // Clears the in-memory cache and the stored sync times
    @JvmStatic
    fun clearPref() {
        syncTimeCache.clear()
        // Without an app context, only the in-memory map is cleared.
        BriteTroApplication.getAppContext()?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)?.edit()?.clear()?.apply()
    }

    fun getLastSyncTime(rmId: Int): Long {

        syncTimeCache[rmId]?.let { return it }
        val sharedPref = BriteTroApplication.getAppContext()?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // For example, rmId 7 reads key "last_sync_time_7", and 0 is returned when the key is
        // absent.
        val time = sharedPref?.getLong(LAST_SYNC_TIME_PREFIX + rmId, 0)
        syncTimeCache[rmId] = time ?: 0
        return time ?: 0
    }

    fun saveLastSyncTime(rmId: Int, timestamp: Long) {
        // The cache is updated before the asynchronous apply, so the next read sees the new
        // timestamp at once.
        syncTimeCache[rmId] = timestamp
        BriteTroApplication.getAppContext()?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)?.edit()?.putLong(LAST_SYNC_TIME_PREFIX + rmId, timestamp)?.apply()
    }
}
