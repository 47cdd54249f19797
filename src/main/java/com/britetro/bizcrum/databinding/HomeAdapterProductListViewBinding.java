/*
 * Gives callers direct access to the two ProductView widgets of the home_adapter_product_list_view
 * layout through final fields. The layout's root is not exposed here. An instance comes from
 * inflate, which builds the layout, or from bind, which wraps a view already built from it. Every
 * overload ends in a ViewDataBinding helper given this layout id, and the subclass that helper
 * returns fills both fields.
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
import com.britetro.bizcrum.customwidgets.ProductView;

public abstract class HomeAdapterProductListViewBinding extends ViewDataBinding {
  @NonNull
  public final ProductView product1;

  @NonNull
  public final ProductView product2;

  /**
   * Subclasses pass the two views they have already found; _localFieldCount is the number of
   * observed fields.
   */
  protected HomeAdapterProductListViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProductView product1, ProductView product2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.product1 = product1;
    this.product2 = product2;
  }

  /**
   * root gives the layout parameters, and attachToRoot true also adds the new view to root.
   */
  @NonNull
  public static HomeAdapterProductListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeAdapterProductListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeAdapterProductListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HomeAdapterProductListViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_adapter_product_list_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeAdapterProductListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HomeAdapterProductListViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_adapter_product_list_view, null, false, component);
  }

  /**
   * Expects the root view of this same layout and uses the default component.
   */
  public static HomeAdapterProductListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeAdapterProductListViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomeAdapterProductListViewBinding)ViewDataBinding.bind(component, view, R.layout.home_adapter_product_list_view);
  }
}
