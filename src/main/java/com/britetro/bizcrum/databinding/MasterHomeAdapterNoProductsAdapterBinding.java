/*
 * Holds typed references to the three views of the master_home_adapter_no_products_adapter layout
 * and gives static ways to inflate that layout or bind to a root that is already inflated. The
 * overloads without a component use DataBindingUtil's default component and forward to the
 * overloads that take one, which pass the layout id to ViewDataBinding.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class MasterHomeAdapterNoProductsAdapterBinding extends ViewDataBinding {
  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final LinearLayout noProductsContainer;

  @NonNull
  public final ImageView noSearchIv;

  /**
   * The subclass looks up the views and passes them in. _localFieldCount goes to ViewDataBinding
   * unchanged, and the subclass passes 0.
   */
  protected MasterHomeAdapterNoProductsAdapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView noDataTv, LinearLayout noProductsContainer,
      ImageView noSearchIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataTv = noDataTv;
    this.noProductsContainer = noProductsContainer;
    this.noSearchIv = noSearchIv;
  }

  @NonNull
  public static MasterHomeAdapterNoProductsAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Goes through the (inflater, component) overload, so the result is not attached to any
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MasterHomeAdapterNoProductsAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the caller's parent and attach choice, and defaults only the component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MasterHomeAdapterNoProductsAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // Adds the inflated root to parent only when attachToParent is true. Otherwise parent supplies
    // just the layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.master_home_adapter_no_products_adapter, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static MasterHomeAdapterNoProductsAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates the layout with no parent, so the caller must attach the returned root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.master_home_adapter_no_products_adapter, null, false, component);
  }

  /**
   * Use this for a root that was inflated outside data binding.
   */
  public static MasterHomeAdapterNoProductsAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MasterHomeAdapterNoProductsAdapterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of master_home_adapter_no_products_adapter.
    return (MasterHomeAdapterNoProductsAdapterBinding)ViewDataBinding.bind(component, view, R.layout.master_home_adapter_no_products_adapter);
  }
}
