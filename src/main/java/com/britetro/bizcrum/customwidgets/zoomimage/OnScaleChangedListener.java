/*
 * Callback that receives a scale factor and its focus point on each scale change.
 */
package com.britetro.bizcrum.customwidgets.zoomimage;

public interface OnScaleChangedListener {

    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
