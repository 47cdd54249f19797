package com.britetro.bizcrum.visualizer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Draws the recent input levels as vertical bars centred on the view's middle line, newest on the
 * right; older bars scroll out on the left. A level of maxAmplitude fills the height.
 */
open class RecorderVisualizerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** The level that fills the view's height: MediaRecorder's largest amplitude. */
    protected open val maxAmplitude = 32767f

    private val amplitudes = ArrayList<Float>()
    private val lineWidth = resources.displayMetrics.density
    private val gap = 2 * lineWidth
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = lineWidth }

    fun setLineColor(color: Int) {
        paint.color = color
    }

    /**
     * Adds one level; the caller redraws.
     */
    fun addAmplitude(amplitude: Int) = addLevel(amplitude.toFloat())

    protected fun addLevel(amplitude: Float) {
        amplitudes.add(amplitude)
        val fits = (width / (lineWidth + gap)).toInt().coerceAtLeast(1)
        while (amplitudes.size > fits) amplitudes.removeAt(0)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val middle = height / 2f
        var x = width - lineWidth
        for (i in amplitudes.indices.reversed()) {
            val half = (amplitudes[i] / maxAmplitude).coerceIn(0f, 1f) * middle
            canvas.drawLine(x, middle - half, x, middle + half, paint)
            x -= lineWidth + gap
        }
    }
}
