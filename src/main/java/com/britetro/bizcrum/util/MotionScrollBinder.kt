/*
 * Ties a MotionLayout's progress to how far a vertically scrolling RecyclerView has scrolled, and
 * animates each change. The single animator field lives in the object and is shared by every bound
 * pair, so each new scroll step cancels the running animation.
 */
package com.britetro.bizcrum.util

import android.animation.ValueAnimator
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

object MotionScrollBinder {

    private var animator: ValueAnimator? = null

    fun bind(
        motionLayout: MotionLayout,
        recyclerView: RecyclerView,
        minItemsToActivate: Int = 5,
        animationDuration: Long = 150L
    ) {
        // Without a LinearLayoutManager, no listener is added.
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Lists shorter than minItemsToActivate keep the layout at its start.
                if (manager.itemCount < minItemsToActivate) {
                    if (motionLayout.progress != 0f) motionLayout.progress = 0f
                    return
                }

                val extent = rv.computeVerticalScrollExtent()
                val range = rv.computeVerticalScrollRange()
                val offset = rv.computeVerticalScrollOffset()

                val scrollableRange = range - extent
                // For example, range 3000, extent 1000 and offset 500 give 500 / 2000 = 0.25;
                // max(..., 1) prevents division by zero when all content fits on screen.
                val target = (offset.toFloat() / max(scrollableRange, 1))
                    .coerceIn(0f, 1f)

                if (target != motionLayout.progress) {
                    animator?.cancel()
                    // Animates from the current progress, so an interrupted animation continues
                    // smoothly toward the new target.
                    animator = ValueAnimator.ofFloat(motionLayout.progress, target).apply {
                        duration = animationDuration
                        addUpdateListener {
                            motionLayout.progress = it.animatedValue as Float
                        }
                        start()
                    }
                }
            }
        })
    }
}
