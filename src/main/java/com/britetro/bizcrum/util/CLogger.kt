/*
 * Forwards log events posted on the app's event bus to the backend. The shared instance is built
 * lazily from the application context. startListen must register it before onReceiveCLogEvent
 * receives anything, and stopListen detaches it. Each valid event becomes a logRequest call that
 * is tagged with its source and enqueued with a retrying callback whose response is ignored.
 * Failures while setting up the call go to the local log and Crashlytics.
 */
package com.britetro.bizcrum.util

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.britetro.bizcrum.api.models.CLogEvent
import com.britetro.bizcrum.api.models.GenericResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.CallbackWithRetry
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.init.BriteTroApplication
import com.squareup.otto.Subscribe
import retrofit2.Call
import retrofit2.Response

class CLogger private constructor(private val context: Context?) {
    private fun logEvent(e: CLogEvent?) {
        if (e == null) return
        try {
            // If there is no API interface or no call, the event is dropped without any log.
            val call = ApiClient.getApiInterface()?.logRequest(e) ?: return
            // Only a RequestTag is marked, so any other tag passes through unchanged.
            if (call.request().tag() is RequestTag) {
                val tag = call.request().tag() as RequestTag
                tag.source = "logRequest";
            }

            call.enqueue(object : CallbackWithRetry<GenericResponse?>(call) {
                override fun onResponse(call: Call<GenericResponse?>, response: Response<GenericResponse?>) {}

            })

        } catch (ex: Exception) {
            Log.e(TAG, ex.toString())
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

    }

    @Subscribe
    fun onReceiveCLogEvent(e: CLogEvent?) {
        Log.d(TAG, "Received CLog Event")
        if (e == null || !e.hasValidEventType()) {
            Log.e(TAG, "Invalid Event, Can't be logged")
            return
        }
        logEvent(e)
    }

    fun startListen() {
        val bus = EventBus.getInstance()
        bus?.register(this)
    }

    fun stopListen() {
        val bus = EventBus.getInstance()
        bus?.unregister(this)
    }

    companion object {
        private var logger: CLogger? = null
        private val TAG = CLogger::class.java.simpleName
        @JvmStatic
        val instance: CLogger?
            get() {
                // Created on first access, with no locking around the check.
                if (logger == null) {
                    logger = CLogger(BriteTroApplication.appContext)
                }
                return logger
            }
    }
}
