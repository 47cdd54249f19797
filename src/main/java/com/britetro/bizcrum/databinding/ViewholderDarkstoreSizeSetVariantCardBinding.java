/*
 * Exposes the eight ID'd views of the darkstore size-set variant card as final fields and offers
 * inflate and bind factories for R.layout.viewholder_darkstore_size_set_variant_card. The
 * factories without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or the base
 * bind with the layout ID. A concrete subclass locates the views and supplies them through the
 * protected constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ViewholderDarkstoreSizeSetVariantCardBinding extends ViewDataBinding {

    @NonNull
    public final TextView breakupTv;

    @NonNull
    public final ImageView editOrderBT;

    /**
     * Typed as a plain View, so only View methods such as visibility are available without a cast.
     */
    @NonNull
    public final View editSplitter;

    @NonNull
    public final TextView extraPriceInfoTv;

    @NonNull
    public final TextView outOfStockTv;

    @NonNull
    public final ImageView removeSellerBT;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final View splitter;

    /**
     * Views arrive by position in field-name order. Four are TextViews, two are ImageViews and two
     * are plain Views, so swapping two of the same type in the subclass's super call would compile
     * and bind the wrong view.
     */
    protected ViewholderDarkstoreSizeSetVariantCardBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView breakupTv, ImageView editOrderBT, View editSplitter,
        TextView extraPriceInfoTv, TextView outOfStockTv, ImageView removeSellerBT,
        TextView sizeText, View splitter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.breakupTv = breakupTv;
        this.editOrderBT = editOrderBT;
        this.editSplitter = editSplitter;
        this.extraPriceInfoTv = extraPriceInfoTv;
        this.outOfStockTv = outOfStockTv;
        this.removeSellerBT = removeSellerBT;
        this.sizeText = sizeText;
        this.splitter = splitter;
    }

    /**
     * Inflates under root so the card gets that parent's layout parameters, and adds the card to
     * root only when attachToRoot is true.
     */
    @NonNull
    public static ViewholderDarkstoreSizeSetVariantCardBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewholderDarkstoreSizeSetVariantCardBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_darkstore_size_set_variant_card,
            root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the returned root
     * itself.
     */
    @NonNull
    public static ViewholderDarkstoreSizeSetVariantCardBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewholderDarkstoreSizeSetVariantCardBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_darkstore_size_set_variant_card, null, false, component);
    }

    /**
     * Expects the root view of this layout, since the lookup is keyed by its layout ID.
     */
    public static ViewholderDarkstoreSizeSetVariantCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewholderDarkstoreSizeSetVariantCardBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast throws ClassCastException if bind returns a binding of another class.
        return (ViewholderDarkstoreSizeSetVariantCardBinding)bind(component, view, R.layout.viewholder_darkstore_size_set_variant_card);
    }
}
