// Stand-in for the daimajia slider library (com.daimajia.slider.library): a slide from a layout with an image and a description text.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class TextSliderView extends BaseSliderView {

    private final boolean clickable;
    private final int layoutRes;

    /**
     * @param clickable whether taps on the slide go to its click listener
     * @param layoutRes the slide's layout: its first image view shows the image and its first
     *                  text view the description
     */
    public TextSliderView(Context context, boolean clickable, int layoutRes) {
        super(context);
        this.clickable = clickable;
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView() {
        View slide = LayoutInflater.from(mContext).inflate(layoutRes, null);
        ImageView image = first(slide, ImageView.class);
        if (image != null) {
            bindEventAndShow(slide, image, first(slide, TextView.class), ImageView.ScaleType.FIT_XY, clickable);
        }
        return slide;
    }

    private static <V extends View> V first(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
