/*
 * Holds direct references to the id-bearing views of the activity_order_success layout and offers
 * static factories that either inflate that layout or attach to an already inflated root. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with the layout id, and DataBindingUtil
 * then builds the concrete subclass, which fills each field once in its constructor. The fields
 * are final, so after construction they always point at the same view objects for the life of the
 * binding.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class ActivityOrderSuccessBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout advancePayContainer;

  @NonNull
  public final RecyclerView advancePayRV;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView callUsTV;

  @NonNull
  public final TextView dsAmountTv;

  @NonNull
  public final Button dsAskHelpBtn;

  @NonNull
  public final TextView dsOrderIdTv;

  @NonNull
  public final TextView dsSellerNameTv;

  @NonNull
  public final Button dsTrackOrderBtn;

  @NonNull
  public final TextView dsUnitsTv;

  @NonNull
  public final TextView grandTotalTV;

  @NonNull
  public final TextView homeTV;

  @NonNull
  public final TextView messageTV;

  @NonNull
  public final TextView messageTitleTV;

  @NonNull
  public final TextView myOrdersTV;

  @NonNull
  public final RecyclerView ordersRV;

  @NonNull
  public final LinearLayout sec1;

  /**
   * toolbar and toolbarv2 are two separate Toolbar views mapped from different slots, so setting
   * up one does not affect the other.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbarv2;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final RelativeLayout verificationContainer;

  @NonNull
  public final TextView verificationMsgTV;

  @NonNull
  public final RelativeLayout verifyNow;

  @NonNull
  public final FrameLayout worldOneFl;

  @NonNull
  public final FrameLayout worldTwoFl;

  /**
   * Called only by the subclass with views already cast from the mapped array; the view arguments
   * follow alphabetical field order, which the subclass's super call must match exactly.
   * _localFieldCount is the number of observed local fields handed on to ViewDataBinding, and the
   * subclass passes 0.
   */
  protected ActivityOrderSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout advancePayContainer, RecyclerView advancePayRV, LinearLayout bottomLayout,
      TextView callUsTV, TextView dsAmountTv, Button dsAskHelpBtn, TextView dsOrderIdTv,
      TextView dsSellerNameTv, Button dsTrackOrderBtn, TextView dsUnitsTv, TextView grandTotalTV,
      TextView homeTV, TextView messageTV, TextView messageTitleTV, TextView myOrdersTV,
      RecyclerView ordersRV, LinearLayout sec1, Toolbar toolbar, Toolbar toolbarv2,
      FrameLayout topLayout, RelativeLayout verificationContainer, TextView verificationMsgTV,
      RelativeLayout verifyNow, FrameLayout worldOneFl, FrameLayout worldTwoFl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advancePayContainer = advancePayContainer;
    this.advancePayRV = advancePayRV;
    this.bottomLayout = bottomLayout;
    this.callUsTV = callUsTV;
    this.dsAmountTv = dsAmountTv;
    this.dsAskHelpBtn = dsAskHelpBtn;
    this.dsOrderIdTv = dsOrderIdTv;
    this.dsSellerNameTv = dsSellerNameTv;
    this.dsTrackOrderBtn = dsTrackOrderBtn;
    this.dsUnitsTv = dsUnitsTv;
    this.grandTotalTV = grandTotalTV;
    this.homeTV = homeTV;
    this.messageTV = messageTV;
    this.messageTitleTV = messageTitleTV;
    this.myOrdersTV = myOrdersTV;
    this.ordersRV = ordersRV;
    this.sec1 = sec1;
    this.toolbar = toolbar;
    this.toolbarv2 = toolbarv2;
    this.topLayout = topLayout;
    this.verificationContainer = verificationContainer;
    this.verificationMsgTV = verificationMsgTV;
    this.verifyNow = verifyNow;
    this.worldOneFl = worldOneFl;
    this.worldTwoFl = worldTwoFl;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters and the caller adds getRoot() itself.
   */
  @NonNull
  public static ActivityOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever DataBindingComponent was set globally, or null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_order_success through DataBindingUtil, which
    // creates the binding registered for that layout id and returns it typed as this class.
    return ViewDataBinding.<ActivityOrderSuccessBinding>inflateInternal(inflater, R.layout.activity_order_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved until the view is
    // attached somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderSuccessBinding>inflateInternal(inflater, R.layout.activity_order_success, null, false, component);
  }

  /**
   * For a view tree that is already inflated; view must be the root of an activity_order_success
   * layout.
   */
  public static ActivityOrderSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding; the layout id tells
    // DataBindingUtil which binding to build for the view.
    return (ActivityOrderSuccessBinding)bind(component, view, R.layout.activity_order_success);
  }
}
