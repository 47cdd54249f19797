/*
 * Draws a pinned header over a RecyclerView. Through StickyHeaderInterface, the caller says which
 * rows are headers and supplies the header's view and height. getItemOffsets adds a gap of the
 * header height above each header row. onDrawOver then paints a header on top of the children: the
 * first visible row itself when it is a header and bound, otherwise a header the interface creates
 * for that position.
 */
package com.britetro.bizcrum.adapters.home;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeaderInterface mListener;

    public StickyHeaderItemDecoration(StickyHeaderInterface listener) {
        mListener = listener;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // Views being removed have no adapter position and get no offset.
        if (itemPosition == RecyclerView.NO_POSITION)
            return;
        if (mListener.isHeader(itemPosition)) {
            outRect.top = mListener.getHeaderHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The manager is cast directly: a GridLayoutManager passes because it extends
        // LinearLayoutManager, but any other manager throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager == null)
            return;

        int topChildPosition = layoutManager.findFirstVisibleItemPosition();
        if (topChildPosition == RecyclerView.NO_POSITION)
            return;

        View topChildNextView = null;
        if (parent.findViewHolderForAdapterPosition(topChildPosition) != null)
            topChildNextView = parent.findViewHolderForAdapterPosition(topChildPosition).itemView;
        boolean isHeader = mListener.isHeader(topChildPosition);
        View currentHeader = (topChildNextView != null && isHeader) ? topChildNextView : mListener.createHeader(parent, topChildPosition);
        int headerHeight = mListener.getHeaderHeight();
        // Starts at zero, so when the top row has no bound view the header is drawn at the very
        // top.
        int top = 0;
        if (topChildNextView != null) {
            // With a header height of 40, a non-header top row at -15 gives 0, one at 25 gives 25,
            // and one at 70 is capped at 40. A header row is drawn at its own top, with no cap.
            top = Math.max(0, topChildNextView.getTop());
            if (!isHeader)
                top = Math.min(headerHeight, top);
        }

        // Saving and restoring the canvas keeps the translation from affecting later drawing on
        // the same canvas.
        canvas.save();
        canvas.translate(0, top);
        mListener.drawHeader(canvas, currentHeader);
        canvas.restore();
    }

    public interface StickyHeaderInterface {
        boolean isHeader(int itemPosition);

        View createHeader(RecyclerView parent, int itemPosition);

        void drawHeader(Canvas canvas, View header);

        int getHeaderHeight();
    }
}
