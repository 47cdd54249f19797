// Stand-in for the dranevik star rating bar library (com.dranevik.starratingbar): five stars, filled up to the rating; a tap picks a rating unless read-only.
package com.dranevik.starratingbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public class StarRatingBar extends View {

    public interface RatingListener {
        void onRatePicked(StarRatingBar ratingBar, int oldRating, int newRating);
    }

    private static final int STARS = 5;

    private float rating;
    private boolean readOnly;
    private RatingListener listener;
    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public StarRatingBar(Context context) {
        this(context, null);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        filledPaint.setColor(Color.rgb(0xFF, 0xB3, 0x00));
        emptyPaint.setColor(Color.rgb(0xD9, 0xD9, 0xD9));
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }

    public void removeRatingListener() {
        listener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(starSize * STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / STARS;
        float size = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom());
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STARS; i++) {
            float cx = getPaddingLeft() + cell * (i + 0.5f);
            makeStar(cx, cy, size / 2 * 0.9f);
            canvas.drawPath(star, i < Math.round(rating) ? filledPaint : emptyPaint);
        }
    }

    private void makeStar(float cx, float cy, float outer) {
        float inner = outer * 0.45f;
        star.reset();
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (p == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    /** A read-only bar reports a tap (a click) on it as picking its current rating. */
    @Override
    public boolean performClick() {
        if (readOnly && listener != null) {
            listener.onRatePicked(this, Math.round(rating), Math.round(rating));
        }
        return super.performClick();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (readOnly) {
                return performClick();
            }
            float cell = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / STARS;
            int picked = (int) Math.max(1, Math.min(STARS, Math.ceil((event.getX() - getPaddingLeft()) / cell)));
            int old = Math.round(rating);
            setRating(picked);
            if (listener != null) {
                listener.onRatePicked(this, old, picked);
            }
            return performClick();
        }
        return true;
    }
}
