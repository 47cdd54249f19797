/*
 * Holds typed, non-null references to the seven views of the activity_verfication layout: a
 * CoordinatorLayout, two FrameLayouts, a SpinKitView, a TabLayout, a Toolbar and a ViewPager. Its
 * static factories create or attach such an object. The inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.activity_verfication, and the bind overloads call
 * ViewDataBinding.bind. The forms without a component use DataBindingUtil.getDefaultComponent().
 * The constructor is protected, so external callers obtain an instance only through these
 * factories.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dranevik.cprogressbar.SpinKitView;
import com.google.android.material.tabs.TabLayout;
import com.britetro.bizcrum.R;

public abstract class ActivityVerficationBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoordinatorLayout masterView;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Views are stored in parameter order. container and progressContainer are both FrameLayouts, so
   * swapping those two arguments would compile but expose the wrong view under each name.
   */
  protected ActivityVerficationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, CoordinatorLayout masterView, FrameLayout progressContainer,
      SpinKitView spinKit, TabLayout tablayout, Toolbar toolbar, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.masterView = masterView;
    this.progressContainer = progressContainer;
    this.spinKit = spinKit;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityVerficationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component. root supplies layout parameters, and attachToRoot true also adds
    // the new tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVerficationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVerficationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false for attachment, with the caller's component.
    return (ActivityVerficationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_verfication, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVerficationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityVerficationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_verfication, root, attachToRoot, component);
  }

  public static ActivityVerficationBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_verfication, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerficationBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for R.layout.activity_verfication.
    return (ActivityVerficationBinding)ViewDataBinding.bind(component, view, R.layout.activity_verfication);
  }
}
