/*
 * Saves, reads and clears one string under a single key in the app's private shared preferences,
 * which it gets from Methods.getSharedPreferences. Each method is synchronized on the object, so
 * calls from different threads run one at a time. Each method does nothing, or returns null, when
 * the context is null or no preferences object comes back.
 */
package com.britetro.bizcrum.models

import android.content.Context
import android.content.SharedPreferences

import com.britetro.bizcrum.tools.Methods

object DeferredDeeplinkHandler {
    private const val PREF_KEY = "deferred_deeplink"

    @Synchronized
    fun saveBranchData(context: Context?, branchData: String?) {
        if (context == null) return
        // Uses a fixed package name when packageName is null; apply updates memory at once and
        // writes to disk later.
        Methods.getSharedPreferences(context, context.packageName ?: "com.britetro.bizcrum", Context.MODE_PRIVATE)?.let { prefs ->
            val editor: SharedPreferences.Editor? = prefs.edit()
            editor?.putString(PREF_KEY, branchData)
            editor?.apply()
        }
    }

    @Synchronized
    fun getBranchData(context: Context?): String? {
        if (context == null) return null
        Methods.getSharedPreferences(context, context.packageName ?: "com.britetro.bizcrum", Context.MODE_PRIVATE)?.let { prefs ->
            return prefs.getString(PREF_KEY, null)
        }
        // Reached only when no preferences object is available.
        return null
    }

    @Synchronized
    fun resetBranchData(context: Context?) {
        if (context == null) return
        Methods.getSharedPreferences(context, context.packageName ?: "com.britetro.bizcrum", Context.MODE_PRIVATE)?.let { prefs ->
            val editor: SharedPreferences.Editor? = prefs.edit()
            editor?.remove(PREF_KEY)
            editor?.apply()
        }
    }
}
