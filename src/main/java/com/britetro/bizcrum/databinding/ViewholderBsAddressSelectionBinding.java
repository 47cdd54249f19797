/*
 * Exposes the three buyer TextViews and the container LinearLayout of the address selection view
 * holder layout, and creates instances by inflating that layout or binding an existing view. Every
 * public factory without a component argument supplies DataBindingUtil's default component and
 * delegates to its deprecated twin. That twin performs the inflate or bind against
 * R.layout.viewholder_bs_address_selection and casts the result to this type.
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

import com.britetro.bizcrum.R;

public abstract class ViewholderBsAddressSelectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView buyerAddressTv;

  @NonNull
  public final TextView buyerNameTv;

  @NonNull
  public final TextView buyerNumberTv;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * The local field count goes straight to ViewDataBinding, which sizes its observer table from
   * it. The views are assigned once and stay fixed for the binding's life.
   */
  protected ViewholderBsAddressSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buyerAddressTv, TextView buyerNameTv, TextView buyerNumberTv,
      LinearLayout mainContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyerAddressTv = buyerAddressTv;
    this.buyerNameTv = buyerNameTv;
    this.buyerNumberTv = buyerNumberTv;
    this.mainContainer = mainContainer;
  }

  @NonNull
  public static ViewholderBsAddressSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root immediately; with false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderBsAddressSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderBsAddressSelectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_bs_address_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderBsAddressSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderBsAddressSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewholderBsAddressSelectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_bs_address_selection, null, false, component);
  }

  public static ViewholderBsAddressSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderBsAddressSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout, because the binding is chosen by the layout id passed
    // here.
    return (ViewholderBsAddressSelectionBinding)bind(component, view, R.layout.viewholder_bs_address_selection);
  }
}
