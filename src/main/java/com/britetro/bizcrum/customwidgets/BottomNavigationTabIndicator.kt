/*
 * Subclasses BottomNavigationView to draw a colored line over the checked tab. init reads the
 * dark-store flag for the current pincode, sets the item top padding and builds a thick paint with
 * round caps. onDraw splits the width evenly among the menu items and draws a line across the
 * checked item's slot at y = bottomBarSize. Most slots use colorFactory when their item id is
 * navigation_content and colorPrimary otherwise. No line is drawn while the dark-store flag is
 * set, and only the first five items can get one.
 */
package com.britetro.bizcrum.customwidgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.tools.Methods

class BottomNavigationTabIndicator : BottomNavigationView {
    /**
     * When true, both drawing blocks in onDraw are skipped, so no indicator appears.
     */
    private var isDarkStore = false
    private var paint: Paint? = null
    /**
     * Used only as the y coordinate of the indicator line, a small offset from the top edge.
     */
    val bottomBarSize: Float = context.resources.getDimension(R.dimen.dimen_1)

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        isDarkStore = Methods.getIsDarkStorePincode(context)
        itemPaddingTop = context.resources.getDimensionPixelSize(R.dimen.dimen_20)
        paint = Paint().apply {
            color = ContextCompat.getColor(context,R.color.colorPrimary)
        }
        // The round cap extends each end by half the stroke width, so neighboring slots' lines
        // would overlap slightly.
        paint!!.style = Paint.Style.STROKE
        paint!!.strokeWidth = context.resources.getDimension(R.dimen.dimen_10)
        paint!!.isAntiAlias = true
        paint!!.strokeCap = Paint.Cap.ROUND
    }

    /**
     * Only updates the flag and redraws; init is not run again, so the paint and padding stay as
     * they were.
     */
    fun invalidateAndReinit(isDarkStore: Boolean) {
        this.isDarkStore = isDarkStore
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = menu.size()
        // Guards the division below against an empty menu.
        if (size <= 0) return
        // Draws an indicator line under the checked tab
        val widthPerItem = width / size
        if (!isDarkStore) {
            // The first slot spans 0 to widthPerItem.
            if (menu.getItem(0).isChecked) {
                paint!!.color = ContextCompat.getColor(context,
                    if (menu.getItem(
                            0
                        ).itemId == R.id.navigation_content
                    ) R.color.colorFactory else R.color.colorPrimary)
                canvas.drawLine(0f, bottomBarSize,
                    widthPerItem.toFloat(),
                    bottomBarSize, paint!!)
            }
            if (size > 1) {
                if (menu.getItem(1).isChecked) {
                    paint!!.color = ContextCompat.getColor(context,
                        if (menu.getItem(
                                1
                            ).itemId == R.id.navigation_content
                        ) R.color.colorFactory else R.color.colorPrimary)
                    if (isDarkStore) {
                        canvas.drawLine((width / size).toFloat(),
                            bottomBarSize,
                            (widthPerItem - 20) * 2.toFloat(),
                            bottomBarSize,
                            paint!!)
                    } else {
                        // The second slot spans widthPerItem to twice that, for example 333 to
                        // 666.
                        canvas.drawLine(widthPerItem.toFloat(),
                            bottomBarSize,
                            (widthPerItem * 2).toFloat(),
                            bottomBarSize,
                            paint!!)
                    }
                }
            }
        }
        if (!isDarkStore) {
            if (size > 2 && menu.getItem(2).isChecked && isDarkStore) {
                paint!!.color = ContextCompat.getColor(context,R.color.white)
                canvas.drawLine((widthPerItem * 2).toFloat(),
                    bottomBarSize,
                    (widthPerItem * 3).toFloat(),
                    bottomBarSize,
                    paint!!)
            } else if (size > 2 && menu.getItem(2).isChecked) {
                // The third slot always uses colorPrimary, whatever its item id.
                paint!!.color = ContextCompat.getColor(context,
                    R.color.colorPrimary)
                canvas.drawLine((widthPerItem * 2).toFloat(),
                    bottomBarSize,
                    (widthPerItem * 3).toFloat(),
                    bottomBarSize,
                    paint!!)
            }
            // The fourth slot spans widthPerItem * 3 to widthPerItem * 4.
            if (size > 3) {
                if (menu.getItem(3).isChecked) {
                    paint!!.color = ContextCompat.getColor(context,
                        if (menu.getItem(
                                3
                            ).itemId == R.id.navigation_content
                        ) R.color.colorFactory else R.color.colorPrimary)
                    if (isDarkStore) {
                        canvas.drawLine((widthPerItem * 3 + 50).toFloat(),
                            bottomBarSize,
                            (widthPerItem * 4).toFloat(),
                            bottomBarSize,
                            paint!!)
                    } else {
                        canvas.drawLine((widthPerItem * 3).toFloat(),
                            bottomBarSize,
                            (widthPerItem * 4).toFloat(),
                            bottomBarSize,
                            paint!!)
                    }
                }
            }
            // The fifth slot starts at widthPerItem * 4; items past the fifth never get an
            // indicator.
            if (size > 4) {
                if (menu.getItem(4).isChecked) {
                    paint!!.color = ContextCompat.getColor(context,
                        if (menu.getItem(
                                4
                            ).itemId == R.id.navigation_content
                        ) R.color.colorFactory else R.color.colorPrimary)
                    canvas.drawLine((widthPerItem * 4).toFloat(),
                        bottomBarSize,
                        (width * 5).toFloat(),
                        bottomBarSize,
                        paint!!)
                }
            }
        }
    }
}
