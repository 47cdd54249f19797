/*
 * Receives a broadcast and, when it carries an "eventData" string extra, saves that string in the
 * app's shared preferences under "fos_event_store" and logs it. A broadcast without the extra is
 * only logged.
 */
package com.britetro.bizcrum.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import com.britetro.bizcrum.tools.Methods

class FosEventReceiver : BroadcastReceiver() {
    val TAG = FosEventReceiver::class.simpleName

    override fun onReceive(context: Context, intent: Intent) {

        if (intent.hasExtra("eventData")) {
            val eventData: String? =
                intent.getExtras()?.getString("eventData")

            // When Methods.getPreferances returns null, the write is skipped but the data is still
            // logged below.
            var preferences: SharedPreferences? = Methods.getPreferances(context)
            var editor: SharedPreferences.Editor? = null
            if (preferences != null) {
                editor = preferences.edit()
                editor.putString("fos_event_store", eventData)
                editor.apply()
                editor.apply()
            }

            val log = "Data received: $eventData"
            Log.i(TAG, log)

        } else {
            Log.i(TAG, "Fos empty event received")

        }
    }
}
