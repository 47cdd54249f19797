/*
 * Holds typed references to the views of the activity_myorder_master layout and gives static bind
 * and inflate entry points that return this type. Each entry point ends in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with R.layout.activity_myorder_master. The overloads without a
 * component argument forward to the deprecated ones with DataBindingUtil.getDefaultComponent(), so
 * a component given through DataBindingUtil still applies.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;

/**
 * A subclass fills every field once, through the protected constructor, from the views that the
 * layout produces. The fields are final and marked non-null, so callers can use them without
 * checks.
 */
public abstract class ActivityMyorderMasterBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar bottomProgressBar;

  @NonNull
  public final View noDataContainer;

  @NonNull
  public final AutoLoadRecyclerView recyclerView;

  /**
   * Holds the nested binding of the included toolbar layout rather than a View; callers reach the
   * toolbar's views through its own fields.
   */
  @NonNull
  public final NormalToolbarBinding toolbar;

  protected ActivityMyorderMasterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar bottomProgressBar, View noDataContainer, AutoLoadRecyclerView recyclerView,
      NormalToolbarBinding toolbar) {
    // _localFieldCount tells the base class how many observable fields the subclass watches; the
    // concrete binding passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomProgressBar = bottomProgressBar;
    this.noDataContainer = noDataContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public static ActivityMyorderMasterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyorderMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyorderMasterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_myorder_master layout, which is
    // the layout id passed here.
    return (ActivityMyorderMasterBinding)bind(component, view, R.layout.activity_myorder_master);
  }

  @Deprecated
  @NonNull
  public static ActivityMyorderMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout params.
    return (ActivityMyorderMasterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_myorder_master, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyorderMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyorderMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the new root unattached and without parent layout params;
    // the caller adds it, for example through setContentView.
    return (ActivityMyorderMasterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_myorder_master, null, false, component);
  }
}
