/*
 * Callback that receives a RectF each time the image matrix changes.
 */
package com.britetro.bizcrum.customwidgets.zoomimage;

import android.graphics.RectF;

public interface OnMatrixChangedListener {

    void onMatrixChanged(RectF rect);
}
