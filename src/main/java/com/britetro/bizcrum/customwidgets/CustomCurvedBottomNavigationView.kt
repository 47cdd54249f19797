/*
 * Paints a bottom navigation bar as a white shape. Its top edge sits at a fixed inset except for a
 * smooth hump that rises to the view's top at the horizontal center, and a circle and an icon
 * bitmap are drawn near that center. onSizeChanged builds the hump path from two mirrored cubic
 * curves, and onDraw only replays it, so the path is empty until the first size change. The
 * circle's color follows whether the home item is selected, and drawToCenterOfCanvas places the
 * icon.
 */
package com.britetro.bizcrum.customwidgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.britetro.bizcrum.R

class CustomCurvedBottomNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0,
    defStyleRes: Int = 0) : BottomNavigationView(context, attrs, defStyleAttr, defStyleRes) {


    private lateinit var mPath: Path
    private lateinit var mPaint: Paint
    private lateinit var bijnisCircle: Paint
    private var bijnisIcon: Drawable? = null

    // the CURVE_CIRCLE_RADIUS represent the radius of the curved notch in the top edge
    private val topPaddingForY = pixelsFromDp(35f).toInt()
    /**
     * topPaddingForY, just above, is the y of the flat top edge, while y = 0 is the hump's peak;
     * each of the two curves spans 2 * CURVE_CIRCLE_RADIUS horizontally.
     */
    private var CURVE_CIRCLE_RADIUS = pixelsFromDp(40f).toInt()

    // the coordinates of the first curve
    private var mFirstCurveStartPoint = Point()

    private var mFirstCurveEndPoint = Point()

    private var mFirstCurveControlPoint1 = Point()

    private var mFirstCurveControlPoint2 = Point()


    // the coordinates of the second curve
    private var mSecondCurveStartPoint = Point()

    private var mSecondCurveEndPoint = Point()

    private var mSecondCurveControlPoint1 = Point()

    private var mSecondCurveControlPoint2 = Point()

    private var mNavigationBarWidth = 0f

    private var mNavigationBarHeight = 0f

    private fun dpFromPixels(px:Float):Float{
        return px/context.getResources().getDisplayMetrics().density
    }

    private fun init() {

        mPath = Path()

        // init paint style
        mPaint = Paint()

        mPaint.style = Paint.Style.FILL_AND_STROKE

        mPaint.color = Color.WHITE

        mPaint.isAntiAlias = true

        bijnisCircle = Paint()

        bijnisCircle.style = Paint.Style.FILL_AND_STROKE

        bijnisCircle.color = Color.parseColor("#FFCB05")

        bijnisCircle.isAntiAlias = true

        bijnisIcon?.isFilterBitmap = true

        bijnisIcon = ContextCompat.getDrawable(context,R.drawable.ic_bijnis_b_only)

        // With a transparent background the white path is the only fill, so the strips above the
        // flat edge on both sides of the hump stay see-through.
        setBackgroundColor(Color.TRANSPARENT)

        itemIconSize = pixelsFromDp(22f).toInt()

        itemPaddingTop = pixelsFromDp(29f).toInt()

        // Home starts selected, so the first frame draws the center circle in its highlight color
        // rather than grey.
        selectedItemId = R.id.navigation_home

        setPadding(0, pixelsFromDp(15f).toInt(), 0, pixelsFromDp(0f).toInt())

        clipChildren = false
        clipToPadding = false
        clipToOutline = false;
    }

    private fun pixelsFromDp(dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    val bijnisIconSize = pixelsFromDp(220f).toInt()
    val bijnisCoinCenterAlign = pixelsFromDp(25f).toInt()
    /**
     * Centers bp in the box (0, 0)-(max_width, max_height). A bitmap too big in either dimension
     * is shrunk by the smaller of the two ratios to keep its aspect: 400x100 into 300x200 gives
     * min(0.75, 2.0) = 0.75, so 300x75 at offset (0, 62). A smaller bitmap is drawn at its own
     * size. cacheRect is overwritten before use, so its incoming values do not matter.
     */
    fun drawToCenterOfCanvas(canvas: Canvas, bp: Bitmap, max_width: Int, max_height: Int, cacheRect: Rect) {
        val width = bp.width
        val height = bp.height
        if (width > max_width || height > max_height) {
            //如果图片太大，按比例缩小后画进canvas
            val temp_bddx = Math.min(max_width * 1.0f / width, max_height * 1.0f / height)
            val temp_width = (width * temp_bddx).toInt()
            val temp_height = (height * temp_bddx).toInt()
            cacheRect[0, 0, temp_width] = temp_height
            cacheRect.offset((max_width - temp_width) / 2, (max_height - temp_height) / 2)
            canvas.drawBitmap(bp, null, cacheRect, null)
        } else {
            //如果图片较小，就直接画进canvas
            canvas.drawBitmap(
                bp,
                ((max_width - width) / 2).toFloat(),
                ((max_height - height) / 2).toFloat(),
                null
            )
        }
    }


    /**
     * The white path is painted first, then the circle over it, then the icon over both, so the
     * icon stays visible on the circle.
     */
    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)

        canvas.drawPath(mPath, mPaint)

        if(selectedItemId == R.id.navigation_home){
            bijnisCircle.color = Color.parseColor("#FFCB05")
        }else{
            bijnisCircle.color = Color.parseColor("#7A7A7A")
        }
        canvas.drawCircle((width/2).toFloat(),(height/2).toFloat()-30, pixelsFromDp(30f),bijnisCircle)

        var bmp  = bijnisIcon?.toBitmap()

        // Shrinking the box height by bijnisCoinCenterAlign lifts the icon's center to
        // bijnisCoinCenterAlign / 2 above the canvas's vertical middle.
        drawToCenterOfCanvas(canvas, bmp!!, canvas.width , canvas.height-bijnisCoinCenterAlign , Rect(bijnisIconSize , bijnisIconSize ,
            bijnisIconSize , bijnisIconSize))


    }
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }
    /**
     * The worked numbers below assume density 2.0 and width 1080, so R = 80, the flat edge is at y
     * = 70 and the center x is 540. The first curve then runs from (380, 70) up to (540, 0).
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {

        super.onSizeChanged(w, h, oldw, oldh)

        mNavigationBarWidth = width.toFloat()
        mNavigationBarHeight = height.toFloat()

        // the coordinates (x,y) of the start point before curve
        mFirstCurveStartPoint.set((mNavigationBarWidth / 2 - CURVE_CIRCLE_RADIUS * 2).toInt(), topPaddingForY)

        // the coordinates (x,y) of the end point after curve
        mFirstCurveEndPoint.set((mNavigationBarWidth / 2).toInt(), 0)

        // same thing for the second curve
        mSecondCurveStartPoint = mFirstCurveEndPoint
        // The second start is the same Point object as the first end, so both curves meet at (540,
        // 0); the second curve ends at (540 + 160, 70) = (700, 70).
        mSecondCurveEndPoint.set((mNavigationBarWidth / 2 + CURVE_CIRCLE_RADIUS * 2).toInt(), topPaddingForY)

        // the coordinates (x,y)  of the 1st control point on a cubic curve
        mFirstCurveControlPoint1.set(mFirstCurveStartPoint.x + CURVE_CIRCLE_RADIUS +
                CURVE_CIRCLE_RADIUS / 4, mFirstCurveStartPoint.y)

        // the coordinates (x,y)  of the 2nd control point on a cubic curve
        mFirstCurveControlPoint2.set(mFirstCurveEndPoint.x - (CURVE_CIRCLE_RADIUS * 1.85).toInt()
                + CURVE_CIRCLE_RADIUS, mFirstCurveEndPoint.y)

        // The control points mirror each other about x = 540. The first curve uses (380 + 80 + 20,
        // 70) = (480, 70) and (540 - 148 + 80, 0) = (472, 0), and the second uses (608, 0) and
        // (700 - 100, 70) = (600, 70).
        mSecondCurveControlPoint1.set(mSecondCurveStartPoint.x + (CURVE_CIRCLE_RADIUS * 1.85).toInt() - CURVE_CIRCLE_RADIUS, mSecondCurveStartPoint.y)
        mSecondCurveControlPoint2.set(mSecondCurveEndPoint.x - ( CURVE_CIRCLE_RADIUS +
                CURVE_CIRCLE_RADIUS / 4), mSecondCurveEndPoint.y)

        // The reset discards the outline built for the previous size. The shape then runs along
        // the left flat edge, over the hump, along the right flat edge, down the right side,
        // across the bottom, and closes back to the start.
        mPath.reset()
        mPath.moveTo(0f, topPaddingForY.toFloat())
        mPath.lineTo(mFirstCurveStartPoint.x.toFloat(), mFirstCurveStartPoint.y.toFloat())

        mPath.cubicTo(mFirstCurveControlPoint1.x.toFloat(), mFirstCurveControlPoint1.y.toFloat(),
            mFirstCurveControlPoint2.x.toFloat(), mFirstCurveControlPoint2.y.toFloat(),
            mFirstCurveEndPoint.x.toFloat(), mFirstCurveEndPoint.y.toFloat())

        mPath.cubicTo(mSecondCurveControlPoint1.x.toFloat(), mSecondCurveControlPoint1.y.toFloat(),
            mSecondCurveControlPoint2.x.toFloat(), mSecondCurveControlPoint2.y.toFloat(),
            mSecondCurveEndPoint.x.toFloat(), mSecondCurveEndPoint.y.toFloat()
        )
        mPath.lineTo(mNavigationBarWidth, topPaddingForY.toFloat())
        mPath.lineTo(mNavigationBarWidth, mNavigationBarHeight)
        mPath.lineTo(0f, mNavigationBarHeight)
        mPath.close()
        }

    /**
     * This block must stay after the property declarations, because initializers run in order and
     * bijnisIcon's null initializer would otherwise wipe out the drawable that init() loads.
     */
    init {
        init()
    }


}
