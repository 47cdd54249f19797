/*
 * A Retrofit callback that, on each failure, re-sends a copy of the call on the main thread after
 * a growing delay; subclasses handle responses.
 */
package com.britetro.bizcrum.api.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import retrofit2.Call
import retrofit2.Callback

abstract class CallbackWithRetry<T>(private val call: Call<T>) : Callback<T> {
    companion object {
        private const val TOTAL_RETRIES = 4
        private const val TAG = "CallbackWithRetry"
        private const val RETRY_WITH_DELAY: Long = 10000
    }

    private var retryCount = 0
    private fun retry() {
        Handler(Looper.getMainLooper()).postDelayed({
            // A Retrofit Call can run only once, so each retry enqueues a clone.
            call.clone().enqueue(this@CallbackWithRetry)
        }, (retryCount * RETRY_WITH_DELAY))
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        Log.e(TAG, t.localizedMessage ?: "Unknown error")
        // The post-increment compares the old count, so failures 1 to 4 retry after 10, 20, 30 and
        // 40 seconds, and the fifth only logs.
        if (retryCount++ < TOTAL_RETRIES) {
            Log.v(TAG, "Retrying... ($retryCount out of $TOTAL_RETRIES)")
            retry()
        }
    }
}
