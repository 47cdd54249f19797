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
 * Abstract binding for R.layout.item_count_number_view. The implementation fills mainView from
 * slot 0, so it is the layout's root view, not a child.
 */
public abstract class ItemCountNumberViewBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.RelativeLayout mainView;
    @NonNull
    public final android.widget.TextView unitTV;

    /**
     * The two view parameters have different types, so a swapped pair fails to compile instead of
     * binding the wrong view.
     */
    protected ItemCountNumberViewBinding(java.lang.Object bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout mainView
        , android.widget.TextView unitTV
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mainView = mainView;
        this.unitTV = unitTV;
    }
    //<editor-fold desc="Static Methods">
    /**
     * Variation on {@link #bind(android.view.View, java.lang.Object)} with default binding component.
     * @param view The root view of the XML layout.  Non-null, cannot be merge.
     * @return An instance of the Binding class
     *
     */
    public static ItemCountNumberViewBinding bind(@NonNull View view) {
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
    public static ItemCountNumberViewBinding inflate(@NonNull LayoutInflater inflater,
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
    public static ItemCountNumberViewBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast assumes the returned binding belongs to this layout. A non-null result of
        // another binding type throws ClassCastException.
        return (ItemCountNumberViewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_count_number_view);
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
    public static ItemCountNumberViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Same cast rule as bind. Whether the view is added to root depends on attachToRoot.
        return (ItemCountNumberViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_count_number_view, root, attachToRoot, bindingComponent);
    }

    /**
     * Variation on {@link #inflate(LayoutInflater, java.lang.Object)} with default binding component.
     * @param inflater The LayoutInflater used to inflate the View.
     * @return A new instance of the Binding class
     *
     */
    @NonNull
    public static ItemCountNumberViewBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ItemCountNumberViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // The view is never attached here: root is null and attachToRoot is false.
        return (ItemCountNumberViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_count_number_view,
                null, false, bindingComponent);
    }
    //</editor-fold>

}
