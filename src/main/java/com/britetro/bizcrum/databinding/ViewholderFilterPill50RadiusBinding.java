/*
 * Declares typed handles to the three views of the rounded filter pill layout: an icon, a label
 * and the root linear layout. It also offers static factories that build the binding either by
 * inflating R.layout.viewholder_filter_pill_50_radius or by attaching to a view that already holds
 * it. The non-deprecated overloads fetch DataBindingUtil.getDefaultComponent and delegate to the
 * deprecated ones, and those call ViewDataBinding.inflateInternal or ViewDataBinding.bind. A
 * concrete subclass supplies the views through the protected constructor.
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

public abstract class ViewholderFilterPill50RadiusBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconIv;
    @NonNull
    public final LinearLayout mainParentContainer;
    @NonNull
    public final TextView tagNameTv;
    /**
     * The views are assigned once after the base class records the root and local field count, and
     * stay final afterwards.
     */
    protected ViewholderFilterPill50RadiusBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView iconIv, LinearLayout mainParentContainer,
        TextView tagNameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconIv = iconIv;
        this.mainParentContainer = mainParentContainer;
        this.tagNameTv = tagNameTv;
    }
    @NonNull
    public static ViewholderFilterPill50RadiusBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag, so with attachToRoot true the inflated row is
        // added to root immediately.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderFilterPill50RadiusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewholderFilterPill50RadiusBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object bindingComponent) {
        return (ViewholderFilterPill50RadiusBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_filter_pill_50_radius, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ViewholderFilterPill50RadiusBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewholderFilterPill50RadiusBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_filter_pill_50_radius, root, attachToRoot, bindingComponent);
    }
    /**
     * Attaches to an existing view of this layout and casts the returned binding to this type.
     */
    public static ViewholderFilterPill50RadiusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewholderFilterPill50RadiusBinding bind(@NonNull View view,
       @Nullable Object bindingComponent) {
        return (ViewholderFilterPill50RadiusBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.viewholder_filter_pill_50_radius);
    }
}
