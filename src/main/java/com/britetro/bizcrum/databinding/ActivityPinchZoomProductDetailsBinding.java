/*
 * Exposes the four id-bearing views of the activity_pinch_zoom_product_details layout, namely a
 * back ImageView, a LinePageIndicator, a ZoomInViewPager and a RelativeLayout, along with static
 * factories that inflate that layout or attach to an existing root. Every factory passes the
 * layout id to ViewDataBinding, and DataBindingUtil returns the concrete subclass, which assigns
 * the final fields once in its constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.ZoomInViewPager;
import com.britetro.bizcrum.pagerindicator.LinePageIndicator;

public abstract class ActivityPinchZoomProductDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backPressIV;

  @NonNull
  public final LinePageIndicator circlePageIndicator;

  @NonNull
  public final ZoomInViewPager pager;

  @NonNull
  public final RelativeLayout viewpagerLayout;

  /**
   * Receives views in alphabetical field order from the subclass; _localFieldCount is the number
   * of observed fields passed on to ViewDataBinding.
   */
  protected ActivityPinchZoomProductDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backPressIV, LinePageIndicator circlePageIndicator,
      ZoomInViewPager pager, RelativeLayout viewpagerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backPressIV = backPressIV;
    this.circlePageIndicator = circlePageIndicator;
    this.pager = pager;
    this.viewpagerLayout = viewpagerLayout;
  }

  @NonNull
  public static ActivityPinchZoomProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the globally set DataBindingComponent, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPinchZoomProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the caller must add getRoot()
    // itself.
    return ViewDataBinding.<ActivityPinchZoomProductDetailsBinding>inflateInternal(inflater, R.layout.activity_pinch_zoom_product_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPinchZoomProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes stay unresolved until the view is
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPinchZoomProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPinchZoomProductDetailsBinding>inflateInternal(inflater, R.layout.activity_pinch_zoom_product_details, null, false, component);
  }

  /**
   * For a layout that is already inflated; view must be that layout's root.
   */
  public static ActivityPinchZoomProductDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPinchZoomProductDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells DataBindingUtil which binding to create, and the cast narrows the base
    // return type.
    return (ActivityPinchZoomProductDetailsBinding)bind(component, view, R.layout.activity_pinch_zoom_product_details);
  }
}
