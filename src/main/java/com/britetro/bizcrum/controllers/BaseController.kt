/*
 * Shared base for API controllers: it maps network exceptions to user-facing strings, checks
 * connectivity before a call and tells an internet listener when there is none, and signals call
 * start and end to a status listener. It also reports unexpected failures to Crashlytics, tagged
 * with the screen tag and the request tag. Subclasses call checkInternetConnection first, then
 * notifyApiCallStart before enqueueing, and notifyApiCallEnd in their callbacks. By default
 * onFailure logs a non-fatal unless the call was canceled, and onResponse does nothing.
 */
package com.britetro.bizcrum.controllers

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.CustomLogException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the Retrofit callback for BaseApiResponse so subclasses can pass themselves to
 * enqueue; the context may be null, and then every string lookup gives null.
 */
open class BaseController(context: Context?) : Callback<BaseApiResponse?> {
    var context: Context? = null

    var apiStatusListener: ApiStatusListener? = null

    var internetIssueListener: InternetIssueListener? = null

    /**
     * Stays null until setScreenTag is called; onFailure passes it to logNonFatal.
     */
    private var screenTag: String? = null

    protected fun errorMessageFor(t: Throwable?): String? {
        if (t == null) return null

        // Returns null for a null throwable or a null context; otherwise it starts from the
        // generic message, so for example an SSLException keeps that generic text.
        var errorMessage: String? = context?.getString(R.string.app_some_error)

        if (t is SocketTimeoutException || t is SocketException) {
            errorMessage =
                context?.getString(R.string.internet_is_slow_or_server_not_responding)
        } else if (t is UnknownHostException || t is ConnectException) {
            errorMessage =
                context?.getString(R.string.please_check_your_internet_connection)
        }

        return errorMessage
    }

    protected fun checkInternetConnection(): Boolean? {
        // Gives null when context is null; callers that test for == true treat this like being
        // offline, and the listener fires for both null and false.
        val internetConnected =
            context?.let { Methods.isInternetConnected(it) }
        if (internetConnected != true) {
            internetIssueListener?.onInternetError()
        }
        return internetConnected
    }

    protected fun notifyApiCallEnd() {
        apiStatusListener?.onApiCallEnd()
    }

    protected fun notifyApiCallStart() {
        apiStatusListener?.onApiCallStart()
    }

    protected fun logNonFatal(screenTag: String?, call: Call<*>?, t: Throwable?) {
        // A plain SocketException is not in this filter, so it still gets reported here.
        if (t == null) return

        // Network and SSL failures are expected and are not reported
        if (t is SocketTimeoutException
            || t is UnknownHostException
            || t is ConnectException
            || t is SSLHandshakeException
            || t is SSLException
        ) {
            return
        }

        try {
            var apiUrl: String? = null
            // The URL comes from the tag's toString only when the tag is a RequestTag; otherwise
            // an empty string is recorded.
            if (call != null && call.request().tag() is RequestTag
            ) apiUrl = call.request().tag().toString()
            FirebaseCrashlytics.getInstance().recordException(
                CustomLogException(t, screenTag ?: "", apiUrl ?: "")
            )
        } catch (e: Exception) {
            Log.e("Logging NonFatal:", e.toString())
            // If building or recording the wrapped exception throws, the original throwable is
            // still recorded, without the screen or URL context.
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    fun setScreenTag(screenTag: String?) {
        this.screenTag = screenTag
    }

    override fun onFailure(call: Call<BaseApiResponse?>, t: Throwable) {
        // Canceled calls are not logged.
        if (!call.isCanceled) logNonFatal(screenTag, call, t)
    }

    /**
     * Left empty so subclasses can call super without side effects.
     */
    override fun onResponse(call: Call<BaseApiResponse?>, response: Response<BaseApiResponse?>) {
    }

    interface ApiStatusListener {
        fun onApiCallStart()
        fun onApiCallEnd()
    }

    interface InternetIssueListener {
        fun onInternetError()
    }

    init {
        this.context = context
    }
}
