/*
 * Holds typed references to 23 views of the activity_onboarding_v3 layout and offers static entry
 * points that inflate that layout or wrap a view already inflated from it. The views include
 * EditTexts, a RecyclerView, a ShimmerFrameLayout, a ProgressBar, a CheckBox and several Buttons
 * and containers. Each overload without a component supplies DataBindingUtil.getDefaultComponent()
 * and calls its deprecated Object-component twin. That twin calls ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.activity_onboarding_v3. The final fields are set only by
 * the protected constructor, which ActivityOnboardingV3BindingImpl calls with views taken from its
 * bindings array.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.britetro.bizcrum.R;

public abstract class ActivityOnboardingV3Binding extends ViewDataBinding {
    @NonNull
    public final LinearLayout accountProgressLl;
    @NonNull
    public final ImageView bijnisIv;
    @NonNull
    public final TextView bottomTv;
    @NonNull
    public final RecyclerView categoriesRv;
    @NonNull
    public final ShimmerFrameLayout categoriesShimmer;
    @NonNull
    public final TextView cityStateTv;
    @NonNull
    public final EditText companyNameET;
    @NonNull
    public final TextView detectTv;
    @NonNull
    public final Button doItLaterBt;
    @NonNull
    public final ConstraintLayout headerContainer;
    /**
     * The layout's root view, taken from slot 0 of the subclass's bindings array rather than found
     * by id.
     */
    @NonNull
    public final FrameLayout mainParentContainer;
    @NonNull
    public final NestedScrollView nestedScroll;
    @NonNull
    public final EditText pinCodeEt;
    @NonNull
    public final TextView pincodeNotServiceableTv;
    @NonNull
    public final EditText shopAddressEt;
    @NonNull
    public final ProgressBar spinKit;
    @NonNull
    public final Button submitBtn;
    @NonNull
    public final TextView topTv;
    @NonNull
    public final LinearLayout userInputLl;
    @NonNull
    public final Button verifyBt;
    @NonNull
    public final LinearLayout verifyDialog;
    @NonNull
    public final CheckBox waConsentCB;
    @NonNull
    public final LinearLayout waConsentLl;

    /**
     * All 23 parameters follow the alphabetical order of the field names, which differs from the
     * slot order in ActivityOnboardingV3BindingImpl. Many share a type: there are five TextViews,
     * four LinearLayouts, three Buttons and three EditTexts. A swap among these still compiles but
     * wires the wrong view into a field, so the order must be kept exactly.
     */
    protected ActivityOnboardingV3Binding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout accountProgressLl, ImageView bijnisIv,
            TextView bottomTv, RecyclerView categoriesRv, ShimmerFrameLayout categoriesShimmer,
            TextView cityStateTv, EditText companyNameET, TextView detectTv, Button doItLaterBt,
            ConstraintLayout headerContainer, FrameLayout mainParentContainer,
            NestedScrollView nestedScroll, EditText pinCodeEt, TextView pincodeNotServiceableTv,
            EditText shopAddressEt, ProgressBar spinKit, Button submitBtn, TextView topTv,
            LinearLayout userInputLl, Button verifyBt, LinearLayout verifyDialog,
            CheckBox waConsentCB, LinearLayout waConsentLl) {
        // _localFieldCount is passed unchanged to ViewDataBinding; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountProgressLl = accountProgressLl;
        this.bijnisIv = bijnisIv;
        this.bottomTv = bottomTv;
        this.categoriesRv = categoriesRv;
        this.categoriesShimmer = categoriesShimmer;
        this.cityStateTv = cityStateTv;
        this.companyNameET = companyNameET;
        this.detectTv = detectTv;
        this.doItLaterBt = doItLaterBt;
        this.headerContainer = headerContainer;
        this.mainParentContainer = mainParentContainer;
        this.nestedScroll = nestedScroll;
        this.pinCodeEt = pinCodeEt;
        this.pincodeNotServiceableTv = pincodeNotServiceableTv;
        this.shopAddressEt = shopAddressEt;
        this.spinKit = spinKit;
        this.submitBtn = submitBtn;
        this.topTv = topTv;
        this.userInputLl = userInputLl;
        this.verifyBt = verifyBt;
        this.verifyDialog = verifyDialog;
        this.waConsentCB = waConsentCB;
        this.waConsentLl = waConsentLl;
    }

    @NonNull
    public static ActivityOnboardingV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only provides layout parameters and the view stays
        // detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityOnboardingV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_onboarding_v3 and returns the binding as this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_onboarding_v3, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOnboardingV3Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so this behaves like a null root with attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityOnboardingV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_onboarding_v3, null, false, component);
    }

    /**
     * The view must be the root of a layout inflated from activity_onboarding_v3.
     */
    public static ActivityOnboardingV3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityOnboardingV3Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding made for R.layout.activity_onboarding_v3 is of this
        // class.
        return (ActivityOnboardingV3Binding)ViewDataBinding.bind(component, view, R.layout.activity_onboarding_v3);
    }
}
