/*
 * Counts down the remaining time in one-second steps on a Handler and shows it on a DTimerView,
 * split into days, hours, minutes and seconds. setMillisUntilFinished supplies the remaining time
 * before the runnable is posted. Each run subtracts a second, updates the view and reposts itself
 * while time remains.
 */
package com.britetro.bizcrum.tools

import android.os.Handler
import android.util.Log
import com.britetro.bizcrum.customwidgets.DTimerView
import java.util.concurrent.TimeUnit

class CustomTimerRunnable(private val handler: Handler?, private val timerView: DTimerView?) :
    Runnable {
    private val tickTime = 1000L
    private var millisUntilFinished = 0L

    override fun run() {
        // The second is subtracted before display, so the first tick already shows one second less
        // than the value that was set.
        millisUntilFinished -= tickTime
        onTimerTick()
        if (millisUntilFinished > 0) {
            handler?.postDelayed(this, tickTime)
        }
    }

    private fun onTimerTick() {
        val days = getDays(millisUntilFinished)
        val hours = getHours(millisUntilFinished)
        val minutes = getMinutes(millisUntilFinished)
        val seconds = getSeconds(millisUntilFinished)

        Log.e(TAG, "$days:$hours:$minutes:$seconds")
        // Once every part reaches zero, the count is pinned at 0 and the view is hidden instead of
        // showing 0:0:0:0.
        if (days <= 0 && hours <= 0 && minutes <= 0 && seconds <= 0) {
            millisUntilFinished = 0
            timerView?.hideTimer(true)
        } else {
            timerView?.setTime(days, hours, minutes, seconds)
        }
    }

    private fun getSeconds(millisUntilFinished: Long): Long {
        // Each getter takes the total in its own unit minus the whole larger units. For example,
        // 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        return TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
        )
    }

    private fun getMinutes(millisUntilFinished: Long): Long {
        return TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        )
    }

    private fun getHours(millisUntilFinished: Long): Long {
        return TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(
            TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
        )
    }

    private fun getDays(millisUntilFinished: Long): Long {
        return TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
    }

    fun setMillisUntilFinished(millisUntilFinished: Long) {
        this.millisUntilFinished = millisUntilFinished
    }

    companion object {
        private val TAG = CustomTimerRunnable::class.java.simpleName
    }

}
