/*
 * Declares typed, final references to 32 views of the truck_adapter_single_item layout and the
 * static ways to obtain them: inflate, with or without a parent, or bind to a view already
 * inflated from the layout. The constructor receives every view already located and cast by a
 * subclass, so this class never searches the tree itself. Overloads that omit the component
 * argument pass DataBindingUtil.getDefaultComponent() to the matching deprecated overload, which
 * alone names the layout id.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevik.skbuttons.SkButton;
import com.britetro.bizcrum.R;

public abstract class TruckAdapterSingleItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView amountDetailsTV;

  /**
   * One of two separate RecyclerView fields; this class sets no adapter on either of them.
   */
  @NonNull
  public final RecyclerView btSubSubRecyclerView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout checkoutErrorLayout;

  @NonNull
  public final TextView checkoutErrorTV;

  /**
   * In the subclass this field is filled from the view with id contact_us_tv, the only one of the
   * 32 whose id is spelled differently from the field.
   */
  @NonNull
  public final TextView contactUsTv;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout discountContainer;

  @NonNull
  public final TextView discountsMessage;

  @NonNull
  public final ImageView editOrderBT;

  @NonNull
  public final LinearLayout freeShippingLayout;

  @NonNull
  public final ImageView freeShippingTruckImage;

  @NonNull
  public final TextView freeShippingTv;

  @NonNull
  public final TextView genericErrorMessageTV;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView lockingDescriptionTV;

  @NonNull
  public final TextView lockingSubtitleTV;

  @NonNull
  public final TextView lockingTitleTV;

  /**
   * Declared as AppCompatTextView, like titleTV, so the view in the layout must be that class or a
   * subclass, or the cast in the subclass throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView moqTV;

  @NonNull
  public final TextView pairsTV;

  @NonNull
  public final LinearLayout pmtLockContainer;

  @NonNull
  public final ImageView removeSellerBT;

  @NonNull
  public final LinearLayout sec1;

  @NonNull
  public final RelativeLayout sec3;

  @NonNull
  public final AppCompatButton sellerCheckoutBT;

  @NonNull
  public final LinearLayout sellerDiscountInfoLl;

  /**
   * Typed only as View, so code that needs a subclass method must cast it first.
   */
  @NonNull
  public final View sellerDiscountInfoView;

  @NonNull
  public final RecyclerView subSubRecyclerView;

  @NonNull
  public final TextView subtotalTV;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final AppCompatTextView titleTV;

  /**
   * The only field whose type lies outside the android and androidx packages.
   */
  @NonNull
  public final SkButton visitShopBT;

  /**
   * Takes the 32 views in alphabetical order of field name, which differs from their slot order in
   * the subclass, so adding a view means updating this list and the subclass's super call
   * together. _localFieldCount goes unchanged to ViewDataBinding; the subclass passes 0.
   */
  protected TruckAdapterSingleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amountDetailsTV, RecyclerView btSubSubRecyclerView,
      CheckBox checkBox, LinearLayout checkoutErrorLayout, TextView checkoutErrorTV,
      TextView contactUsTv, LinearLayout contentView, LinearLayout discountContainer,
      TextView discountsMessage, ImageView editOrderBT, LinearLayout freeShippingLayout,
      ImageView freeShippingTruckImage, TextView freeShippingTv, TextView genericErrorMessageTV,
      ImageView iconView, TextView lockingDescriptionTV, TextView lockingSubtitleTV,
      TextView lockingTitleTV, AppCompatTextView moqTV, TextView pairsTV,
      LinearLayout pmtLockContainer, ImageView removeSellerBT, LinearLayout sec1,
      RelativeLayout sec3, AppCompatButton sellerCheckoutBT, LinearLayout sellerDiscountInfoLl,
      View sellerDiscountInfoView, RecyclerView subSubRecyclerView, TextView subtotalTV,
      LinearLayout titleContainer, AppCompatTextView titleTV, SkButton visitShopBT) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountDetailsTV = amountDetailsTV;
    this.btSubSubRecyclerView = btSubSubRecyclerView;
    this.checkBox = checkBox;
    this.checkoutErrorLayout = checkoutErrorLayout;
    this.checkoutErrorTV = checkoutErrorTV;
    this.contactUsTv = contactUsTv;
    this.contentView = contentView;
    this.discountContainer = discountContainer;
    this.discountsMessage = discountsMessage;
    this.editOrderBT = editOrderBT;
    this.freeShippingLayout = freeShippingLayout;
    this.freeShippingTruckImage = freeShippingTruckImage;
    this.freeShippingTv = freeShippingTv;
    this.genericErrorMessageTV = genericErrorMessageTV;
    this.iconView = iconView;
    this.lockingDescriptionTV = lockingDescriptionTV;
    this.lockingSubtitleTV = lockingSubtitleTV;
    this.lockingTitleTV = lockingTitleTV;
    this.moqTV = moqTV;
    this.pairsTV = pairsTV;
    this.pmtLockContainer = pmtLockContainer;
    this.removeSellerBT = removeSellerBT;
    this.sec1 = sec1;
    this.sec3 = sec3;
    this.sellerCheckoutBT = sellerCheckoutBT;
    this.sellerDiscountInfoLl = sellerDiscountInfoLl;
    this.sellerDiscountInfoView = sellerDiscountInfoView;
    this.subSubRecyclerView = subSubRecyclerView;
    this.subtotalTV = subtotalTV;
    this.titleContainer = titleContainer;
    this.titleTV = titleTV;
    this.visitShopBT = visitShopBT;
  }

  @NonNull
  public static TruckAdapterSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: no parent, so the returned root is detached and must be added to a container
    // by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TruckAdapterSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TruckAdapterSingleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.truck_adapter_single_item, null, false, component);
  }

  @NonNull
  public static TruckAdapterSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root at once; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TruckAdapterSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TruckAdapterSingleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.truck_adapter_single_item, root, attachToRoot, component);
  }

  /**
   * Reuses an already inflated view instead of inflating; the view is expected to be the root of
   * truck_adapter_single_item.
   */
  public static TruckAdapterSingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TruckAdapterSingleItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TruckAdapterSingleItemBinding)ViewDataBinding.bind(component, view, R.layout.truck_adapter_single_item);
  }
}
