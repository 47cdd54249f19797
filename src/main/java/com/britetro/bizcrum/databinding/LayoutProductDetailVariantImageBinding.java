/*
 * Holds direct references to the views of the product-detail variant-image layout, including a
 * ComposeView for the variant colours. It also offers static factories that inflate
 * R.layout.layout_product_detail_variant_image or attach to a view already inflated from it. The
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * component-taking versions. Those reach ViewDataBinding.inflateInternal or ViewDataBinding.bind,
 * which produce the concrete subclass. The fields are final and set once by the constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class LayoutProductDetailVariantImageBinding extends ViewDataBinding {
  @NonNull
  public final Button btReload;

  @NonNull
  public final TextView colorNotAvailable;

  @NonNull
  public final ImageView imageColor;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final TextView noSamplingFilterData;

  /**
   * A nested binding for the shimmer placeholder, not a View; its views are reached through its
   * own fields.
   */
  @NonNull
  public final LayoutShimmerEffectType1Binding progress;

  @NonNull
  public final LinearLayout reloadView;

  @NonNull
  public final RelativeLayout requestColorRl;

  /**
   * Hosts Compose UI inside this view-based layout. This class sets no content on it, so whoever
   * holds the binding must supply it.
   */
  @NonNull
  public final ComposeView variantColorCompose;

  @NonNull
  public final LinearLayout variantColorContainer;

  @NonNull
  public final TextView viewOffersBT;

  /**
   * Assigns arguments to fields by position. Same-typed pairs, such as the two LinearLayouts or
   * the three TextViews, would swap silently if a caller passed them out of order.
   */
  protected LayoutProductDetailVariantImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btReload, TextView colorNotAvailable, ImageView imageColor,
      FrameLayout mainLayout, TextView noSamplingFilterData,
      LayoutShimmerEffectType1Binding progress, LinearLayout reloadView,
      RelativeLayout requestColorRl, ComposeView variantColorCompose,
      LinearLayout variantColorContainer, TextView viewOffersBT) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btReload = btReload;
    this.colorNotAvailable = colorNotAvailable;
    this.imageColor = imageColor;
    this.mainLayout = mainLayout;
    this.noSamplingFilterData = noSamplingFilterData;
    this.progress = progress;
    this.reloadView = reloadView;
    this.requestColorRl = requestColorRl;
    this.variantColorCompose = variantColorCompose;
    this.variantColorContainer = variantColorContainer;
    this.viewOffersBT = viewOffersBT;
  }

  /**
   * Inflates without a parent: the component overload passes a null root and attachToRoot false.
   */
  @NonNull
  public static LayoutProductDetailVariantImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates against root so parent layout params apply; attachToRoot controls whether the tree is
   * added to it.
   */
  @NonNull
  public static LayoutProductDetailVariantImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProductDetailVariantImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id here is what ties this binding class to its XML.
    return ViewDataBinding.<LayoutProductDetailVariantImageBinding>inflateInternal(inflater, R.layout.layout_product_detail_variant_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutProductDetailVariantImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutProductDetailVariantImageBinding>inflateInternal(inflater, R.layout.layout_product_detail_variant_image, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating, using the default component.
   */
  public static LayoutProductDetailVariantImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductDetailVariantImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when view was inflated from layout_product_detail_variant_image.
    return (LayoutProductDetailVariantImageBinding)bind(component, view, R.layout.layout_product_detail_variant_image);
  }
}
