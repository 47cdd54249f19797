/*
 * Draws a yellow rounded button labelled with fixed text at a stored point, with a message-box
 * drawable holding two fixed lines of text below it that starts at the button's horizontal center.
 * setHighlightPosition stores the point and invalidates the view, and onDraw then re-measures
 * every size from textPaint's text bounds.
 */
package com.britetro.bizcrum.customwidgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.britetro.bizcrum.R

class HighlightView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val textPaint: Paint
    private val buttonPaint: Paint
    /**
     * Top-left of the button in this view's pixel space; both start at 0, so the first draw sits
     * at the view origin until setHighlightPosition is called.
     */
    private var targetX = 0f
    private var targetY = 0f
    /**
     * Nullable: when it is null the box background is skipped but the message text is still drawn.
     */
    private val messageBoxDrawable: Drawable?

    init {
        buttonPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FFCB05")
            style = Paint.Style.FILL
        }

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = 40f
            textAlign = Paint.Align.LEFT
        }

        messageBoxDrawable = ContextCompat.getDrawable(context, R.drawable.ic_message_box)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Button
        val buttonText = "Request Expert Visit"
        val textBounds = Rect()
        textPaint.getTextBounds(buttonText, 0, buttonText.length, textBounds)
        // Adds 20 px of padding on each side, so text bounds of 300x30 give a 340x70 button.
        val buttonWidth = textBounds.width() + 40
        val buttonHeight = textBounds.height() + 40
        canvas.drawRoundRect(RectF(targetX, targetY, targetX + buttonWidth, targetY + buttonHeight), 20f, 20f, buttonPaint)
        // The baseline sits at two-thirds of the button height, about 46.7 px below the top for a
        // 70 px button.
        canvas.drawText(buttonText, targetX + 20, targetY + buttonHeight / 1.5f, textPaint) // Text inside button

        // Message Box
        val message = listOf("Request our expert to visit", "your shop & start buying Jeans.")
        val maxTextWidth = message.maxOf {
            val bounds = Rect()
            textPaint.getTextBounds(it, 0, it.length, bounds)
            bounds.width()
        } // Find longest text

        val messageBoxWidth = maxTextWidth + 40
        // Line height comes from the button text's bounds, not the message lines', so with 30 px
        // text and two lines: (30 + 20) * 2 + 40 = 140.
        val messageBoxHeight = (textBounds.height() + 20) * message.size + 40

        val messageBoxX = targetX + buttonWidth / 2  // Align with button center
        val messageBoxY = targetY + buttonHeight + 20  // Just under the button

        // Draw Message Box
        messageBoxDrawable?.setBounds(
            messageBoxX.toInt(),
            messageBoxY.toInt(),
            (messageBoxX + messageBoxWidth).toInt(),
            (messageBoxY + messageBoxHeight).toInt()
        )
        // Drawn before the loop below so the message text lands on top of the box.
        messageBoxDrawable?.draw(canvas)

        // Draw Message Text
        message.forEachIndexed { index, line ->
            canvas.drawText(line, messageBoxX + 20, messageBoxY + 20 + (index + 1) * 50, textPaint)
        }
    }


    fun setHighlightPosition(x: Float, y: Float) {
        targetX = x
        targetY = y
        invalidate() // Trigger redraw
    }
}
