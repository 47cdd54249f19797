/*
 * Declares the typed view handles for the similar-design product layout and the static entry
 * points that inflate it or bind it. Each field is a final reference that the constructor sets
 * once, from views a concrete subclass has already located. The overloads without a component
 * argument fill in DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those pass R.layout.layout_product_similar_design to ViewDataBinding and cast the result to this
 * type.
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

public abstract class LayoutProductSimilarDesignBinding extends ViewDataBinding {
  @NonNull
  public final Button btReload;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView noSamplingFilterData;

  @NonNull
  public final LinearLayout productDescLayout;

  @NonNull
  public final LinearLayout productDescriptionContainer;

  /**
   * This layout holds two separate lists, productQualityRv and productRv. The constructor takes
   * them in that order, and because both share one type, swapped arguments would still compile and
   * silently exchange the lists.
   */
  @NonNull
  public final RecyclerView productQualityRv;

  @NonNull
  public final RecyclerView productRv;

  /**
   * progress is a nested binding for the included shimmer layout, not a view. Its views are
   * reached through that binding's own fields.
   */
  @NonNull
  public final LayoutShimmerEffectType1Binding progress;

  @NonNull
  public final TextView qualityDesignTitleTV;

  @NonNull
  public final LinearLayout reloadView;

  @NonNull
  public final TextView viewDetail;

  /**
   * _localFieldCount is the number of observed objects the subclass tracks. The other arguments
   * are stored as given, with no null checks.
   */
  protected LayoutProductSimilarDesignBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btReload, View dividerView, ConstraintLayout mainLayout,
      TextView noSamplingFilterData, LinearLayout productDescLayout,
      LinearLayout productDescriptionContainer, RecyclerView productQualityRv,
      RecyclerView productRv, LayoutShimmerEffectType1Binding progress,
      TextView qualityDesignTitleTV, LinearLayout reloadView, TextView viewDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btReload = btReload;
    this.dividerView = dividerView;
    this.mainLayout = mainLayout;
    this.noSamplingFilterData = noSamplingFilterData;
    this.productDescLayout = productDescLayout;
    this.productDescriptionContainer = productDescriptionContainer;
    this.productQualityRv = productQualityRv;
    this.productRv = productRv;
    this.progress = progress;
    this.qualityDesignTitleTV = qualityDesignTitleTV;
    this.reloadView = reloadView;
    this.viewDetail = viewDetail;
  }

  @NonNull
  public static LayoutProductSimilarDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component that DataBindingUtil holds, which is null unless one has been
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProductSimilarDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached tree, which the caller must add to
    // a container.
    return (LayoutProductSimilarDesignBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_similar_design, null, false, component);
  }

  @NonNull
  public static LayoutProductSimilarDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProductSimilarDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return (LayoutProductSimilarDesignBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_similar_design, root, attachToRoot, component);
  }

  public static LayoutProductSimilarDesignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductSimilarDesignBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that view is the root of a layout_product_similar_design tree.
    return (LayoutProductSimilarDesignBinding)ViewDataBinding.bind(component, view, R.layout.layout_product_similar_design);
  }
}
