/*
 * Gives typed access to the container_brand_shop_header layout, whose only exposed view is a
 * RecyclerView. The static inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, with or without a parent, and bind wraps a view already
 * inflated from it; overloads without a component pass DataBindingUtil's default.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class ContainerBrandShopHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A subclass passes the RecyclerView found in the tree; the field is final, so the reference
   * stays fixed for the life of the binding.
   */
  protected ContainerBrandShopHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ContainerBrandShopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerBrandShopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root or only takes its layout params.
    return (ContainerBrandShopHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.container_brand_shop_header, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerBrandShopHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerBrandShopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned unattached.
    return (ContainerBrandShopHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.container_brand_shop_header, null, false, component);
  }

  public static ContainerBrandShopHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerBrandShopHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from container_brand_shop_header for this cast to hold.
    return (ContainerBrandShopHeaderBinding)bind(component, view, R.layout.container_brand_shop_header);
  }
}
