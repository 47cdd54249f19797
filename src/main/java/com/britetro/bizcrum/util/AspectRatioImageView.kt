/*
 * Image view whose height is always derived from its measured width, so it keeps a fixed portrait
 * shape whatever height the parent offers.
 */
package com.britetro.bizcrum.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class AspectRatioImageView : AppCompatImageView {
    constructor(context: Context) : super(context)
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is replaced: a 300 px width gives 300 / 0.75 = 400 px,
        // truncated by toInt().
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(widthMeasureSpec) / ASPECT_RATIO).toInt(), MeasureSpec.EXACTLY))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    companion object {
        private const val ASPECT_RATIO = 0.75f
    }
}
