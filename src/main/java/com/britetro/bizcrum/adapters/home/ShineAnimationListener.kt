/*
 * Keeps the shine looping: each time the animation ends, onAnimationEnd starts the same animation
 * again on binding.shine. The start and repeat callbacks do nothing.
 */
package com.britetro.bizcrum.adapters.home

import android.view.animation.Animation
import com.britetro.bizcrum.databinding.LayoutProductDetailMainBinding

class ShineAnimationListener(
    private val binding: LayoutProductDetailMainBinding,
    private val shineAnimation: Animation?
) : Animation.AnimationListener {

    override fun onAnimationStart(p0: Animation?) {

    }

    override fun onAnimationEnd(p0: Animation?) {
        binding.shine.startAnimation(shineAnimation)

    }

    override fun onAnimationRepeat(p0: Animation?) {

    }
}
