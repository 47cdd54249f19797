/*
 * Draws a white, shadowed bar behind a BottomNavigationView and, when the menu has an odd number
 * of items, raises a curved bump over the center slot. onDraw builds the outline in a reused Path,
 * fills it, then calls drawSelectionIndicator to paint a yellow strip and the icon under the
 * selected slot. selectedIndex links the two halves: the wrapped item listener writes it and
 * requests a redraw, and onDraw reads it.
 */
package com.britetro.bizcrum.customwidgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavigationWithCurvedCenter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BottomNavigationView(context, attrs) {

    /**
     * The shadow is offset 5px upward with a 10px blur, so it falls above the bar's top edge.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        setShadowLayer(10f, 0f, -5f, Color.GRAY) // Shadow for bar
    }

    private val selectedPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.YELLOW // Highlight for selected item
        style = Paint.Style.FILL
    }

    private val path = Path()
    /**
     * Starts at 0, so the first slot is marked before any selection; a -1 from findMenuItemIndex
     * matches no slot and hides the indicator.
     */
    private var selectedIndex = 0

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A software layer is used so the shadow layer on paint is rendered for the filled path.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        val width = width.toFloat()
        val height = height.toFloat()

        path.reset()
        path.moveTo(0f, 0f)

        if (hasBulge()) {
            val centerX = width / 2
            path.lineTo(centerX - 100f, 0f)
            // The control point is 150px above the top edge and the curve spans 200px around the
            // center; a quadratic curve peaks at half its control offset, so the bump tops out
            // 75px above y=0, e.g. at x=500 on a 1000px bar.
            path.quadTo(centerX, -150f, centerX + 100f, 0f)
        }
        path.lineTo(width, 0f)
        path.lineTo(width, height)
        path.lineTo(0f, height)
        path.close()

        canvas.drawPath(path, paint)
        drawSelectionIndicator(canvas, width, height, menu.size())
    }

    override fun setOnNavigationItemSelectedListener(listener: OnNavigationItemSelectedListener?) {
        // Each selection first records its slot and schedules a redraw, then is forwarded; with a
        // null listener the wrapper returns false.
        super.setOnNavigationItemSelectedListener { item ->
            selectedIndex = findMenuItemIndex(item)
            postInvalidate() // Redraw with the new selection
            return@setOnNavigationItemSelectedListener listener?.onNavigationItemSelected(item) == true
        }
    }

    /**
     * Draws the indicator bar and the icon of the selected item.
     */
    private fun drawSelectionIndicator(
        canvas: Canvas, width: Float, height: Float, itemCount: Int
    ) {
        // On a 1000px bar with 5 items each slot is 200px, so slot 2 centers at 2*200+100 = 500
        // and its 80px strip spans 460..540. With an empty menu the loop never runs.
        val itemWidth = width / itemCount  // Width of each menu item
        val menu = menu

        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val iconSize = 80f
            val centerX = i * itemWidth + itemWidth / 2
            // The icon box is the 80px-wide, 40px-tall band from height-120 to height-80, and
            // drawBitmap scales the bitmap into it.
            val centerY = height - iconSize

            if (i == selectedIndex) {
                val indicatorHeight = 10f
                val left = centerX - iconSize / 2
                val right = centerX + iconSize / 2
                canvas.drawRect(left, height - indicatorHeight, right, height, selectedPaint)

                // Draw the icon if selected
                item.icon?.let {
                    canvas.drawBitmap(
                        drawableToBitmap(it),
                        null,
                        Rect(
                            left.toInt(),
                            (centerY - iconSize / 2).toInt(),
                            right.toInt(),
                            centerY.toInt()
                        ),
                        null
                    )
                }
            }
        }
    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // Drawables without an intrinsic size report a value of 0 or below, so 100px is used
        // instead.
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 100
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 100
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Find the index of the item in the menu.
     */
    private fun findMenuItemIndex(item: MenuItem): Int {
        for (i in 0 until menu.size()) {
            if (menu.getItem(i).itemId == item.itemId) {
                return i
            }
        }
        return -1
    }

    /**
     * Determines if the bulge should be drawn.
     */
    private fun hasBulge(): Boolean {
        Log.d("BottomNav", "Menu Size: ${menu.size()}, Has Bulge: ${menu.size() % 2 != 0}")
        // Only odd counts get the bump, so it sits over a real center slot: 5 items give 5 % 2 =
        // 1, 4 items give none.
        return menu.size() % 2 != 0
    }

}
