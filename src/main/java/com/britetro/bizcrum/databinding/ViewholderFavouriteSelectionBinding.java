/*
 * Holds final references to the 38 widgets of the viewholder_favourite_selection layout, so a
 * caller reaches each view through a typed field. The static inflate overloads create the tree
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap one that already exists.
 * Every overload without a component argument forwards DataBindingUtil.getDefaultComponent() to
 * its deprecated counterpart. Being abstract, the class is only instantiated through a subclass,
 * which passes the widgets to the protected constructor in the same order as the fields.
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

public abstract class ViewholderFavouriteSelectionBinding extends ViewDataBinding {
    /**
     * The capitalised name is the field name as written, so callers use binding.GenderTV; MOQTV
     * below follows the same pattern.
     */
    @NonNull
    public final TextView GenderTV;

    @NonNull
    public final TextView MOQTV;

    @NonNull
    public final ConstraintLayout availableColorContainer;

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
     * firstVariantBlackSupport and its second and third counterparts are typed as plain View, so
     * only View methods such as setVisibility or setBackgroundColor are available on them without
     * a cast.
     */
    @NonNull
    public final View firstVariantBlackSupport;

    /**
     * The three variant colour fields are CardViews, so CardView methods such as
     * setCardBackgroundColor apply to them directly.
     */
    @NonNull
    public final CardView firstVariantColor;

    /**
     * Declared as AppCompatImageView, unlike the ImageView fields below, so its AppCompat methods
     * are reachable without a cast.
     */
    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final ImageView isCutSizeIv;

    @NonNull
    public final ImageView isNotTickedIv;

    @NonNull
    public final ImageView isSurgeIv;

    @NonNull
    public final LinearLayout mainLl;

    @NonNull
    public final CardView mainView;

    @NonNull
    public final TextView mrpTV;

    @NonNull
    public final TextView overlayMessageTV;

    @NonNull
    public final FrameLayout overlayView;

    @NonNull
    public final LinearLayout priceSec;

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
    public final View secondVariantBlackSupport;

    @NonNull
    public final CardView secondVariantColor;

    @NonNull
    public final View selectionView;

    @NonNull
    public final TextView skPriceTV;

    @NonNull
    public final TextView strikePriceTV;

    @NonNull
    public final ConstraintLayout tagAndMrpContainer;

    @NonNull
    public final LinearLayout tagContainer;

    @NonNull
    public final View thirdVariantBlackSupport;

    @NonNull
    public final CardView thirdVariantColor;

    @NonNull
    public final TextView titleTV;

    @NonNull
    public final TextView totalVariantCountTv;

    @NonNull
    public final TextView variantTag;

    /**
     * Parameters arrive positionally from the subclass. With 38 of them, many typed TextView, View
     * or CardView, a swap stays type-correct yet points a field such as MOQTV at another view, so
     * this order, the field order and the subclass call must change together.
     */
    protected ViewholderFavouriteSelectionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView GenderTV, TextView MOQTV,
            ConstraintLayout availableColorContainer, TextView categoryTV, TextView descriptionTV,
            TextView discountsTV, TextView displayTagTV, View dividerGenderMoq,
            View firstVariantBlackSupport, CardView firstVariantColor, AppCompatImageView imageView,
            ImageView isCutSizeIv, ImageView isNotTickedIv, ImageView isSurgeIv,
            LinearLayout mainLl, CardView mainView, TextView mrpTV, TextView overlayMessageTV,
            FrameLayout overlayView, LinearLayout priceSec, TextView qualityCount,
            LinearLayout qualityTag, ImageView qualityTagIcon, TextView qualityTagName,
            RelativeLayout sec1, LinearLayout sec3, View secondVariantBlackSupport,
            CardView secondVariantColor, View selectionView, TextView skPriceTV,
            TextView strikePriceTV, ConstraintLayout tagAndMrpContainer, LinearLayout tagContainer,
            View thirdVariantBlackSupport, CardView thirdVariantColor, TextView titleTV,
            TextView totalVariantCountTv, TextView variantTag) {
        // The base class keeps the component, root and local field count before any field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.GenderTV = GenderTV;
        this.MOQTV = MOQTV;
        this.availableColorContainer = availableColorContainer;
        this.categoryTV = categoryTV;
        this.descriptionTV = descriptionTV;
        this.discountsTV = discountsTV;
        this.displayTagTV = displayTagTV;
        this.dividerGenderMoq = dividerGenderMoq;
        this.firstVariantBlackSupport = firstVariantBlackSupport;
        this.firstVariantColor = firstVariantColor;
        this.imageView = imageView;
        this.isCutSizeIv = isCutSizeIv;
        this.isNotTickedIv = isNotTickedIv;
        this.isSurgeIv = isSurgeIv;
        this.mainLl = mainLl;
        this.mainView = mainView;
        this.mrpTV = mrpTV;
        this.overlayMessageTV = overlayMessageTV;
        this.overlayView = overlayView;
        this.priceSec = priceSec;
        this.qualityCount = qualityCount;
        this.qualityTag = qualityTag;
        this.qualityTagIcon = qualityTagIcon;
        this.qualityTagName = qualityTagName;
        this.sec1 = sec1;
        this.sec3 = sec3;
        this.secondVariantBlackSupport = secondVariantBlackSupport;
        this.secondVariantColor = secondVariantColor;
        this.selectionView = selectionView;
        this.skPriceTV = skPriceTV;
        this.strikePriceTV = strikePriceTV;
        this.tagAndMrpContainer = tagAndMrpContainer;
        this.tagContainer = tagContainer;
        this.thirdVariantBlackSupport = thirdVariantBlackSupport;
        this.thirdVariantColor = thirdVariantColor;
        this.titleTV = titleTV;
        this.totalVariantCountTv = totalVariantCountTv;
        this.variantTag = variantTag;
    }

    /**
     * Inflates a fresh item. A non-null parent lends the root its layout params, and
     * attachToParent decides whether the root is also added to it; inside a RecyclerView adapter
     * this is normally false, because RecyclerView adds item views itself.
     */
    @NonNull
    public static ViewholderFavouriteSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewholderFavouriteSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast holds because inflateInternal returns the binding created for
        // R.layout.viewholder_favourite_selection.
        return (ViewholderFavouriteSelectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_favourite_selection, parent, attachToParent, component);
    }

    /**
     * With no parent, null and false are passed down, so the root is inflated detached and its
     * layout_ attributes are not resolved until it is added to a parent.
     */
    @NonNull
    public static ViewholderFavouriteSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewholderFavouriteSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ViewholderFavouriteSelectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_favourite_selection, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ViewholderFavouriteSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewholderFavouriteSelectionBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Uses the same layout id as the inflate overloads, so binding and inflating both yield
        // this binding type.
        return (ViewholderFavouriteSelectionBinding) ViewDataBinding.bind(component, view, R.layout.viewholder_favourite_selection);
    }
}
