/*
 * Holds the refund breakup layout's RecyclerView and three TextViews as public final fields.
 * Static factories for R.layout.viewholder_order_refund_breakup either inflate it or bind a view
 * already inflated from it. Calls without a component pass DataBindingUtil.getDefaultComponent()
 * to the deprecated overloads, which delegate to ViewDataBinding and cast the result.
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
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class ViewholderOrderRefundBreakupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView refundRv;

  @NonNull
  public final TextView refundSubtitleKeyTv;

  @NonNull
  public final TextView refundSubtitleValueTv;

  @NonNull
  public final TextView refundTitleTv;

  /**
   * The subclass passes the views positionally, so this parameter order must match the order of
   * its arguments; each field is assigned unchanged.
   */
  protected ViewholderOrderRefundBreakupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView refundRv, TextView refundSubtitleKeyTv, TextView refundSubtitleValueTv,
      TextView refundTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refundRv = refundRv;
    this.refundSubtitleKeyTv = refundSubtitleKeyTv;
    this.refundSubtitleValueTv = refundSubtitleValueTv;
    this.refundTitleTv = refundTitleTv;
  }

  @NonNull
  public static ViewholderOrderRefundBreakupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root provides layout params for the inflated view, and attachToRoot decides
    // whether the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderOrderRefundBreakupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderOrderRefundBreakupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_order_refund_breakup, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderOrderRefundBreakupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderOrderRefundBreakupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewholderOrderRefundBreakupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_order_refund_breakup, null, false, component);
  }

  public static ViewholderOrderRefundBreakupBinding bind(@NonNull View view) {
    // Binding instead of inflating works on a tree created elsewhere. The view must come from this
    // layout for the cast inside bind to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderOrderRefundBreakupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderOrderRefundBreakupBinding)bind(component, view, R.layout.viewholder_order_refund_breakup);
  }
}
