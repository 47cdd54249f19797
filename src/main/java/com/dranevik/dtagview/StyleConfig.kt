/*
 * Holds a tag's colors and border width and turns them into four prebuilt drawables. The init
 * block calls rebuild once, so the drawables reflect the values given at construction; nothing in
 * this class calls rebuild again after a color property changes. Equality and hash code use the
 * border color, the two text colors and the two text-background colors, and
 * DTagView.setStyleConfig compares by these to decide whether to repaint.
 */
package com.dranevik.dtagview

import com.britetro.bizcrum.R
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

class StyleConfig(
    private var borderWidth: Int,
    @ColorInt
    var borderColor: Int,
    @ColorInt
    var backgroundColor: Int,
    @ColorInt
    var titleColor: Int,
    @ColorInt
    var subtitleColor: Int,
    @ColorInt
    var titleBackgroundColor: Int,
    @ColorInt
    var subtitleBackgroundColor: Int
) {
    /**
     * Read only by getImageResourceByStyle; status stays false within this class, so the disabled
     * icons are chosen.
     */
    var style: Int = 0
    private var status = false
    var bgDrawable: Drawable? = null
        private set
    var topDrawable: Drawable? = null
        private set
    var bottomDrawable: Drawable? = null
        private set
    var rightTopDrawable: Drawable? = null
        private set

    init {
        rebuild()
    }

    /**
     * Radii arrays are x,y pairs for top-left, top-right, bottom-right and bottom-left. bgDrawable
     * rounds all four corners by 10 px, topDrawable only the top two and bottomDrawable only the
     * bottom two, so the stacked title and subtitle halves form one rounded tag. Each half uses
     * its fill color as its stroke, so its border blends into the fill.
     */
    private fun rebuild() {
        this.bgDrawable = createShape(
            floatArrayOf(
                10f, 10f,
                10f, 10f,
                10f, 10f,
                10f, 10f
            ),
            backgroundColor, borderWidth, borderColor
        )

        this.topDrawable = createShape(
            floatArrayOf(
                10f, 10f,
                10f, 10f,
                0f, 0f,
                0f, 0f
            ),
            titleBackgroundColor, borderWidth, titleBackgroundColor
        )

        this.bottomDrawable = createShape(
            floatArrayOf(
                0f, 0f,
                0f, 0f,
                10f, 10f,
                10f, 10f
            ),
            subtitleBackgroundColor, borderWidth, subtitleBackgroundColor
        )

        // Oval filled and stroked in borderColor, used behind the top-right icon.
        this.rightTopDrawable = createShape(borderColor, borderWidth, borderColor)
    }

    /**
     * backgroundColor and borderWidth are not compared, so two configs that differ only in those
     * values count as equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true

        if (o == null || StyleConfig::class.java != o.javaClass) return false

        val that = o as StyleConfig?

        return borderColor == that!!.borderColor &&
                titleColor == that.titleColor &&
                subtitleColor == that.subtitleColor &&
                titleBackgroundColor == that.titleBackgroundColor &&
                subtitleBackgroundColor == that.subtitleBackgroundColor

    }

    /**
     * Same mapping as DTagView's version, driven by this config's style and status.
     */
    @DrawableRes
    fun getImageResourceByStyle(): Int {
        return when (style) {
            1 -> if (status)
                R.drawable.type1_enabled
            else
                R.drawable.type1_disabled
            2 -> if (status)
                R.drawable.type2_enabled
            else
                R.drawable.type2_disabled
            3 -> if (status)
                R.drawable.type3_enabled
            else
                R.drawable.type3_disabled
            else -> 0
        }

    }

    /**
     * Mixes the same five colors as equals with factor 31 and wraps on Int overflow; with
     * borderColor 1 and the rest 0 it yields 1, 31, 961, 29791 and then 923521.
     */
    override fun hashCode(): Int {
        var result = borderColor
        result = 31 * result + titleColor
        result = 31 * result + subtitleColor
        result = 31 * result + titleBackgroundColor
        result = 31 * result + subtitleBackgroundColor
        return result
    }


    companion object {

        /**
         * Private helpers shaped like DTagView.createShape; the corner array must hold eight
         * values.
         */
        private fun createShape(
            corners: FloatArray?,
            @ColorInt bgColor: Int,
            strokeWidth: Int,
            @ColorInt strokeColor: Int
        ): Drawable {
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE

            shape.cornerRadii = corners

            shape.setColor(bgColor)
            shape.setStroke(strokeWidth, strokeColor)

            return shape
        }

        private fun createShape(
            @ColorInt bgColor: Int, strokeWidth: Int,
            @ColorInt strokeColor: Int
        ): Drawable {
            val shape = GradientDrawable()

            shape.setColor(bgColor)
            shape.shape = GradientDrawable.OVAL
            shape.setStroke(strokeWidth, strokeColor)

            return shape
        }
    }

}
