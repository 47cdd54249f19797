/*
 * Gives typed access to the one TextView in the viewholder_product_count layout, either by
 * inflating that layout or by wrapping a view already inflated from it. Every inflate and bind
 * overload ends in a ViewDataBinding call. When the caller gives no component, DataBindingUtil's
 * default is used. The result is cast to this class, so the layout must produce a binding of this
 * type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ViewholderProductCountBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned, so a reference kept by a holder stays
   * valid across rebinds.
   */
  @NonNull
  public final TextView productCountTv;

  protected ViewholderProductCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView productCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productCountTv = productCountTv;
  }

  @NonNull
  public static ViewholderProductCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderProductCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderProductCountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_product_count, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderProductCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container, unlike the
    // three-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderProductCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewholderProductCountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_product_count, null, false, component);
  }

  /**
   * Wraps an existing view; the cast assumes that view was inflated from viewholder_product_count.
   */
  public static ViewholderProductCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderProductCountBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderProductCountBinding)bind(component, view, R.layout.viewholder_product_count);
  }
}
