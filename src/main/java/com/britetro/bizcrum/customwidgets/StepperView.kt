package com.britetro.bizcrum.customwidgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.britetro.bizcrum.R

/**
 * A row of totalSteps equal bars; the first currentStep bars are filled, the rest grey.
 */
class StepperView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var totalSteps = 1
    private var currentStep = 0
    private val density = resources.displayMetrics.density
    private val gap = 4 * density
    private val barHeight = 4 * density
    private val rect = RectF()
    private val donePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorPrimary)
    }
    private val todoPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.appLightGrey)
    }

    fun setTotalSteps(total: Int) {
        totalSteps = total.coerceAtLeast(1)
        invalidate()
    }

    fun setCurrentStep(step: Int) {
        currentStep = step.coerceIn(0, totalSteps)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = (barHeight + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val width = (this.width - paddingLeft - paddingRight).toFloat()
        val barWidth = (width - gap * (totalSteps - 1)) / totalSteps
        val top = paddingTop + ((height - paddingTop - paddingBottom) - barHeight) / 2
        for (i in 0 until totalSteps) {
            val x = left + i * (barWidth + gap)
            rect.set(x, top, x + barWidth, top + barHeight)
            canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, if (i < currentStep) donePaint else todoPaint)
        }
    }
}
