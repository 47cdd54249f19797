// Stand-in for the CardStackView library (com.yuyakaido.android.cardstackview.CardStackLayoutManager): stacks the next cards under the top one; swipes come from code (no finger drag, no animation).
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    private final CardStackListener listener;
    private final float density;
    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8f;
    private float scaleInterval = 0.95f;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private Interpolator overlayInterpolator;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();
    private RecyclerView recyclerView;
    private int topPosition;
    private int appearedPosition = RecyclerView.NO_POSITION;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (topPosition > count) {
            topPosition = count;
        }
        int last = Math.min(topPosition + visibleCount, count) - 1;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        // The deepest card first, so the top card is drawn over the others.
        for (int position = last; position >= topPosition; position--) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            layoutDecoratedWithMargins(child, left, top, right, bottom);
            int depth = position - topPosition;
            float scale = 1f - depth * (1f - scaleInterval);
            float shift = depth * translationInterval * density;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(0f);
            child.setTranslationY(stackFrom == StackFrom.Bottom ? shift : stackFrom == StackFrom.Top ? -shift : 0f);
        }
        if (topPosition < count && appearedPosition != topPosition && recyclerView != null) {
            appearedPosition = topPosition;
            final int position = topPosition;
            recyclerView.post(() -> {
                View view = findViewByPosition(position);
                if (view != null) {
                    listener.onCardAppeared(view, position);
                }
            });
        }
    }

    /**
     * Advances the top card at once and requests a layout, with no animation; the library animates
     * the card off screen first and reports the swipe afterwards.
     */
    void swipeTopCard() {
        if (swipeableMethod == SwipeableMethod.None || swipeableMethod == SwipeableMethod.Manual
                || topPosition >= getItemCount()) {
            return;
        }
        View view = findViewByPosition(topPosition);
        listener.onCardDisappeared(view, topPosition);
        topPosition++;
        listener.onCardSwiped(swipeAnimationSetting.getDirection());
        requestLayout();
    }

    /**
     * Both checks return false whatever setCanScrollHorizontal and setCanScrollVertical set, so
     * cards cannot be dragged by hand; in the library they follow those settings and the swipeable
     * method.
     */
    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    public void setVisibleCount(int visibleCount) {
        // Values below 1 are stored as given here; the library throws IllegalArgumentException for
        // them.
        this.visibleCount = visibleCount;
    }

    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }

    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setOverlayInterpolator(Interpolator overlayInterpolator) {
        // Stored only, since this stub draws no overlay; the library uses it to fade card overlays
        // during a swipe.
        this.overlayInterpolator = overlayInterpolator;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        this.swipeAnimationSetting = swipeAnimationSetting;
    }
}
