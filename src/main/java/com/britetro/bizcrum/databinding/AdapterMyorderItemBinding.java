/*
 * Abstract typed holder for one order row layout. It has forty-four final view fields, set once by
 * the protected constructor in alphabetical order, and static bind and inflate overloads that all
 * resolve to R.layout.adapter_myorder_item. The overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated ones, which call
 * ViewDataBinding's bind or inflateInternal and cast the result. The class only holds references;
 * filling texts, icons, lists and visibility is left to whoever holds the binding.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevik.starratingbar.StarRatingBar;
import com.britetro.bizcrum.R;

public abstract class AdapterMyorderItemBinding extends ViewDataBinding {
  /**
   * The brand and nonBrand groups each have a LinearLayout container, an ImageView icon, a
   * RecyclerView and a TextView title, so code that fills one group can mirror the other.
   */
  @NonNull
  public final LinearLayout brandContainer;

  @NonNull
  public final ImageView brandIcon;

  /**
   * Like the other three RecyclerView fields (nonBrandRecyclerView, recyclerView and
   * refundInfoRecyclerView), this shows no rows until the caller gives it a layout manager and an
   * adapter.
   */
  @NonNull
  public final RecyclerView brandRecyclerView;

  @NonNull
  public final TextView brandTitle;

  @NonNull
  public final TextView cancelledAmountTV;

  /**
   * confirmationRequiredBtn and oldOrdersBT are declared as plain Button, while the other four
   * buttons are AppCompatButton; the implementation's casts must use these exact types.
   */
  @NonNull
  public final Button confirmationRequiredBtn;

  @NonNull
  public final LinearLayout confirmationRequiredLl;

  @NonNull
  public final TextView confirmationRequiredTv;

  @NonNull
  public final ImageView deliveryMoreInfoIV;

  @NonNull
  public final TextView expectedDeliveryTV;

  @NonNull
  public final LinearLayout highLightingContainer;

  @NonNull
  public final LinearLayout myOrderCard;

  @NonNull
  public final AppCompatButton ndrFeedbackBT;

  @NonNull
  public final RelativeLayout newOrderAmountContainer;

  @NonNull
  public final LinearLayout nonBrandContainer;

  @NonNull
  public final ImageView nonBrandIcon;

  @NonNull
  public final RecyclerView nonBrandRecyclerView;

  @NonNull
  public final TextView nonBrandTitle;

  @NonNull
  public final Button oldOrdersBT;

  @NonNull
  public final TextView orderDateTV;

  /**
   * The rating bar type comes from an external library, and this class makes no calls on it.
   */
  @NonNull
  public final StarRatingBar orderRatingBar;

  @NonNull
  public final TextView orderRatingTV;

  @NonNull
  public final TextView pairsTV;

  @NonNull
  public final LinearLayout partialCancellationContainer;

  @NonNull
  public final TextView payAmountTV;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView refundInfoRecyclerView;

  @NonNull
  public final AppCompatButton returnStatusBT;

  /**
   * Types follow the declarations rather than the suffixes: returnStatusLayout is a LinearLayout
   * and returnStatusLl is a RelativeLayout.
   */
  @NonNull
  public final LinearLayout returnStatusLayout;

  @NonNull
  public final RelativeLayout returnStatusLl;

  @NonNull
  public final TextView returnStatusTV;

  @NonNull
  public final TextView sellerNameTV;

  /**
   * The four TextViews with the sk prefix, together with the skViewItems button, are all distinct
   * fields of the same layout.
   */
  @NonNull
  public final TextView skOrderId;

  @NonNull
  public final TextView skOrderPairs;

  @NonNull
  public final TextView skOrderStatus;

  @NonNull
  public final TextView skOrderValue;

  @NonNull
  public final AppCompatButton skViewItems;

  @NonNull
  public final RelativeLayout statusContainer;

  @NonNull
  public final TextView statusDateTV;

  @NonNull
  public final TextView statusDescTV;

  @NonNull
  public final ImageView statusDotIV;

  @NonNull
  public final AppCompatButton trackOrderBT;

  @NonNull
  public final LinearLayout upperContainer;

  /**
   * There are 47 parameters in alphabetical order with many same-typed neighbours, such as the run
   * of sk TextViews, so swapping two arguments compiles without error but binds the wrong views.
   */
  protected AdapterMyorderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout brandContainer, ImageView brandIcon, RecyclerView brandRecyclerView,
      TextView brandTitle, TextView cancelledAmountTV, Button confirmationRequiredBtn,
      LinearLayout confirmationRequiredLl, TextView confirmationRequiredTv,
      ImageView deliveryMoreInfoIV, TextView expectedDeliveryTV, LinearLayout highLightingContainer,
      LinearLayout myOrderCard, AppCompatButton ndrFeedbackBT, RelativeLayout newOrderAmountContainer,
      LinearLayout nonBrandContainer, ImageView nonBrandIcon, RecyclerView nonBrandRecyclerView,
      TextView nonBrandTitle, Button oldOrdersBT, TextView orderDateTV,
      StarRatingBar orderRatingBar, TextView orderRatingTV, TextView pairsTV,
      LinearLayout partialCancellationContainer, TextView payAmountTV, LinearLayout ratingContainer,
      RecyclerView recyclerView, RecyclerView refundInfoRecyclerView, AppCompatButton returnStatusBT,
      LinearLayout returnStatusLayout, RelativeLayout returnStatusLl, TextView returnStatusTV,
      TextView sellerNameTV, TextView skOrderId, TextView skOrderPairs, TextView skOrderStatus,
      TextView skOrderValue, AppCompatButton skViewItems, RelativeLayout statusContainer,
      TextView statusDateTV, TextView statusDescTV, ImageView statusDotIV,
      AppCompatButton trackOrderBT, LinearLayout upperContainer) {
    // _localFieldCount is passed straight to ViewDataBinding; this class observes nothing itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.brandContainer = brandContainer;
    this.brandIcon = brandIcon;
    this.brandRecyclerView = brandRecyclerView;
    this.brandTitle = brandTitle;
    this.cancelledAmountTV = cancelledAmountTV;
    this.confirmationRequiredBtn = confirmationRequiredBtn;
    this.confirmationRequiredLl = confirmationRequiredLl;
    this.confirmationRequiredTv = confirmationRequiredTv;
    this.deliveryMoreInfoIV = deliveryMoreInfoIV;
    this.expectedDeliveryTV = expectedDeliveryTV;
    this.highLightingContainer = highLightingContainer;
    this.myOrderCard = myOrderCard;
    this.ndrFeedbackBT = ndrFeedbackBT;
    this.newOrderAmountContainer = newOrderAmountContainer;
    this.nonBrandContainer = nonBrandContainer;
    this.nonBrandIcon = nonBrandIcon;
    this.nonBrandRecyclerView = nonBrandRecyclerView;
    this.nonBrandTitle = nonBrandTitle;
    this.oldOrdersBT = oldOrdersBT;
    this.orderDateTV = orderDateTV;
    this.orderRatingBar = orderRatingBar;
    this.orderRatingTV = orderRatingTV;
    this.pairsTV = pairsTV;
    this.partialCancellationContainer = partialCancellationContainer;
    this.payAmountTV = payAmountTV;
    this.ratingContainer = ratingContainer;
    this.recyclerView = recyclerView;
    this.refundInfoRecyclerView = refundInfoRecyclerView;
    this.returnStatusBT = returnStatusBT;
    this.returnStatusLayout = returnStatusLayout;
    this.returnStatusLl = returnStatusLl;
    this.returnStatusTV = returnStatusTV;
    this.sellerNameTV = sellerNameTV;
    this.skOrderId = skOrderId;
    this.skOrderPairs = skOrderPairs;
    this.skOrderStatus = skOrderStatus;
    this.skOrderValue = skOrderValue;
    this.skViewItems = skViewItems;
    this.statusContainer = statusContainer;
    this.statusDateTV = statusDateTV;
    this.statusDescTV = statusDescTV;
    this.statusDotIV = statusDotIV;
    this.trackOrderBT = trackOrderBT;
    this.upperContainer = upperContainer;
  }

  /**
   * Binds an already inflated row view using the default component.
   */
  public static AdapterMyorderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterMyorderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For rows created in a RecyclerView adapter, attachToRoot must be false, because RecyclerView
    // adds each row view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMyorderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding registered for this layout id being a subclass of this type.
    return (AdapterMyorderItemBinding)bind(component, view, R.layout.adapter_myorder_item);
  }

  @Deprecated
  @NonNull
  public static AdapterMyorderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated row is added to root, following LayoutInflater
    // rules.
    return (AdapterMyorderItemBinding)inflateInternal(inflater, R.layout.adapter_myorder_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMyorderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached row with no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterMyorderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with false returns a view whose layout params must be set when it is
    // attached.
    return (AdapterMyorderItemBinding)inflateInternal(inflater, R.layout.adapter_myorder_item, null, false, component);
  }
}
