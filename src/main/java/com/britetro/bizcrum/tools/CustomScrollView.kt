/*
 * A NestedScrollView that hides an attached view while it scrolls and shows the view again once
 * scrolling stops. The first scroll change after idle slides editText out and posts a check that
 * runs every 300 ms. Each scroll event refreshes lastScrollUpdate. When more than 300 ms pass with
 * no event, the check resets the timestamp and slides the view back in.
 */
package com.britetro.bizcrum.tools

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

class CustomScrollView(context: Context?, attrs: AttributeSet?) : NestedScrollView(context!!, attrs) {
    /**
     * A value of -1 marks idle. Any other value is the time of the latest scroll event, in
     * milliseconds.
     */
    private var lastScrollUpdate: Long = -1
     var editText: View? = null
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (lastScrollUpdate == -1L) {
            onScrollStart(editText)
            postDelayed(ScrollStateHandler(), 300)
        }
        lastScrollUpdate = System.currentTimeMillis()
    }

    fun onScrollEnd(v: View?) {
        editText = v
        //show
        slideUp(v)
    }

    fun onScrollStart(v: View?) {
        editText = v
        //hide
        slideDown(v)
    }

    private inner class ScrollStateHandler : Runnable {
        override fun run() {
            if (System.currentTimeMillis() - lastScrollUpdate > 300) {
                lastScrollUpdate = -1

                onScrollEnd(this@CustomScrollView.editText)
            } else postDelayed(this, 300)
        }
    }

    companion object {
        /**
         * Moves the view up by its own height while fading it out. At the end it sets the view
         * GONE and resets alpha and translation, so a later slideUp starts from a clean state.
         */
        fun slideDown(v: View?) {
            v?.animate()
                ?.translationY(-v.height.toFloat())
                ?.alpha(0.0f)
                ?.setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        v.visibility = View.GONE
                        v.alpha = 1.0f
                        v.translationY = 0f
                    }
                })
        }

        fun slideUp(view: View?) {
            view?.visibility = View.VISIBLE
            view?.alpha = 0f
            // A view returning from GONE may report a height of 0 until it is laid out again, so
            // in that case the animation waits for a posted callback.
            if (view?.height!! > 0) slideUpNow(view!!)
            else view.post { slideUpNow(view!!) }
        }

        private fun slideUpNow(view: View) {
            view.translationY = -view.height.toFloat()
            view.animate()
                .translationY(0f)
                .alpha(1.0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.visibility = View.VISIBLE
                        view.alpha = 1.0f
                    }
                })
        }
    }
}
