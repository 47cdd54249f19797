/*
 * Holds typed references to ten views of the activity_onboarding layout and offers static entry
 * points that either inflate that layout or wrap a view that is already inflated. Each public
 * inflate and bind overload without a component fills in DataBindingUtil.getDefaultComponent() and
 * passes the call to its deprecated Object-component twin. Those twins call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_onboarding. The
 * view fields are final and are set once by the protected constructor; subclasses such as
 * ActivityOnboardingBindingImpl supply them.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.indicators.PagerIndicator;
import com.britetro.bizcrum.R;

public abstract class ActivityOnboardingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomSection;
    @NonNull
    public final PagerIndicator customIndicator;
    @NonNull
    public final Button getStartedBt;
    @NonNull
    public final ImageView img1;
    @NonNull
    public final Button loginBT;
    @NonNull
    public final Button registerBT;
    @NonNull
    public final SliderLayout slider;
    @NonNull
    public final FrameLayout topSection;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters follow the alphabetical order of the field names, not the order of the views in
     * the layout. A subclass must pass all ten in exactly this order; swapping two of the same
     * type, such as the three Buttons or the two TextViews, still compiles but binds the wrong
     * view.
     */
    protected ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout bottomSection, PagerIndicator customIndicator, Button getStartedBt,
            ImageView img1, Button loginBT, Button registerBT, SliderLayout slider,
            FrameLayout topSection, TextView tvSubTitle, TextView tvTitle) {
        // _localFieldCount goes straight to ViewDataBinding; the subclass shown here passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSection = bottomSection;
        this.customIndicator = customIndicator;
        this.getStartedBt = getStartedBt;
        this.img1 = img1;
        this.loginBT = loginBT;
        this.registerBT = registerBT;
        this.slider = slider;
        this.topSection = topSection;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * When attachToRoot is true the inflated layout is added to root. When it is false, root only
     * supplies layout parameters and the view is left unattached, as LayoutInflater does.
     */
    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_onboarding and returns the binding typed as this class, with
        // the component passed through unchanged.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_onboarding, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToRoot false, so the layout's root is
        // created without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_onboarding, null, false, component);
    }

    /**
     * The view passed in must be the root of a layout inflated from activity_onboarding.
     */
    public static ActivityOnboardingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding ViewDataBinding.bind creates for
        // R.layout.activity_onboarding is an instance of this class.
        return (ActivityOnboardingBinding)ViewDataBinding.bind(component, view, R.layout.activity_onboarding);
    }
}
