/*
 * Provides typed fields for the views of the recommended-products container layout, plus factory
 * methods that inflate or bind it. Overloads lacking a component pass
 * DataBindingUtil.getDefaultComponent() on to their component-taking twins. The twins call
 * ViewDataBinding's bind or inflateInternal with
 * R.layout.layout_product_detail_recommended_container and cast the result. The concrete subclass
 * sets every field once through the protected constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class LayoutProductDetailRecommendedContainerBinding extends ViewDataBinding {
  @NonNull
  public final Button btReload;

  @NonNull
  public final Button btViewMore;

  @NonNull
  public final TextView noSamplingFilterData;

  /**
   * This is a nested binding for the included shimmer layout, not a view, so its views are
   * accessed through it.
   */
  @NonNull
  public final LayoutShimmerEffectType1Binding progress;

  @NonNull
  public final LinearLayout recommendedProContainer;

  @NonNull
  public final RecyclerView recommendedProductsRV;

  @NonNull
  public final LinearLayout reloadView;

  /**
   * Views are stored in their matching fields and _localFieldCount goes to ViewDataBinding; the
   * subclass passes arguments in exactly this order.
   */
  protected LayoutProductDetailRecommendedContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btReload, Button btViewMore, TextView noSamplingFilterData,
      LayoutShimmerEffectType1Binding progress, LinearLayout recommendedProContainer,
      RecyclerView recommendedProductsRV, LinearLayout reloadView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btReload = btReload;
    this.btViewMore = btViewMore;
    this.noSamplingFilterData = noSamplingFilterData;
    this.progress = progress;
    this.recommendedProContainer = recommendedProContainer;
    this.recommendedProductsRV = recommendedProductsRV;
    this.reloadView = reloadView;
  }

  public static LayoutProductDetailRecommendedContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new tree is added to root; with false root only provides the
   * LayoutParams for the layout's root view.
   */
  @NonNull
  public static LayoutProductDetailRecommendedContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductDetailRecommendedContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The given view must be this layout's root, and the cast depends on that layout id producing
    // this binding class.
    return (LayoutProductDetailRecommendedContainerBinding)bind(component, view, R.layout.layout_product_detail_recommended_container);
  }

  @Deprecated
  @NonNull
  public static LayoutProductDetailRecommendedContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (LayoutProductDetailRecommendedContainerBinding)inflateInternal(inflater, R.layout.layout_product_detail_recommended_container, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProductDetailRecommendedContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProductDetailRecommendedContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so LayoutParams are not built from the root's layout_* attributes and
    // those attributes are lost.
    return (LayoutProductDetailRecommendedContainerBinding)inflateInternal(inflater, R.layout.layout_product_detail_recommended_container, null, false, component);
  }
}
