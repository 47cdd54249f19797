/*
 * Gives typed, non-null access to the views of the container_brand_mall_explore_brands layout.
 * Callers get an instance through either bind, which wraps an already inflated view, or inflate,
 * which inflates the layout. Both paths resolve to one concrete subclass, which the library
 * creates from the layout id and which fills these final fields through the protected constructor.
 * The overloads without a component argument pass DataBindingUtil's default component to the
 * marked @Deprecated overloads, which do the real work.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.britetro.bizcrum.R;

public abstract class ContainerBrandMallExploreBrandsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout brandCountContainer;

  @NonNull
  public final ConstraintLayout exploreAllBt;

  @NonNull
  public final LinearLayout exploreHeaderContainer;

  @NonNull
  public final TextView exploreHeaderHighLight;

  @NonNull
  public final TextView exploreHeaderTitle;

  /**
   * The layout's root view, as shown by the root tag handling in the concrete binding.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * The three ShimmerFrameLayout fields are separate views from the content views above and are
   * reached independently.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerSubtitle;

  @NonNull
  public final ShimmerFrameLayout shimmerTitle;

  /**
   * Each view reference is assigned once and is final, so a binding always points at the views it
   * was built from. _localFieldCount tells the base class how many observable fields to track.
   */
  protected ContainerBrandMallExploreBrandsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundImage, LinearLayout brandCountContainer,
      ConstraintLayout exploreAllBt, LinearLayout exploreHeaderContainer,
      TextView exploreHeaderHighLight, TextView exploreHeaderTitle, ConstraintLayout mainLayout,
      ShimmerFrameLayout shimmerLayout, ShimmerFrameLayout shimmerSubtitle,
      ShimmerFrameLayout shimmerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.brandCountContainer = brandCountContainer;
    this.exploreAllBt = exploreAllBt;
    this.exploreHeaderContainer = exploreHeaderContainer;
    this.exploreHeaderHighLight = exploreHeaderHighLight;
    this.exploreHeaderTitle = exploreHeaderTitle;
    this.mainLayout = mainLayout;
    this.shimmerLayout = shimmerLayout;
    this.shimmerSubtitle = shimmerSubtitle;
    this.shimmerTitle = shimmerTitle;
  }

  /**
   * The view must be the root of this layout, because the result is cast to this type.
   */
  public static ContainerBrandMallExploreBrandsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The attachToRoot flag has the same meaning as in LayoutInflater.inflate. When it is false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static ContainerBrandMallExploreBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up or creates the binding for the view with the given component, passing this layout's
   * id so the right binding type is produced.
   */
  @Deprecated
  public static ContainerBrandMallExploreBrandsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ContainerBrandMallExploreBrandsBinding)bind(component, view, R.layout.container_brand_mall_explore_brands);
  }

  /**
   * inflateInternal inflates the layout and returns its binding. The cast holds because the layout
   * id fixes the binding class.
   */
  @Deprecated
  @NonNull
  public static ContainerBrandMallExploreBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ContainerBrandMallExploreBrandsBinding)inflateInternal(inflater, R.layout.container_brand_mall_explore_brands, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root carries no parent layout parameters until the caller
   * adds it to a container.
   */
  @NonNull
  public static ContainerBrandMallExploreBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attachment, so the result is detached.
   */
  @Deprecated
  @NonNull
  public static ContainerBrandMallExploreBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ContainerBrandMallExploreBrandsBinding)inflateInternal(inflater, R.layout.container_brand_mall_explore_brands, null, false, component);
  }
}
