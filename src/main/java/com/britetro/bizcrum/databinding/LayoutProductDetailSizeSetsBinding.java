/*
 * Holds direct references to the views of the product-detail size-sets layout so callers reach
 * them without id lookups, and offers static factories that either inflate that layout or attach
 * to a view already inflated from it. The overloads without a component fetch DataBindingUtil's
 * default component and forward to the component-taking versions. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_product_detail_size_sets. A subclass constructor receives every view already
 * resolved and passes its count of observed local fields to the superclass. After construction the
 * public final fields never change.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class LayoutProductDetailSizeSetsBinding extends ViewDataBinding {
  @NonNull
  public final Button btReload;

  @NonNull
  public final ImageView colorImage;

  @NonNull
  public final RelativeLayout colorInfoContainer;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final TextView colorNameTV;

  @NonNull
  public final TextView colorNotAvailable;

  @NonNull
  public final TextView colorSetCount;

  @NonNull
  public final TextView colorTitle;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final ImageView imageColor;

  @NonNull
  public final TextView lbl1;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final TextView noSamplingFilterData;

  /**
   * Unlike the other fields this is a nested binding object, not a View, so the shimmer views are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutShimmerEffectType1Binding progress;

  @NonNull
  public final LinearLayout reloadView;

  @NonNull
  public final RelativeLayout requestSizeRl;

  @NonNull
  public final TextView setSizeDescriptionTV;

  @NonNull
  public final RecyclerView setSizeRecyclerView;

  @NonNull
  public final TextView setSizeTitleTV;

  @NonNull
  public final ImageView sizeChartIv;

  @NonNull
  public final LinearLayout sizeChartLl;

  @NonNull
  public final TextView sizeChartTV;

  @NonNull
  public final LinearLayout sizeSetLayout;

  @NonNull
  public final LinearLayout viewMoreSetSizesContainer;

  @NonNull
  public final TextView viewMoreSetSizesTV;

  /**
   * Assigns each argument to the field of the same name. Several parameters share a type, such as
   * the TextViews and LinearLayouts, so a caller that passes them in the wrong order would
   * silently swap views rather than fail to compile. _localFieldCount tells ViewDataBinding how
   * many observable slots to track.
   */
  protected LayoutProductDetailSizeSetsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btReload, ImageView colorImage,
      RelativeLayout colorInfoContainer, RecyclerView colorList, TextView colorNameTV,
      TextView colorNotAvailable, TextView colorSetCount, TextView colorTitle, View dividerView,
      View dividerView2, ImageView imageColor, TextView lbl1, FrameLayout mainLayout,
      TextView noSamplingFilterData, LayoutShimmerEffectType1Binding progress,
      LinearLayout reloadView, RelativeLayout requestSizeRl, TextView setSizeDescriptionTV,
      RecyclerView setSizeRecyclerView, TextView setSizeTitleTV, ImageView sizeChartIv,
      LinearLayout sizeChartLl, TextView sizeChartTV, LinearLayout sizeSetLayout,
      LinearLayout viewMoreSetSizesContainer, TextView viewMoreSetSizesTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btReload = btReload;
    this.colorImage = colorImage;
    this.colorInfoContainer = colorInfoContainer;
    this.colorList = colorList;
    this.colorNameTV = colorNameTV;
    this.colorNotAvailable = colorNotAvailable;
    this.colorSetCount = colorSetCount;
    this.colorTitle = colorTitle;
    this.dividerView = dividerView;
    this.dividerView2 = dividerView2;
    this.imageColor = imageColor;
    this.lbl1 = lbl1;
    this.mainLayout = mainLayout;
    this.noSamplingFilterData = noSamplingFilterData;
    this.progress = progress;
    this.reloadView = reloadView;
    this.requestSizeRl = requestSizeRl;
    this.setSizeDescriptionTV = setSizeDescriptionTV;
    this.setSizeRecyclerView = setSizeRecyclerView;
    this.setSizeTitleTV = setSizeTitleTV;
    this.sizeChartIv = sizeChartIv;
    this.sizeChartLl = sizeChartLl;
    this.sizeChartTV = sizeChartTV;
    this.sizeSetLayout = sizeSetLayout;
    this.viewMoreSetSizesContainer = viewMoreSetSizesContainer;
    this.viewMoreSetSizesTV = viewMoreSetSizesTV;
  }

  /**
   * Inflates a detached instance: it goes through the component overload, which passes a null
   * parent and attachToRoot false, so no parent layout params are applied.
   */
  @NonNull
  public static LayoutProductDetailSizeSetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use when the layout must be measured against a parent; attachToRoot decides whether the
   * inflated tree is also added to root.
   */
  @NonNull
  public static LayoutProductDetailSizeSetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProductDetailSizeSetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding, typed by the explicit
    // type argument.
    return ViewDataBinding.<LayoutProductDetailSizeSetsBinding>inflateInternal(inflater, R.layout.layout_product_detail_size_sets, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutProductDetailSizeSetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with parent fixed to null and attachToRoot to false.
    return ViewDataBinding.<LayoutProductDetailSizeSetsBinding>inflateInternal(inflater, R.layout.layout_product_detail_size_sets, null, false, component);
  }

  /**
   * Attaches to an existing view tree instead of inflating a new one, using the default component.
   */
  public static LayoutProductDetailSizeSetsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductDetailSizeSetsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here selects the binding class, so the cast holds only for a view
    // inflated from layout_product_detail_size_sets.
    return (LayoutProductDetailSizeSetsBinding)bind(component, view, R.layout.layout_product_detail_size_sets);
  }
}
