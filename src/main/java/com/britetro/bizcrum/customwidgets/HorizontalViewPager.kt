/*
 * Replaces the scroller that the base ViewPager uses for page animations with a
 * SmoothSpeedScroller, so the timing of page changes can be set from outside after construction.
 */
package com.britetro.bizcrum.customwidgets

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.animation.Interpolator
import androidx.viewpager.widget.ViewPager

open class HorizontalViewPager : ViewPager {

    private var mScroller: SmoothSpeedScroller? = null

    private var xScrollDetector: GestureDetector? = null


    constructor(context: Context?) : super(context!!) {
        postInitViewPager()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        postInitViewPager()
    }

    /**
     * Reaches ViewPager's private mScroller and static sInterpolator fields by reflection; if
     * either lookup or the assignment fails, the exception is swallowed and the pager keeps its
     * stock scroller.
     */
    private fun postInitViewPager() {
        try {
            val scroller = ViewPager::class.java.getDeclaredField("mScroller")
            scroller.isAccessible = true
            val interpolator = ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolator.isAccessible = true
            // The static field is read with a null receiver, and the pager's own interpolator is
            // handed to the new scroller.
            mScroller = SmoothSpeedScroller(
                context,
                interpolator[null] as Interpolator
            )

            mScroller?.speedDuration = 1000
            scroller[this] = mScroller
        } catch (e: Exception) {

        }
    }

    /**
     * Has effect only when the reflective swap succeeded; otherwise mScroller is null and the call
     * does nothing.
     */
    fun setScrollDuration(scrollDuration: Int) {
        mScroller?.let { mScroller ->
            mScroller.scrollDurationFactor = scrollDuration
        }
    }
}
