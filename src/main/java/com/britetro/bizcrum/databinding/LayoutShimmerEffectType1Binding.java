/*
 * Declares the typed view handles for the shimmer loading layout, which other layouts include as a
 * child binding. The constructor stores a ShimmerFrameLayout and four plain views in final fields,
 * taken from a concrete subclass that has already located them. The inflate and bind overloads
 * without a component use DataBindingUtil's default component and delegate to the deprecated
 * overloads, which call ViewDataBinding with R.layout.layout_shimmer_effect_type_1.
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

public abstract class LayoutShimmerEffectType1Binding extends ViewDataBinding {
  /**
   * The Shimmer library container that draws the shimmer effect over its children.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * view1 to view4 are typed only as View, so callers get no widget-specific methods through them.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Stores the arguments as given. The only subclass shown passes 0 for _localFieldCount because
   * it observes nothing.
   */
  protected LayoutShimmerEffectType1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ShimmerFrameLayout shimmer, View view1, View view2, View view3,
      View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmer = shimmer;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @NonNull
  public static LayoutShimmerEffectType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutShimmerEffectType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false.
    return (LayoutShimmerEffectType1Binding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_shimmer_effect_type_1, null, false, component);
  }

  @NonNull
  public static LayoutShimmerEffectType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutShimmerEffectType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and the tree is added to it only when attachToRoot is true.
    return (LayoutShimmerEffectType1Binding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_shimmer_effect_type_1, root, attachToRoot, component);
  }

  public static LayoutShimmerEffectType1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShimmerEffectType1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that view is the root of a layout_shimmer_effect_type_1 tree.
    return (LayoutShimmerEffectType1Binding)ViewDataBinding.bind(component, view, R.layout.layout_shimmer_effect_type_1);
  }
}
