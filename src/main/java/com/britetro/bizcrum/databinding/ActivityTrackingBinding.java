/*
 * Holds typed, non-null references to the four views of the activity_tracking layout: the root
 * CoordinatorLayout, a TabLayout, a Toolbar and a ViewPager. It provides static factories that
 * inflate or attach the layout. The inflate overloads call ViewDataBinding.inflateInternal with
 * R.layout.activity_tracking, and the bind overloads call ViewDataBinding.bind. The versions
 * without a component use DataBindingUtil.getDefaultComponent(). The protected constructor is
 * called by ActivityTrackingBindingImpl.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.britetro.bizcrum.R;

public abstract class ActivityTrackingBinding extends ViewDataBinding {
  /**
   * The root of the layout. The subclass takes it from slot 0 of the mapped array.
   */
  @NonNull
  public final CoordinatorLayout masterView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Each view has a distinct type here, so the cast in the subclass would fail at runtime if a
   * slot were passed in the wrong position.
   */
  protected ActivityTrackingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout masterView, TabLayout tabs, Toolbar toolbar, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.masterView = masterView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component. root gives layout parameters, and attachToRoot controls whether
    // the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachment, with the caller's component.
    return (ActivityTrackingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_tracking, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityTrackingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_tracking, root, attachToRoot, component);
  }

  public static ActivityTrackingBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from activity_tracking.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTrackingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding.bind result for R.layout.activity_tracking.
    return (ActivityTrackingBinding)ViewDataBinding.bind(component, view, R.layout.activity_tracking);
  }
}
