/*
 * Connects the layout_box_packaging_container layout to code. It exposes a RecyclerView, a title,
 * a reload row with its button and a text view, a divider, and the FrameLayout root. progress is
 * not a view but the nested binding of an included shimmer layout, so callers reach that layout's
 * views through it. The static factories inflate or bind by
 * R.layout.layout_box_packaging_container, and the variants without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class LayoutBoxPackagingContainerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView boxPackagingRV;

  @NonNull
  public final TextView boxPackagingTitleTV;

  @NonNull
  public final Button btReload;

  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final TextView noSamplingFilterData;

  /**
   * Binding object for the included layout_shimmer_effect_type_1; its root view sits inside this
   * layout's tree, and its own fields give access to the shimmer views.
   */
  @NonNull
  public final LayoutShimmerEffectType1Binding progress;

  @NonNull
  public final LinearLayout reloadView;

  /**
   * Only subclasses call this; they pass every view already found, including the included layout's
   * binding, and the fields are assigned once.
   */
  protected LayoutBoxPackagingContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView boxPackagingRV, TextView boxPackagingTitleTV,
      Button btReload, View dividerView, FrameLayout mainLayout, TextView noSamplingFilterData,
      LayoutShimmerEffectType1Binding progress, LinearLayout reloadView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxPackagingRV = boxPackagingRV;
    this.boxPackagingTitleTV = boxPackagingTitleTV;
    this.btReload = btReload;
    this.dividerView = dividerView;
    this.mainLayout = mainLayout;
    this.noSamplingFilterData = noSamplingFilterData;
    this.progress = progress;
    this.reloadView = reloadView;
  }

  @NonNull
  public static LayoutBoxPackagingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBoxPackagingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root, if given, is used only to build layout parameters for
    // mainLayout.
    return (LayoutBoxPackagingContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_box_packaging_container, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBoxPackagingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBoxPackagingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned tree stands alone until the caller
    // adds it.
    return (LayoutBoxPackagingContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_box_packaging_container, null, false, component);
  }

  public static LayoutBoxPackagingContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBoxPackagingContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the top of a tree inflated from this layout; the returned binding is cast to
    // this type.
    return (LayoutBoxPackagingContainerBinding) ViewDataBinding.bind(component, view, R.layout.layout_box_packaging_container);
  }
}
