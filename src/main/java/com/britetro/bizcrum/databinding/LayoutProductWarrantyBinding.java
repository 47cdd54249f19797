/*
 * Declares the typed view handles for the product-warranty layout and the static factories that
 * inflate it or attach to an existing view. A concrete subclass finds the views and passes them to
 * the constructor, which stores each one in a final field. The short inflate and bind overloads
 * add DataBindingUtil's default component and call the deprecated ones, which do the work through
 * ViewDataBinding with R.layout.layout_product_warranty.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class LayoutProductWarrantyBinding extends ViewDataBinding {
  @NonNull
  public final Button btReload;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView noSamplingFilterData;

  /**
   * A binding for the included shimmer layout, not a view. Its own fields give access to the views
   * inside it.
   */
  @NonNull
  public final LayoutShimmerEffectType1Binding progress;

  @NonNull
  public final LinearLayout reloadView;

  @NonNull
  public final RecyclerView warrantyRV;

  @NonNull
  public final TextView warrantyTitleTV;

  /**
   * The parameters arrive in alphabetical field order. _localFieldCount tells the base class how
   * many observed objects the subclass tracks.
   */
  protected LayoutProductWarrantyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btReload, View dividerView, LinearLayout mainLayout,
      TextView noSamplingFilterData, LayoutShimmerEffectType1Binding progress,
      LinearLayout reloadView, RecyclerView warrantyRV, TextView warrantyTitleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btReload = btReload;
    this.dividerView = dividerView;
    this.mainLayout = mainLayout;
    this.noSamplingFilterData = noSamplingFilterData;
    this.progress = progress;
    this.reloadView = reloadView;
    this.warrantyRV = warrantyRV;
    this.warrantyTitleTV = warrantyTitleTV;
  }

  @NonNull
  public static LayoutProductWarrantyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProductWarrantyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller decides where the returned
    // tree goes.
    return (LayoutProductWarrantyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_warranty, null, false, component);
  }

  @NonNull
  public static LayoutProductWarrantyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProductWarrantyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only provides layout parameters and the tree stays detached.
    return (LayoutProductWarrantyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_warranty, root, attachToRoot, component);
  }

  public static LayoutProductWarrantyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductWarrantyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that view was inflated from layout_product_warranty.
    return (LayoutProductWarrantyBinding)ViewDataBinding.bind(component, view, R.layout.layout_product_warranty);
  }
}
