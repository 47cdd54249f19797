/*
 * Turns the line marks of LinePageIndicator into 6 dp round dots. Measuring, centring, page
 * tracking and the play mark all stay in the base class, which asks itemWidth, itemHeight and
 * drawItem for each ordinary mark.
 */
package com.britetro.bizcrum.pagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The page indicator drawn as dots instead of lines.
 */
public class CirclePageIndicator extends LinePageIndicator {

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float itemWidth() {
        // Width and height are equal, so each bounds box is square and drawOval draws a circle
        // rather than an ellipse.
        return 6 * density;
    }

    @Override
    protected float itemHeight() {
        return 6 * density;
    }

    @Override
    protected void drawItem(Canvas canvas, RectF bounds, boolean selected) {
        canvas.drawOval(bounds, selected ? selectedPaint : unselectedPaint);
    }
}
