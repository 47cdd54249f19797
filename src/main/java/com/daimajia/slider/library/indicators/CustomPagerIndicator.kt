/*
 * Draws a row of equal-width horizontal progress bars, one per slide, and fills the current
 * slide's bar over a timed animation. setupIndicators must run first, because it builds the bars
 * and stores the colors that animateIndicator and restartAnimation read later. Only one fill
 * animation is tracked, in currentAnimator. Each of those two methods cancels it before starting a
 * new one, and detaching from the window cancels it too. restartAnimation finds its bar from the
 * bars' progress values alone, so it depends on the fill state that animateIndicator leaves
 * behind.
 */
package com.daimajia.slider.library.indicators

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.britetro.bizcrum.R

class CustomPagerIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var currentAnimator: ValueAnimator? = null
    private var indicatorCount = 0
    private val indicators = mutableListOf<ProgressBar>()
    /**
     * These hold color resource ids, not color values; each is resolved through
     * ContextCompat.getColorStateList whenever a bar is tinted.
     */
    private var selectedColor = R.color.dsIntroIndicatorSelect
    private var unselectedColor = R.color.dsIntroIndicatorUnselect
    /**
     * This is the fill time in milliseconds for one bar to go from 0 to 100.
     */
    private var animationDuration: Long = 4250


    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * The result is truncated, so at density 2.75 a 6 dp bar height becomes 16 px.
     */
    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (dp * density).toInt()
    }

    /**
     * Both color arguments are resource ids. Zero width with weight 1 splits the row evenly among
     * the bars, and a count of 0 leaves an empty row. Progress and background both start in the
     * unselected color, so a bar shows no fill until animateIndicator tints it.
     */
    @Suppress("DEPRECATION")
    fun setupIndicators(count: Int, selectedColor: Int, unselectedColor: Int) {
        removeAllViews()
        this.indicatorCount = count
        this.selectedColor = selectedColor
        this.unselectedColor = unselectedColor
        indicators.clear()

        for (i in 0 until count) {
            val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
            val params = LayoutParams(0, dpToPx(6), 1f).apply {
                marginStart = dpToPx(5)
                marginEnd = dpToPx(5)
            }
            progressBar.layoutParams = params
            progressBar.progressTintList =
                ContextCompat.getColorStateList(progressBar.context, unselectedColor)
            progressBar.progressBackgroundTintList =
                ContextCompat.getColorStateList(progressBar.context, unselectedColor)
            progressBar.progressTintList

            progressBar.max = 100
            addView(progressBar)
            indicators.add(progressBar)
        }
    }

    /**
     * The tint is only ever set to the selected color here, so a bar keeps it once it has been
     * animated. With four bars and position 2, bars 0 and 1 are set to 100, bar 3 to 0, and bar 2
     * animates from 0. Position 0 clears every other bar.
     */
    fun animateIndicator(position: Int) {
        // Cancel any ongoing animation
        currentAnimator?.cancel()

        indicators.forEachIndexed { index, progressBar ->
            if (index == position) {
                progressBar.progressTintList =
                    ContextCompat.getColorStateList(context, selectedColor)
                val animator = ValueAnimator.ofInt(0, 100)
                animator.duration = animationDuration
                animator.addUpdateListener { animation ->
                    progressBar.progress = animation.animatedValue as Int
                }

                // Check if this is the last slide
                val isLastSlide = index == indicators.size - 1

                // Only the last bar's animator clears currentAnimator when it ends; any other
                // finished animator stays referenced until the next cancel.
                if (isLastSlide) {
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            currentAnimator = null
                        }


                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }

                animator.start()
                currentAnimator = animator
            } else {
                progressBar.progress = if (position == 0 || index >= position) 0 else 100
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clean up any ongoing animation
        currentAnimator?.cancel()
    }

    /**
     * Cancelling first freezes the running bar at a partial value, which the first search then
     * picks up. For example, progress values 100, 100, 37, 0 restart bar 2, and 100, 100, 100, 0
     * restart bar 2 as the last full one. If all bars are zero, both searches give -1 and the
     * method returns without animating.
     */
    fun restartAnimation() {
        // Cancel any ongoing animation
        currentAnimator?.cancel()
        
        // Restart the indicator in progress, or else the last completed one, from 0
        val currentIdx = indicators.indexOfFirst { it.progress > 0 && it.progress < 100 }
            .takeIf { it != -1 } ?: indicators.indexOfLast { it.progress == 100 }
        
        val targetIndicator = indicators.getOrNull(currentIdx) ?: return
        targetIndicator.progress = 0
        targetIndicator.progressTintList = 
            ContextCompat.getColorStateList(context, selectedColor)
            
        val animator = ValueAnimator.ofInt(0, 100)
        animator.duration = animationDuration
        animator.addUpdateListener { animation ->
            targetIndicator.progress = animation.animatedValue as Int
        }
        
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                currentAnimator = null
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        
        animator.start()
        currentAnimator = animator
    }
}
