/*
 * Exposes the views of the bottomsheet_my_truck_amount_details layout as typed, non-null final
 * fields and offers static factories that either inflate that layout or attach to a view that
 * already exists. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the same layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads marked deprecated. The constructor is
 * protected, so instances come only from a subclass that looks the views up and hands them in.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class BottomsheetMyTruckAmountDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView crossBT;

  @NonNull
  public final View guideline;

  @NonNull
  public final View guideline2;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final LinearLayout mainContentView;

  @NonNull
  public final RecyclerView priceBreakupRv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView totalTv;

  /**
   * Stores each view exactly as passed. BottomsheetMyTruckAmountDetailsBindingImpl supplies them
   * by position, so reordering these parameters means reordering its casts too.
   */
  protected BottomsheetMyTruckAmountDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView crossBT, View guideline, View guideline2,
      RelativeLayout headerContainer, LinearLayout mainContentView, RecyclerView priceBreakupRv,
      TextView titleTv, TextView totalTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crossBT = crossBT;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.headerContainer = headerContainer;
    this.mainContentView = mainContentView;
    this.priceBreakupRv = priceBreakupRv;
    this.titleTv = titleTv;
    this.totalTv = totalTv;
  }

  @NonNull
  public static BottomsheetMyTruckAmountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomsheetMyTruckAmountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetMyTruckAmountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BottomsheetMyTruckAmountDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_my_truck_amount_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomsheetMyTruckAmountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the inflated view has no parent until the
    // caller adds it somewhere.
    return (BottomsheetMyTruckAmountDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_my_truck_amount_details, null, false, component);
  }

  public static BottomsheetMyTruckAmountDetailsBinding bind(@NonNull View view) {
    // Unlike inflate, this wraps a view hierarchy the caller already has instead of creating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetMyTruckAmountDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BottomsheetMyTruckAmountDetailsBinding)ViewDataBinding.bind(component, view, R.layout.bottomsheet_my_truck_amount_details);
  }
}
