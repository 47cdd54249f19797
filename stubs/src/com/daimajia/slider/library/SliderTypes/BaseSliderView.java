// Stand-in for the daimajia slider library (com.daimajia.slider.library): one slide, an image from a URL or a drawable, loaded with Glide.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public abstract class BaseSliderView {

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    public enum ScaleType { CenterCrop, CenterInside, Fit, FitCenterCrop }

    protected final Context mContext;
    /** The drawable shown, when the slide was given one instead of a URL. */
    public int mRes;
    private String mUrl;
    private String mDescription;
    private Object mBundle;
    private ScaleType mScaleType;
    private OnSliderClickListener mOnSliderClickListener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView description(String description) {
        mDescription = description;
        return this;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView image(int res) {
        mRes = res;
        return this;
    }

    public BaseSliderView setScaleTypeSlider(ScaleType scaleType) {
        mScaleType = scaleType;
        return this;
    }

    public void setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
    }

    public ScaleType getScaleType() {
        return mScaleType;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    /** Any object the slide carries for its click listener. */
    public BaseSliderView bundle(Object bundle) {
        mBundle = bundle;
        return this;
    }

    public Object getBundle() {
        return mBundle;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getDescription() {
        return mDescription;
    }

    /** The slide's view, made for the pager. */
    public abstract View getView();

    /**
     * Loads the image into target, shows the description when there is a text view, and reports
     * taps on the slide when clickable.
     */
    protected void bindEventAndShow(View slide, ImageView target, TextView descriptionView,
                                    ImageView.ScaleType defaultScaleType, boolean clickable) {
        target.setScaleType(mScaleType == null ? defaultScaleType : toImageScaleType(mScaleType));
        if (descriptionView != null) {
            descriptionView.setText(mDescription);
        }
        if (mUrl != null) {
            Glide.with(mContext).load(mUrl).into(target);
        } else if (mRes != 0) {
            Glide.with(mContext).load(mRes).into(target);
        }
        if (clickable) {
            slide.setOnClickListener(v -> {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(this);
                }
            });
        }
    }

    private static ImageView.ScaleType toImageScaleType(ScaleType type) {
        switch (type) {
            case CenterCrop:
                return ImageView.ScaleType.CENTER_CROP;
            case CenterInside:
                return ImageView.ScaleType.CENTER_INSIDE;
            case FitCenterCrop:
                return ImageView.ScaleType.FIT_CENTER;
            default:
                return ImageView.ScaleType.FIT_XY;
        }
    }
}
