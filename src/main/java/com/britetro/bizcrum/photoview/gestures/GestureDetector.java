package com.britetro.bizcrum.photoview.gestures;

/**
 * Something that reports drags and pinches to an OnGestureListener.
 */
public interface GestureDetector {

    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(OnGestureListener listener);
}
