/*
 * Declares the three views of the seller-shop brands and categories section, plus the static calls
 * that create the binding. The views are a LinearLayout container, a RecyclerView and a title
 * TextView. The inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.container_seller_shop_brands_and_categories, and the bind overloads wrap a view that is
 * already inflated. Those without a component use DataBindingUtil.getDefaultComponent(). The
 * subclass sets the fields once through the protected constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class ContainerSellerShopBrandsAndCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView sellerShopRv;

  @NonNull
  public final TextView sellerShopTitleTv;

  /**
   * The argument order must match the casts in the subclass: container from slot 1, sellerShopRv
   * from slot 2 and sellerShopTitleTv from slot 3.
   */
  protected ContainerSellerShopBrandsAndCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RecyclerView sellerShopRv, TextView sellerShopTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.sellerShopRv = sellerShopRv;
    this.sellerShopTitleTv = sellerShopTitleTv;
  }

  @NonNull
  public static ContainerSellerShopBrandsAndCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the caller adds binding.getRoot() to a parent itself, and root only
    // shapes the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerSellerShopBrandsAndCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ContainerSellerShopBrandsAndCategoriesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.container_seller_shop_brands_and_categories, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerSellerShopBrandsAndCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are not applied until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerSellerShopBrandsAndCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ContainerSellerShopBrandsAndCategoriesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.container_seller_shop_brands_and_categories, null, false, component);
  }

  public static ContainerSellerShopBrandsAndCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerSellerShopBrandsAndCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContainerSellerShopBrandsAndCategoriesBinding)bind(component, view, R.layout.container_seller_shop_brands_and_categories);
  }
}
