/*
 * Declares the three typed view references of the unlock-category option item layout, together
 * with static methods that inflate that layout or bind an existing view tree. The protected
 * constructor stores the views once into final fields. The overloads without a component add the
 * library's default component and forward to the deprecated ones, which call ViewDataBinding with
 * R.layout.item_view_unlock_category_option and cast the result.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ItemViewUnlockCategoryOptionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgOption;

    /**
     * Root of the option layout.
     */
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final TextView txtOption;

    /**
     * Views are stored exactly as given, in alphabetical parameter order that a subclass must
     * match.
     */
    protected ItemViewUnlockCategoryOptionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView imgOption, LinearLayout mainLayout, TextView txtOption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgOption = imgOption;
        this.mainLayout = mainLayout;
        this.txtOption = txtOption;
    }

    @NonNull
    public static ItemViewUnlockCategoryOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component. When attachToRoot is false, root supplies only layout
        // parameters and the new view stays unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemViewUnlockCategoryOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the two-argument form: no parent, not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemViewUnlockCategoryOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, no container supplies layout parameters to the root view.
        return (ItemViewUnlockCategoryOptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_view_unlock_category_option, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ItemViewUnlockCategoryOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Every inflate overload ends either here or at the call above.
        return (ItemViewUnlockCategoryOptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_view_unlock_category_option, root, attachToRoot, component);
    }

    public static ItemViewUnlockCategoryOptionBinding bind(@NonNull View view) {
        // view is expected to be the root of an inflated item_view_unlock_category_option layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewUnlockCategoryOptionBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemViewUnlockCategoryOptionBinding)ViewDataBinding.bind(component, view, R.layout.item_view_unlock_category_option);
    }
}
