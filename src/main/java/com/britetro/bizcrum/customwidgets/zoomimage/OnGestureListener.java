/*
 * Package-private gesture callbacks for drag, fling and scale; the second onScale overload also
 * passes dx and dy alongside the scale factor and focus point.
 */
package com.britetro.bizcrum.customwidgets.zoomimage;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy);
}
