/*
 * Exposes the sixteen views of the fragment_dark_store_truck layout as final fields, and provides
 * static factories that inflate this layout or bind to a view already inflated from it. The short
 * overloads take DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads.
 * Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_dark_store_truck. FragmentDarkStoreTruckBindingImpl passes the views into the
 * protected constructor. Callers read views such as mRecyclerView, checkoutPanel or orderCountBT
 * from the returned binding instead of calling findViewById.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;

public abstract class FragmentDarkStoreTruckBinding extends ViewDataBinding {
    @NonNull
    public final TextView amountDetailsTV;
    @NonNull
    public final RelativeLayout checkoutPanel;
    @NonNull
    public final LinearLayout discountContainer;
    @NonNull
    public final TextView discountsMessage;
    @NonNull
    public final LinearLayout freeShippingLayout;
    @NonNull
    public final ImageView freeShippingTruckImage;
    @NonNull
    public final TextView freeShippingTv;
    @NonNull
    public final TextView grandTotalTV;
    /**
     * This field's name starts with m like a member field, but it is a public final view reference
     * like the others.
     */
    @NonNull
    public final AutoLoadRecyclerView mRecyclerView;
    @NonNull
    public final AppCompatButton orderCountBT;
    @NonNull
    public final LinearLayout sellerDiscountInfoLl;
    /**
     * This field is typed as a plain View, so callers can use only View methods on it without
     * casting.
     */
    @NonNull
    public final View sellerDiscountInfoView;
    @NonNull
    public final LinearLayout sellerOffersInfoContainer;
    @NonNull
    public final TextView specialBannerTV;
    @NonNull
    public final TextView titleTV;
    @NonNull
    public final TextView totalPairsTV;

    /**
     * Stores the sixteen views in the order the parameters are listed, which is by name. Eight of
     * them are TextView or LinearLayout, so argument order is the only thing that keeps those
     * views apart.
     */
    protected FragmentDarkStoreTruckBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView amountDetailsTV, RelativeLayout checkoutPanel, LinearLayout discountContainer,
            TextView discountsMessage, LinearLayout freeShippingLayout,
            ImageView freeShippingTruckImage, TextView freeShippingTv, TextView grandTotalTV,
            AutoLoadRecyclerView mRecyclerView, AppCompatButton orderCountBT,
            LinearLayout sellerDiscountInfoLl, View sellerDiscountInfoView,
            LinearLayout sellerOffersInfoContainer, TextView specialBannerTV, TextView titleTV,
            TextView totalPairsTV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountDetailsTV = amountDetailsTV;
        this.checkoutPanel = checkoutPanel;
        this.discountContainer = discountContainer;
        this.discountsMessage = discountsMessage;
        this.freeShippingLayout = freeShippingLayout;
        this.freeShippingTruckImage = freeShippingTruckImage;
        this.freeShippingTv = freeShippingTv;
        this.grandTotalTV = grandTotalTV;
        this.mRecyclerView = mRecyclerView;
        this.orderCountBT = orderCountBT;
        this.sellerDiscountInfoLl = sellerDiscountInfoLl;
        this.sellerDiscountInfoView = sellerDiscountInfoView;
        this.sellerOffersInfoContainer = sellerOffersInfoContainer;
        this.specialBannerTV = specialBannerTV;
        this.titleTV = titleTV;
        this.totalPairsTV = totalPairsTV;
    }

    /**
     * If attachToRoot is false, a non-null root still supplies layout parameters, but the inflated
     * view is not added to it.
     */
    @NonNull
    public static FragmentDarkStoreTruckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the returned root is detached.
     */
    @NonNull
    public static FragmentDarkStoreTruckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must already be the root of fragment_dark_store_truck. This method only attaches a
     * binding to it.
     */
    public static FragmentDarkStoreTruckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDarkStoreTruckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every factory reaches this overload or the two below, and each passes the same layout
        // id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dark_store_truck, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentDarkStoreTruckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Behaves like the one-argument inflate, with null root and attachToRoot false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dark_store_truck, null, false, component);
    }

    @Deprecated
    public static FragmentDarkStoreTruckBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind chooses the binding by this layout id, so the cast fails for a view
        // from another layout.
        return (FragmentDarkStoreTruckBinding) ViewDataBinding.bind(component, view, R.layout.fragment_dark_store_truck);
    }
}
