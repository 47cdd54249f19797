/*
 * AppBarLayout behaviour that adjusts nested flings. The sign of the fling velocity is forced to
 * match the direction of the last pre-scroll. A negative-velocity fling from a RecyclerView counts
 * as consumed only when its first visible item is past adapter position 3. onNestedPreScroll
 * records the direction in isPositive before onNestedFling reads it.
 */
package com.britetro.bizcrum.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class FlingBehavior extends AppBarLayout.Behavior {

    private static final int TOP_CHILD_FLING_THRESHOLD = 3;
    private boolean isPositive;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                 View target, float velocityX, float velocityY, boolean consumed) {
        boolean flung = consumed;
        // With velocityY 900 after a last dy of -4, isPositive is false, so velocityY becomes
        // -900.
        if (velocityY > 0 && !isPositive || velocityY < 0 && isPositive) {
            velocityY = velocityY * -1;
        }
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // If the first visible child is at adapter position 10, flung becomes true; at
            // position 2 it becomes false.
            flung = childAdapterPosition > TOP_CHILD_FLING_THRESHOLD;

        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, flung);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                  View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        isPositive = dy > 0;
    }
}
