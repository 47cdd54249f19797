/*
 * Declares typed handles to the two views of the filter pill layout, a relative-layout container
 * and its label. It also offers static factories that inflate R.layout.viewholder_filter_pill or
 * attach to a view already holding it. Each inflate overload reaches
 * ViewDataBinding.inflateInternal, and each bind overload reaches ViewDataBinding.bind, with the
 * default binding component used when the caller gives none. A concrete subclass supplies both
 * views through the protected constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ViewholderFilterPillBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout mainParentContainer;
    @NonNull
    public final TextView tagNameTv;
    /**
     * Both final fields are set here, once, after the base class has stored the root and local
     * field count.
     */
    protected ViewholderFilterPillBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout mainParentContainer, TextView tagNameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainParentContainer = mainParentContainer;
        this.tagNameTv = tagNameTv;
    }
    @NonNull
    public static ViewholderFilterPillBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the caller's parent and attach flag with the default component added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderFilterPillBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, leaving it to the caller to place the
        // returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewholderFilterPillBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object bindingComponent) {
        return (ViewholderFilterPillBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_filter_pill, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ViewholderFilterPillBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewholderFilterPillBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_filter_pill, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds an already inflated view of this layout using the default component, casting the
     * result to this type.
     */
    public static ViewholderFilterPillBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewholderFilterPillBinding bind(@NonNull View view,
       @Nullable Object bindingComponent) {
        return (ViewholderFilterPillBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.viewholder_filter_pill);
    }
}
