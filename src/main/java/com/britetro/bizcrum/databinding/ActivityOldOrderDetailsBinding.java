/*
 * Holds typed references to the 28 named views of the activity_old_order_details layout, plus the
 * included toolbar binding. It also gives static bind and inflate entry points that return this
 * type. The views are grouped in the layout as header, product, bill, payment, transaction-id and
 * shipping sections. Each group is exposed only as plain widget fields, with no variables or
 * expressions, so callers set texts, visibility and adapters themselves. The entry points end in
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal with
 * R.layout.activity_old_order_details. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

/**
 * A subclass sets every field once, through the protected constructor, and the fields never change
 * afterwards.
 */
public abstract class ActivityOldOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backPressIV;

  @NonNull
  public final LinearLayout billContainerLL;

  @NonNull
  public final ImageView billIV;

  @NonNull
  public final LinearLayout billLL;

  @NonNull
  public final RelativeLayout billRL;

  @NonNull
  public final TextView grandtotalTV;

  /**
   * The scroll container around the order sections; callers that need to scroll back to the top of
   * the sections use this reference.
   */
  @NonNull
  public final NestedScrollView nestedscroll;

  @NonNull
  public final TextView orderDateTV;

  @NonNull
  public final TextView orderIdTV;

  @NonNull
  public final ImageView paymentIV;

  @NonNull
  public final LinearLayout paymentLL;

  /**
   * Like productListRV, this RecyclerView is handed over without an adapter; the bindings shown
   * set none.
   */
  @NonNull
  public final RecyclerView paymentListRV;

  @NonNull
  public final RelativeLayout paymentRL;

  @NonNull
  public final TextView productCountTV;

  @NonNull
  public final ImageView productIV;

  @NonNull
  public final LinearLayout productLL;

  @NonNull
  public final RecyclerView productListRV;

  @NonNull
  public final RelativeLayout productRL;

  @NonNull
  public final ImageView shippingIV;

  @NonNull
  public final LinearLayout shippingLL;

  @NonNull
  public final RelativeLayout shippingRL;

  @NonNull
  public final TextView shippingTV;

  @NonNull
  public final RelativeLayout submitIDRL;

  /**
   * Holds the nested binding of the included toolbar layout, not a View; its views are reached
   * through its own fields.
   */
  @NonNull
  public final NormalToolbarBinding toolbar;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final RelativeLayout totalLL;

  /**
   * The only editable widget here; nothing in these bindings reads or writes its text, so callers
   * use it directly.
   */
  @NonNull
  public final EditText transactionIDET;

  @NonNull
  public final LinearLayout transactionIDLL;

  /**
   * The parameters are in alphabetical order, not in the order the views appear in the layout, so
   * a subclass must pass each view to its matching name.
   */
  protected ActivityOldOrderDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backPressIV, LinearLayout billContainerLL, ImageView billIV,
      LinearLayout billLL, RelativeLayout billRL, TextView grandtotalTV,
      NestedScrollView nestedscroll, TextView orderDateTV, TextView orderIdTV, ImageView paymentIV,
      LinearLayout paymentLL, RecyclerView paymentListRV, RelativeLayout paymentRL,
      TextView productCountTV, ImageView productIV, LinearLayout productLL,
      RecyclerView productListRV, RelativeLayout productRL, ImageView shippingIV,
      LinearLayout shippingLL, RelativeLayout shippingRL, TextView shippingTV,
      RelativeLayout submitIDRL, NormalToolbarBinding toolbar, LinearLayout topContainer,
      RelativeLayout totalLL, EditText transactionIDET, LinearLayout transactionIDLL) {
    // _localFieldCount is the number of observable fields the subclass watches; the concrete
    // binding passes 1, for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.backPressIV = backPressIV;
    this.billContainerLL = billContainerLL;
    this.billIV = billIV;
    this.billLL = billLL;
    this.billRL = billRL;
    this.grandtotalTV = grandtotalTV;
    this.nestedscroll = nestedscroll;
    this.orderDateTV = orderDateTV;
    this.orderIdTV = orderIdTV;
    this.paymentIV = paymentIV;
    this.paymentLL = paymentLL;
    this.paymentListRV = paymentListRV;
    this.paymentRL = paymentRL;
    this.productCountTV = productCountTV;
    this.productIV = productIV;
    this.productLL = productLL;
    this.productListRV = productListRV;
    this.productRL = productRL;
    this.shippingIV = shippingIV;
    this.shippingLL = shippingLL;
    this.shippingRL = shippingRL;
    this.shippingTV = shippingTV;
    this.submitIDRL = submitIDRL;
    this.toolbar = toolbar;
    this.topContainer = topContainer;
    this.totalLL = totalLL;
    this.transactionIDET = transactionIDET;
    this.transactionIDLL = transactionIDLL;
  }

  public static ActivityOldOrderDetailsBinding bind(@NonNull View view) {
    // Uses the default component, which stays null unless one was set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOldOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOldOrderDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_old_order_details layout.
    return (ActivityOldOrderDetailsBinding)bind(component, view, R.layout.activity_old_order_details);
  }

  @Deprecated
  @NonNull
  public static ActivityOldOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // root view itself.
    return (ActivityOldOrderDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_old_order_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOldOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOldOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives an unattached root without parent layout params, fit for
    // setContentView.
    return (ActivityOldOrderDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_old_order_details, null, false, component);
  }
}
