/*
 * Declares typed handles for the views of R.layout.fragment_add_to_truck_bottom_sheet and the
 * static entry points that produce a binding for it. The inflate overloads create the layout
 * through ViewDataBinding.inflateInternal, and bind wraps a view tree that was already inflated.
 * In both paths a subclass passes the mapped views to the protected constructor, which stores each
 * one once. The non-deprecated overloads only supply DataBindingUtil's default component and
 * delegate to the deprecated ones that take it explicitly.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class FragmentAddToTruckBottomSheetBinding extends ViewDataBinding {
    /**
     * Each field is public and final, so callers reach the views directly and the references never
     * change after construction.
     */
    @NonNull
    public final Button addToCartBT;
    @NonNull
    public final FrameLayout attBottomSheet;
    @NonNull
    public final ImageView closeIV;
    @NonNull
    public final TextView grandTotalTV;
    @NonNull
    public final LinearLayout moqContainer;
    @NonNull
    public final RelativeLayout progressContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView skPriceTV;
    @NonNull
    public final TextView tvMoq;
    @NonNull
    public final TextView tvMoqTitle;
    @NonNull
    public final TextView tvMoqUnit;
    @NonNull
    public final LinearLayout variantColorContainer;
    @NonNull
    public final RecyclerView variantColorRV;

    /**
     * Views arrive in field name order, not layout order. FragmentAddToTruckBottomSheetBindingImpl
     * must pass each slot in the position and type declared here, because the assignments below
     * take them as given.
     */
    protected FragmentAddToTruckBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button addToCartBT, FrameLayout attBottomSheet, ImageView closeIV, TextView grandTotalTV
            , LinearLayout moqContainer, RelativeLayout progressContainer, RecyclerView recyclerView
            , TextView skPriceTV, TextView tvMoq, TextView tvMoqTitle, TextView tvMoqUnit
            , LinearLayout variantColorContainer, RecyclerView variantColorRV) {
        // _localFieldCount is the number of observable fields ViewDataBinding tracks.
        // FragmentAddToTruckBottomSheetBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.addToCartBT = addToCartBT;
        this.attBottomSheet = attBottomSheet;
        this.closeIV = closeIV;
        this.grandTotalTV = grandTotalTV;
        this.moqContainer = moqContainer;
        this.progressContainer = progressContainer;
        this.recyclerView = recyclerView;
        this.skPriceTV = skPriceTV;
        this.tvMoq = tvMoq;
        this.tvMoqTitle = tvMoqTitle;
        this.tvMoqUnit = tvMoqUnit;
        this.variantColorContainer = variantColorContainer;
        this.variantColorRV = variantColorRV;
    }

    @NonNull
    public static FragmentAddToTruckBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using DataBindingUtil's default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAddToTruckBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false means the returned binding's root has no parent yet.
        // The cast relies on this layout id producing a FragmentAddToTruckBottomSheetBinding.
        return (FragmentAddToTruckBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_to_truck_bottom_sheet, null, false, component);
    }
    @NonNull
    public static FragmentAddToTruckBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the no-parent form, but the caller supplies a parent for layout params and
        // chooses whether to attach to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAddToTruckBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAddToTruckBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_to_truck_bottom_sheet, root, attachToRoot, component);
    }
    public static FragmentAddToTruckBottomSheetBinding bind(@NonNull View view) {
        // Binds an existing view tree of this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAddToTruckBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for view, and the result is
        // cast to this type.
        return (FragmentAddToTruckBottomSheetBinding)ViewDataBinding.bind(component, view, R.layout.fragment_add_to_truck_bottom_sheet);
    }
}
