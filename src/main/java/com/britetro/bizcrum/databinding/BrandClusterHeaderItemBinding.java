/*
 * Provides inflate and bind entry points for the brand_cluster_header_item layout, which exposes
 * no view fields, so callers reach its views only through getRoot(). Every inflate overload ends
 * in ViewDataBinding.inflateInternal with that layout id, and bind resolves an existing view
 * against the same id; the shorter forms supply DataBindingUtil's default component.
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

public abstract class BrandClusterHeaderItemBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because no view in the layout is exposed as a field.
   */
  protected BrandClusterHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BrandClusterHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BrandClusterHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BrandClusterHeaderItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.brand_cluster_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static BrandClusterHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BrandClusterHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the root detached for the caller.
    return (BrandClusterHeaderItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.brand_cluster_header_item, null, false, component);
  }

  public static BrandClusterHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BrandClusterHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view inflated from brand_cluster_header_item for the cast to hold.
    return (BrandClusterHeaderItemBinding)bind(component, view, R.layout.brand_cluster_header_item);
  }
}
