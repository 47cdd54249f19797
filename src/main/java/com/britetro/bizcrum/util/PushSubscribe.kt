/*
 * Registers the signed-in user's push token with the backend at most once per interval, and keeps
 * the time of the last successful sync in private shared preferences. One instance is built from
 * the Application through initInstance and then fetched through instance. subscribeForPush reads
 * the stored timestamp, builds a SubscribeRequest and enqueues it. Only a successful API response
 * writes a new timestamp, and resetLastSyncTimestamp stores zero so the next call syncs at once.
 * Unexpected errors go to Crashlytics as non-fatal reports, while common network errors are only
 * logged.
 */
package com.britetro.bizcrum.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.GeneralResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.SubscribeRequest
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.tools.Methods
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PushSubscribe private constructor(private val context: Context?) {

    /**
     * Reads the stored sync time from preferences named after the package. Missing preferences or
     * a missing key give 0, which subscribeForPush treats as never synced.
     */
    private val lastSyncTimestamp: Long
        get() {
            val prefs = Methods.getSharedPreferences(
                context!!,
                context.packageName ?: "com.britetro.bizcrum",
                Context.MODE_PRIVATE
            )
            return prefs?.getLong("last_push_key_sync", 0) ?: 0
        }

    /**
     * Both network callbacks check this to drop late results. With the Application context that
     * the constructor demands, it is false.
     */
    private val isFinishing: Boolean
        get() = context == null || context is Activity && context.isFinishing

    init {
        Log.i(
            PushSubscribe::class.java.simpleName,
            "Initializing Push Token sending interval : $INTERVAL Milliseconds"
        )
        // Any other context, null included, stops construction, so the singleton only ever holds
        // the application-wide context.
        if (context !is Application) {
            throw NullPointerException("Init Push Subscribe in your Application class")
        }
    }

    /**
     * Writes with commit, which blocks until the value is stored and reports success. It also
     * returns false when the preferences or editor are unavailable.
     */
    private fun setLastSyncTimestamp(syncTimestamp: Long): Boolean {
        var result = false
        val prefs = Methods.getSharedPreferences(
            context!!,
            context.packageName ?: "com.britetro.bizcrum",
            Context.MODE_PRIVATE
        )
        if (prefs != null) {
            val prefsEdit = prefs.edit()
            if (prefsEdit != null) {
                result = prefsEdit.putLong("last_push_key_sync", syncTimestamp)?.commit() ?: false
            }
        }
        return result
    }

    /**
     * Timeouts, unknown hosts, refused connections and TLS handshake failures are only skipped.
     * Anything else is wrapped with the screen tag and request source. If either is null, the !!
     * throws inside the try, and the catch records the original throwable unwrapped.
     */
    protected fun recordNonFatalError(screenTag: String?, call: Call<*>?, t: Throwable?) {
        if (t == null) return
        if (t !is SocketTimeoutException
            && t !is UnknownHostException
            && t !is ConnectException
            && t !is SSLHandshakeException
        ) {
            try {
                var source: String? = null
                // Only a request tagged with a RequestTag carries a source. A null call, as passed
                // from the catch in subscribeForPush, leaves it null.
                if (call != null && call.request().tag() is RequestTag) {
                    source = (call.request().tag() as RequestTag).source
                }
                val nonFatalException = CustomLogException(t, screenTag!!, source!!)
                FirebaseCrashlytics.getInstance().recordException(nonFatalException)
            } catch (x: Exception) {
                Log.e("Logging NonFatal:", x.toString())
                FirebaseCrashlytics.getInstance().recordException(t)
            }
        }
    }

    /**
     * Zero passes the interval check, so the next subscribeForPush syncs immediately.
     */
    fun resetLastSyncTimestamp() {
        setLastSyncTimestamp(0)
    }

    /**
     * A positive delay posts the sync to a Handler on the calling thread's Looper, so that thread
     * must have one. A delay of zero or less runs the sync at once.
     */
    fun subscribeForPush(forceSync: Boolean, delay: Long) {
        if (delay > 0) {
            Handler().postDelayed({ subscribeForPush(forceSync) }, delay)
        } else {
            subscribeForPush(forceSync)
        }

    }

    fun subscribeForPush(forceSync: Boolean) {
        if (context == null) {
            Log.e(TAG, "Context can't be NULL")
            return
        }
        try {
            val timestamp = lastSyncTimestamp
            // Example in production, with an interval of 600000 ms: last sync at 1,000,000 and now
            // 1,300,000 gives 300000, so nothing is sent. At 1,600,000 the gap reaches 600000 and
            // a sync starts.
            if (timestamp == 0L || System.currentTimeMillis() - timestamp >= INTERVAL) {
                Log.i(TAG, "Starting Push Token Syncing")
                val user = BUser.currentUser
                if (user != null && user.isLogin && Methods.valid(user.sessionToken)) {
                    val apiInterface = ApiClient.apiInterface
                    val subscribeRequest = SubscribeRequest("buyer")
                    subscribeRequest.userId = user.objectId.toString()
                    subscribeRequest.deviceId = BriteTroApplication.deviceid
                    subscribeRequest.pushToken = Methods.getRegistrationId(context)
                    subscribeRequest.appVersion = "10.5.2"
                    subscribeRequest.appBuildNo = "300"
                    subscribeRequest.packageName = "com.britetro.bizcrum"
                    // A null API interface ends the method silently and leaves the timestamp
                    // unchanged.
                    val call = apiInterface?.pushSubscribe(subscribeRequest)
                        ?: return
                    // Lets recordNonFatalError attach this source if the call fails.
                    if (call.request().tag() is RequestTag) {
                        (call.request().tag() as RequestTag).source = "pushSubscribe"
                    }
                    call.enqueue(object : Callback<GeneralResponse> {
                        override fun onResponse(
                            call: Call<GeneralResponse>,
                            response: Response<GeneralResponse>
                        ) {
                            if (this@PushSubscribe.isFinishing) return
                            // Retrofit leaves the body null for non-success HTTP codes. Those are
                            // only logged, so the next call retries.
                            if (response.body() == null) {
                                Log.e(TAG, "Response is NULL")
                                return
                            }
                            val resp = response.body()
                            Log.d(TAG, "" + resp!!)
                            // Any outcome other than API success keeps the old timestamp, so the
                            // interval check allows an immediate retry.
                            if (resp.isApiSuccess) {
                                setLastSyncTimestamp(System.currentTimeMillis())
                            }
                        }

                        override fun onFailure(call: Call<GeneralResponse>, t: Throwable) {
                            if (this@PushSubscribe.isFinishing) return
                            Log.e(TAG, "" + t)
                            if (!call.isCanceled) {
                                recordNonFatalError(TAG, call, t)
                            }
                        }
                    })
                } else {
                    Log.d(TAG, "Unable to subscribe for push: User is not logged in")
                }
            }
        } catch (e: Exception) {
            // Catches errors from building or enqueuing the request, not from the callbacks. These
            // are passed with no call, so they are recorded unwrapped.
            Log.e(TAG, e.toString(), e)
            recordNonFatalError(TAG, null, e)
        }

    }

    companion object {
        /**
         * Ten minutes (600000 ms) in production builds, one minute (60000 ms) otherwise.
         */
        private val INTERVAL = if (Methods.isProduction()) 10 * 60 * 1000.toLong()
            else 1 * 60 * 1000.toLong()
        private val TAG = PushSubscribe::class.java.simpleName
        private var _pushSubscribe: PushSubscribe? = null

        /**
         * Creates the instance only on the first call, which throws if the context is not an
         * Application. Later calls return the existing instance and ignore their argument.
         */
        @JvmStatic
        fun initInstance(context: Context): PushSubscribe? {
            if (_pushSubscribe == null) {
                _pushSubscribe = PushSubscribe(context)
            }
            return _pushSubscribe
        }

        /**
         * May return NULL
         */
        @JvmStatic
        val instance: PushSubscribe?
            get() {
                // Stays null, with an error log, until initInstance has run.
                if (_pushSubscribe == null) Log.e(
                    TAG,
                    "*** Push Subscribe instance is not created yet. Make sure you have initialised in Application Class. ***"
                )
                return _pushSubscribe
            }
    }
}
