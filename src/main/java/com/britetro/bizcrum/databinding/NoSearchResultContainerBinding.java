/*
 * Gives typed access to six views of the no_search_result_container layout: a FrameLayout
 * container, a LinearLayout details container, an ImageView, two TextViews and a Button. The
 * static inflate overloads inflate that layout, and bind wraps a view already inflated from it. In
 * both paths ViewDataBinding uses the layout id to build the binding, and building it passes the
 * located views into this constructor, which stores them in the final fields. Overloads without a
 * component argument forward to the ones that take it, supplying DataBindingUtil's default
 * component.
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

public abstract class NoSearchResultContainerBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final TextView orderDetailTV;

  @NonNull
  public final TextView titleTV;

  /**
   * Receives views already found in the inflated tree and only stores them. _localFieldCount tells
   * the base class how many observable fields to track, and the implementation passes 0.
   */
  protected NoSearchResultContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, FrameLayout containerLayout, LinearLayout detailsContainer, ImageView imageIv,
      TextView orderDetailTV, TextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.containerLayout = containerLayout;
    this.detailsContainer = detailsContainer;
    this.imageIv = imageIv;
    this.orderDetailTV = orderDetailTV;
    this.titleTV = titleTV;
  }

  @NonNull
  public static NoSearchResultContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root comes back detached and its layout params
    // are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoSearchResultContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false is what the parentless overload relies on, and the
    // returned binding's root is the freshly inflated view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.no_search_result_container, null, false, component);
  }

  @NonNull
  public static NoSearchResultContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the future parent as root lets layout params be built from it, and attachToRoot true
    // also adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoSearchResultContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.no_search_result_container, root, attachToRoot, component);
  }

  public static NoSearchResultContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoSearchResultContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches only when view was inflated from no_search_result_container, and the layout
    // id tells ViewDataBinding which binding to build.
    return (NoSearchResultContainerBinding) ViewDataBinding.bind(component, view, R.layout.no_search_result_container);
  }
}
