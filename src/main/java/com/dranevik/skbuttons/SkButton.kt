/*
 * Styles a button from XML attributes by building state-dependent backgrounds and text colours
 * once, at construction. The attribute-taking constructors call init, which reads the styled
 * attributes, falling back to app colour and dimension resources. It then installs a
 * StateListDrawable background and a ColorStateList for text. The one-argument constructor skips
 * init, so a button built that way keeps the inherited look. The companion object holds the shared
 * state arrays and the factory that makes one rounded, optionally stroked rectangle per state.
 */
package com.dranevik.skbuttons

import com.britetro.bizcrum.R
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import androidx.appcompat.widget.AppCompatButton

class SkButton : AppCompatButton {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Passing 0 for both the default style attribute and resource means only the XML
        // attributes and the fallbacks below supply values.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SkButton,0,0)
        val resources = context.resources
        resources?.let { res ->

            val normalColor = typedArray.getColor(R.styleable.SkButton_normalColor, res.getColor(R.color.colorPrimary))
            val pressedColor =
                    typedArray.getColor(R.styleable.SkButton_pressedColor, res.getColor(R.color.colorPrimary))
            val disabledColor =
                    typedArray.getColor(R.styleable.SkButton_disabledColor, res.getColor(R.color.colorDisabled))

            val textNormalColor = typedArray.getColor(
                R.styleable.SkButton_textNormalColor, res.getColor(R.color.primaryText))
            val textSelectedColor = typedArray.getColor(
                    R.styleable.SkButton_textSelectedColor, res.getColor(R.color.secondaryText))
            val textDisabledColor =
                    typedArray.getColor(R.styleable.SkButton_textDisabledColor, res.getColor(R.color.secondaryText))

            val strokeColor = typedArray.getColor(R.styleable.SkButton_strokeColor, res.getColor(R.color.strokeColor))
            val cornerRadius = typedArray.getDimension(R.styleable.SkButton_cornerRadius, 0.00001f)
            val hasStroke = typedArray.getBoolean(R.styleable.SkButton_hasStroke, false)
            val enableShadow = typedArray.getBoolean(R.styleable.SkButton_enableShadow, true)
            val useCustomColors = typedArray.getBoolean(R.styleable.SkButton_useCustomColors, false)
            // The dimension is truncated to whole pixels for setStroke; for example, 2.7px becomes
            // 2.
            val strokeWidth = typedArray.getDimension(R.styleable.SkButton_strokeWidth, res.getDimension(R.dimen.strokeWidth)).toInt()

                // Recycling must come after the last read, because a recycled TypedArray can no
                // longer be queried.
                typedArray.recycle()

                val stateListDrawable = StateListDrawable()
                // When the button leaves a state, the old background fades out over 150 ms.
                stateListDrawable.setExitFadeDuration(150)
                // Specific states first: the first matching state wins
                stateListDrawable.addState(STATE_PRESSED, createDrawable(pressedColor, cornerRadius, hasStroke, strokeColor, strokeWidth))
                // Selected uses normalColor, so selection alone does not change the background.
                stateListDrawable.addState(STATE_SELECTED, createDrawable(normalColor, cornerRadius, hasStroke, strokeColor, strokeWidth))
                stateListDrawable.addState(STATE_ENABLED, createDrawable(normalColor, cornerRadius, hasStroke, strokeColor, strokeWidth))
                stateListDrawable.addState(STATE_DISABLED, createDrawable(disabledColor, cornerRadius, hasStroke, strokeColor, strokeWidth))
                stateListDrawable.addState(StateSet.WILD_CARD, createDrawable(normalColor, cornerRadius, hasStroke, strokeColor, strokeWidth))

                background = stateListDrawable
                // As with the background, the first matching entry wins. A selected button that is
                // also disabled matches STATE_SELECTED and gets textSelectedColor, not
                // textDisabledColor. Its background, by contrast, uses normalColor.
                setTextColor(
                    ColorStateList(
                        arrayOf(
                            STATE_SELECTED,
                            STATE_PRESSED,
                            STATE_ENABLED,
                            STATE_DISABLED
                        ),
                        intArrayOf(
                            textSelectedColor,
                            textSelectedColor,
                            textNormalColor,
                            textDisabledColor
                        )
                    )
                )

                if (!enableShadow) {
                    // Clearing the animator removes the default elevation change on press.
                    stateListAnimator = null
                }
            }
        }


    companion object {

        private val STATE_SELECTED: IntArray = intArrayOf(
            android.R.attr.state_selected
        )
        private val STATE_PRESSED: IntArray = intArrayOf(android.R.attr.state_pressed)
        private val STATE_ENABLED: IntArray = intArrayOf(android.R.attr.state_enabled)
        /**
         * A negative attribute id matches when that state is absent, so this matches any button
         * that is not enabled.
         */
        private val STATE_DISABLED: IntArray = intArrayOf(-android.R.attr.state_enabled)

        /**
         * Builds a fresh drawable on each call, so no state shares an instance. The border is
         * drawn only when hasStroke is true.
         */
        private fun createDrawable(color: Int, radius: Float, hasStroke: Boolean, strokeColor: Int, strokeWidth: Int): GradientDrawable {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = radius
            drawable.setColor(color)
            if (hasStroke) drawable.setStroke(strokeWidth, strokeColor)
            return drawable
        }
    }

}
