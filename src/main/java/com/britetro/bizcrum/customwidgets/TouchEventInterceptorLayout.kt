/*
 * A ConstraintLayout that passes each touch to its children as usual, then asks every ancestor to
 * stop intercepting, so a gesture that reaches it stays with it.
 */
package com.britetro.bizcrum.customwidgets

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout

class TouchEventInterceptorLayout : ConstraintLayout{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    /**
     * The four-argument View constructor exists only from API 21.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )
    // Keeps parents from intercepting touches once they reach this layout
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val handled = super.dispatchTouchEvent(ev)
        // Made on every event after super, because ViewGroup clears this request when a new
        // ACTION_DOWN arrives.
        requestDisallowInterceptTouchEvent(true)
        return handled
    }
}
