/*
 * Reads the device advertising ID through Play Services on an IO thread and reports it to an
 * AIdCallback on the main thread. getAdvertisingIdInfo packs the ID and the limit-tracking flag
 * into a string map, or returns null on any failure. find unpacks that map and turns a null map
 * into (null, false).
 */
package com.britetro.bizcrum.coroutines

import android.content.Context
import android.util.Log

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FindAIdNew(private val context: Context, private val callback: AIdCallback) {

    companion object {
        private const val TAG = "FindAId"
    }   

    /**
     * Every Throwable is caught, so this never throws. A null or empty ID is also reported as
     * null.
     */
    private fun getAdvertisingIdInfo(): Map<String, String>? {
        return try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            val id = adInfo.id
            if (!id.isNullOrEmpty()) {
                // The flag is stored as the string "true" or "false" and parsed back in find.
                mapOf(
                    "adId" to adInfo.id!!,
                    "isLimitedAdTrackingEnabled" to adInfo.isLimitAdTrackingEnabled.toString()
                )
            } else {
                null
            }
        } catch (e: IOException) {
            Log.e(TAG, "IOException: ${e.message}", e)
            null
        } catch (e: GooglePlayServicesNotAvailableException) {
            Log.e(TAG, "GooglePlayServicesNotAvailableException: ${e.message}", e)
            null
        } catch (e: Throwable) {
            Log.e(TAG, "Throwable: ${e.message}", e)
            null
        }
    }

    /**
     * The lookup cannot throw, so the callback runs once per call, on the main thread, from a new
     * scope that is never cancelled.
     */
    fun find() {

        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch{


            val advertisingIdInfo = withContext(Dispatchers.IO){
                   getAdvertisingIdInfo()
            }


            if (null == advertisingIdInfo) {
                callback.onFindAId(null, false)
            } else {

                val adId = advertisingIdInfo["adId"]
                // toBoolean gives true only for "true", ignoring case, so a missing or other value
                // becomes false.
                val isLimitedAdTrackingEnabled =
                    advertisingIdInfo["isLimitedAdTrackingEnabled"]?.toBoolean() ?: false
                callback.onFindAId(adId, isLimitedAdTrackingEnabled)

            }
        }

    }

    interface AIdCallback {
        fun onFindAId(aid: String?, isLimitedAdTrackingEnabled: Boolean)
    }
}
