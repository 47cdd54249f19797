/*
 * Draws overlay tags on top of a zoomable photo: each tag gets a dot at a percentage position, a
 * pulsing ripple, and a line to a rounded label box that holds an optional image above HTML text.
 * setValue replaces the tag list, clears the image cache and restarts the ripple animators. Each
 * animator writes its current radius into rippleAnimations under the tag's list index and
 * invalidates, and onDraw reads those radii back. Images are fetched through Glide when onDraw
 * finds no cached bitmap for an index, and the view redraws once a bitmap arrives. Animators run
 * only while the view is attached, and showOverlay gates all overlay drawing.
 */
package com.britetro.bizcrum.customwidgets

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.AccelerateDecelerateInterpolator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.britetro.bizcrum.customwidgets.zoomimage.OnScaleChangedListener
import com.britetro.bizcrum.customwidgets.zoomimage.ZoomablePhotoView
import com.britetro.bizcrum.models.OverlayTag
import com.britetro.bizcrum.tools.Methods

class ImageTagView : ZoomablePhotoView {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    private val displayMetrics = context.resources.displayMetrics
    /**
     * Converts density-independent pixels to screen pixels, e.g. 8dp at density 2.0 gives 16px.
     */
    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)
    }

    private var rippleRadius: Float = 1F
    /**
     * Maps a tag's list index to its current ripple radius in pixels; onDraw falls back to 1 when
     * an index has no entry yet.
     */
    private val rippleAnimations = mutableMapOf<Int, Float>()
    private val rippleAnimators = mutableListOf<ValueAnimator>()
    /**
     * Null entries are skipped when animating and drawing but still occupy an index, so
     * index-keyed maps stay aligned with list positions.
     */
    var coordinates: List<OverlayTag?>? = mutableListOf<OverlayTag?>()
    /**
     * Keyed by the tag's index in coordinates. setValue clears it.
     */
    private val images = mutableMapOf<Int, Bitmap>() // Cache loaded images
    var showOverlay = true

    /**
     * A null URL does nothing; on success the drawable is turned into a bitmap, cached under the
     * tag index and a redraw is requested.
     */
    private fun loadImage(index: Int, url: String?) {
        if (url != null) {
            Glide.with(context).load(url)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        images[index] = Methods.getBitmapFromDrawable(resource)!!
                        invalidate()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    /**
     * Laying the text out with Int.MAX_VALUE width means lines break only at explicit breaks, so
     * the widest line gives the box's natural width, e.g. lines of 120px and 80px return 120.
     */
    private fun measureMaxWidth(text: CharSequence, paint: TextPaint): Int {
        val staticLayout = StaticLayout.Builder.obtain(
            text,
            0,
            text.length,
            paint,
            Int.MAX_VALUE // Unlimited width for measurement
        )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1f)
            .setIncludePad(false)
            .build()

        var maxWidth = 0
        for (i in 0 until staticLayout.lineCount) {
            val lineWidth = staticLayout.getLineWidth(i).toInt()
            if (lineWidth > maxWidth) {
                maxWidth = lineWidth
            }
        }

        return maxWidth
    }



    /**
     * Cancels existing animators first, so that calls from both attach and setValue do not stack
     * two animators on the same index. Each animator swings from 0 to the tag's pointRadius in dp
     * (default 8) over 500 ms, then reverses, repeating until cancelled.
     */
    private fun startRippleAnimations() {
        cancelRippleAnimations()
        coordinates?.forEachIndexed { index, overlayTag ->
            overlayTag?.let {
                val maxOut = it.pointRadius ?: 8F

                ValueAnimator.ofFloat(0F,  dpToPx( maxOut)).apply {
                    duration = 500
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener { animation ->
                        rippleAnimations[index] = animation.animatedValue as Float
                        invalidate()
                    }
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    start()
                    rippleAnimators.add(this)
                }
            }

        }
    }

    /**
     * Stops every running ripple animator and drops the references; the last radii remain in
     * rippleAnimations.
     */
    private fun cancelRippleAnimations() {
        rippleAnimators.forEach { it.cancel() }
        rippleAnimators.clear()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startRippleAnimations()
    }

    /**
     * Cancelling before detach keeps the infinite animators from invalidating a view that is no
     * longer shown.
     */
    override fun onDetachedFromWindow() {
        cancelRippleAnimations()
        super.onDetachedFromWindow()
    }

    /**
     * A zoom reset brings the overlay back after it has been hidden.
     */
    override fun hasZoomReset() {
        super.hasZoomReset()
        showOverlay = true

    }

    override fun isZooming() {
        super.isZooming()


    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // While showOverlay is false only the photo is drawn.
        if(!showOverlay){
            return
        }
        val widthF = width.toFloat()
        val heightF = height.toFloat()


        coordinates?.forEachIndexed { index, overlayTag ->
            overlayTag?.let {
                // Positions are percentages of the view size, e.g. width 1000 with
                // pointXCoordinate 25 gives x = 250.
                val pointX = (widthF * it.pointXCoordinate / 100).toFloat()
                val pointY = (heightF * it.pointYCoordinate / 100).toFloat()
                var textX = (widthF * it.textBoxXCoordinate / 100).toFloat()
                var textY = (heightF * it.textBoxYCoordinate / 100).toFloat()



                // A tag is drawn only when both computed pixel coordinates of its point are above
                // -1.
                if (pointY > -1 && pointX > -1) {

                    /*
                    * Point Configs
                    * */
                    val pointSize = dpToPx( it.pointRadius ?: 8F)/ 4
                    // Color.parseColor throws IllegalArgumentException for strings it cannot
                    // parse.
                    val pointColor = Color.parseColor(it.pointColor ?: "#2B2B2B")

                    /*
                    * Text Configs
                    * */
                    val fontSize = dpToPx( it.textFontSize ?: 14F)
                    val textColor = Color.parseColor(it.textColor ?: "#FFFFFF")
                    val spacing = dpToPx( 4F)

                    /*
                    * Background Configs
                    * */
                    val corner = dpToPx( it.bgRadius ?: 10F)
                    val strokeWidth = dpToPx(  it.lineWidth ?: 1F)
                    val bgColor = Color.parseColor(it.textBgColor ?: "#80000000")


                    // This one paint serves the dot, the line and the ripple: the dot keeps
                    // pointColor's own alpha, then alpha drops to 153 for the line and to 127 for
                    // the ripple.
                    val borderPaint = Paint().apply {
                        this.strokeWidth = strokeWidth

                        style = Paint.Style.FILL
                    }
                    // bgOpacity is a fraction scaled to 0..255, e.g. the default 0.5 gives 127,
                    // and it overrides any alpha carried in textBgColor.
                    val alpha = ((it.bgOpacity
                        ?: 0.5f) * 255).toInt() // Transparency for the rectangle
                    val bgPaint = Paint().apply {
                        color = bgColor
                        this.alpha = alpha
                        style = Paint.Style.FILL
                        isAntiAlias = true
                    }

                    val textPaint = TextPaint().apply {
                        color = textColor
                        textSize = fontSize
                        textAlign = Paint.Align.LEFT
                        isAntiAlias = true

                    }

                    // Draw point with border
                    borderPaint.color = pointColor

                    canvas.drawCircle(pointX, pointY, pointSize, borderPaint)
                    borderPaint.alpha = 153
                    // Draw connecting line
                    canvas.drawLine(pointX, pointY, textX, textY, borderPaint)
                    // Draw animated ripple
                    val radius = rippleAnimations[index] ?: 1f

                    borderPaint.alpha =127
                    canvas.drawCircle(pointX, pointY, radius, borderPaint)

                    //Text Util
                    var htmlText =
                        it.htmlText?.replace("\n", "<br>")?.replace("</div><div>", "<br>")
                            ?.replace("<div>", "")?.replace("</div>", "")
                    // Before parsing, newlines and div boundaries in htmlText become br tags, so
                    // they turn into line breaks that measureMaxWidth respects.
                    val inputWithBr = Html.fromHtml(
                        htmlText ?: "",)
                    val spnnable = SpannableStringBuilder(inputWithBr)
                    // Widest line plus one spacing on each side.
                    val maxWidth =  measureMaxWidth(spnnable,textPaint)+ spacing *2
                    var imageHeight = 0F
                    var imageWidth = 0F
                    // Image width is a percentage of the view width and its height keeps the
                    // bitmap's aspect ratio, e.g. a 400x200 bitmap at 50% of 1000px becomes
                    // 500x250. With no cached bitmap a load starts, and the box is sized for text
                    // alone on this frame.
                    images[index]?.let{ bitmap ->
                        val fromPercentage = it.imageWidth?: 0F
                        imageWidth =   (fromPercentage * widthF) / 100
                        imageHeight = (bitmap.height.toFloat() / bitmap.width) * imageWidth
                    } ?: run {
                        loadImage(index,it.imageUrl)
                    }

                    // The box is as wide as the wider of the padded text and the image.
                    val combinedWidth =  kotlin.math.max(maxWidth, imageWidth)

                    // Create text layout with wrapping
                        val staticLayout = StaticLayout.Builder.obtain(
                            spnnable,
                            0,
                            spnnable.length,
                            textPaint,
                            combinedWidth.toInt()
                        )
                            .setAlignment(Layout.Alignment.ALIGN_CENTER)
                            .setLineSpacing(0f, 1f)
                            .setIncludePad(false)
                            .build()

                        val firstLineEnd = staticLayout.getLineEnd(0)
                        // When the text spans more than one line, the first line is made bold and
                        // underlined.
                        if (staticLayout.lineCount > 1) {
                            spnnable.setSpan(StyleSpan(Typeface.BOLD), 0, firstLineEnd, 0)
                            spnnable.setSpan(UnderlineSpan(), 0, firstLineEnd, 0)
                        }



                    // Calculate required height
                    val requiredHeight = imageHeight + staticLayout.height + (spacing * 2)


                        // Draw transparent rounded rectangle
                        canvas.drawRoundRect(
                            RectF(
                                textX - combinedWidth / 2 - spacing,
                                textY - requiredHeight / 2 - spacing,
                                textX + combinedWidth / 2 + spacing,
                                textY + requiredHeight / 2 + spacing
                            ),
                            corner,
                            corner,
                            bgPaint
                        )
                    val centerX = textX
                    // The rectangle extends one spacing beyond requiredHeight on each side, so
                    // content starts two spacings below its top, e.g. textY 500, requiredHeight
                    // 200 and spacing 8 put the rectangle top at 392 and topY at 408.
                    val topY = textY - requiredHeight / 2 + spacing


                        images[index]?.let{ bitmap ->

                            val dstRect = RectF(
                                centerX - imageWidth / 2,
                                topY,
                                centerX + imageWidth / 2,
                                topY + imageHeight
                            )

                            // The bitmap is scaled into dstRect, centred horizontally on textX.
                            canvas.drawBitmap(bitmap, null, dstRect, null)

                        }


                    /**
                     * Draw Text Below the image
                     * */

                    textX -= staticLayout.width / 2
                    // The layout width equals combinedWidth, so shifting textX left by half of it
                    // centres the text block, and ALIGN_CENTER centres each line within it. Save
                    // and restore keep the translation from affecting later tags.
                    canvas.save()
                    canvas.translate(textX, topY + imageHeight)
                    staticLayout.draw(canvas)
                    canvas.restore()


                }

            }
        }


    }

    override fun setOnScaleChangeListener(onScaleChangedListener: OnScaleChangedListener?) {
        super.setOnScaleChangeListener(onScaleChangedListener)
    }

    /**
     * The image cache is cleared because it is keyed by index, so a new list could otherwise show
     * old images at the same positions; ripples restart to match the new list.
     */
    fun setValue(data: List<OverlayTag?>?) {
        coordinates = data
        images.clear()
        startRippleAnimations()
        showOverlay = true
        invalidate()
    }
}
