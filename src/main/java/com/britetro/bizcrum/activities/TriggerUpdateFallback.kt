/*
 * Forwards a completed Fallback to handleNextStep on activity, which must be assigned first.
 */
package com.britetro.bizcrum.activities

import com.britetro.bizcrum.interfaces.Fallback

class TriggerUpdateFallback : Fallback {
    lateinit var activity : SplashScreenActivity

    override fun onActionCompleted() {
        activity.handleNextStep()
    }
}
