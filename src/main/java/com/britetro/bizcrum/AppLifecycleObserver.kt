package com.britetro.bizcrum

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observes the process lifecycle (ProcessLifecycleOwner) and remembers whether the app is in the
 * foreground, so work posted from activity callbacks can tell a move between the app's own
 * activities from a move to the background.
 */
class AppLifecycleObserver : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        inForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        inForeground = false
    }

    companion object {
        @Volatile
        private var inForeground = false

        @JvmStatic
        fun isAppInForeground(): Boolean = inForeground
    }
}
