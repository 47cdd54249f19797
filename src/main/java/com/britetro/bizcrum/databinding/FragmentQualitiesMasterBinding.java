/*
 * Holds the TabLayout and ViewPager2 of R.layout.fragment_qualities_master and creates bindings
 * for that layout, either by inflating it or by binding an existing view. Each overload without a
 * component argument forwards DataBindingUtil.getDefaultComponent() to its @Deprecated
 * counterpart. That counterpart calls ViewDataBinding and casts the result to this type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.britetro.bizcrum.R;

public abstract class FragmentQualitiesMasterBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout qualitiesTablayout;

  @NonNull
  public final ViewPager2 qualitiesViewpager;

  /**
   * Called by a subclass with the views it found; the fields are final, so the tab layout and
   * pager stay fixed for the life of the binding.
   */
  protected FragmentQualitiesMasterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout qualitiesTablayout, ViewPager2 qualitiesViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qualitiesTablayout = qualitiesTablayout;
    this.qualitiesViewpager = qualitiesViewpager;
  }

  @NonNull
  public static FragmentQualitiesMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or only takes its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQualitiesMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentQualitiesMasterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_qualities_master, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentQualitiesMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQualitiesMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the view comes back detached.
    return (FragmentQualitiesMasterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_qualities_master, null, false, bindingComponent);
  }

  public static FragmentQualitiesMasterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQualitiesMasterBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // For a view already inflated from this layout, instead of inflating a new one.
    return (FragmentQualitiesMasterBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_qualities_master);
  }
}
