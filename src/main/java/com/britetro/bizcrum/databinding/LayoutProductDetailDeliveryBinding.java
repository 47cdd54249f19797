/*
 * Holds typed references to the views of the layout_product_detail_delivery layout, with one
 * nested shimmer binding exposed as progress. It provides static factories to inflate the layout
 * or bind an existing view. Every factory resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id, and the short overloads use
 * DataBindingUtil.getDefaultComponent(). The protected constructor takes all references once, plus
 * the count of observed local fields that a subclass tracks.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

@SuppressWarnings("deprecation")
public abstract class LayoutProductDetailDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final Button btReload;

  @NonNull
  public final TextView changePinCodeBT;

  /**
   * deliveryLocationTV is an EditText, so its text can be typed by the user.
   */
  @NonNull
  public final EditText deliveryLocationTV;

  @NonNull
  public final View demoview;

  @NonNull
  public final TextView expDeliveryDateTV;

  @NonNull
  public final ConstraintLayout gstNumberCl;

  @NonNull
  public final ImageView ivDeliveryInfo;

  @NonNull
  public final ImageView ivTruckIcon;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final TextView noSamplingFilterData;

  /**
   * This is a nested binding for an included shimmer layout, not a view. Its own views are reached
   * through it.
   */
  @NonNull
  public final LayoutShimmerEffectType1Binding progress;

  @NonNull
  public final LinearLayout reloadView;

  @NonNull
  public final TextView tvOfferTitle;

  /**
   * Parameters are in alphabetical field order. A subclass must pass views in exactly this order,
   * or the casts will assign views to the wrong fields.
   */
  protected LayoutProductDetailDeliveryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btReload, TextView changePinCodeBT, EditText deliveryLocationTV,
      View demoview, TextView expDeliveryDateTV, ConstraintLayout gstNumberCl,
      ImageView ivDeliveryInfo, ImageView ivTruckIcon, FrameLayout mainLayout,
      TextView noSamplingFilterData, LayoutShimmerEffectType1Binding progress,
      LinearLayout reloadView, TextView tvOfferTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btReload = btReload;
    this.changePinCodeBT = changePinCodeBT;
    this.deliveryLocationTV = deliveryLocationTV;
    this.demoview = demoview;
    this.expDeliveryDateTV = expDeliveryDateTV;
    this.gstNumberCl = gstNumberCl;
    this.ivDeliveryInfo = ivDeliveryInfo;
    this.ivTruckIcon = ivTruckIcon;
    this.mainLayout = mainLayout;
    this.noSamplingFilterData = noSamplingFilterData;
    this.progress = progress;
    this.reloadView = reloadView;
    this.tvOfferTitle = tvOfferTitle;
  }

  @NonNull
  public static LayoutProductDetailDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProductDetailDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast holds because the library builds the binding registered for this layout id.
    return (LayoutProductDetailDeliveryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_delivery, null, false, component);
  }

  @NonNull
  public static LayoutProductDetailDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root and attachToRoot behave as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProductDetailDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the parent layout params, and attachToRoot decides whether the new view is
    // added to it.
    return (LayoutProductDetailDeliveryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_delivery, root, attachToRoot, component);
  }

  public static LayoutProductDetailDeliveryBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductDetailDeliveryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of an inflation of this layout, since the layout id selects the
    // binding that is built.
    return (LayoutProductDetailDeliveryBinding) ViewDataBinding.bind(component, view, R.layout.layout_product_detail_delivery);
  }
}
