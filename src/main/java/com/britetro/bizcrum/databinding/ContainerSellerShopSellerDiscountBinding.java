/*
 * Gives typed handles to the three views of the container_seller_shop_seller_discount layout: a
 * FrameLayout, a RecyclerView and a ShimmerFrameLayout. The inflate overloads build the view tree
 * from that layout, and the bind overloads wrap a view tree that already exists. Each path ends in
 * a ViewDataBinding call with the layout id and a binding component, then casts the result to this
 * type. The component is DataBindingUtil's default when the caller gives none. The constructor
 * only stores what it is handed, so the subclass that calls it decides which inflated view lands
 * in each field.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.britetro.bizcrum.R;

public abstract class ContainerSellerShopSellerDiscountBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final RecyclerView sellerDiscountRv;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The views must
   * already be inflated, and they are stored exactly as given.
   */
  protected ContainerSellerShopSellerDiscountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout mainContainer, RecyclerView sellerDiscountRv,
      ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContainer = mainContainer;
    this.sellerDiscountRv = sellerDiscountRv;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public static ContainerSellerShopSellerDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view to a container itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContainerSellerShopSellerDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ContainerSellerShopSellerDiscountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.container_seller_shop_seller_discount, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerSellerShopSellerDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContainerSellerShopSellerDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout_ attributes on the layout's outer view have no container to
    // be resolved against.
    return (ContainerSellerShopSellerDiscountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.container_seller_shop_seller_discount, null, false, component);
  }

  public static ContainerSellerShopSellerDiscountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerSellerShopSellerDiscountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library pick the binding class for this layout when it wraps the
    // given view.
    return (ContainerSellerShopSellerDiscountBinding)ViewDataBinding.bind(component, view, R.layout.container_seller_shop_seller_discount);
  }
}
