/*
 * Holds typed references to the views of R.layout.home_adapter_product_view and offers static
 * factories that inflate that layout or wrap a view already inflated from it. The convenience
 * inflate and bind overloads fill in DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass the layout id to ViewDataBinding's inflateInternal or bind.
 * HomeAdapterProductViewBindingImpl locates the views and supplies them through the protected
 * constructor. Every field is final, so a binding stays tied to the one view tree it was built
 * from.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

/**
 * Abstract, so callers get instances from the static factories, never with new, and reach views
 * through the public fields instead of findViewById.
 */
public abstract class HomeAdapterProductViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView GenderTV;

    @NonNull
    public final TextView MOQTV;

    @NonNull
    public final LinearLayout availableColorContainer;

    @NonNull
    public final FrameLayout bestPriceContainer;

    @NonNull
    public final ConstraintLayout bestPriceMainContainer;

    @NonNull
    public final View blackBorderFirst;

    @NonNull
    public final View blackBorderSecond;

    @NonNull
    public final View blackBorderThird;

    @NonNull
    public final TextView bpLabel;

    @NonNull
    public final TextView categoryTV;

    @NonNull
    public final TextView descriptionTV;

    @NonNull
    public final TextView discountsTV;

    @NonNull
    public final TextView displayTagTV;

    @NonNull
    public final View dividerGenderMoq;

    /**
     * firstVariantColor, secondVariantColor and thirdVariantColor are CardViews, each paired with
     * a blackBorder View; the Impl maps the pairs to neighbouring slots (13/14, 11/12, 9/10).
     */
    @NonNull
    public final CardView firstVariantColor;

    @NonNull
    public final TextView hasVideoTV;

    /**
     * Declared as AppCompatImageView, unlike the plain ImageView fields, so AppCompat-specific
     * calls on it need no cast.
     */
    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final ImageView isCutSizeIv;

    @NonNull
    public final ImageView isFavouriteIV;

    @NonNull
    public final ImageView isSurgeIv;

    @NonNull
    public final ImageView ivBrandMallLogo;

    @NonNull
    public final LinearLayout mainLl;

    /**
     * The layout's root: the Impl fills it from bindings[0], the root view itself, not from an id
     * entry in its map.
     */
    @NonNull
    public final CardView mainView;

    @NonNull
    public final TextView mrpTV;

    @NonNull
    public final TextView overlayMessageTV;

    @NonNull
    public final FrameLayout overlayView;

    @NonNull
    public final TextView priceMarginLbl;

    @NonNull
    public final TextView priceMarginTv;

    @NonNull
    public final LinearLayout priceSec;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final TextView qualityCount;

    @NonNull
    public final LinearLayout qualityTag;

    @NonNull
    public final ImageView qualityTagIcon;

    @NonNull
    public final TextView qualityTagName;

    @NonNull
    public final RelativeLayout sec1;

    @NonNull
    public final LinearLayout sec3;

    @NonNull
    public final CardView secondVariantColor;

    @NonNull
    public final TextView skPriceTV;

    @NonNull
    public final TextView strikePriceTV;

    @NonNull
    public final ConstraintLayout tagAndMrpContainer;

    @NonNull
    public final LinearLayout tagContainer;

    @NonNull
    public final CardView thirdVariantColor;

    @NonNull
    public final TextView titleTV;

    @NonNull
    public final TextView totalVariantCountTv;

    @NonNull
    public final TextView variantTag;

    /**
     * Parameters follow alphabetical field order, not layout order, so the subclass must pass each
     * view in exactly this position. For example GenderTV comes first and receives bindings[16].
     * Swapping two TextView arguments would still compile but bind the wrong views.
     * _localFieldCount tells ViewDataBinding how many observable fields to track; the Impl passes
     * 0.
     */
    protected HomeAdapterProductViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView GenderTV, TextView MOQTV, LinearLayout availableColorContainer,
            FrameLayout bestPriceContainer, ConstraintLayout bestPriceMainContainer, View blackBorderFirst,
            View blackBorderSecond, View blackBorderThird, TextView bpLabel, TextView categoryTV,
            TextView descriptionTV, TextView discountsTV, TextView displayTagTV, View dividerGenderMoq,
            CardView firstVariantColor, TextView hasVideoTV, AppCompatImageView imageView, ImageView isCutSizeIv,
            ImageView isFavouriteIV, ImageView isSurgeIv, ImageView ivBrandMallLogo, LinearLayout mainLl,
            CardView mainView, TextView mrpTV, TextView overlayMessageTV, FrameLayout overlayView,
            TextView priceMarginLbl, TextView priceMarginTv, LinearLayout priceSec, TextView priceTv,
            TextView qualityCount, LinearLayout qualityTag, ImageView qualityTagIcon, TextView qualityTagName,
            RelativeLayout sec1, LinearLayout sec3, CardView secondVariantColor, TextView skPriceTV,
            TextView strikePriceTV, ConstraintLayout tagAndMrpContainer, LinearLayout tagContainer,
            CardView thirdVariantColor, TextView titleTV, TextView totalVariantCountTv, TextView variantTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.GenderTV = GenderTV;
        this.MOQTV = MOQTV;
        this.availableColorContainer = availableColorContainer;
        this.bestPriceContainer = bestPriceContainer;
        this.bestPriceMainContainer = bestPriceMainContainer;
        this.blackBorderFirst = blackBorderFirst;
        this.blackBorderSecond = blackBorderSecond;
        this.blackBorderThird = blackBorderThird;
        this.bpLabel = bpLabel;
        this.categoryTV = categoryTV;
        this.descriptionTV = descriptionTV;
        this.discountsTV = discountsTV;
        this.displayTagTV = displayTagTV;
        this.dividerGenderMoq = dividerGenderMoq;
        this.firstVariantColor = firstVariantColor;
        this.hasVideoTV = hasVideoTV;
        this.imageView = imageView;
        this.isCutSizeIv = isCutSizeIv;
        this.isFavouriteIV = isFavouriteIV;
        this.isSurgeIv = isSurgeIv;
        this.ivBrandMallLogo = ivBrandMallLogo;
        this.mainLl = mainLl;
        this.mainView = mainView;
        this.mrpTV = mrpTV;
        this.overlayMessageTV = overlayMessageTV;
        this.overlayView = overlayView;
        this.priceMarginLbl = priceMarginLbl;
        this.priceMarginTv = priceMarginTv;
        this.priceSec = priceSec;
        this.priceTv = priceTv;
        this.qualityCount = qualityCount;
        this.qualityTag = qualityTag;
        this.qualityTagIcon = qualityTagIcon;
        this.qualityTagName = qualityTagName;
        this.sec1 = sec1;
        this.sec3 = sec3;
        this.secondVariantColor = secondVariantColor;
        this.skPriceTV = skPriceTV;
        this.strikePriceTV = strikePriceTV;
        this.tagAndMrpContainer = tagAndMrpContainer;
        this.tagContainer = tagContainer;
        this.thirdVariantColor = thirdVariantColor;
        this.titleTV = titleTV;
        this.totalVariantCountTv = totalVariantCountTv;
        this.variantTag = variantTag;
    }

    /**
     * With attachToRoot true the inflated view is added to root. With false, root only supplies
     * layout parameters and the caller attaches getRoot() itself. A null root gives the view no
     * parent layout parameters.
     */
    @NonNull
    public static HomeAdapterProductViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as passing a null parent and attachToRoot false, so the returned root is unattached and
     * has no parent layout parameters.
     */
    @NonNull
    public static HomeAdapterProductViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from home_adapter_product_view, because this layout id is what gets
     * passed on with it.
     */
    public static HomeAdapterProductViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The untyped component is the value the non-deprecated overloads fill with the default. The
     * cast holds only while inflateInternal returns a binding of this type for this layout id.
     */
    @Deprecated
    @NonNull
    public static HomeAdapterProductViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (HomeAdapterProductViewBinding)inflateInternal(inflater, R.layout.home_adapter_product_view, root,
                attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, like the one-argument overload but with an
     * explicit component.
     */
    @Deprecated
    @NonNull
    public static HomeAdapterProductViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (HomeAdapterProductViewBinding)inflateInternal(inflater, R.layout.home_adapter_product_view, null,
                false, component);
    }

    /**
     * Passes the component, view and this layout id to ViewDataBinding.bind; the cast assumes the
     * result belongs to this layout.
     */
    @Deprecated
    public static HomeAdapterProductViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (HomeAdapterProductViewBinding)bind(component, view, R.layout.home_adapter_product_view);
    }
}
