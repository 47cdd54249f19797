/*
 * Exposes the TextView and ViewPager2 of R.layout.fragment_product_videos_master as typed fields,
 * and offers static factories that either inflate that layout or bind a view already inflated from
 * it. Each overload without a component argument passes DataBindingUtil.getDefaultComponent() to
 * its @Deprecated counterpart. That counterpart calls ViewDataBinding with the layout id and casts
 * the result to this abstract type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.britetro.bizcrum.R;

public abstract class FragmentProductVideosMasterBinding extends ViewDataBinding {
  @NonNull
  public final TextView dToolbar;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Called only by a subclass, which supplies the two views it found; _localFieldCount is the
   * number of observable fields that subclass watches.
   */
  protected FragmentProductVideosMasterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dToolbar, ViewPager2 viewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dToolbar = dToolbar;
    this.viewpager2 = viewpager2;
  }

  @NonNull
  public static FragmentProductVideosMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params and the caller must add the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductVideosMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentProductVideosMasterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_videos_master, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentProductVideosMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductVideosMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and attachToRoot false, so the root view comes back detached and without
    // parent layout params.
    return (FragmentProductVideosMasterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_videos_master, null, false, bindingComponent);
  }

  public static FragmentProductVideosMasterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductVideosMasterBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // For a view that already exists; the layout id tells the binding mapper which binding class
    // to build for it.
    return (FragmentProductVideosMasterBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_product_videos_master);
  }
}
