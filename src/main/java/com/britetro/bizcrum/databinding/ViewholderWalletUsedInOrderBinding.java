/*
 * Holds typed references to each view in the wallet-used-in-order row and offers static factories
 * that either inflate that layout or attach to a view that is already inflated. Each factory
 * without a component argument forwards to its deprecated twin with the default binding component,
 * and that twin passes the fixed layout id to ViewDataBinding. The constructor fills the view
 * fields once and never reassigns them, so callers set text and visibility through them directly.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ViewholderWalletUsedInOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView bijcoinAmountTV;

  @NonNull
  public final TextView bijcoinTitleTV;

  @NonNull
  public final RelativeLayout bijnisCashRl;

  @NonNull
  public final RelativeLayout bijnisCoinRl;

  @NonNull
  public final ImageView bizcoinIv;

  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView uioItemdetails;

  @NonNull
  public final TextView uioOrderAmt;

  @NonNull
  public final Button uioOrderDetailsBtn;

  @NonNull
  public final TextView uioOrderId;

  @NonNull
  public final TextView uioSellerName;

  @NonNull
  public final TextView walletAmountTV;

  @NonNull
  public final TextView walletTitleTV;

  /**
   * Subclasses pass the views already found in the inflated layout, in exactly this argument
   * order. _localFieldCount is handed unchanged to ViewDataBinding.
   */
  protected ViewholderWalletUsedInOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bijcoinAmountTV, TextView bijcoinTitleTV,
      RelativeLayout bijnisCashRl, RelativeLayout bijnisCoinRl, ImageView bizcoinIv, View guideline,
      ImageView iconView, TextView uioItemdetails, TextView uioOrderAmt, Button uioOrderDetailsBtn,
      TextView uioOrderId, TextView uioSellerName, TextView walletAmountTV, TextView walletTitleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bijcoinAmountTV = bijcoinAmountTV;
    this.bijcoinTitleTV = bijcoinTitleTV;
    this.bijnisCashRl = bijnisCashRl;
    this.bijnisCoinRl = bijnisCoinRl;
    this.bizcoinIv = bizcoinIv;
    this.guideline = guideline;
    this.iconView = iconView;
    this.uioItemdetails = uioItemdetails;
    this.uioOrderAmt = uioOrderAmt;
    this.uioOrderDetailsBtn = uioOrderDetailsBtn;
    this.uioOrderId = uioOrderId;
    this.uioSellerName = uioSellerName;
    this.walletAmountTV = walletAmountTV;
    this.walletTitleTV = walletTitleTV;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters, and the caller adds the
   * row to the parent itself.
   */
  @NonNull
  public static ViewholderWalletUsedInOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewholderWalletUsedInOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates viewholder_wallet_used_in_order and returns the binding made for
    // it, cast to this type.
    return ViewDataBinding.<ViewholderWalletUsedInOrderBinding>inflateInternal(inflater, R.layout.viewholder_wallet_used_in_order, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderWalletUsedInOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewholderWalletUsedInOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the LayoutInflater applies no parent layout
    // parameters to the root.
    return ViewDataBinding.<ViewholderWalletUsedInOrderBinding>inflateInternal(inflater, R.layout.viewholder_wallet_used_in_order, null, false, component);
  }

  public static ViewholderWalletUsedInOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderWalletUsedInOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding for an existing view using this layout id, so the view must be the root
    // of an inflated viewholder_wallet_used_in_order layout.
    return (ViewholderWalletUsedInOrderBinding)bind(component, view, R.layout.viewholder_wallet_used_in_order);
  }
}
