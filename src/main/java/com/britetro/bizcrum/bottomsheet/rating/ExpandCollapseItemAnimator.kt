/*
 * Replaces DefaultItemAnimator's change animation when RecyclerView supplies two different holders
 * for one item. The old row fades out while sliding down a third of its height. The new row starts
 * hidden at that offset and fades and slides into place. Both animations take 300 ms. Each end
 * listener resets its view's alpha and offset and reports the change finished for its holder.
 * Calls with a missing holder, or the same holder for both, go to the default animation.
 */
package com.britetro.bizcrum.bottomsheet.rating

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Custom ItemAnimator to handle expand/collapse animations.
 */
class ExpandCollapseItemAnimator : DefaultItemAnimator() {

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder?,
        newHolder: RecyclerView.ViewHolder?,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean {

        if (oldHolder != null && newHolder != null && oldHolder != newHolder) {
            val oldView: View = oldHolder.itemView
            val newView: View = newHolder.itemView

            // Start the new item hidden and shifted down
            newView.apply {
                alpha = 0f
                // Uses the view's current height. That height is 0 before layout, in which case
                // the new row only fades in.
                translationY = (height / 3).toFloat()
            }

            // Collapse old item
            oldView.animate()
                .alpha(0f)
                .translationY((oldView.height / 3).toFloat())
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        oldView.apply {
                            // Reset so the old view, once recycled, is not reused transparent and
                            // shifted down.
                            alpha = 1f
                            translationY = 0f
                        }
                        dispatchChangeFinished(oldHolder, true)

                    }
                }).start()

            // Expand new item
            newView.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        newView.apply {
                            alpha = 1f
                            translationY = 0f
                        }
                        dispatchChangeFinished(newHolder, true)
                    }
                }).start()

            // Return false to prevent default animation from running
            return false
        }
        // An in-place change, where both holders are the same object, or one with a null holder is
        // left to DefaultItemAnimator.
        return super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY)
    }
}
