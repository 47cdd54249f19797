/*
 * Saves, reads and removes one deferred deep-link string under a single key, in preferences
 * obtained through Methods.getSharedPreferences with the package name and mode 0. Each method
 * returns early, or returns null, when the context is null. All three are synchronized on the
 * object, so calls do not interleave.
 */
package com.britetro.bizcrum.api.models

import android.content.Context

import com.britetro.bizcrum.tools.Methods

/**
 * Keeps the deferred Branch deep link data in shared preferences.
 */
object DeferredDeeplinkHandler {

    private const val PREF_KEY = "deferred_deeplink"

    @Synchronized
    fun saveBranchData(context: Context?, branchData: String?) {
        if (context == null)
            return
        Methods.getSharedPreferences(context,context.packageName ?: "com.britetro.bizcrum", 0)?.edit()?.apply {
            putString(PREF_KEY, branchData)
            // Without this apply() call the edit is never committed.
            apply()
        }
    }

    @Synchronized
    fun getBranchData(context: Context?): String? {
        if (context == null)
            return null
        val pref = Methods.getSharedPreferences(context,context.packageName ?: "com.britetro.bizcrum", 0)
        return pref?.getString(PREF_KEY, null)
    }

    @Synchronized
    fun resetBranchData(context: Context?) {
        if (context == null)
            return
        Methods.getSharedPreferences(context,context.packageName ?: "com.britetro.bizcrum", 0)?.edit()?.apply {
            remove(PREF_KEY)
            apply()
        }
    }
}
