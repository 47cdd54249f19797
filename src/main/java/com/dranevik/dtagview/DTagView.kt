/*
 * Shows a tag with a title, a subtitle and a top-right icon, drawn from a StyleConfig. The
 * attribute constructor reads colors and border width from XML, with resource defaults. It builds
 * a StyleConfig from them, inflates the child layout into this view and looks up the four child
 * views. It then calls updateUi to apply the config's drawables and text colors. The title and
 * subtitle setters write straight to the text views, while style and status only change fields
 * that getImageResourceByStyle reads at the next updateUi.
 */
package com.dranevik.dtagview

import com.britetro.bizcrum.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

class DTagView : LinearLayout {

    /**
     * Holds the drawables and colors that updateUi applies; it is set in the attribute constructor
     * and replaced through setStyleConfig or setMStyleConfig.
     */
    private var mStyleConfig :StyleConfig? = null
    private lateinit var rootView: Any
    private lateinit var mainView :View
    private lateinit var titleTV :TextView
    private lateinit var subtitleTV :TextView
    private lateinit var rightTopIV :ImageView
    private lateinit var mContext :Context
    /**
     * Selects the icon family in getImageResourceByStyle; values 1 to 3 map to drawables and every
     * other value maps to 0.
     */
    private var style = 0
    private var borderWidth :Int = 0
    private var isStatus :Boolean = false
    private var title :String? = null
    private var subtitle :String? = null


    private fun updateIfRequired() {}

    /**
     * Pushes the current config onto the child views; a null config clears the backgrounds and
     * sets both text colors to 0, which as an ARGB int is fully transparent. It needs the child
     * views assigned, and only the attribute constructor assigns them.
     */
    private fun updateUi() {
        mainView.background = mStyleConfig?.bgDrawable
        titleTV.background = mStyleConfig?.topDrawable
        subtitleTV.background = mStyleConfig?.bottomDrawable
        rightTopIV.background = mStyleConfig?.rightTopDrawable

        titleTV.setTextColor(mStyleConfig?.titleColor ?: 0)
        subtitleTV.setTextColor(mStyleConfig?.subtitleColor ?: 0)

        rightTopIV.setImageResource(getImageResourceByStyle())
    }

    /**
     * Builds a rectangle with per-corner radii; corners follows GradientDrawable's layout of eight
     * values, an x and a y radius for each corner, clockwise from top left.
     */
    fun createShape(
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

    /**
     * Picks the icon from style and isStatus, e.g. style 2 with isStatus false gives
     * type2_disabled; style 0, which is the default, or any value outside 1 to 3 gives 0.
     */
    @DrawableRes
    fun getImageResourceByStyle(): Int {
        return when (style) {
            1 -> if (isStatus)
                R.drawable.type1_enabled
            else
                R.drawable.type1_disabled
            2 -> if (isStatus)
                R.drawable.type2_enabled
            else
                R.drawable.type2_disabled

            3 -> if (isStatus)
                R.drawable.type3_enabled
            else
                R.drawable.type3_disabled
            else -> 0
        }

    }

    fun getMStyleConfig(): StyleConfig? {
        return mStyleConfig
    }

    /**
     * Replaces the config without calling updateUi, unlike setStyleConfig.
     */
    fun setMStyleConfig(mStyleConfig: StyleConfig?) {
        this.mStyleConfig = mStyleConfig
    }

    fun getStyle(): Int {
        return style
    }

    /**
     * The icon changes only at the next updateUi call.
     */
    fun setStyle(style: Int) {
        this.style = style
    }

    /**
     * Throws on null. The new config is stored and drawn only when a config is already set and the
     * new one differs by equals, so an equal config, or any config passed while none is set,
     * leaves the view unchanged.
     */
    fun setStyleConfig(styleConfig: StyleConfig?) {
        if (styleConfig == null)
            throw NullPointerException("Style config can't be null")
        if (mStyleConfig != null && mStyleConfig != styleConfig) {
            this.mStyleConfig = styleConfig
            updateUi()
        }

    }

    fun getStyleConfig(): StyleConfig? {
        return mStyleConfig
    }

    fun isStatus(): Boolean {
        return isStatus
    }

    /**
     * Like setStyle, this affects the icon only at the next updateUi.
     */
    fun setStatus(status: Boolean) {
        isStatus = status
    }

    fun setBorderWidth(borderWidth: Int) {
        this.borderWidth = borderWidth
    }

    /**
     * Needs subtitleTV assigned, which happens only in the attribute constructor; otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
        subtitleTV.text = this.subtitle
    }

    fun setTitle(title: String?) {
        this.title = title
        titleTV.text = this.title
    }

    constructor(context: Context) : super(context) {
        mContext = context

    }

    /**
     * Each color falls back to an app color resource when its attribute is absent from the XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.DTagView)
        try {
            val titleColor = typedArray.getColor(
                R.styleable.DTagView_dtv_titleColor,
                context.resources.getColor(R.color.titleColor)
            )
            val subtitleBackgroundColor = typedArray.getColor(
                R.styleable.DTagView_dtv_subtitleBgColor,
                context.resources.getColor(R.color.subtitleBgColor)
            )
            val borderColor = typedArray.getColor(
                R.styleable.DTagView_dtv_borderColor,
                context.resources.getColor(R.color.borderColor)
            )
            val titleBackgroundColor = typedArray.getColor(
                R.styleable.DTagView_dtv_titleBgColor,
                context.resources.getColor(R.color.titleBgColor)
            )
            val subtitleColor = typedArray.getColor(
                R.styleable.DTagView_dtv_subtitleColor,
                context.resources.getColor(R.color.subtitleColor)
            )

            // getDimensionPixelOffset truncates the dimension to whole pixels.
            borderWidth =
                (typedArray.getDimensionPixelOffset(R.styleable.DTagView_dtv_borderWidth, context.resources.getDimensionPixelOffset(R.dimen.borderWidth)))

            val bgColor = context.resources.getColor(R.color.background)
            // The leading 1 fills StyleConfig's borderWidth, so its strokes are one pixel wide.
            mStyleConfig = StyleConfig(
                1,
                borderColor = borderColor,
                backgroundColor = bgColor,
                titleColor = titleColor,
                subtitleColor = subtitleColor,
                titleBackgroundColor = titleBackgroundColor,
                subtitleBackgroundColor = subtitleBackgroundColor
            )

            val layoutInflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With attachToRoot true, inflate adds the layout as children and returns this view,
            // so the lookups below search the inflated children.
            this.rootView = layoutInflater.inflate(R.layout.dtagview_layout, this, true) as View
            mainView = (rootView as View).findViewById(R.id.mainView)
            titleTV = (rootView as View).findViewById(R.id.titleTV)
            subtitleTV = (rootView as View).findViewById(R.id.subtitleTV)
            rightTopIV = (rootView as View).findViewById(R.id.rightTopIV)
            // Runs only after the four child views are assigned, because updateUi dereferences
            // them.
            updateUi()
        } finally {
            // Recycled in finally so the TypedArray is released even if a read or the inflation
            // throws.
            typedArray.recycle()
        }

    }

    /**
     * Oval variant with no corner radii; the stroke follows the oval's edge.
     */
    fun createShape(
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
