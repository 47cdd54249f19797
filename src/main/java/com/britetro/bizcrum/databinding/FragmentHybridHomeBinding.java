/*
 * Wraps the fragment_hybrid_home layout, whose only named view is the RecyclerView held in
 * recyclerList. The inflate overloads all reach inflateInternal with this layout id, bind attaches
 * to an existing view, and the variants without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class FragmentHybridHomeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerList;

  /**
   * A subclass passes the view found in the layout; the field is final and set only here.
   */
  protected FragmentHybridHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerList = recyclerList;
  }

  @NonNull
  public static FragmentHybridHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHybridHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHybridHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root; a null root leaves it detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_hybrid_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHybridHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attachToRoot false: the view is returned unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_hybrid_home, null, false, component);
  }

  public static FragmentHybridHomeBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHybridHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view belongs to an inflated fragment_hybrid_home layout.
    return (FragmentHybridHomeBinding)bind(component, view, R.layout.fragment_hybrid_home);
  }
}
