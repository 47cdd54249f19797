/*
 * Provides the static inflate and bind calls for the cluster-shop header layout, whose binding
 * exposes no view fields. Every overload passes R.layout.container_cluster_shop_header to
 * ViewDataBinding, and those without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The returned object is cast to this type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ContainerClusterShopHeaderBinding extends ViewDataBinding {
  protected ContainerClusterShopHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ContainerClusterShopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerClusterShopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ContainerClusterShopHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.container_cluster_shop_header, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerClusterShopHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's XML layout parameters are dropped until it is
    // added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerClusterShopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ContainerClusterShopHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.container_cluster_shop_header, null, false, component);
  }

  public static ContainerClusterShopHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerClusterShopHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContainerClusterShopHeaderBinding)bind(component, view, R.layout.container_cluster_shop_header);
  }
}
