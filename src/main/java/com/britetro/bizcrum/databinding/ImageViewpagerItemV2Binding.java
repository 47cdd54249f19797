/*
 * Exposes six views of the image_viewpager_item_v2 layout: a RelativeLayout container, an
 * ImageTagView, a text tag, a divider, a LinearLayout and a reset ImageView. The static overloads
 * that take no component pass DataBindingUtil's default component to the deprecated overloads.
 * Those overloads run the library's bind or inflate helper for this layout id and cast the result.
 * The fields are final and assigned once, in the constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.ImageTagView;

public abstract class ImageViewpagerItemV2Binding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeLayout imageContainerView;

  @NonNull
  public final TextView imageTag;

  /**
   * Typed as the custom ImageTagView, so callers get its own methods without a cast.
   */
  @NonNull
  public final ImageTagView imageView;

  @NonNull
  public final LinearLayout pinchZoomAnimView;

  @NonNull
  public final ImageView resetZoomIV;

  /**
   * Takes the six views in alphabetical field order, not in the layout's slot order; the subclass
   * does the reordering.
   */
  protected ImageViewpagerItemV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, RelativeLayout imageContainerView, TextView imageTag, ImageTagView imageView,
      LinearLayout pinchZoomAnimView, ImageView resetZoomIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.imageContainerView = imageContainerView;
    this.imageTag = imageTag;
    this.imageView = imageView;
    this.pinchZoomAnimView = pinchZoomAnimView;
    this.resetZoomIV = resetZoomIV;
  }

  /**
   * Uses the default component; a view not inflated from this layout will not yield this binding
   * type.
   */
  public static ImageViewpagerItemV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageViewpagerItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageViewpagerItemV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Marked deprecated; the non-deprecated bind reaches this overload with DataBindingUtil's
    // default component.
    return (ImageViewpagerItemV2Binding)bind(component, view, R.layout.image_viewpager_item_v2);
  }

  @Deprecated
  @NonNull
  public static ImageViewpagerItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ImageViewpagerItemV2Binding)inflateInternal(inflater, R.layout.image_viewpager_item_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ImageViewpagerItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageViewpagerItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's own layout params are not resolved against any container.
    return (ImageViewpagerItemV2Binding)inflateInternal(inflater, R.layout.image_viewpager_item_v2, null, false, component);
  }
}
