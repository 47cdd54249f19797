/*
 * Holds typed references to the views of the fragment_truck layout, plus the binding of one nested
 * layout, and builds itself from that layout through static inflate and bind factories. Each
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_truck, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass finds the views and passes them, in one fixed
 * order, to the protected constructor, which stores each one in a public final field. Code holding
 * the binding then reaches each view through these fields instead of searching the tree by id.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.britetro.bizcrum.R;

/**
 * Extends ViewDataBinding, which keeps the root view and the rebind machinery; this class adds
 * only the view fields and the factories.
 */
public abstract class FragmentTruckBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountDetailsTV;

  @NonNull
  public final LinearLayout amountSummaryLl;

  @NonNull
  public final RelativeLayout applyBijCashLayout;

  @NonNull
  public final ConstraintLayout bCoinsActionLayout;

  /**
   * LottieAnimationView is an ImageView subclass from the Lottie library that can play an
   * animation, so it takes both image calls and animation calls.
   */
  @NonNull
  public final LottieAnimationView bCoinsIndicatorIV;

  @NonNull
  public final TextView bCoinsLeftTV;

  @NonNull
  public final ImageView backBtn;

  /**
   * Typed as a plain View, so only View methods such as setVisibility apply; the same holds for
   * bijCoinDivider, sellerDiscountInfoView and topLayout.
   */
  @NonNull
  public final View bijCashDivider;

  @NonNull
  public final View bijCoinDivider;

  @NonNull
  public final LinearLayout bijCoinInfoLayout;

  @NonNull
  public final TextView bijCoinInfoSubTitle;

  @NonNull
  public final TextView bijCoinInfoTitle;

  @NonNull
  public final RecyclerView billRecyclerView;

  @NonNull
  public final LinearLayout billSummaryContainer;

  @NonNull
  public final LinearLayout checkoutLayout;

  @NonNull
  public final RelativeLayout checkoutPanel;

  @NonNull
  public final TextView choosePayOptionTv;

  @NonNull
  public final LinearLayout coinsLl;

  @NonNull
  public final RelativeLayout couponActionLayout;

  @NonNull
  public final ImageView couponIndicatorIV;

  @NonNull
  public final LinearLayout couponInfoContainer;

  @NonNull
  public final TextView couponMessageTV;

  @NonNull
  public final ImageView couponRightActionIV;

  @NonNull
  public final TextView couponTitleTV;

  @NonNull
  public final LinearLayout discountContainer;

  @NonNull
  public final TextView discountsMessage;

  @NonNull
  public final ImageView docImageIV;

  /**
   * docSpinner is a TextView, not a Spinner, so it has no adapter or selected item of its own; any
   * choice it shows must be set as text.
   */
  @NonNull
  public final TextView docSpinner;

  @NonNull
  public final LinearLayout docSpinnerContainer;

  @NonNull
  public final LinearLayout errorMessageContainer;

  @NonNull
  public final TextView errorMessageTV;

  @NonNull
  public final LinearLayout freeShippingLayout;

  @NonNull
  public final ImageView freeShippingTruckImage;

  @NonNull
  public final TextView freeShippingTv;

  @NonNull
  public final TextView grandTotalTV;

  @NonNull
  public final TextView gstInfoMessageTV;

  @NonNull
  public final ConstraintLayout gstNumberCl;

  /**
   * An EditText, so the number the user types is read from it with getText().
   */
  @NonNull
  public final EditText gstNumberET;

  /**
   * LinearLayoutCompat is the AppCompat class and not android.widget.LinearLayout, so code typed
   * for the framework LinearLayout cannot take this field.
   */
  @NonNull
  public final LinearLayoutCompat gstVerifiedLL;

  @NonNull
  public final TextView gstVerifiedTV;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final ImageView ivGstSuspended;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Not a view but the binding of a nested layout, so the views of that layout are reached through
   * this binding and not through fields of this class.
   */
  @NonNull
  public final NoDataSingleItemTruckBinding noDataLayout;

  @NonNull
  public final RelativeLayout noDataMainLayout;

  @NonNull
  public final LinearLayout notWantGstContainer;

  @NonNull
  public final RadioButton notWantGstRB;

  /**
   * orderCountBT, updateGstBT and verifyGstBT are AppCompatButtons, while uploadImageBT and
   * walletCoinConsumeApplyBtn are plain Buttons; AppCompatButton extends Button, so Button methods
   * work on all five.
   */
  @NonNull
  public final AppCompatButton orderCountBT;

  @NonNull
  public final LinearLayout orderDeliveryLl;

  @NonNull
  public final TextView orderDeliverySubTitleTv;

  @NonNull
  public final TextView orderDeliveryTitleTv;

  @NonNull
  public final TextView orderSummaryTv;

  @NonNull
  public final LinearLayout payOptionContainer;

  @NonNull
  public final RecyclerView payOptionRV;

  @NonNull
  public final TextView provideDocTv;

  @NonNull
  public final LinearLayout sellerDiscountInfoLl;

  @NonNull
  public final View sellerDiscountInfoView;

  @NonNull
  public final LinearLayout sellerOffersInfoContainer;

  @NonNull
  public final TextView specialBannerTV;

  @NonNull
  public final ImageView supportIv;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final FrameLayout toolbarCl;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final View topLayout;

  @NonNull
  public final TextView totalPairsTV;

  /**
   * billRecyclerView, payOptionRV and truckRecyclerView are separate RecyclerViews, and each one
   * needs its own adapter before it can show items.
   */
  @NonNull
  public final RecyclerView truckRecyclerView;

  @NonNull
  public final TextView tvGstSuspendedTitle;

  @NonNull
  public final AppCompatButton updateGstBT;

  @NonNull
  public final TextView uploadDocTv;

  @NonNull
  public final Button uploadImageBT;

  @NonNull
  public final LinearLayout verificationContainer;

  @NonNull
  public final ConstraintLayout verificationErrorContainer;

  @NonNull
  public final TextView verificationErrorTV;

  @NonNull
  public final AppCompatButton verifyGstBT;

  @NonNull
  public final TextView walletAmountTV;

  @NonNull
  public final Button walletCoinConsumeApplyBtn;

  @NonNull
  public final TextView walletCoinMessageTV;

  @NonNull
  public final TextView walletCoinTitleTV;

  /**
   * walletConsumeCB is an ImageView, not a CheckBox, so it keeps no checked state; any on or off
   * state has to be held elsewhere and shown by changing its image.
   */
  @NonNull
  public final ImageView walletConsumeCB;

  @NonNull
  public final TextView walletTitleTV;

  @NonNull
  public final LinearLayout wantGstContainer;

  @NonNull
  public final RadioButton wantGstRB;

  @NonNull
  public final ImageView whyBT;

  /**
   * Parameters follow the field order and are positional, and many share a type (TextView,
   * LinearLayout, ImageView, View), so a subclass that passes two of them in swapped order still
   * compiles but stores the wrong views.
   */
  protected FragmentTruckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountDetailsTV, LinearLayout amountSummaryLl, RelativeLayout applyBijCashLayout,
      ConstraintLayout bCoinsActionLayout, LottieAnimationView bCoinsIndicatorIV,
      TextView bCoinsLeftTV, ImageView backBtn, View bijCashDivider, View bijCoinDivider,
      LinearLayout bijCoinInfoLayout, TextView bijCoinInfoSubTitle, TextView bijCoinInfoTitle,
      RecyclerView billRecyclerView, LinearLayout billSummaryContainer,
      LinearLayout checkoutLayout, RelativeLayout checkoutPanel, TextView choosePayOptionTv,
      LinearLayout coinsLl, RelativeLayout couponActionLayout, ImageView couponIndicatorIV,
      LinearLayout couponInfoContainer, TextView couponMessageTV, ImageView couponRightActionIV,
      TextView couponTitleTV, LinearLayout discountContainer, TextView discountsMessage,
      ImageView docImageIV, TextView docSpinner, LinearLayout docSpinnerContainer,
      LinearLayout errorMessageContainer, TextView errorMessageTV,
      LinearLayout freeShippingLayout, ImageView freeShippingTruckImage, TextView freeShippingTv,
      TextView grandTotalTV, TextView gstInfoMessageTV, ConstraintLayout gstNumberCl,
      EditText gstNumberET, LinearLayoutCompat gstVerifiedLL, TextView gstVerifiedTV,
      ImageView iconView, LinearLayout imageContainer, ImageView ivGstSuspended,
      NestedScrollView nestedScrollView, NoDataSingleItemTruckBinding noDataLayout,
      RelativeLayout noDataMainLayout, LinearLayout notWantGstContainer, RadioButton notWantGstRB,
      AppCompatButton orderCountBT, LinearLayout orderDeliveryLl,
      TextView orderDeliverySubTitleTv, TextView orderDeliveryTitleTv, TextView orderSummaryTv,
      LinearLayout payOptionContainer, RecyclerView payOptionRV, TextView provideDocTv,
      LinearLayout sellerDiscountInfoLl, View sellerDiscountInfoView,
      LinearLayout sellerOffersInfoContainer, TextView specialBannerTV, ImageView supportIv,
      TextView titleTV, FrameLayout toolbarCl, TextView toolbarTitle,
      ConstraintLayout topContainer, View topLayout, TextView totalPairsTV,
      RecyclerView truckRecyclerView, TextView tvGstSuspendedTitle, AppCompatButton updateGstBT,
      TextView uploadDocTv, Button uploadImageBT, LinearLayout verificationContainer,
      ConstraintLayout verificationErrorContainer, TextView verificationErrorTV,
      AppCompatButton verifyGstBT, TextView walletAmountTV, Button walletCoinConsumeApplyBtn,
      TextView walletCoinMessageTV, TextView walletCoinTitleTV, ImageView walletConsumeCB,
      TextView walletTitleTV, LinearLayout wantGstContainer, RadioButton wantGstRB,
      ImageView whyBT) {
    // _localFieldCount goes to the base class, which sizes its table of observed fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and set once here, so the views held by a binding stay the same for its
    // whole life.
    this.amountDetailsTV = amountDetailsTV;
    this.amountSummaryLl = amountSummaryLl;
    this.applyBijCashLayout = applyBijCashLayout;
    this.bCoinsActionLayout = bCoinsActionLayout;
    this.bCoinsIndicatorIV = bCoinsIndicatorIV;
    this.bCoinsLeftTV = bCoinsLeftTV;
    this.backBtn = backBtn;
    this.bijCashDivider = bijCashDivider;
    this.bijCoinDivider = bijCoinDivider;
    this.bijCoinInfoLayout = bijCoinInfoLayout;
    this.bijCoinInfoSubTitle = bijCoinInfoSubTitle;
    this.bijCoinInfoTitle = bijCoinInfoTitle;
    this.billRecyclerView = billRecyclerView;
    this.billSummaryContainer = billSummaryContainer;
    this.checkoutLayout = checkoutLayout;
    this.checkoutPanel = checkoutPanel;
    this.choosePayOptionTv = choosePayOptionTv;
    this.coinsLl = coinsLl;
    this.couponActionLayout = couponActionLayout;
    this.couponIndicatorIV = couponIndicatorIV;
    this.couponInfoContainer = couponInfoContainer;
    this.couponMessageTV = couponMessageTV;
    this.couponRightActionIV = couponRightActionIV;
    this.couponTitleTV = couponTitleTV;
    this.discountContainer = discountContainer;
    this.discountsMessage = discountsMessage;
    this.docImageIV = docImageIV;
    this.docSpinner = docSpinner;
    this.docSpinnerContainer = docSpinnerContainer;
    this.errorMessageContainer = errorMessageContainer;
    this.errorMessageTV = errorMessageTV;
    this.freeShippingLayout = freeShippingLayout;
    this.freeShippingTruckImage = freeShippingTruckImage;
    this.freeShippingTv = freeShippingTv;
    this.grandTotalTV = grandTotalTV;
    this.gstInfoMessageTV = gstInfoMessageTV;
    this.gstNumberCl = gstNumberCl;
    this.gstNumberET = gstNumberET;
    this.gstVerifiedLL = gstVerifiedLL;
    this.gstVerifiedTV = gstVerifiedTV;
    this.iconView = iconView;
    this.imageContainer = imageContainer;
    this.ivGstSuspended = ivGstSuspended;
    this.nestedScrollView = nestedScrollView;
    // The nested binding is stored as passed in, so its views share this binding's tree.
    this.noDataLayout = noDataLayout;
    this.noDataMainLayout = noDataMainLayout;
    this.notWantGstContainer = notWantGstContainer;
    this.notWantGstRB = notWantGstRB;
    this.orderCountBT = orderCountBT;
    this.orderDeliveryLl = orderDeliveryLl;
    this.orderDeliverySubTitleTv = orderDeliverySubTitleTv;
    this.orderDeliveryTitleTv = orderDeliveryTitleTv;
    this.orderSummaryTv = orderSummaryTv;
    this.payOptionContainer = payOptionContainer;
    this.payOptionRV = payOptionRV;
    this.provideDocTv = provideDocTv;
    this.sellerDiscountInfoLl = sellerDiscountInfoLl;
    this.sellerDiscountInfoView = sellerDiscountInfoView;
    this.sellerOffersInfoContainer = sellerOffersInfoContainer;
    this.specialBannerTV = specialBannerTV;
    this.supportIv = supportIv;
    this.titleTV = titleTV;
    this.toolbarCl = toolbarCl;
    this.toolbarTitle = toolbarTitle;
    this.topContainer = topContainer;
    this.topLayout = topLayout;
    this.totalPairsTV = totalPairsTV;
    this.truckRecyclerView = truckRecyclerView;
    this.tvGstSuspendedTitle = tvGstSuspendedTitle;
    this.updateGstBT = updateGstBT;
    this.uploadDocTv = uploadDocTv;
    this.uploadImageBT = uploadImageBT;
    this.verificationContainer = verificationContainer;
    this.verificationErrorContainer = verificationErrorContainer;
    this.verificationErrorTV = verificationErrorTV;
    this.verifyGstBT = verifyGstBT;
    this.walletAmountTV = walletAmountTV;
    this.walletCoinConsumeApplyBtn = walletCoinConsumeApplyBtn;
    this.walletCoinMessageTV = walletCoinMessageTV;
    this.walletCoinTitleTV = walletCoinTitleTV;
    this.walletConsumeCB = walletConsumeCB;
    this.walletTitleTV = walletTitleTV;
    this.wantGstContainer = wantGstContainer;
    this.wantGstRB = wantGstRB;
    this.whyBT = whyBT;
  }

  /**
   * Wraps a view already inflated from fragment_truck; the default component is null unless one
   * was set through DataBindingUtil.
   */
  public static FragmentTruckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, a non-null root still
    // supplies layout params and the view is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTruckBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class built for the view, which is why the result can be
    // cast to FragmentTruckBinding.
    return (FragmentTruckBinding)ViewDataBinding.bind(component, view, R.layout.fragment_truck);
  }

  @Deprecated
  @NonNull
  public static FragmentTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument form below, so all of them go
    // through inflateInternal with the same layout id.
    return (FragmentTruckBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_truck, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTruckBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below with the default component, which returns a detached tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the root without a parent and without layout
    // params from one until the caller adds it to a container.
    return (FragmentTruckBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_truck, null, false, component);
  }
}
