/*
 * Holds shared drawing defaults in a companion object: corner sizes, two placeholder TextDrawables
 * with fixed bold text on white, sized 80 and 40 square, and a seven-colour linear gradient
 * running left to right. Each drawable is a single shared instance, so a change to its alpha or
 * bounds shows everywhere it is used.
 */
package com.britetro.bizcrum.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.britetro.bizcrum.customwidgets.TextDrawable

class SkUtils {

    companion object {

        const val ROUNDED_CORNER_SMALL_SIZE_RADIUS = 1
        /**
         * Unlike the small radius these are var, so callers can change them at runtime for every
         * user.
         */
        var ROUNDED_CORNER_MID_SIZE_RADIUS = 4
        var ROUNDED_CORNER_MARGIN = 0
        var DEFAULT_SK_DRAWABLE_BIG = TextDrawable.builder()
            .beginConfig()
            .textColor(Color.parseColor("#33FFCC06"))
            .fontSize(25)
            .width(80)
            .height(80)
            .bold()
            .toUpperCase()
            .endConfig()
            .buildRect(
                "Bijnis",
               Color.WHITE
            )

        var DEFAULT_SK_DRAWABLE_SMALL = TextDrawable.builder()
            .beginConfig()
            .textColor(Color.parseColor("#33FFCC06"))
            .fontSize(10)
            .width(40)
            .height(40)
            .bold()
            .toUpperCase()
            .endConfig()
            .buildRect(
                "Bijnis",
                Color.WHITE
            )

        // Multi-color gradient drawable
        @JvmField
        var MULTI_COLOR_GRADIENT_BG = GradientDrawable().apply {
            // Set the gradient colors
            colors = intArrayOf(
                Color.RED,
                Color.GREEN,
                Color.YELLOW,
                Color.CYAN,
                Color.BLUE,
                Color.MAGENTA,
                Color.GRAY
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            // Sets the intrinsic size of 450 by 150 that the drawable reports when it has not been
            // given bounds.
            setSize(450, 150)
        }
    }

    /**
     * Runs on each construction of SkUtils and not when the class loads, so the placeholders keep
     * their builder alpha until an instance is first created.
     */
    init {
        DEFAULT_SK_DRAWABLE_BIG.alpha = 100
        DEFAULT_SK_DRAWABLE_SMALL.alpha = 100
    }
}
