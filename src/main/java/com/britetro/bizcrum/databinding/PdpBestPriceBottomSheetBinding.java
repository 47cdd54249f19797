/*
 * Exposes twelve views of the pdp_best_price_bottom_sheet layout as typed fields: ten TextViews
 * and two ImageViews, closeIV and ivIcon. The static inflate overloads inflate that layout, and
 * bind wraps a view already inflated from it. In both, ViewDataBinding uses the layout id to build
 * the binding, and building it passes the located views to the constructor here, which only stores
 * them. Overloads without a component argument forward to the ones that take one, using
 * DataBindingUtil's default component. The inflate overloads differ only in whether a parent is
 * given and whether the view is attached to it.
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

public abstract class PdpBestPriceBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView bestPriceMarginTv;

  @NonNull
  public final TextView bottomNoteTv;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final TextView discountAmountTv;

  @NonNull
  public final TextView discountDescriptionTv;

  @NonNull
  public final TextView discountedPriceTv;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView promoTextTv;

  @NonNull
  public final TextView subTitleTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView titleTv2;

  @NonNull
  public final TextView tvOffer;

  /**
   * Twelve views arrive in the same alphabetical order as the fields. Swapping two TextView
   * arguments would still compile but would store the wrong view in a field, so the argument order
   * and the assignments must stay matched.
   */
  protected PdpBestPriceBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bestPriceMarginTv, TextView bottomNoteTv, ImageView closeIV, TextView discountAmountTv,
      TextView discountDescriptionTv, TextView discountedPriceTv, ImageView ivIcon,
      TextView promoTextTv, TextView subTitleTV, TextView titleTV, TextView titleTv2, TextView tvOffer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bestPriceMarginTv = bestPriceMarginTv;
    this.bottomNoteTv = bottomNoteTv;
    this.closeIV = closeIV;
    this.discountAmountTv = discountAmountTv;
    this.discountDescriptionTv = discountDescriptionTv;
    this.discountedPriceTv = discountedPriceTv;
    this.ivIcon = ivIcon;
    this.promoTextTv = promoTextTv;
    this.subTitleTV = subTitleTV;
    this.titleTV = titleTV;
    this.titleTv2 = titleTv2;
    this.tvOffer = tvOffer;
  }

  @NonNull
  public static PdpBestPriceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the sheet's root is detached and its layout params are not
    // resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PdpBestPriceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.pdp_best_price_bottom_sheet, null, false, component);
  }

  @NonNull
  public static PdpBestPriceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets layout params be built from it, and attachToRoot true also adds the
    // sheet's view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PdpBestPriceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.pdp_best_price_bottom_sheet, root, attachToRoot, component);
  }

  public static PdpBestPriceBottomSheetBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PdpBestPriceBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from pdp_best_price_bottom_sheet for the cast to succeed.
    return (PdpBestPriceBottomSheetBinding) ViewDataBinding.bind(component, view, R.layout.pdp_best_price_bottom_sheet);
  }
}
