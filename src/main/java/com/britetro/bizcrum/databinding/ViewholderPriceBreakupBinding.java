/*
 * Holds the price breakup layout's three TextViews and a separator View as public final fields.
 * Static factories either inflate R.layout.viewholder_price_breakup or bind an existing view of
 * that layout. Default-component overloads forward to the deprecated ones, which call
 * ViewDataBinding and cast to this type.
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

public abstract class ViewholderPriceBreakupBinding extends ViewDataBinding {
  @NonNull
  public final TextView freeTv;

  @NonNull
  public final TextView keyTv;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available on it without
   * a cast.
   */
  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView valueTv;

  /**
   * Fields are set from the arguments in the order given; the subclass supplies the views by
   * position, so both lists must stay aligned.
   */
  protected ViewholderPriceBreakupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView freeTv, TextView keyTv, View topSeparator, TextView valueTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeTv = freeTv;
    this.keyTv = keyTv;
    this.topSeparator = topSeparator;
    this.valueTv = valueTv;
  }

  @NonNull
  public static ViewholderPriceBreakupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderPriceBreakupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderPriceBreakupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_price_breakup, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderPriceBreakupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderPriceBreakupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false leaves the inflated root detached, with layout params not
    // resolved against any parent.
    return (ViewholderPriceBreakupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_price_breakup, null, false, component);
  }

  public static ViewholderPriceBreakupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderPriceBreakupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderPriceBreakupBinding)bind(component, view, R.layout.viewholder_price_breakup);
  }
}
