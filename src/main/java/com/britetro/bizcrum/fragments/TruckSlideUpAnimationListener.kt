/*
 * Ties a slide-up animation to TruckFragment's animationLock. When the animation starts, the view
 * becomes visible and the lock is set; when it ends, the lock is released. Repeats are ignored.
 */
package com.britetro.bizcrum.fragments

import android.view.View
import android.view.animation.Animation

class TruckSlideUpAnimationListener(private val view: View, private val fragment: TruckFragment) : Animation.AnimationListener {
    @Override
    override fun onAnimationEnd(animation: Animation) {
        fragment.animationLock = false
    }

    @Override
    override fun onAnimationRepeat(animation: Animation) {
    }

    @Override
    override fun onAnimationStart(animation: Animation) {
        view.setVisibility(View.VISIBLE)
        fragment.animationLock = true
    }
}
