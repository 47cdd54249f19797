/*
 * Wraps the fragment_product_video_shimmer layout, whose only exposed view is the
 * ShimmerFrameLayout in shimmerViewContainer. The static inflate and bind methods pass that layout
 * id to the data binding runtime and cast its result. The overloads that lack a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.britetro.bizcrum.R;

public abstract class FragmentProductVideoShimmerBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Only subclasses set the single field, once, from a view that is already inflated.
   */
  protected FragmentProductVideoShimmerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShimmerFrameLayout shimmerViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @NonNull
  public static FragmentProductVideoShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add the root to a parent if one is needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductVideoShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentProductVideoShimmerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_video_shimmer, null, false, component);
  }

  @NonNull
  public static FragmentProductVideoShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and attachToRoot also adds the inflated view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductVideoShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentProductVideoShimmerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_video_shimmer, root, attachToRoot, component);
  }

  public static FragmentProductVideoShimmerBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductVideoShimmerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the runtime returned the binding for fragment_product_video_shimmer.
    return (FragmentProductVideoShimmerBinding) ViewDataBinding.bind(component, view, R.layout.fragment_product_video_shimmer);
  }
}
