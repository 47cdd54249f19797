// Stand-in for the daimajia slider library (com.daimajia.slider.library): a slide that is just its image.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class DefaultSliderView extends BaseSliderView {

    private final boolean clickable;
    private final ImageView.ScaleType imageScaleType;

    /**
     * @param clickable whether taps on the slide go to its click listener
     * @param imageScaleType how the image is fitted unless a slider scale type is set
     */
    public DefaultSliderView(Context context, boolean clickable, ImageView.ScaleType imageScaleType) {
        super(context);
        this.clickable = clickable;
        this.imageScaleType = imageScaleType;
    }

    @Override
    public View getView() {
        ImageView image = new ImageView(mContext);
        bindEventAndShow(image, image, null, imageScaleType, clickable);
        return image;
    }
}
