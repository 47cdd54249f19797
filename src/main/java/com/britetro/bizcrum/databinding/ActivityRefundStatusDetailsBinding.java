/*
 * Gives typed access to the views of activity_refund_status_details and to its included toolbar
 * layout, plus factories that inflate the layout or attach to an existing root. Unlike the other
 * fields, toolBar is itself a NormalToolbarBinding, so callers reach the toolbar's views through
 * it. All factories pass the layout id to ViewDataBinding, and DataBindingUtil returns the
 * concrete subclass, which assigns every final field once in its constructor.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class ActivityRefundStatusDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button actionBT;

  @NonNull
  public final TextView consignmentIdTV;

  @NonNull
  public final CoordinatorLayout masterView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView refundAmountTV;

  @NonNull
  public final TextView sellerNameTV;

  @NonNull
  public final Button showBreakupBT;

  @NonNull
  public final TextView statusTV;

  /**
   * A nested binding for the included normal_toolbar layout rather than a View; its own fields
   * hold the toolbar views, and its root view is toolBar.getRoot().
   */
  @NonNull
  public final NormalToolbarBinding toolBar;

  @NonNull
  public final LinearLayout walletNoteLayout;

  @NonNull
  public final TextView walletNoteTV;

  /**
   * Called only by the subclass with values already cast from the mapped array, in alphabetical
   * field order; _localFieldCount is 1 here, which reserves a local field for the included toolbar
   * binding.
   */
  protected ActivityRefundStatusDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionBT, TextView consignmentIdTV,
      CoordinatorLayout masterView, RecyclerView recyclerView, TextView refundAmountTV,
      TextView sellerNameTV, Button showBreakupBT, TextView statusTV, NormalToolbarBinding toolBar,
      LinearLayout walletNoteLayout, TextView walletNoteTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBT = actionBT;
    this.consignmentIdTV = consignmentIdTV;
    this.masterView = masterView;
    this.recyclerView = recyclerView;
    this.refundAmountTV = refundAmountTV;
    this.sellerNameTV = sellerNameTV;
    this.showBreakupBT = showBreakupBT;
    this.statusTV = statusTV;
    this.toolBar = toolBar;
    this.walletNoteLayout = walletNoteLayout;
    this.walletNoteTV = walletNoteTV;
  }

  @NonNull
  public static ActivityRefundStatusDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the globally set DataBindingComponent, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRefundStatusDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; DataBindingUtil picks the
    // concrete binding by the layout id.
    return ViewDataBinding.<ActivityRefundStatusDetailsBinding>inflateInternal(inflater, R.layout.activity_refund_status_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRefundStatusDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not resolved until it is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRefundStatusDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRefundStatusDetailsBinding>inflateInternal(inflater, R.layout.activity_refund_status_details, null, false, component);
  }

  public static ActivityRefundStatusDetailsBinding bind(@NonNull View view) {
    // view must be the root of an already inflated activity_refund_status_details layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRefundStatusDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base ViewDataBinding that bind returns.
    return (ActivityRefundStatusDetailsBinding)bind(component, view, R.layout.activity_refund_status_details);
  }
}
