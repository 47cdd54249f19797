/*
 * Reveals text in a TextView one character at a time by posting delayed prefix updates to the
 * main-thread handler.
 */
package com.britetro.bizcrum.util

import android.os.Handler
import android.os.Looper
import android.widget.TextView

class TypeWriterHelper {
    private val handler = Handler(Looper.getMainLooper())
    private var currentRunnable: Runnable? = null

    fun typeWriterEffect(textView: TextView, newText: String, delay: Long = 100) {
        // A null token clears every callback on this handler, so a new call stops any earlier
        // animation partway.
        handler.removeCallbacksAndMessages(null) // Cancel any pending updates
        textView.text = ""

        // Add each character with a delay
        for (i in newText.indices) {
            currentRunnable = Runnable {
                textView.text = newText.substring(0, i + 1)
            }
            // Character i appears at i * delay ms; with delay 100, "abc" shows "a" at 0, "ab" at
            // 100 and "abc" at 200.
            handler.postDelayed(currentRunnable!!, i * delay)
        }
    }
}
