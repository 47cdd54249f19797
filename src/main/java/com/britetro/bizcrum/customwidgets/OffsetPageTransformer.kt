package com.britetro.bizcrum.customwidgets

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Custom page transformer.
 *
 * @param offsetPx Desired offset.
 */
class OffsetPageTransformer(private val offsetPx: Int) : ViewPager2.PageTransformer {
    /**
     * For example, with offsetPx 20, the next page at position 1 shifts 20 px left.
     */
    override fun transformPage(view: View, position: Float) {
        // Move the view left or right based on its position.
        view.translationX = -position * offsetPx
    }
}
