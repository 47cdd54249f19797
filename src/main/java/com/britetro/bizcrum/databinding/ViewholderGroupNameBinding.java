/*
 * Declares typed handles to two text views of the group-name row layout, and offers static
 * factories that inflate R.layout.viewholder_group_name or attach to a view already holding it.
 * The root view has no field here; only the two labels are exposed. Each inflate and bind overload
 * passes the default binding component when none is given, and ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. A concrete subclass passes both labels
 * to the protected constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ViewholderGroupNameBinding extends ViewDataBinding {
    @NonNull
    public final TextView groupNameTv;
    @NonNull
    public final TextView maincmNameTv;
    /**
     * Both labels are final and assigned once, after the base class records the root and local
     * field count.
     */
    protected ViewholderGroupNameBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView groupNameTv, TextView maincmNameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupNameTv = groupNameTv;
        this.maincmNameTv = maincmNameTv;
    }
    @NonNull
    public static ViewholderGroupNameBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller attaches the result.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewholderGroupNameBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object bindingComponent) {
        return (ViewholderGroupNameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_group_name, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ViewholderGroupNameBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewholderGroupNameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_group_name, root, attachToRoot, bindingComponent);
    }
    /**
     * Attaches to a view that already holds this layout and casts the binding to this type.
     */
    public static ViewholderGroupNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewholderGroupNameBinding bind(@NonNull View view,
       @Nullable Object bindingComponent) {
        return (ViewholderGroupNameBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.viewholder_group_name);
    }
}
