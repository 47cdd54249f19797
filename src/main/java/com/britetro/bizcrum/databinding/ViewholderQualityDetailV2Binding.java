/*
 * Abstract binding for the viewholder_quality_detail_v2 layout that exposes its ten views as
 * public final fields. A subclass supplies the views through the protected constructor. The static
 * factories either inflate the layout or wrap a view that is already inflated. Each overload
 * without a component passes DataBindingUtil's default component to its deprecated counterpart.
 * That counterpart calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout's resource ID and casts the result to this type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class ViewholderQualityDetailV2Binding extends ViewDataBinding {

    @NonNull
    public final RecyclerView catalogRv;
    @NonNull
    public final TextView categorySubtitle;
    @NonNull
    public final TextView categoryTitle;
    @NonNull
    public final TextView groupDescTv;
    @NonNull
    public final TextView groupSubDescTv;
    @NonNull
    public final ImageView qualityIv;
    @NonNull
    public final Button savedIb;
    @NonNull
    public final ImageView shareBtn;
    @NonNull
    public final TextView videoTV;
    @NonNull
    public final Button viewProductsBtn;

    /**
     * The fields are assigned straight from the arguments in declaration order. The five TextView
     * parameters share a type, so a caller that passes them in the wrong order still compiles but
     * points the fields at the wrong views.
     */
    protected ViewholderQualityDetailV2Binding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView catalogRv, TextView categorySubtitle, TextView categoryTitle, TextView groupDescTv, TextView groupSubDescTv, ImageView qualityIv, Button savedIb, ImageView shareBtn, TextView videoTV, Button viewProductsBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.catalogRv = catalogRv;
        this.categorySubtitle = categorySubtitle;
        this.categoryTitle = categoryTitle;
        this.groupDescTv = groupDescTv;
        this.groupSubDescTv = groupSubDescTv;
        this.qualityIv = qualityIv;
        this.savedIb = savedIb;
        this.shareBtn = shareBtn;
        this.videoTV = videoTV;
        this.viewProductsBtn = viewProductsBtn;
    }

    @NonNull
    public static ViewholderQualityDetailV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and forwards to the four-argument overload, which
        // inflates under the given parent and attaches only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderQualityDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the two-argument overload, which passes a null parent and false for
        // attachToRoot, so the returned view is not in any hierarchy until the caller adds it.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    /**
     * Wraps a view that is already inflated instead of creating one; the layout ID passed at the
     * deprecated overload tells the binder which layout the view came from.
     */
    public static ViewholderQualityDetailV2Binding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewholderQualityDetailV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding chosen for this layout ID is a subclass of this type.
        return (ViewholderQualityDetailV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_quality_detail_v2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewholderQualityDetailV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, layout parameters from the root element are not resolved against a
        // container.
        return (ViewholderQualityDetailV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_quality_detail_v2, null, false, component);
    }

    @Deprecated
    public static ViewholderQualityDetailV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The component comes first here, unlike the public bind overload, which takes the view
        // first.
        return (ViewholderQualityDetailV2Binding) ViewDataBinding.bind(component, view, R.layout.viewholder_quality_detail_v2);
    }
}
