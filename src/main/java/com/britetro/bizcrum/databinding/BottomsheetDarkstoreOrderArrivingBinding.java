/*
 * Base binding for the bottomsheet_darkstore_order_arriving layout. It exposes fifteen of the
 * layout's views as public final fields, filled once by the protected constructor, and offers
 * static inflate and bind entry points that return the binding cast to this type. Callers reach
 * the views directly through the fields, among them two RecyclerViews, two CardViews and two
 * ProgressBars, instead of looking them up.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class BottomsheetDarkstoreOrderArrivingBinding extends ViewDataBinding {
  @NonNull
  public final CardView arrivingCardCv;

  @NonNull
  public final TextView arrivingInTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout dataLl;

  @NonNull
  public final TextView deliveryAddressTv;

  @NonNull
  public final ImageView deliveryIv;

  @NonNull
  public final TextView deliveryLateMsgTv;

  @NonNull
  public final ProgressBar deliveryPb;

  @NonNull
  public final ProgressBar mainProgressBar;

  @NonNull
  public final RecyclerView orderImagesRv;

  @NonNull
  public final TextView orderSubtitleTv;

  @NonNull
  public final RecyclerView orderSummaryRv;

  @NonNull
  public final TextView orderTitleTv;

  @NonNull
  public final CardView tomorrowCardCv;

  @NonNull
  public final TextView viewOrderSummaryTv;

  /**
   * The parameters come in alphabetical order of their ids, the same order the concrete binding
   * uses when it casts entries of its bindings array. Changing one order without the other would
   * put a view in the wrong field or fail a cast.
   */
  protected BottomsheetDarkstoreOrderArrivingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView arrivingCardCv, TextView arrivingInTv, ImageView closeIv, LinearLayout dataLl,
      TextView deliveryAddressTv, ImageView deliveryIv, TextView deliveryLateMsgTv,
      ProgressBar deliveryPb, ProgressBar mainProgressBar, RecyclerView orderImagesRv,
      TextView orderSubtitleTv, RecyclerView orderSummaryRv, TextView orderTitleTv,
      CardView tomorrowCardCv, TextView viewOrderSummaryTv) {
    // _localFieldCount is the number of observable fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrivingCardCv = arrivingCardCv;
    this.arrivingInTv = arrivingInTv;
    this.closeIv = closeIv;
    this.dataLl = dataLl;
    this.deliveryAddressTv = deliveryAddressTv;
    this.deliveryIv = deliveryIv;
    this.deliveryLateMsgTv = deliveryLateMsgTv;
    this.deliveryPb = deliveryPb;
    this.mainProgressBar = mainProgressBar;
    this.orderImagesRv = orderImagesRv;
    this.orderSubtitleTv = orderSubtitleTv;
    this.orderSummaryRv = orderSummaryRv;
    this.orderTitleTv = orderTitleTv;
    this.tomorrowCardCv = tomorrowCardCv;
    this.viewOrderSummaryTv = viewOrderSummaryTv;
  }

  @NonNull
  public static BottomsheetDarkstoreOrderArrivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil; attachToRoot decides whether the
    // sheet is added to root or root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetDarkstoreOrderArrivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BottomsheetDarkstoreOrderArrivingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_darkstore_order_arriving, root, attachToRoot, component);
  }

  @NonNull
  public static BottomsheetDarkstoreOrderArrivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetDarkstoreOrderArrivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the view.
    return (BottomsheetDarkstoreOrderArrivingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_darkstore_order_arriving, null, false, component);
  }

  public static BottomsheetDarkstoreOrderArrivingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetDarkstoreOrderArrivingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout; the returned binding is cast to this type.
    return (BottomsheetDarkstoreOrderArrivingBinding)bind(component, view, R.layout.bottomsheet_darkstore_order_arriving);
  }
}
