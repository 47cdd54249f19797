package com.britetro.bizcrum.photoview.gestures;

/**
 * Told of the drags, flings and pinches a GestureDetector sees.
 */
public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
