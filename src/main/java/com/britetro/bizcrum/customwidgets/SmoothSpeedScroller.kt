package com.britetro.bizcrum.customwidgets

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * Scroller for HorizontalViewPager: a page change takes speedDuration ms (the pager's own duration
 * while it is 0), multiplied by scrollDurationFactor.
 */
class SmoothSpeedScroller(context: Context, interpolator: Interpolator?) : Scroller(context, interpolator) {
    var speedDuration = 0
    var scrollDurationFactor = 1

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        val base = if (speedDuration > 0) speedDuration else duration
        super.startScroll(startX, startY, dx, dy, base * scrollDurationFactor)
    }
}
