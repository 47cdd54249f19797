/*
 * Shows one centred ImageView inside a FrameLayout and picks its drawable from the liked flag. A
 * release inside the bounds calls performClick, which flips the flag, refreshes the icon and tells
 * the listener before the base click handling runs. setLiked changes the state without calling the
 * listener. The icon shrinks to 0.8 on press and returns to full size on release or cancel.
 */
package com.britetro.bizcrum.customwidgets.likebutton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An icon that toggles between its like and unlike drawables when tapped, with a short bounce, and
 * tells its OnLikeListener. A disabled button ignores taps. A click listener set on the view runs
 * after the toggle.
 */
public class LikeButton extends FrameLayout {

    /**
     * Created once in the constructor with FrameLayout params, which is what setIconSizeDp relies
     * on when it casts them.
     */
    private final ImageView icon;
    private Drawable likeDrawable;
    private Drawable unlikeDrawable;
    private boolean liked;
    private OnLikeListener likeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setIconSizeDp(int sizeDp) {
        // Converts dp to pixels with rounding, e.g. 24 dp at density 2.5 gives 60 px, and uses
        // that size for both width and height.
        int px = Math.round(sizeDp * getResources().getDisplayMetrics().density);
        LayoutParams params = (LayoutParams) icon.getLayoutParams();
        params.width = px;
        params.height = px;
        icon.setLayoutParams(params);
    }

    public void setLikeDrawable(Drawable drawable) {
        likeDrawable = drawable;
        updateIcon();
    }

    public void setUnlikeDrawable(Drawable drawable) {
        unlikeDrawable = drawable;
        updateIcon();
    }

    public void setLiked(Boolean liked) {
        // A null Boolean counts as not liked.
        this.liked = liked != null && liked;
        updateIcon();
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener listener) {
        likeListener = listener;
    }

    private void updateIcon() {
        icon.setImageDrawable(liked ? likeDrawable : unlikeDrawable);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true still consumes the gesture, so a disabled button swallows taps instead of
        // passing them on.
        if (!isEnabled()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                icon.animate().scaleX(0.8f).scaleY(0.8f).setDuration(100).start();
                break;
            case MotionEvent.ACTION_UP:
                icon.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                // Only a release within the view's bounds counts as a click; dragging off before
                // lifting only restores the size.
                if (event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight()) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                icon.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                break;
            default:
                break;
        }
        return true;
    }

    /** A tap (or an accessibility click) toggles the button, then the click listener, if any, runs. */
    @Override
    public boolean performClick() {
        if (!isEnabled()) {
            return true;
        }
        // The toggle runs before super.performClick, so a click listener already sees the new
        // state.
        toggle();
        return super.performClick();
    }

    private void toggle() {
        liked = !liked;
        updateIcon();
        if (likeListener != null) {
            if (liked) {
                likeListener.liked(this);
            } else {
                likeListener.unLiked(this);
            }
        }
    }
}
