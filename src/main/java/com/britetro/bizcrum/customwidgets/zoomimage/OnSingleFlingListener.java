/*
 * Fling callback that takes both MotionEvents and the x and y velocities, and returns a boolean.
 */
package com.britetro.bizcrum.customwidgets.zoomimage;

import android.view.MotionEvent;

public interface OnSingleFlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2,
                    float velocityX, float velocityY);
}
