/*
 * Declares the typed view fields for the buy-again container and the static calls that create its
 * binding. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.container_buy_again, and each bind overload wraps a view that is already inflated. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The concrete
 * subclass supplies the six views through the protected constructor, so the fields are set once
 * and never reassigned.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.britetro.bizcrum.R;

public abstract class ContainerBuyAgainBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView buyAgainRv;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView viewMoreTv;

  /**
   * The views arrive in the same order the subclass casts them from its bindings array. Swapping
   * two arguments of the same type, such as titleTv and viewMoreTv, would still compile but bind
   * the wrong views.
   */
  protected ContainerBuyAgainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView buyAgainRv, LinearLayout mainContainer, ProgressBar progressBar,
      ShimmerFrameLayout shimmerLayout, TextView titleTv, TextView viewMoreTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyAgainRv = buyAgainRv;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
    this.shimmerLayout = shimmerLayout;
    this.titleTv = titleTv;
    this.viewMoreTv = viewMoreTv;
  }

  @NonNull
  public static ContainerBuyAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerBuyAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ContainerBuyAgainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.container_buy_again, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerBuyAgainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its XML layout parameters are not
    // resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerBuyAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ContainerBuyAgainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.container_buy_again, null, false, component);
  }

  public static ContainerBuyAgainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerBuyAgainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContainerBuyAgainBinding)bind(component, view, R.layout.container_buy_again);
  }
}
