/*
 * Abstract typed holder for the order-success layout. It has nine final view fields, each assigned
 * once in the protected constructor from the references a subclass passes in. Every static bind
 * and inflate overload resolves to R.layout.activity_whole_saler_order_success. The overloads
 * without a component fetch DataBindingUtil's default component and delegate to the deprecated
 * overloads, which call ViewDataBinding's bind or inflateInternal and cast the result to this
 * type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ActivityWholeSalerOrderSuccessBinding extends ViewDataBinding {
  /**
   * Each field keeps the same view for the life of the binding; callers set text, listeners and
   * visibility on it directly, because the layout declares no bound expressions.
   */
  @NonNull
  public final TextView dsAmountTv;

  @NonNull
  public final TextView dsOrderIdTv;

  @NonNull
  public final TextView dsUnitsTv;

  /**
   * dsViewAllPO and dsVisitHomeBtn are both Buttons, so only the argument position tells them
   * apart in the constructor.
   */
  @NonNull
  public final Button dsViewAllPO;

  @NonNull
  public final Button dsVisitHomeBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView savingTitle;

  @NonNull
  public final LinearLayout savingView;

  @NonNull
  public final FrameLayout worldTwoFl;

  /**
   * Parameters come in alphabetical order, and four of them are TextViews, so passing two of them
   * in swapped order compiles but binds the wrong views.
   */
  protected ActivityWholeSalerOrderSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dsAmountTv, TextView dsOrderIdTv, TextView dsUnitsTv,
      Button dsViewAllPO, Button dsVisitHomeBtn, ImageView imageView, TextView savingTitle,
      LinearLayout savingView, FrameLayout worldTwoFl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dsAmountTv = dsAmountTv;
    this.dsOrderIdTv = dsOrderIdTv;
    this.dsUnitsTv = dsUnitsTv;
    this.dsViewAllPO = dsViewAllPO;
    this.dsVisitHomeBtn = dsVisitHomeBtn;
    this.imageView = imageView;
    this.savingTitle = savingTitle;
    this.savingView = savingView;
    this.worldTwoFl = worldTwoFl;
  }

  /**
   * Equivalent to bind(view, DataBindingUtil.getDefaultComponent()).
   */
  public static ActivityWholeSalerOrderSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWholeSalerOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWholeSalerOrderSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding created for this layout id being a subclass of this type.
    return (ActivityWholeSalerOrderSuccessBinding)bind(component, view, R.layout.activity_whole_saler_order_success);
  }

  @Deprecated
  @NonNull
  public static ActivityWholeSalerOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root, following LayoutInflater
    // rules.
    return (ActivityWholeSalerOrderSuccessBinding)inflateInternal(inflater, R.layout.activity_whole_saler_order_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWholeSalerOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWholeSalerOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned view is detached.
    return (ActivityWholeSalerOrderSuccessBinding)inflateInternal(inflater, R.layout.activity_whole_saler_order_success, null, false, component);
  }
}
