/*
 * Shows a bitmap snapshot of a target view at the target's on-screen position and places an
 * inflated message bubble beside it. The screen quadrant holding the target's center picks the
 * bubble background, whether the bubble sits above or below the target, and which of two text
 * views is visible. setHighlightPosition works in two posted steps: first on the target's queue to
 * capture it and read its location, then on this layout's queue to read the bubble's measured size
 * for the offsets. The snapshot ImageView is created on the first call and reused after that.
 */
package com.britetro.bizcrum.customwidgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.util.hideIt

class HighlightViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var clonedView: ImageView? = null // Bitmap copy of the target view, shown on top
    /**
     * Inflated without attaching and then added in init, so it is the first child and clonedView,
     * added later, draws above it.
     */
    private val highlightView: View

    // Views
    private val mainView: LinearLayout
    private val tvMessage: TextView
    /**
     * Gets the same text as tvMessage. Only tvMessage shows when the bubble sits below the target,
     * and only tvMessage2 shows when it sits above.
     */
    private val tvMessage2: TextView

    init {
        // Inflate the highlight layout
        highlightView = LayoutInflater.from(context).inflate(R.layout.highlight_layout, this, false)
        mainView = highlightView.findViewById<LinearLayout>(R.id.mainView)
        tvMessage = highlightView.findViewById<TextView>(R.id.tvMessage)
        tvMessage2 = highlightView.findViewById<TextView>(R.id.tvMessage2)
        addView(highlightView)
    }

    // Function to capture a view as a Bitmap
    private fun captureViewAsBitmap(view: View): Bitmap? {
        // createBitmap throws when the width or height is 0, such as before layout; the catch then
        // returns null and setHighlightPosition stops without drawing.
        return try {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.background?.draw(canvas)
            view.draw(canvas)
            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    fun setHighlightPosition(
        targetView: View,
        hasToolbar: Boolean = false,
        hasStatusBar: Boolean = true,
        moveCenterPoint: Boolean = true,
        notchHeight: Int = 0,
        text: String = "Request our expert to visit\nyour shop and start buying Jeans."
    ) {

        Log.d("notchHeight ::: ", notchHeight.toString())

        targetView.post {

            tvMessage.text = text
            tvMessage2.text = text
            // Horizontal anchor divisors: for a 200 px wide target, moveCenterPoint true gives
            // 200/4 = 50 for left placements and 200/1.3 ≈ 153.8 for right placements; false gives
            // 100 for both, the target's center.
            val leftTransition = if (moveCenterPoint) 4.0f else 2.0f
            val rightTransition = if (moveCenterPoint) 1.3f else 2.0f
            // Capture the actual view as a Bitmap
            val bitmap = captureViewAsBitmap(targetView) ?: return@post

            val viewWidth = targetView.width
            val viewHeight = targetView.height

            if (clonedView == null) {
                clonedView = ImageView(context).apply {
                    setImageBitmap(bitmap)
                    layoutParams = LayoutParams(viewWidth, viewHeight)
                }
                addView(clonedView)
            } else {
                clonedView?.setImageBitmap(bitmap)
                clonedView?.layoutParams = LayoutParams(viewWidth, viewHeight)
            }

            val screenWidth = context.resources.displayMetrics.widthPixels
            val screenHeight = context.resources.displayMetrics.heightPixels

            // Target's current position on screen
            val location = IntArray(2)
            // Screen coordinates are assigned straight to child x/y, which are relative to this
            // layout, so the overlay lines up with the target when this layout's top-left is at
            // the screen origin.
            targetView.getLocationOnScreen(location)
            val targetX = location[0].toFloat()
            val targetY = location[1].toFloat()
            val targetCenterX = targetX + (viewWidth / 2f)
            val targetCenterY = targetY + (viewHeight / 2f)


            // Move cloned view to exact position
            clonedView?.x = targetX
            clonedView?.y = targetY

            // Deferred to this layout's queue so the bubble's measured size, used in cases 2–4, is
            // read later rather than right after the text changes.
            this.post {
                val highlightViewWidth = highlightView.measuredWidth
                val highlightViewHeight = highlightView.measuredHeight

                // Determine position: the screen quadrant holding the target's center
                val position = when {
                    // A center exactly on the midline counts as right or bottom; on a 1080x2340
                    // screen, a center at (300, 500) gives 1.
                    targetCenterX < screenWidth / 2f && targetCenterY < screenHeight / 2f -> 1 // top left
                    targetCenterX >= screenWidth / 2f && targetCenterY < screenHeight / 2f -> 2 // top right
                    targetCenterX < screenWidth / 2f && targetCenterY >= screenHeight / 2f -> 3 // bottom left
                    else -> 4 // bottom right
                }

                when (position) {
                    1 -> {
                        mainView.setBackgroundResource(R.drawable.ic_message_box)

                        // Position the message box directly below the target
                        highlightView.x = targetX + (viewWidth / leftTransition)
                        // The bubble's top edge meets the target's bottom edge.
                        highlightView.y = targetY + viewHeight

                        tvMessage.showIt()
                        tvMessage2.hideIt()
                    }

                    2 -> {
                        mainView.setBackgroundResource(R.drawable.ic_message_box_2)

                        // Position just below the target, ending inside it
                        highlightView.x = targetX + (viewWidth / rightTransition) - highlightViewWidth
                        highlightView.y = targetY + viewHeight

                        tvMessage.showIt()
                        tvMessage2.hideIt()
                    }

                    3 -> {
                        mainView.setBackgroundResource(R.drawable.ic_message_box_3)

                        tvMessage.hideIt()
                        tvMessage2.showIt()

                        // Position just above the target
                        highlightView.x = targetX + (viewWidth / leftTransition)
                        // Leaves a 10 px gap between the bubble's bottom edge and the target's top
                        // edge.
                        highlightView.y = targetY - highlightViewHeight - 10
                    }

                    4 -> {
                        mainView.setBackgroundResource(R.drawable.ic_message_box_4)

                        tvMessage.hideIt()
                        tvMessage2.showIt()

                        // Position just above the target, ending inside it
                        highlightView.x = targetX + (viewWidth / rightTransition) - highlightViewWidth
                        highlightView.y = targetY - highlightViewHeight - 10
                    }
                }
            }
        }
    }


}
