/*
 * Draws a row of page marks sized from the bound pager's adapter count and highlights the page
 * held in currentItem. setViewPager registers this view as the pager's page-change listener, so
 * onPageSelected keeps currentItem in step with swipes. The view does not watch the adapter, so
 * notifyDataSetChanged has to be called after the page count changes. Subclasses change the shape
 * through itemWidth, itemHeight and drawItem, which onMeasure and onDraw call.
 */
package com.britetro.bizcrum.pagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.britetro.bizcrum.R;

/**
 * One short line per page of the bound pager, centred in the view; the current page's line is
 * coloured. With the drawable option on, the first page (the video) is shown as a play mark.
 */
public class LinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private int currentItem;
    private boolean useDrawableAsIndicator;
    /**
     * Pixels per dp, read once. Every size here is a dp count times this value; for example, a 12
     * dp line is 36 px at density 3.
     */
    protected final float density;
    /**
     * Protected so that subclasses draw their own shapes with the same two colours.
     */
    protected final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF itemBounds = new RectF();
    private final Path playPath = new Path();

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        unselectedPaint.setColor(ContextCompat.getColor(context, R.color.appLightGrey));
    }

    public void setUseDrawableAsIndicator(boolean useDrawableAsIndicator) {
        this.useDrawableAsIndicator = useDrawableAsIndicator;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Unhooking from the previous pager first stops an old pager from still moving this
        // indicator's highlight.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Copies the page the pager is on now, because onPageSelected only reports later changes.
        currentItem = viewPager.getCurrentItem();
        // The measured width depends on the new pager's page count, so a layout pass is needed as
        // well as a redraw.
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // With no pager bound, only the highlight moves.
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        currentItem = item;
        invalidate();
    }

    /**
     * Redraws for the pager's current page count.
     */
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    protected int getCount() {
        // Without a pager or adapter this is 0, so onMeasure asks only for the padding and onDraw
        // draws nothing.
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Width of one page's mark. */
    protected float itemWidth() {
        return 12 * density;
    }

    /** Height of one page's mark. */
    protected float itemHeight() {
        return 3 * density;
    }

    /** Draws the mark of one page inside bounds. */
    protected void drawItem(Canvas canvas, RectF bounds, boolean selected) {
        canvas.drawRect(bounds, selected ? selectedPaint : unselectedPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float gap = 4 * density;
        int count = getCount();
        // Marks plus the 4 dp gaps between them: 3 pages at density 2 give 3 * 24 + 2 * 8 = 88 px,
        // plus padding. The max keeps a count of 0 from giving a negative gap.
        int wantedWidth = (int) (count * itemWidth() + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        // The play mark is 8 dp tall (twice half in onDraw), so with the drawable option on, the
        // view is at least that tall even when the marks are thinner.
        float markHeight = useDrawableAsIndicator ? Math.max(itemHeight(), 8 * density) : itemHeight();
        int wantedHeight = (int) markHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps to an exact size from the parent and caps the wanted size at an
        // at-most limit.
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float gap = 4 * density;
        float total = count * itemWidth() + (count - 1) * gap;
        // Splits the leftover width evenly on both sides, which centres the row inside the
        // padding.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float x = left + i * (itemWidth() + gap);
            boolean selected = i == currentItem;
            // The play mark is a right-pointing triangle, 8 dp square, centred in the first slot.
            // It keeps that slot's width, so the other marks stay where they would be.
            if (i == 0 && useDrawableAsIndicator) {
                float half = 4 * density;
                float cx = x + itemWidth() / 2;
                playPath.reset();
                playPath.moveTo(cx - half, centerY - half);
                playPath.lineTo(cx + half, centerY);
                playPath.lineTo(cx - half, centerY + half);
                playPath.close();
                canvas.drawPath(playPath, selected ? selectedPaint : unselectedPaint);
            } else {
                itemBounds.set(x, centerY - itemHeight() / 2, x + itemWidth(), centerY + itemHeight() / 2);
                drawItem(canvas, itemBounds, selected);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The position is not checked against the count; a position with no mark simply leaves
        // every mark unhighlighted.
        currentItem = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
