/*
 * Declares the typed view handles for the more-products section of product detail, plus the static
 * entry points that create or attach a binding for layout_product_detail_more_products. Every bind
 * and inflate route passes this layout's id to the library and casts the result to this type.
 * LayoutProductDetailMoreProductsBindingImpl supplies the slot-to-field mapping through the
 * protected constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

/**
 * Abstract, so only a subclass that knows the slot layout can construct it; callers reach
 * instances through bind or inflate.
 */
public abstract class LayoutProductDetailMoreProductsBinding extends ViewDataBinding {
    @NonNull
    public final Button btReload;
    @NonNull
    public final Button btViewMore;
    @NonNull
    public final TextView noSamplingFilterData;

    /**
     * Holds the binding of the included shimmer layout rather than a View; the Impl registers it
     * as a contained binding whose rebinds follow this one's.
     */
    @NonNull
    public final LayoutShimmerEffectType1Binding progress;
    @NonNull
    public final LinearLayout recommendedProContainer;
    @NonNull
    public final RecyclerView recommendedProductsRV;
    @NonNull
    public final LinearLayout reloadView;
    @NonNull
    public final TextView title;

    /**
     * _localFieldCount is how many observed local fields the subclass tracks; the Impl passes 1,
     * for progress.
     */
    protected LayoutProductDetailMoreProductsBinding(Object _bindingComponent, View _root,
                                                    int _localFieldCount,
                                                    Button btReload,
                                                    Button btViewMore, TextView noSamplingFilterData,
                                                      LayoutShimmerEffectType1Binding progress,
                                                      LinearLayout recommendedProContainer,
                                                      RecyclerView recommendedProductsRV,
                                                      LinearLayout reloadView,
                                                      TextView title
    ) {
        // The superclass is set up first; all fields are final, so this constructor is the only
        // place they can be assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btReload = btReload;
        this.btViewMore = btViewMore;
        this.noSamplingFilterData = noSamplingFilterData;
        this.progress = progress;
        this.recommendedProContainer = recommendedProContainer;
        this.recommendedProductsRV = recommendedProductsRV;
        this.reloadView = reloadView;
        this.title = title;
    }

    public static LayoutProductDetailMoreProductsBinding bind(@NonNull View view) {
        // Uses the default binding component; an explicit component is only accepted by the
        // deprecated overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutProductDetailMoreProductsBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutProductDetailMoreProductsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Gets the binding for view under this layout id; the cast assumes that id maps to a
        // subclass of this type.
        return (LayoutProductDetailMoreProductsBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.layout_product_detail_more_products);
    }

    @Deprecated
    @NonNull
    public static LayoutProductDetailMoreProductsBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup container, boolean attachToParent, @Nullable Object bindingComponent) {
        // Inflates the layout with container as parent and adds it to container only when
        // attachToParent is true, then returns the binding cast to this type.
        return (LayoutProductDetailMoreProductsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_more_products,
                container, attachToParent, bindingComponent);
    }

    @NonNull
    public static LayoutProductDetailMoreProductsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attach, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutProductDetailMoreProductsBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach, so the root is returned detached and the caller
        // must add it to a view group.
        return (LayoutProductDetailMoreProductsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_more_products,
                null, false, bindingComponent);
    }
}
