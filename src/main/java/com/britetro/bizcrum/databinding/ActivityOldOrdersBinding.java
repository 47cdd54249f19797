/*
 * Holds typed references to the views of the activity_old_orders layout and gives static bind and
 * inflate entry points that return this type. The views are an order list, a progress bar, a
 * no-data layout with a start-shopping text and container, and an included toolbar binding. Each
 * entry point ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with
 * R.layout.activity_old_orders, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

/**
 * A subclass sets every field once, through the protected constructor; they are final and
 * non-null.
 */
public abstract class ActivityOldOrdersBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout noDataLayoutLL;

  /**
   * Handed over without an adapter; nothing in these bindings sets one, so callers must.
   */
  @NonNull
  public final RecyclerView orderListRV;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout startShoppingLL;

  @NonNull
  public final TextView startShoppingTV;

  /**
   * Holds the nested binding of the included toolbar layout, not a View.
   */
  @NonNull
  public final NormalToolbarBinding toolbar;

  /**
   * The parameters are alphabetical by field name; a subclass must pass each view to its matching
   * name.
   */
  protected ActivityOldOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout noDataLayoutLL, RecyclerView orderListRV, ProgressBar progressBar,
      LinearLayout startShoppingLL, TextView startShoppingTV, NormalToolbarBinding toolbar) {
    // _localFieldCount is the number of watched observable fields; the concrete binding passes 1,
    // for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataLayoutLL = noDataLayoutLL;
    this.orderListRV = orderListRV;
    this.progressBar = progressBar;
    this.startShoppingLL = startShoppingLL;
    this.startShoppingTV = startShoppingTV;
    this.toolbar = toolbar;
  }

  public static ActivityOldOrdersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOldOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOldOrdersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_old_orders layout.
    return (ActivityOldOrdersBinding)bind(component, view, R.layout.activity_old_orders);
  }

  @Deprecated
  @NonNull
  public static ActivityOldOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // view itself.
    return (ActivityOldOrdersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_old_orders, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOldOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOldOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give an unattached root without parent layout params.
    return (ActivityOldOrdersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_old_orders, null, false, component);
  }
}
