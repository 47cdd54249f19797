/*
 * Gives typed access to the views of the layout_product_detail_and_spec layout and to the binding
 * of the shimmer layout included in it. Each static factory either inflates that layout or binds a
 * view tree already inflated from it. The overloads without a component fill in DataBindingUtil's
 * default component and forward to the component overloads. Those pass
 * R.layout.layout_product_detail_and_spec to ViewDataBinding's bind or inflateInternal and cast
 * the result to this type. Every field is set once, through the protected constructor, by a
 * subclass such as LayoutProductDetailAndSpecBindingImpl.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

/**
 * Abstract, so it is never built directly. The subclass LayoutProductDetailAndSpecBindingImpl
 * finds each view in the inflated tree and passes it to the constructor below.
 */
public abstract class LayoutProductDetailAndSpecBinding extends ViewDataBinding {
  @NonNull
  public final Button btReload;

  @NonNull
  public final TextView descriptionTitleTV2;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout llSpecification;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView noSamplingFilterData;

  @NonNull
  public final TextView openCostingTV;

  @NonNull
  public final RecyclerView primaryData;

  @NonNull
  public final LinearLayout productDescLayout;

  @NonNull
  public final LinearLayout productDescriptionContainer;

  @NonNull
  public final TextView productDescriptionTV;

  @NonNull
  public final TextView productDescriptionTitleTV;

  @NonNull
  public final RecyclerView productSpecsFeatureRv;

  /**
   * This is not a View but the nested binding of the included shimmer layout, so its views are
   * reached through this object. The subclass forwards invalidation, lifecycle owner and
   * pending-binding checks to it.
   */
  @NonNull
  public final LayoutShimmerEffectType1Binding progress;

  @NonNull
  public final LinearLayout reloadView;

  @NonNull
  public final RecyclerView secondaryData;

  @NonNull
  public final LinearLayout secondaryDataLL;

  @NonNull
  public final TextView secondaryDataTitle;

  @NonNull
  public final TextView specFeatureTitleTV;

  @NonNull
  public final LinearLayout specLayout;

  protected LayoutProductDetailAndSpecBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btReload, TextView descriptionTitleTV2, View divider,
      View dividerView, LinearLayout llSpecification, ConstraintLayout mainLayout,
      TextView noSamplingFilterData, TextView openCostingTV, RecyclerView primaryData,
      LinearLayout productDescLayout, LinearLayout productDescriptionContainer,
      TextView productDescriptionTV, TextView productDescriptionTitleTV,
      RecyclerView productSpecsFeatureRv, LayoutShimmerEffectType1Binding progress,
      LinearLayout reloadView, RecyclerView secondaryData, LinearLayout secondaryDataLL,
      TextView secondaryDataTitle, TextView specFeatureTitleTV, LinearLayout specLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btReload = btReload;
    this.descriptionTitleTV2 = descriptionTitleTV2;
    this.divider = divider;
    this.dividerView = dividerView;
    this.llSpecification = llSpecification;
    this.mainLayout = mainLayout;
    this.noSamplingFilterData = noSamplingFilterData;
    this.openCostingTV = openCostingTV;
    this.primaryData = primaryData;
    this.productDescLayout = productDescLayout;
    this.productDescriptionContainer = productDescriptionContainer;
    this.productDescriptionTV = productDescriptionTV;
    this.productDescriptionTitleTV = productDescriptionTitleTV;
    this.productSpecsFeatureRv = productSpecsFeatureRv;
    this.progress = progress;
    this.reloadView = reloadView;
    this.secondaryData = secondaryData;
    this.secondaryDataLL = secondaryDataLL;
    this.secondaryDataTitle = secondaryDataTitle;
    this.specFeatureTitleTV = specFeatureTitleTV;
    this.specLayout = specLayout;
  }

  /**
   * Binds to a view tree already inflated from this layout, using the default component. Nothing
   * is inflated here.
   */
  public static LayoutProductDetailAndSpecBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a new tree. root supplies the layout params, and attachToRoot decides whether the
   * tree is also added to root.
   */
  @NonNull
  public static LayoutProductDetailAndSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells the library which binding class to build for the view. The cast holds only
   * if that class is a subtype of this one, as LayoutProductDetailAndSpecBindingImpl is.
   */
  @Deprecated
  public static LayoutProductDetailAndSpecBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutProductDetailAndSpecBinding)bind(component, view, R.layout.layout_product_detail_and_spec);
  }

  /**
   * The layout id is fixed here, so callers can't inflate another layout through this type.
   */
  @Deprecated
  @NonNull
  public static LayoutProductDetailAndSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutProductDetailAndSpecBinding)inflateInternal(inflater, R.layout.layout_product_detail_and_spec, root, attachToRoot, component);
  }

  /**
   * For use when no parent is known. It forwards with the default component to the overload below.
   */
  @NonNull
  public static LayoutProductDetailAndSpecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attaching. The tree comes back detached, and any layout
   * params on its root are not resolved against a parent.
   */
  @Deprecated
  @NonNull
  public static LayoutProductDetailAndSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutProductDetailAndSpecBinding)inflateInternal(inflater, R.layout.layout_product_detail_and_spec, null, false, component);
  }
}
