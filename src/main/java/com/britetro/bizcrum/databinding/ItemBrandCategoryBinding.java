package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

/**
 * Abstract binding for R.layout.item_brand_category. It exposes two TextViews as public final
 * fields, each assigned once in the constructor.
 */
public abstract class ItemBrandCategoryBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView brandCategory;
    @NonNull
    public final android.widget.TextView brandCategoryMargin;

    /**
     * Both view parameters are TextViews passed by position. Swapping them still compiles, but
     * each field would then point at the other view. localFieldCount goes to the superclass
     * unchanged.
     */
    protected ItemBrandCategoryBinding(java.lang.Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView brandCategory
        , android.widget.TextView brandCategoryMargin
    ) {
        super(bindingComponent, root, localFieldCount);
        this.brandCategory = brandCategory;
        this.brandCategoryMargin = brandCategoryMargin;
    }
    //<editor-fold desc="Static Methods">
    /**
     * Variation on {@link #bind(android.view.View, java.lang.Object)} with default binding component.
     * @param view The root view of the XML layout.  Non-null, cannot be merge.
     * @return An instance of the Binding class
     *
     */
    public static ItemBrandCategoryBinding bind(@NonNull View view) {
        // Routes through the deprecated two-argument bind, so any change there also affects this
        // overload.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Variation on {@link #inflate(LayoutInflater, ViewGroup, boolean, java.lang.Object)} with default binding component.
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root Optional root View of this bound view. If not null, then the View will be added to the root View automatically.
     * @param attachToRoot True if the user wants to add the bound view to the root view. This is true only if root is not null.
     * @return A new instance of the Binding class
     *
     */
    @NonNull
    public static ItemBrandCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Variation on {@link #bind(android.view.View)} with an explicit binding component.
     * @param view The root view of the Layout.  Non-null, cannot be merge.
     * @param bindingComponent The bindingComponent used to bind ids to the views in this layout.
     * @return An instance of the Binding class
     *
     */
    @Deprecated
    public static ItemBrandCategoryBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast assumes the returned binding belongs to this layout. A non-null result of any
        // other binding type throws ClassCastException here.
        return (ItemBrandCategoryBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_brand_category);
    }

    /**
     * Inflates the layout with an explicit binding component.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root Optional root View of this bound view. If not null, then the View will be added to the root View automatically.
     * @return A new instance of the Binding class
     *
     */
    @Deprecated
    @NonNull
    public static ItemBrandCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Same cast rule as bind. Whether the new view joins root depends on attachToRoot.
        return (ItemBrandCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_brand_category, root, attachToRoot, bindingComponent);
    }

    /**
     * Variation on {@link #inflate(LayoutInflater, java.lang.Object)} with default binding component.
     * @param inflater The LayoutInflater used to inflate the View.
     * @return A new instance of the Binding class
     *
     */
    @NonNull
    public static ItemBrandCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the deprecated parentless overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout without a parent, using an explicit binding component.
     * @param inflater The LayoutInflater used to inflate the View.
     * @return A new instance of the Binding class
     *
     */
    @Deprecated
    @NonNull
    public static ItemBrandCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Always created with no parent (root is null, attachToRoot false), so the caller must add
        // the view to a hierarchy.
        return (ItemBrandCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_brand_category,
                null, false, bindingComponent);
    }
    //</editor-fold>

}
