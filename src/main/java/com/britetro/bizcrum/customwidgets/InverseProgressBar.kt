/*
 * Draws a normal ProgressBar mirrored left to right, so progress fills from the opposite edge.
 */
package com.britetro.bizcrum.customwidgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ProgressBar

class InverseProgressBar : ProgressBar {

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?) : super(context)

    // Mirror horizontally so the progress fills from the opposite side
    @Synchronized
    override fun onDraw(canvas: Canvas) {
        // Scaling x by -1 about the midpoint maps x to width - x: on a 200px bar, a point at 20 is
        // drawn at 180, so the flipped bar stays inside the view.
        canvas.scale(-1f, 1f, super.getWidth() * 0.5f, super.getHeight() * 0.5f)
        super.onDraw(canvas)
    }
}
