/*
 * Gives typed access to the FrameLayout and TextView of the viewholder_seller_shop_discount_info
 * layout, and inflates or attaches it. Each overload ends in the library's bind or inflateInternal
 * with this layout's resource id, and the library builds the concrete subclass that fills the view
 * fields. The overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated ones.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ViewholderSellerShopDiscountInfoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final TextView sellerShopDiscountTv;

  /**
   * Only a subclass calls this, with views it has already found in the inflated tree.
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  protected ViewholderSellerShopDiscountInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout mainLayout, TextView sellerShopDiscountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.sellerShopDiscountTv = sellerShopDiscountTv;
  }

  public static ViewholderSellerShopDiscountInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewholderSellerShopDiscountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderSellerShopDiscountInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result to this type. The layout id tells the
    // library which binding class to build for the view.
    return (ViewholderSellerShopDiscountInfoBinding)bind(component, view, R.layout.viewholder_seller_shop_discount_info);
  }

  @Deprecated
  @NonNull
  public static ViewholderSellerShopDiscountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderSellerShopDiscountInfoBinding)inflateInternal(inflater, R.layout.viewholder_seller_shop_discount_info, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderSellerShopDiscountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewholderSellerShopDiscountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new tree stays detached, and LayoutInflater
    // ignores the layout parameters the XML gives its root view.
    return (ViewholderSellerShopDiscountInfoBinding)inflateInternal(inflater, R.layout.viewholder_seller_shop_discount_info, null, false, component);
  }
}
