/*
 * Exposes the views of the fragment_track_orders layout as typed, final fields and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with
 * R.layout.fragment_track_orders; the shorter overloads only add
 * DataBindingUtil.getDefaultComponent() as the component. The class is abstract, so the object a
 * factory returns is built by a subclass that finds each view and passes it to the protected
 * constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class FragmentTrackOrdersBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * A ComposeView shows content supplied by Compose code set on it, not by child views declared in
   * the layout.
   */
  @NonNull
  public final ComposeView liveTrackingComposeUi;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sellerNameTv;

  @NonNull
  public final TextView skOrderIDTv;

  @NonNull
  public final LinearLayout trackingContainer;

  @NonNull
  public final RecyclerView trackingContainerRV;

  /**
   * Arguments are positional, and three pairs share a type (two LinearLayouts, two RecyclerViews,
   * two TextViews), so a subclass that swaps a pair still compiles but stores the wrong view in
   * each field.
   */
  protected FragmentTrackOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentLayout, LinearLayout headerLayout, ComposeView liveTrackingComposeUi,
      RecyclerView recyclerView, TextView sellerNameTv, TextView skOrderIDTv,
      LinearLayout trackingContainer, RecyclerView trackingContainerRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.liveTrackingComposeUi = liveTrackingComposeUi;
    this.recyclerView = recyclerView;
    this.sellerNameTv = sellerNameTv;
    this.skOrderIDTv = skOrderIDTv;
    this.trackingContainer = trackingContainer;
    this.trackingContainerRV = trackingContainerRV;
  }

  public static FragmentTrackOrdersBinding bind(@NonNull View view) {
    // The default component is null unless one was set through DataBindingUtil, which the
    // @Nullable component parameter allows.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTrackOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTrackOrdersBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTrackOrdersBinding)ViewDataBinding.bind(component, view, R.layout.fragment_track_orders);
  }

  @Deprecated
  @NonNull
  public static FragmentTrackOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentTrackOrdersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_track_orders, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrackOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTrackOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root comes back detached and
    // without layout params from a parent.
    return (FragmentTrackOrdersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_track_orders, null, false, component);
  }
}
