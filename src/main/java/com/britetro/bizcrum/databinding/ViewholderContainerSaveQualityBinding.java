/*
 * Declares typed view handles for the save-quality view holder layout and the static entry points
 * that produce them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.viewholder_container_save_quality, and each bind overload resolves a binding for a view
 * that is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms. The concrete subclass
 * supplies the views through the protected constructor, which stores them in final fields.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class ViewholderContainerSaveQualityBinding extends ViewDataBinding {

    @NonNull
    public final TextView groupDescTv;

    @NonNull
    public final RecyclerView groupNameRv;

    @NonNull
    public final LinearLayout prebookBtn;

    @NonNull
    public final ImageView qualityIv;

    @NonNull
    public final FrameLayout saveQualityBtn;

    @NonNull
    public final TextView saveQualityRemarksTv;

    @NonNull
    public final TextView saveQualityTv;

    @NonNull
    public final ImageView shareIv;

    /**
     * Parameters are positional and several share a type (three TextViews, two ImageViews). A
     * subclass that passes them in the wrong order still compiles but binds the wrong views, so
     * keep this order in step with the subclass's super call.
     */
    protected ViewholderContainerSaveQualityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView groupDescTv, RecyclerView groupNameRv,
        LinearLayout prebookBtn, ImageView qualityIv, FrameLayout saveQualityBtn,
        TextView saveQualityRemarksTv, TextView saveQualityTv, ImageView shareIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupDescTv = groupDescTv;
        this.groupNameRv = groupNameRv;
        this.prebookBtn = prebookBtn;
        this.qualityIv = qualityIv;
        this.saveQualityBtn = saveQualityBtn;
        this.saveQualityRemarksTv = saveQualityRemarksTv;
        this.saveQualityTv = saveQualityTv;
        this.shareIv = shareIv;
    }

    /**
     * Inflates under root so the layout gets that parent's layout parameters. When attachToRoot is
     * true, the inflated layout is also added to root.
     */
    @NonNull
    public static ViewholderContainerSaveQualityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewholderContainerSaveQualityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_container_save_quality,
            root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root to
     * a container itself.
     */
    @NonNull
    public static ViewholderContainerSaveQualityBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewholderContainerSaveQualityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_container_save_quality, null, false, component);
    }

    /**
     * The lookup is keyed by R.layout.viewholder_container_save_quality, so the view passed in is
     * expected to be this layout's root.
     */
    public static ViewholderContainerSaveQualityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewholderContainerSaveQualityBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast throws ClassCastException if bind returns a binding of another class.
        return (ViewholderContainerSaveQualityBinding)bind(component, view, R.layout.viewholder_container_save_quality);
    }
}
