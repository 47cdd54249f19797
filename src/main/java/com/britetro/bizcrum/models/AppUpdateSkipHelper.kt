/*
 * Keeps one shared record of app version, build number, skip count and a force-update flag, stored
 * as JSON in the app's private shared preferences. The instance getter creates the object on first
 * use and fills it from preferences. Callers change its fields, for example with incrementSkip or
 * reset, and then call updateInstance, which writes the object and, if the write succeeds, reads
 * it back into the same instance. Field changes that are not followed by updateInstance stay in
 * memory only.
 */
package com.britetro.bizcrum.models

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.tools.Methods
import java.io.Serializable

class AppUpdateSkipHelper private constructor() : Serializable {
    var appVersion: String? = null
    var buildVersion = 0
    var skipAttempt = 0
    var isForceUpdate = false


    /**
     * True only when both checks hold. For example, appVersion "10.5.2" with buildVersion 299
     * gives false, and appVersion "9.0" with buildVersion 299 gives true.
     */
    fun hasStaleObject(): Boolean {
        return !"10.5.2".equals(appVersion, ignoreCase = true) && 300 != buildVersion
    }

    fun incrementSkip() {
        skipAttempt++
    }
    //saving object into shared preferences
    @Synchronized
    private fun saveInstance(): Boolean {
        var status = false
        try {
            val preferences = Methods.getSharedPreferences(BriteTroApplication.appContext, BriteTroApplication.appContext?.packageName ?: "com.britetro.bizcrum", Context.MODE_PRIVATE)
            if (preferences != null) {
                val editor = preferences.edit()
                // Gson serializes all four fields under one key, and commit writes synchronously
                // and returns whether the write succeeded.
                editor.putString(SHARED_KEY, Gson().toJson(this))
                status = editor.commit()
            }
        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage, e)
        }
        return status
    }

    @Synchronized
    private fun loadSavedInstance(): AppUpdateSkipHelper? {
        try {
            val preferences = Methods.getSharedPreferences(BriteTroApplication.appContext, BriteTroApplication.appContext?.packageName ?: "com.britetro.bizcrum", Context.MODE_PRIVATE)
            // When the key is missing, the fields keep their current values, which are the
            // defaults on first load.
            if (preferences != null && preferences.contains(SHARED_KEY)) {
                val data = preferences.getString(SHARED_KEY, null)
                val pojo = Gson().fromJson(data, AppUpdateSkipHelper::class.java)
                // Values are copied onto this object rather than replacing it, so references
                // already taken from instance stay current.
                if (pojo != null) {
                    this.appVersion = pojo.appVersion
                    this.buildVersion = pojo.buildVersion
                    this.skipAttempt = pojo.skipAttempt
                    this.isForceUpdate = pojo.isForceUpdate

                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
        // Returns this even when reading or parsing fails, leaving the fields as they were.
        return this
    }

    fun updateInstance() {
        synchronized(this) {
            val status = saveInstance()
            if (status) {
                // Reloads only after a successful commit, so a failed save leaves the in-memory
                // values untouched.
                loadSavedInstance()
            }
            Log.i(TAG, "App Update Log saved status :$status")
        }
    }

    fun isValidSkipData(): Boolean {
        // A freshly reset or never-saved object fails this check, because appVersion is null and
        // buildVersion is 0.
        return appVersion != null && buildVersion > 0 && skipAttempt >= 0
    }

    fun reset() {
        appVersion = null
        buildVersion = 0
        skipAttempt = 0
        isForceUpdate = false
    }

    companion object {
        private val TAG = AppUpdateSkipHelper::class.java.simpleName
        private var appUpdateSkipHelper: AppUpdateSkipHelper? = null
        private const val SHARED_KEY = "AppUpdateSkipHelper"
        @JvmStatic
        val instance: AppUpdateSkipHelper?
            get() {
                // The object is built and loaded from preferences only on the first access; later
                // calls return the same object.
                if (appUpdateSkipHelper == null) {
                    appUpdateSkipHelper = AppUpdateSkipHelper()
                    appUpdateSkipHelper!!.loadSavedInstance()
                }
                return appUpdateSkipHelper
            }
    }
}
