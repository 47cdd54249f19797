/*
 * Callback that receives the tapped View and the tap's x and y values.
 */
package com.britetro.bizcrum.customwidgets.zoomimage;

import android.view.View;

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
