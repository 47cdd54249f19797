/*
 * Exposes the views of the homepage header layout as public final fields and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every
 * overload without a component argument fetches DataBindingUtil's default component and delegates
 * to the overload that takes one, and that overload passes R.layout.viewholder_homepage_header to
 * ViewDataBinding. The class is abstract: ViewholderHomepageHeaderBindingImpl resolves each view
 * and hands it to the protected constructor, so the fields are set once and never reassigned.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.britetro.bizcrum.R;

public abstract class ViewholderHomepageHeaderBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout colorContainer;
    @NonNull
    public final LinearLayout darkStoreLayout;
    @NonNull
    public final ImageView darkStoreLogo;
    @NonNull
    public final TextView darkStoreSubtitle;
    @NonNull
    public final TextView darkStoreTitle;
    @NonNull
    public final TextView fragTruckCountTv;
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View guideline;
    @NonNull
    public final LottieAnimationView headerLottie;
    @NonNull
    public final ImageView icSupportIv;
    @NonNull
    public final ImageView icTruckIv;
    @NonNull
    public final ImageView iconIV;
    @NonNull
    public final LinearLayout pincodeAddressSelectorLl;
    @NonNull
    public final RelativeLayout searchContainer;
    @NonNull
    public final LinearLayout searchLl;
    @NonNull
    public final ImageView searchVoiceBT;
    /**
     * Nothing in this class sets an adapter or layout manager on this list.
     */
    @NonNull
    public final RecyclerView superCategoriesRv;
    @NonNull
    public final TextSwitcher textSwitcher;

    /**
     * The view parameters are sorted by field name, not by their slot in the mapped array, and the
     * subclass casts each slot in this same order. Adding or removing a view therefore means
     * changing this list, the field list and the subclass's argument list together.
     */
    protected ViewholderHomepageHeaderBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, FrameLayout colorContainer, LinearLayout darkStoreLayout,
                                              ImageView darkStoreLogo, TextView darkStoreSubtitle, TextView darkStoreTitle,
                                              TextView fragTruckCountTv, View guideline, LottieAnimationView headerLottie,
                                              ImageView icSupportIv, ImageView icTruckIv, ImageView iconIV,
                                              LinearLayout pincodeAddressSelectorLl, RelativeLayout searchContainer,
                                              LinearLayout searchLl, ImageView searchVoiceBT,
                                              RecyclerView superCategoriesRv, TextSwitcher textSwitcher) {
        // The Impl passes 0 as the local field count because the layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.colorContainer = colorContainer;
        this.darkStoreLayout = darkStoreLayout;
        this.darkStoreLogo = darkStoreLogo;
        this.darkStoreSubtitle = darkStoreSubtitle;
        this.darkStoreTitle = darkStoreTitle;
        this.fragTruckCountTv = fragTruckCountTv;
        this.guideline = guideline;
        this.headerLottie = headerLottie;
        this.icSupportIv = icSupportIv;
        this.icTruckIv = icTruckIv;
        this.iconIV = iconIV;
        this.pincodeAddressSelectorLl = pincodeAddressSelectorLl;
        this.searchContainer = searchContainer;
        this.searchLl = searchLl;
        this.searchVoiceBT = searchVoiceBT;
        this.superCategoriesRv = superCategoriesRv;
        this.textSwitcher = textSwitcher;
    }

    @NonNull
    public static ViewholderHomepageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component is declared as DataBindingComponent, so this call resolves to the
        // two-argument Object overload. That overload inflates with no parent and does not attach
        // the view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderHomepageHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the caller's parent and attach flag through unchanged; only the component is
        // filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewholderHomepageHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root. With false, root still
        // supplies layout params for the top element when it is non-null. The cast assumes the
        // layout id maps to this binding type.
        return (ViewholderHomepageHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_homepage_header, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewholderHomepageHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // With a null parent, LayoutInflater ignores the layout_ attributes on the layout's top
        // element, so the caller must set layout params when adding the view.
        return (ViewholderHomepageHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_homepage_header, null, false, component);
    }

    public static ViewholderHomepageHeaderBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated; it must be the root of
        // viewholder_homepage_header, not a child view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewholderHomepageHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by layout id instead of inflating anything.
        return (ViewholderHomepageHeaderBinding) ViewDataBinding.bind(component, view, R.layout.viewholder_homepage_header);
    }
}
