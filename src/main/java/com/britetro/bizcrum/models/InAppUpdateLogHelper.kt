/*
 * Keeps one lazily created instance that records when an in-app update was logged and whether it
 * was forced. The instance is saved as Gson JSON under one key in a SharedPreferences file named
 * after the package. getInAppUpdateLogHelper creates the instance and loads saved values once.
 * After that, callers change the fields and call updateInstance, which saves and, if the commit
 * succeeds, reloads.
 */
package com.britetro.bizcrum.models

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.tools.Methods
import java.io.Serializable

class InAppUpdateLogHelper private constructor() : Serializable {

    /**
     * Zero means nothing has been logged, and isValidObject treats only values above zero as
     * valid.
     */
    var loggedAt: Long = 0L
    var isForce = false

    @Synchronized
    private fun loadSavedInstance(): InAppUpdateLogHelper {
        try {
            var packageName: String? = null
            if (BriteTroApplication.getAppContext() != null) packageName =
                BriteTroApplication.getAppContext()?.packageName
            // Falls back to a fixed file name when the application context is unavailable.
            val pref: SharedPreferences? = Methods.getSharedPreferences(
                BriteTroApplication.getAppContext(),
                packageName ?: "com.britetro.bizcrum",
                Context.MODE_PRIVATE
            )
            if (pref != null && pref.contains(PREF_KEY_NAME)) {
                val gson = Gson()
                val instance = gson.fromJson(pref.getString(PREF_KEY_NAME, null),
                    InAppUpdateLogHelper::class.java)
                if (instance != null) {
                   loggedAt = instance.loggedAt
                   isForce = instance.isForce
                 }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
        return this
    }

    @Synchronized
    private fun saveInstance(): Boolean {
        var status = false
        try {
            var packageName: String? = null
            if (BriteTroApplication.getAppContext() != null) packageName =
                BriteTroApplication.getAppContext()?.packageName
            val pref: SharedPreferences? = Methods.getSharedPreferences(
                BriteTroApplication.getAppContext(),
                packageName ?: "com.britetro.bizcrum",
                Context.MODE_PRIVATE
            )
            if (pref != null) {
                val gson = Gson()
                status = pref.edit().putString(PREF_KEY_NAME, gson.toJson(this)).commit()
            }
        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage, e)
        }
        return status
    }

    fun isValidObject(): Boolean {
        return loggedAt > 0L
    }

    @Synchronized
    fun reset(){
        loggedAt = 0L
        isForce = false
        // Persists the cleared values immediately, so a later load cannot bring back the old log.
        updateInstance()
    }

    fun updateInstance() {
        // Locks the same monitor as the @Synchronized methods, so the save-then-reload pair cannot
        // interleave with reset on this object.
        synchronized(this) {
            val isSuccess = saveInstance()
            if (isSuccess) {
                loadSavedInstance()
            }
            Log.i(TAG, "App Update Log saved status :$isSuccess")
        }
    }


    companion object {
        private var inAppUpdateLogHelper: InAppUpdateLogHelper? = null
        private val TAG = InAppUpdateLogHelper::class.java.simpleName
        @JvmStatic
        fun getInAppUpdateLogHelper(): InAppUpdateLogHelper? {
            // Only the first call constructs and loads; later calls return the same object without
            // reading preferences again.
            if (inAppUpdateLogHelper == null) {
                inAppUpdateLogHelper = InAppUpdateLogHelper()
                inAppUpdateLogHelper!!.loadSavedInstance()
            }
            return inAppUpdateLogHelper
        }

        private val PREF_KEY_NAME = "InAppUpdateLogHelper"
    }
}
