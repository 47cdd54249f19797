/*
 * Gives typed access to the order_pmt_summary_single_item layout: a LinearLayout container, a key
 * and a value TextView, and a plain View named splitterView. Creation goes through the static
 * inflate and bind methods, which hand ViewDataBinding the layout id so it can build the binding.
 * Building it finds the four views and passes them to this constructor. The component-free
 * overloads only add DataBindingUtil's default component.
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

public abstract class OrderPmtSummarySingleItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView keyTV;

  /**
   * Typed as a plain View, so only View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View splitterView;

  @NonNull
  public final TextView valueTV;

  /**
   * The parameters follow the field order here, not the slot order; the implementing class maps
   * slots onto them.
   */
  protected OrderPmtSummarySingleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemContainer, TextView keyTV, View splitterView,
      TextView valueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
    this.keyTV = keyTV;
    this.splitterView = splitterView;
    this.valueTV = valueTV;
  }

  @NonNull
  public static OrderPmtSummarySingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and its layout params are unresolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderPmtSummarySingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.order_pmt_summary_single_item, null, false, component);
  }

  @NonNull
  public static OrderPmtSummarySingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params, and attachToRoot true also adds the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderPmtSummarySingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.order_pmt_summary_single_item, root, attachToRoot, component);
  }

  public static OrderPmtSummarySingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderPmtSummarySingleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from order_pmt_summary_single_item yields this type.
    return (OrderPmtSummarySingleItemBinding) ViewDataBinding.bind(component, view, R.layout.order_pmt_summary_single_item);
  }
}
