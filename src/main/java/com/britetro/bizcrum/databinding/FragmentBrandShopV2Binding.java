/*
 * Declares the eight views of R.layout.fragment_brand_shop_v2 that callers reach through a
 * binding: three RecyclerViews, two ImageViews, a TextView, a LinearLayout and a NestedScrollView.
 * The inflate overloads create the layout through ViewDataBinding.inflateInternal, and bind wraps
 * an existing tree. In each case a subclass passes the mapped views to the protected constructor,
 * which stores them in the public final fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class FragmentBrandShopV2Binding extends ViewDataBinding {
    @NonNull
    public final RecyclerView bestSellingContainerRv;
    @NonNull
    public final RecyclerView brandContainerRv;
    @NonNull
    public final ImageView brandImageIv;
    @NonNull
    public final RecyclerView brandQualitiesRv;
    @NonNull
    public final LinearLayout brandTrustedLl;
    /**
     * FragmentBrandShopV2BindingImpl passes the root view here, so this field is also the
     * binding's root.
     */
    @NonNull
    public final NestedScrollView htabMaincontent;
    @NonNull
    public final ImageView trustedByIv;
    @NonNull
    public final TextView trustedByTv;

    /**
     * Arguments are stored as given, in field order, which the subclass must follow when choosing
     * slots.
     */
    protected FragmentBrandShopV2Binding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView bestSellingContainerRv, RecyclerView brandContainerRv, ImageView brandImageIv
            , RecyclerView brandQualitiesRv, LinearLayout brandTrustedLl, NestedScrollView htabMaincontent
            , ImageView trustedByIv, TextView trustedByTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bestSellingContainerRv = bestSellingContainerRv;
        this.brandContainerRv = brandContainerRv;
        this.brandImageIv = brandImageIv;
        this.brandQualitiesRv = brandQualitiesRv;
        this.brandTrustedLl = brandTrustedLl;
        this.htabMaincontent = htabMaincontent;
        this.trustedByIv = trustedByIv;
        this.trustedByTv = trustedByTv;
    }

    @NonNull
    public static FragmentBrandShopV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBrandShopV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentBrandShopV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_brand_shop_v2, null, false, component);
    }
    @NonNull
    public static FragmentBrandShopV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the caller's parent and attach choice through, with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBrandShopV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id and returns its binding, which is cast here to
        // this type.
        return (FragmentBrandShopV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_brand_shop_v2, root, attachToRoot, component);
    }
    public static FragmentBrandShopV2Binding bind(@NonNull View view) {
        // For a view tree already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBrandShopV2Binding bind(@NonNull View view, @Nullable Object component) {
        // Gets the binding for view using the layout id, then casts it to this type.
        return (FragmentBrandShopV2Binding)ViewDataBinding.bind(component, view, R.layout.fragment_brand_shop_v2);
    }
}
