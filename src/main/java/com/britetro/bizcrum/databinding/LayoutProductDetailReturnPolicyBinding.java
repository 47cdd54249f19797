/*
 * Holds typed references to the return-policy layout's views: one final public field per view with
 * an id, plus a nested binding for the included shimmer layout. Callers get an instance in one of
 * two ways: the inflate overloads inflate the layout, and the bind overloads attach to a view that
 * is already inflated. The concrete subclass does the actual view lookup. Each overload without a
 * component argument forwards to its deprecated counterpart, passing DataBindingUtil's default
 * component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class LayoutProductDetailReturnPolicyBinding extends ViewDataBinding {
  @NonNull
  public final Button btReload;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView noSamplingFilterData;

  /**
   * This is a nested binding of the included shimmer layout, not a plain View, so the include's
   * own views are reached through this object.
   */
  @NonNull
  public final LayoutShimmerEffectType1Binding progress;

  @NonNull
  public final LinearLayout reloadView;

  @NonNull
  public final RecyclerView returnPolicyRV;

  @NonNull
  public final TextView returnPolicyTitleTV;

  @NonNull
  public final TextView viewPolicyBT;

  /**
   * Only a subclass calls this, passing views it has already looked up in the inflated tree.
   * _localFieldCount tells ViewDataBinding how many observed fields to track.
   */
  protected LayoutProductDetailReturnPolicyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btReload, View dividerView, LinearLayout mainLayout,
      TextView noSamplingFilterData, LayoutShimmerEffectType1Binding progress,
      LinearLayout reloadView, RecyclerView returnPolicyRV, TextView returnPolicyTitleTV,
      TextView viewPolicyBT) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btReload = btReload;
    this.dividerView = dividerView;
    this.mainLayout = mainLayout;
    this.noSamplingFilterData = noSamplingFilterData;
    this.progress = progress;
    this.reloadView = reloadView;
    this.returnPolicyRV = returnPolicyRV;
    this.returnPolicyTitleTV = returnPolicyTitleTV;
    this.viewPolicyBT = viewPolicyBT;
  }

  @NonNull
  public static LayoutProductDetailReturnPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which inflates with no parent and attachToRoot false.
    // The root's XML layout params are therefore not applied against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProductDetailReturnPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutProductDetailReturnPolicyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_return_policy, null, false, component);
  }

  @NonNull
  public static LayoutProductDetailReturnPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProductDetailReturnPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutProductDetailReturnPolicyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_return_policy, root, attachToRoot, component);
  }

  public static LayoutProductDetailReturnPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductDetailReturnPolicyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutProductDetailReturnPolicyBinding) ViewDataBinding.bind(component, view, R.layout.layout_product_detail_return_policy);
  }
}
