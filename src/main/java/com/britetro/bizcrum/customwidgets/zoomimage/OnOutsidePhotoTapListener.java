/*
 * Callback that receives the ImageView when a tap lands outside the photo.
 */
package com.britetro.bizcrum.customwidgets.zoomimage;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    void onOutsidePhotoTap(ImageView imageView);
}
