/*
 * Wraps ViewPager so it never intercepts touches from its children and declines each gesture at
 * ACTION_DOWN. Because a view that returns false for ACTION_DOWN receives no later events of that
 * gesture, the pager's own swipe handling is never started by a touch on it.
 */
package com.britetro.bizcrum.customwidgets

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class BottomSheetViewPager : ViewPager {
    var isScrollable = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        Log.i(javaClass.simpleName, "Touch Intercepted")
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {

        Log.i(javaClass.simpleName, "Touch event")
        return when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // ACTION_DOWN is not passed to super
                Log.i(javaClass.simpleName, "Action Down")
                false
            }
            else -> super.onTouchEvent(ev)
        }
    }
}
