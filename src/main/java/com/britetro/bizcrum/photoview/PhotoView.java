/*
 * Adds no behaviour of its own. Each constructor hands straight to ZoomablePhotoView, so zooming
 * and touch handling come entirely from that class.
 */
package com.britetro.bizcrum.photoview;

import android.content.Context;
import android.util.AttributeSet;

import com.britetro.bizcrum.customwidgets.zoomimage.ZoomablePhotoView;

/**
 * The pinch-zoom product photo: a zoomable image view.
 */
public class PhotoView extends ZoomablePhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
