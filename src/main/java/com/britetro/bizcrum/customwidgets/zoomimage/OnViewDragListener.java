/*
 * Callback that receives drag deltas dx and dy for the view.
 */
package com.britetro.bizcrum.customwidgets.zoomimage;

public interface OnViewDragListener {

    void onDrag(float dx, float dy);
}
