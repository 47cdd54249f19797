/*
 * Holds typed references to the eighteen ID'd views of the darkstore product-variant card layout
 * and provides the static ways to obtain them. Callers get an instance by inflating
 * R.layout.viewholder_darkstore_product_variant_card through one of four inflate overloads or by
 * binding an existing view. The forms without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms that take an explicit
 * component. The concrete subclass resolves the views and passes them to the protected
 * constructor, and the final fields keep those references for the life of the instance.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class ViewholderDarkstoreProductVariantCardBinding extends ViewDataBinding {

    @NonNull
    public final TextView colorNameTv;

    @NonNull
    public final CardView colorView;

    @NonNull
    public final RecyclerView colorsChipRV;

    @NonNull
    public final LinearLayout colorsLl;

    @NonNull
    public final TextView contactUsTv;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView isCombo;

    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final TextView lockingDescriptionTV;

    @NonNull
    public final TextView lockingSubtitleTV;

    @NonNull
    public final TextView lockingTitleTV;

    @NonNull
    public final Button notifyMeBt;

    @NonNull
    public final TextView pairsTv;

    @NonNull
    public final LinearLayout pmtLockContainer;

    @NonNull
    public final LinearLayout singleColorLl;

    @NonNull
    public final TextView subTotalTv;

    @NonNull
    public final ImageView variantIv;

    @NonNull
    public final RecyclerView variantSizeSetRv;

    /**
     * The eighteen view parameters are positional and ordered by field name, and many share a type
     * (eight TextViews, four LinearLayouts, two RecyclerViews, two ImageViews). Reordering them
     * here or in the subclass's super call still compiles but swaps views between fields.
     */
    protected ViewholderDarkstoreProductVariantCardBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView colorNameTv, CardView colorView, RecyclerView colorsChipRV,
        LinearLayout colorsLl, TextView contactUsTv, ImageView iconView, TextView isCombo,
        LinearLayout linearLayout5, TextView lockingDescriptionTV, TextView lockingSubtitleTV,
        TextView lockingTitleTV, Button notifyMeBt, TextView pairsTv, LinearLayout pmtLockContainer,
        LinearLayout singleColorLl, TextView subTotalTv, ImageView variantIv,
        RecyclerView variantSizeSetRv) {
        // _localFieldCount is the number of observable fields the base class tracks, and the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.colorNameTv = colorNameTv;
        this.colorView = colorView;
        this.colorsChipRV = colorsChipRV;
        this.colorsLl = colorsLl;
        this.contactUsTv = contactUsTv;
        this.iconView = iconView;
        this.isCombo = isCombo;
        this.linearLayout5 = linearLayout5;
        this.lockingDescriptionTV = lockingDescriptionTV;
        this.lockingSubtitleTV = lockingSubtitleTV;
        this.lockingTitleTV = lockingTitleTV;
        this.notifyMeBt = notifyMeBt;
        this.pairsTv = pairsTv;
        this.pmtLockContainer = pmtLockContainer;
        this.singleColorLl = singleColorLl;
        this.subTotalTv = subTotalTv;
        this.variantIv = variantIv;
        this.variantSizeSetRv = variantSizeSetRv;
    }

    /**
     * Inflates under root so the card gets that parent's layout parameters. When attachToRoot is
     * true, the card is also added to root.
     */
    @NonNull
    public static ViewholderDarkstoreProductVariantCardBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewholderDarkstoreProductVariantCardBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_darkstore_product_variant_card,
            root, attachToRoot, component);
    }

    /**
     * Uses no parent, so the card's root comes back unattached and without layout parameters
     * derived from a parent.
     */
    @NonNull
    public static ViewholderDarkstoreProductVariantCardBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewholderDarkstoreProductVariantCardBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_darkstore_product_variant_card, null, false, component);
    }

    public static ViewholderDarkstoreProductVariantCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both bind overloads resolve the binding by
     * R.layout.viewholder_darkstore_product_variant_card, so the view should be this layout's
     * root.
     */
    @Deprecated
    public static ViewholderDarkstoreProductVariantCardBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast throws ClassCastException if bind returns a binding of another class.
        return (ViewholderDarkstoreProductVariantCardBinding)bind(component, view, R.layout.viewholder_darkstore_product_variant_card);
    }
}
