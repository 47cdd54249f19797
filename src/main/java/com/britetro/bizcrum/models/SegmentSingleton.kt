/*
 * Keeps one process-wide cached campaign, stored as a Gson JSON string in the app's private shared
 * preferences. The lazily created instance loads the saved value on first access. getSegmentCamp
 * reloads it whenever the cached field is null and drops it once its age passes the retention
 * window. resetInstance clears both the preference entry and the fields, and saveInstance only
 * writes the preference.
 */
package com.britetro.bizcrum.models

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.tools.Methods

import java.io.Serializable

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex

class SegmentSingleton private constructor() : Serializable {
    private var segmentCampaign: SegmentCampaign? = null
    private var expiryTime: Long? = 0L
    private var timeStamp: Long? = 0L
    private val PREF_KEY = "segCamp"
    private val mutex = Mutex()

    private fun loadSavedInstance(context: Context?) {
        val sharedPrefs = Methods.getSharedPreferences(
            context,
            context?.packageName ?: "com.britetro.bizcrum",
            Context.MODE_PRIVATE
        )
        if (sharedPrefs?.getString(PREF_KEY, null) != null) {
            segmentCampaign = Gson().fromJson(
                sharedPrefs?.getString(PREF_KEY, null),
                SegmentCampaign::class.java
            )
            // retention defaults to one day
            expiryTime = sharedPrefs?.getLong("segmentRetainTime", 86400000)
            // A zero or negative stored value is replaced as well, so an entry is not treated as
            // expired as soon as it is read.
            if ((expiryTime ?: 0L) <= 0L){
                expiryTime = 86400000
            }
            // The campaign's own timestamp starts its retention window, and a timestamp of 0 turns
            // expiry off in getSegmentCamp.
            timeStamp = segmentCampaign?.timestamp
        }
        Log.d(TAG, "instance is loaded")
    }

    fun getSegmentCamp(): SegmentCampaign? {
        if (segmentCampaign == null) {
            loadSavedInstance(BriteTroApplication.appContext)
        }
        if (segmentCampaign != null) {
            Log.d(TAG, "App Restarted " + expiryTime)
            if (timeStamp != 0L) {
                // Example: an entry saved 90,000,000 ms ago under the default window gives
                // 90,000,000 > 86,400,000, so it is cleared and null is returned. After a reset
                // expiryTime is null, which is why the fallback is needed.
                if (System.currentTimeMillis() - (timeStamp ?: 0) > (expiryTime ?: 86400000)) {
                    resetInstance(BriteTroApplication.appContext)
                    Log.d(TAG, "instance expired")
                }
            }
        }
        return segmentCampaign
    }

    fun resetInstance(mContext: Context?) {
        val sharedPrefs = Methods.getSharedPreferences(
            mContext,
            mContext?.packageName ?: "com.britetro.bizcrum",
            Context.MODE_PRIVATE
        )
        sharedPrefs?.edit()?.remove(PREF_KEY)?.apply()
        timeStamp = null
        expiryTime = null
        segmentCampaign = null
        Log.d(TAG, "instance is cleared")
    }

    fun saveInstance(mContext: Context?, segmentCampaign: SegmentCampaign?){
        val startTime = System.currentTimeMillis()
        Log.d(TAG, "saveInstance --> " + (System.currentTimeMillis() - startTime))
        try {
            // Clearing an existing value also nulls the in-memory field, which is refilled from
            // preferences on the next getSegmentCamp.
            if (this.segmentCampaign != null) {
                resetInstance(mContext)
                Log.d(TAG, "instance updated")
            }
            // A null argument writes nothing, so with the reset above it can only remove an
            // existing entry.
            if (segmentCampaign != null) {
                Methods.getSharedPreferences(
                    mContext,
                    mContext?.packageName ?: "com.britetro.bizcrum",
                    Context.MODE_PRIVATE
                )?.edit()?.putString(PREF_KEY, Gson().toJson(segmentCampaign))?.apply()
            }
            Log.d(TAG, "instance is saved " + (System.currentTimeMillis() - startTime))
        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage, e)
        }
    }

    companion object {
        private val TAG = SegmentSingleton::class.java.simpleName
        private var segmentSingleton: SegmentSingleton? = null
        private val mutex = Mutex()

        @JvmStatic
        fun getInstance(): SegmentSingleton = instance

        @JvmStatic
        val instance: SegmentSingleton
            /**
             * The null check is repeated while holding the companion mutex object's monitor, so a
             * thread that waited reuses the instance the first thread stored before its saved data
             * was loaded.
             */
            @JvmName("instanceValue") get() = segmentSingleton ?: synchronized(mutex, {
                segmentSingleton ?: (runBlocking {
                    SegmentSingleton().also {
                        segmentSingleton = it
                        BriteTroApplication.appContext?.let { it1 -> it.loadSavedInstance(it1) }
                    }
                })
            })

    }
}
