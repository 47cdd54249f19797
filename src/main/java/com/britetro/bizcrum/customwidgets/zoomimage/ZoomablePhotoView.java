/*
 * Draws the image through a matrix made of two parts: baseMatrix fits the drawable, centred,
 * inside the padded area, and zoomMatrix holds the user's scale and pan in view coordinates and is
 * applied after it. A ScaleGestureDetector handles pinches and a GestureDetector handles drags,
 * double taps and single taps. Each change is written into zoomMatrix and then goes through
 * applyMatrix, which pulls the image back into place and passes the result to setImageMatrix. A
 * new drawable or a new view size rebuilds the fit and drops any zoom.
 */
package com.britetro.bizcrum.customwidgets.zoomimage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image fitted inside the view that can be pinched or double-tapped to zoom (up to 3x) and
 * dragged while zoomed. Scale changes go to the OnScaleChangedListener; subclasses hear when
 * zooming starts (isZooming) and when the image is back at its fitted size (hasZoomReset). While
 * zoomed the parent, e.g. a pager, does not take the touch.
 */
public class ZoomablePhotoView extends AppCompatImageView {

    /**
     * Zoom levels relative to the fitted size; a double tap steps from 1 to 2 to 3 and back to 1.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private OnScaleChangedListener onScaleChangeListener;

    public ZoomablePhotoView(Context context) {
        this(context, null);
    }

    public ZoomablePhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomablePhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float scale = getScale();
                // Clamps the factor so the resulting scale stays between 1 and 3, e.g. at scale
                // 2.5 a raw factor of 1.5 is cut to 3 / 2.5 = 1.2.
                factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, factor));
                zoomBy(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning applies only while zoomed and not during a pinch. The distances are the
                // previous point minus the current one, hence the negation.
                if (getScale() <= MIN_SCALE || scaleDetector.isInProgress()) {
                    return false;
                }
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Example: at scale 1.4 the target is 2 and the factor is 2 / 1.4. At scale 3 the
                // target is 1, so zoomBy sees the zoom drop back and resets it.
                float target = scale < MID_SCALE ? MID_SCALE : (scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE);
                zoomBy(target / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setOnScaleChangeListener(OnScaleChangedListener onScaleChangedListener) {
        this.onScaleChangeListener = onScaleChangedListener;
    }

    /**
     * Shows the whole image again at its fitted size.
     */
    public void resetZoom() {
        // Taken before the reset so that hasZoomReset runs only when the image was zoomed.
        boolean wasZoomed = getScale() > MIN_SCALE;
        zoomMatrix.reset();
        applyMatrix();
        if (wasZoomed) {
            hasZoomReset();
        }
    }

    /** Called when the image is back at its fitted size. */
    public void hasZoomReset() {
    }

    /** Called when the image starts being zoomed in. */
    public void isZooming() {
    }

    /**
     * Ignored so callers cannot change the scale type; the constructor sets MATRIX by calling
     * super directly.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // The view positions the image itself, through its matrix.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor sets the drawable before this class's fields exist.
        if (zoomMatrix != null) {
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size needs a new fit, which also clears any zoom.
        updateBaseMatrix();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // At the start of each gesture the parent may intercept only when the image is at its
            // fitted size, so a swipe pages at 1x and pans when zoomed. A second finger also keeps
            // the touch here.
            parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        }
        if (parent != null && event.getPointerCount() > 1) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        // The gesture detector comes first in this expression, so it sees every event even when
        // the scale detector has already handled it.
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled || super.onTouchEvent(event);
    }

    public float getScale() {
        zoomMatrix.getValues(values);
        // zoomMatrix holds only scaling and translation, so its x scale is the zoom relative to
        // the fitted size.
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        boolean wasZoomed = getScale() > MIN_SCALE;
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
        // The small margin stops float error left after pinching back out from counting as still
        // zoomed.
        boolean zoomed = getScale() > MIN_SCALE + 0.001f;
        if (onScaleChangeListener != null) {
            onScaleChangeListener.onScaleChange(factor, focusX, focusY);
        }
        if (zoomed && !wasZoomed) {
            isZooming();
        } else if (!zoomed && wasZoomed) {
            // Crossing back to the fitted size snaps the matrix to identity, clearing leftover
            // rounding and pan.
            zoomMatrix.reset();
            applyMatrix();
            hasZoomReset();
        }
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + viewWidth, getPaddingTop() + viewHeight);
            // Example: a 1000x500 image in a 400x400 area is scaled by 0.4 to 400x200 and sits 100
            // px below the top of the area.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        zoomMatrix.reset();
        applyMatrix();
    }

    /**
     * Keeps the zoomed image covering the view where it is big enough, centred where it is not.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
            // Maps the drawable's bounds through the combined matrix to find where the image would
            // be drawn.
            displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(displayRect);
            float dx = correction(displayRect.left, displayRect.right, getWidth());
            float dy = correction(displayRect.top, displayRect.bottom, getHeight());
            // The correction is stored in zoomMatrix, so later pans start from the corrected
            // position.
            zoomMatrix.postTranslate(dx, dy);
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    private static float correction(float start, float end, int size) {
        float length = end - start;
        // An axis no longer than the view is centred, e.g. size 400 with start 0 and end 200 gives
        // (400 - 200) / 2 - 0 = 100. A longer axis is shifted only to close a gap at one edge,
        // e.g. start 50 gives -50.
        if (length <= size) {
            return (size - length) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
