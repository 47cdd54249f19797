/*
 * Holds typed references to eight views of the activity_onboarding_v2 layout, including a
 * NonSwipeableViewPager, a CBadgeTabLayout and a Toolbar. It offers static inflate and bind entry
 * points for that layout. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated Object-component twin. That twin calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_onboarding_v2.
 * The final fields are set once by the protected constructor, which
 * ActivityOnboardingV2BindingImpl calls.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranevik.badgetablayout.CBadgeTabLayout;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.pagerindicator.NonSwipeableViewPager;

public abstract class ActivityOnboardingV2Binding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView10;
    @NonNull
    public final LinearLayout llLanguage;
    /**
     * The layout's root view, which the subclass takes from slot 0 of its bindings array.
     */
    @NonNull
    public final ConstraintLayout masterView;
    @NonNull
    public final NonSwipeableViewPager onboardingViewpager;
    @NonNull
    public final CBadgeTabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvSelectedLanguage;
    /**
     * Holds the layout's R.id.view element as a plain View. It is unrelated to the parameter of
     * bind that has the same name.
     */
    @NonNull
    public final View view;

    /**
     * Parameters follow the alphabetical order of the field names. Callers must keep this order,
     * because masterView, llLanguage and the other views are matched by position, not by id.
     */
    protected ActivityOnboardingV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView10, LinearLayout llLanguage, ConstraintLayout masterView,
            NonSwipeableViewPager onboardingViewpager, CBadgeTabLayout tabLayout,
            Toolbar toolbar, TextView tvSelectedLanguage, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView10 = imageView10;
        this.llLanguage = llLanguage;
        this.masterView = masterView;
        this.onboardingViewpager = onboardingViewpager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvSelectedLanguage = tvSelectedLanguage;
        this.view = view;
    }

    @NonNull
    public static ActivityOnboardingV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the inflated view
        // is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityOnboardingV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_onboarding_v2 and returns the binding typed as this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_onboarding_v2, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOnboardingV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityOnboardingV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_onboarding_v2, null, false, component);
    }

    /**
     * The view must be the root of a layout inflated from activity_onboarding_v2.
     */
    public static ActivityOnboardingV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityOnboardingV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding found for R.layout.activity_onboarding_v2 is of this
        // class.
        return (ActivityOnboardingV2Binding)ViewDataBinding.bind(component, view, R.layout.activity_onboarding_v2);
    }
}
