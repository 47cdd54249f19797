/*
 * ViewPager that satisfies the GestureDetector interface with stubs: it never reports dragging or
 * scaling and ignores any gesture listener, so paging works as a plain ViewPager.
 */
package com.britetro.bizcrum.customwidgets

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager.widget.ViewPager
import com.britetro.bizcrum.photoview.gestures.GestureDetector
import com.britetro.bizcrum.photoview.gestures.OnGestureListener

@StabilityInferred(parameters = 0)
class SamplingViewPager : ViewPager, GestureDetector {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun isDragging(): Boolean {
        return false
    }


    override fun isScaling(): Boolean {
        return false
    }


    /**
     * The listener is discarded, so no gesture callbacks are ever delivered.
     */
    override fun setOnGestureListener(listener: OnGestureListener) {
        //Do nothing for now
    }
}
