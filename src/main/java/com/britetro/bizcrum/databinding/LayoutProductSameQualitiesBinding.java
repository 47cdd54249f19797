/*
 * Holds direct references to the views of the product same-qualities layout: a ConstraintLayout
 * root, an attribute RecyclerView, description containers and a reload view with its button. It
 * also offers static factories that inflate R.layout.layout_product_same_qualities or bind to an
 * existing tree. Each component-less overload fetches DataBindingUtil's default component and
 * forwards to the component-taking version. That version calls ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind to get the concrete binding. The fields are final, set once by the
 * constructor from views a subclass has already resolved.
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

public abstract class LayoutProductSameQualitiesBinding extends ViewDataBinding {
  @NonNull
  public final Button btReload;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView noSamplingFilterData;

  @NonNull
  public final RecyclerView productAttributeRv;

  @NonNull
  public final LinearLayout productDescLayout;

  @NonNull
  public final LinearLayout productDescriptionContainer;

  /**
   * A nested shimmer binding object rather than a View.
   */
  @NonNull
  public final LayoutShimmerEffectType1Binding progress;

  @NonNull
  public final TextView qualityDesignTitleTV;

  @NonNull
  public final LinearLayout reloadView;

  /**
   * Stores each argument in the field of the same name. The three LinearLayouts share a type, so
   * passing them out of order would swap them without a compile error.
   */
  protected LayoutProductSameQualitiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btReload, View dividerView, ConstraintLayout mainLayout,
      TextView noSamplingFilterData, RecyclerView productAttributeRv,
      LinearLayout productDescLayout, LinearLayout productDescriptionContainer,
      LayoutShimmerEffectType1Binding progress, TextView qualityDesignTitleTV,
      LinearLayout reloadView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btReload = btReload;
    this.dividerView = dividerView;
    this.mainLayout = mainLayout;
    this.noSamplingFilterData = noSamplingFilterData;
    this.productAttributeRv = productAttributeRv;
    this.productDescLayout = productDescLayout;
    this.productDescriptionContainer = productDescriptionContainer;
    this.progress = progress;
    this.qualityDesignTitleTV = qualityDesignTitleTV;
    this.reloadView = reloadView;
  }

  /**
   * Inflates detached: the component overload uses a null parent and attachToRoot false.
   */
  @NonNull
  public static LayoutProductSameQualitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates against root so its layout params apply; attachToRoot controls whether the tree is
   * also added.
   */
  @NonNull
  public static LayoutProductSameQualitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProductSameQualitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the resource and returns the matching binding under the given type
    // argument.
    return ViewDataBinding.<LayoutProductSameQualitiesBinding>inflateInternal(inflater, R.layout.layout_product_same_qualities, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutProductSameQualitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutProductSameQualitiesBinding>inflateInternal(inflater, R.layout.layout_product_same_qualities, null, false, component);
  }

  /**
   * Attaches to an already inflated tree using the default component.
   */
  public static LayoutProductSameQualitiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductSameQualitiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from layout_product_same_qualities, whose id selects
    // the binding class.
    return (LayoutProductSameQualitiesBinding)bind(component, view, R.layout.layout_product_same_qualities);
  }
}
