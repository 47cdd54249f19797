/*
 * Animates a view's height open or shut by changing its layout height on each animation frame.
 * expand measures the full height the view wants, starts it at zero and grows it, then hands the
 * height back to WRAP_CONTENT on the last frame. collapse shrinks the view from its current
 * measured height and sets it GONE when done. Both take their duration from the height in dp, so
 * the speed is about one dp per millisecond.
 */
package com.britetro.bizcrum.tools

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

object Animations {
    @JvmStatic
    fun expand(v: View?) {
        var animation: Animation? = null
        if (v != null) {
            animation = expandAction(v)
        }
        if (v != null) {
            v.startAnimation(animation)
        }
    }

    private fun expandAction(v: View): Animation {
        // Measuring against the parent's exact width gives the height the view will wrap to at
        // that width. With no laid-out parent, the width is left unspecified.
        val parentWidth: Int = (v.parent as? View)?.width ?: 0
        val widthSpec: Int = if (parentWidth > 0) View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
            else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        v.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight: Int = v.measuredHeight

        // The height is set to zero before the view is made visible, so the first frame grows it
        // from nothing.
        v.layoutParams.height = 0
        v.visibility = View.VISIBLE
        val animation: Animation = object : Animation() {
            override fun applyTransformation(
                interpolatedTime: Float,
                t: Transformation,
            ) {
                v.layoutParams.height =
                    if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
                v.requestLayout()
            }
        }

        // Expansion speed of 1dp/ms
        animation.duration = ((targetHeight / v.context.resources.displayMetrics.density).toLong())
        v.startAnimation(animation)
        return animation
    }

    @JvmStatic
    fun collapse(v: View?) {
        // A view that was never measured reports 0 here, so it gets a zero-length animation that
        // just hides it.
        val initialHeight: Int? = v?.measuredHeight

        val startHeight: Int? = initialHeight
        val animation: Animation = object : Animation() {
            override fun applyTransformation(
                interpolatedTime: Float,
                t: Transformation,
            ) {
                if (interpolatedTime == 1f) {
                    if (v != null) {
                        v.visibility = View.GONE
                    }
                } else {
                    if (startHeight != null) {
                        v?.layoutParams?.height = startHeight - (startHeight * interpolatedTime).toInt()
                    }
                    if (v != null) {
                        v.requestLayout()
                    }
                }
            }
        }

        // Collapse speed of 1dp/ms
        if (initialHeight != null) {
            animation.duration = ((initialHeight / v?.context?.resources?.displayMetrics?.density!!).toLong())
        }
        if (v != null) {
            v.startAnimation(animation)
        }
    }
}
