/*
 * Sends analytics events to the backend after filling in UTM source, campaign and medium from the
 * locally saved record. A single lazily created instance registers itself on the Otto event bus
 * through startListen. Each UtmEvent posted there is validated, enriched from the first row the
 * repository returns and then enqueued as a retrying network call. Stale saved details are applied
 * only to install events, and other events are sent without them. startListen must run before
 * events are delivered, and stopListen ends delivery.
 */
package com.britetro.bizcrum.util

import android.content.Context
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.britetro.bizcrum.api.models.GenericResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.UtmEvent
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.CallbackWithRetry
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.persistence.UtmBean
import com.britetro.bizcrum.persistence.UtmRepository
import com.squareup.otto.Subscribe

import retrofit2.Call
import retrofit2.Response

class UtmLogger private constructor(context: Context?) {
    private val context: Context?
    private val repository: UtmRepository?

    init {
        this.context = context
        repository = UtmRepository(context)
    }

    internal fun logEvent(utmEvent: UtmEvent?) {
        if (utmEvent == null) return
        try {
            val call = ApiClient.Companion.getApiInterface()?.logEvent(utmEvent)
            if (call == null) return
            // Labels the request's tag with logEvent as its source only when the tag is a
            // RequestTag; other tag types are left untouched.
            val tag = call.request().tag()
            if (tag is RequestTag) {
                (tag as RequestTag).source = "logEvent"
            }
            call.enqueue(object : CallbackWithRetry<GenericResponse?>(call) {
                // The response is ignored, so this override does nothing on success.
                override fun onResponse(call: Call<GenericResponse?>, response: Response<GenericResponse?>) {
                }
            })
        } catch (e: Exception) {
            // Exceptions from building or enqueuing the call are logged and reported to
            // Crashlytics, not rethrown.
            Log.e(TAG, e.toString())
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    @Subscribe
    fun onReceiveLogEvent(event: UtmEvent?) {
        Log.d(TAG, "Received Utm Log Event")
        if (event == null || !event.hasValidEventName()) {
            Log.e(TAG, "Invalid Event, Can't be logged")
            return
        }
        if (repository == null) {
            Log.e(TAG, "DB repository is null, event can't be logged")
            return
        }
        // fetchAll hands the rows to a callback, and only the first row is used; a null or empty
        // list counts as no saved UTM data.
        repository.fetchAll { list ->
            val utmBean: UtmBean? = if (list.isNullOrEmpty()) null else list[0]
            // Install events use the saved UTM details even when they are stale
            if (utmBean == null ||
                !event.isInstallEvent() && utmBean.isStale
            ) {
                Log.e(TAG, "Saved UTM details not found")
                // The event is still sent, without UTM fields, when no usable record exists.
                logEvent(event)
                return@fetchAll
            }
            event.utmSource = utmBean.utmSource
            event.utmCampaign = utmBean.utmCampaign
            event.utmMedium = utmBean.utmMedium
            // createdAt is stamped only on this path, where the UTM details were copied.
            event.createdAt = System.currentTimeMillis()
            logEvent(event)
        }
    }

    fun startListen() {
        val instance = EventBus.getInstance()
        instance?.register(this)
    }

    fun stopListen() {
        val instance = EventBus.getInstance()
        instance?.unregister(this)
    }

    companion object {
        val TAG: String = UtmLogger::class.java.getSimpleName()
        private var logger: UtmLogger? = null

        val instance: UtmLogger?
            get() {
                // Created on first access with the application context, then reused for every
                // later call.
                if (logger == null) {
                    logger = UtmLogger(BriteTroApplication.Companion.getAppContext())
                }
                return logger
            }
    }
}
