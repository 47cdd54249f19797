/*
 * Gives a view a short press animation: on each touch-down, the animated view shrinks to 93% and
 * then grows back to full size. The clickable view and the animated view can be the same view or
 * two different ones. The animated view is held through a weak reference, so once it is collected
 * the animators come back null and nothing runs. The touch listener returns false, so clicks are
 * still handled as usual.
 */
package com.britetro.bizcrum.customwidgets

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import java.lang.ref.WeakReference

/**
 * Scale factor at the low point of the press, e.g. a 100 px wide view shrinks to 93 px.
 */
private const val SHRINK_VALUE = 0.93f

class ClickShrinkHaptikFbkEffect(clickableView: View, animateView: View) {

    constructor(singleView: View) : this(singleView, singleView)

    /**
     * Used both as each animation's length and as the delay before growing back, so the grow
     * starts just as the 50 ms shrink ends.
     */
    val WAIT_TIME: Long = 50

    private val animatedWR = WeakReference(animateView)

    /**
     * Checked on every touch-down, so setting it to false stops new animations without removing
     * the listener.
     */
    var enableAnimation: Boolean = true

    init {
        // A click listener is needed for the view to receive the full touch sequence
        if (!clickableView.hasOnClickListeners()) {
            clickableView.setOnClickListener {}
        }
        // This replaces any touch listener the view already had.
        clickableView.setOnTouchListener { v, event ->
           if (event.action == MotionEvent.ACTION_DOWN) {
                if (enableAnimation) {
                    buildShrinkAnimator()?.start()
                    startGrowBack()
                }
            }
            false
        }
    }

    private fun startGrowBack(){
        // Handler() uses the looper of the current thread, which is the UI thread because it is
        // called from a touch callback.
        Handler().postDelayed({
            buildGrowAnimator()?.start()
        }, WAIT_TIME)
    }

    private fun buildShrinkAnimator() : Animator? {
        // The shrink always starts from a scale of 1, whatever scale the view has when it is
        // pressed.
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, SHRINK_VALUE)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, SHRINK_VALUE)
        animatedWR.get()?.let {
            val animator = ObjectAnimator.ofPropertyValuesHolder(it, scaleX, scaleY).apply {
                duration = WAIT_TIME
            }
            return animator
        }
        return null
    }

    private fun buildGrowAnimator(): Animator? {
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, SHRINK_VALUE, 1f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, SHRINK_VALUE, 1f)
        animatedWR.get()?.let {
            val animator = ObjectAnimator.ofPropertyValuesHolder(it, scaleX, scaleY).apply {
                duration = WAIT_TIME
            }
            return animator
        }
        return null
    }
}

/**
 * The effect goes on the view passed in, not on the receiver, and the receiver is returned so
 * calls can be chained.
 */
fun View.applyClickShrink(view: View): View {
    ClickShrinkHaptikFbkEffect(view)
    return this
}

fun View.applyClickShrink(clickableView: View, animateView: View): View {
    ClickShrinkHaptikFbkEffect(clickableView, animateView)
    return this
}
