/*
 * Gives typed, non-null access to the views of the container_brand_mall_header layout. The
 * protected constructor receives every view already located by a concrete subclass and stores each
 * in a final field. The static bind method wraps an existing view, and the inflate methods create
 * a fresh view tree. The short overloads pass DataBindingUtil's default component to the marked
 * @Deprecated overloads, which name R.layout.container_brand_mall_header and cast the result.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.britetro.bizcrum.R;

public abstract class ContainerBrandMallHeaderBinding extends ViewDataBinding {
  /**
   * The fields are declared in alphabetical order, and the constructor parameters follow that same
   * order.
   */
  @NonNull
  public final Button btReload;

  @NonNull
  public final ConstraintLayout clWalletBalance;

  @NonNull
  public final TextView headingTV;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final ImageView movImage;

  @NonNull
  public final ConstraintLayout movLayout;

  @NonNull
  public final TextView movTitle;

  @NonNull
  public final TextView noSamplingFilterData;

  @NonNull
  public final LinearLayout reloadView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView subHeadingTV;

  @NonNull
  public final RecyclerView subRecyclerView;

  /**
   * view1 and view2 are plain View references, so only View methods are available on them.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final LinearLayout walletContainer;

  /**
   * Every reference is assigned exactly once, and all fields are final. A subclass must pass the
   * views in this exact parameter order, because neighbouring parameters of the same type, such as
   * the TextViews or view1 and view2, would not be caught by the compiler if swapped.
   */
  protected ContainerBrandMallHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btReload, ConstraintLayout clWalletBalance,
      TextView headingTV, LinearLayout mainlayout, ImageView movImage, ConstraintLayout movLayout,
      TextView movTitle, TextView noSamplingFilterData, LinearLayout reloadView,
      ShimmerFrameLayout shimmerLayout, TextView subHeadingTV, RecyclerView subRecyclerView,
      View view1, View view2, LinearLayout walletContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btReload = btReload;
    this.clWalletBalance = clWalletBalance;
    this.headingTV = headingTV;
    this.mainlayout = mainlayout;
    this.movImage = movImage;
    this.movLayout = movLayout;
    this.movTitle = movTitle;
    this.noSamplingFilterData = noSamplingFilterData;
    this.reloadView = reloadView;
    this.shimmerLayout = shimmerLayout;
    this.subHeadingTV = subHeadingTV;
    this.subRecyclerView = subRecyclerView;
    this.view1 = view1;
    this.view2 = view2;
    this.walletContainer = walletContainer;
  }

  /**
   * The given view must be a root inflated from this layout, otherwise the cast of the looked-up
   * binding to this type fails.
   */
  public static ContainerBrandMallHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated tree is added to root. When it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ContainerBrandMallHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds through the supplied component and this layout's id, so a binding that already exists
   * for the view is reused and none is built fresh.
   */
  @Deprecated
  public static ContainerBrandMallHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ContainerBrandMallHeaderBinding)bind(component, view, R.layout.container_brand_mall_header);
  }

  /**
   * inflateInternal both inflates the layout and creates its binding in one step. The layout id
   * decides the binding class, which is why the cast holds.
   */
  @Deprecated
  @NonNull
  public static ContainerBrandMallHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ContainerBrandMallHeaderBinding)inflateInternal(inflater, R.layout.container_brand_mall_header, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root has no parent layout parameters.
   */
  @NonNull
  public static ContainerBrandMallHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent with attachToRoot false, so the caller must add the root view to a
   * container itself.
   */
  @Deprecated
  @NonNull
  public static ContainerBrandMallHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ContainerBrandMallHeaderBinding)inflateInternal(inflater, R.layout.container_brand_mall_header, null, false, component);
  }
}
