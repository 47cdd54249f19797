/*
 * Gives typed access to the 22 id'd views of the entity_fragment layout: app bar and collapsing
 * toolbar, filter strip, verify panel, list containers and empty-state card. Static factories
 * inflate that layout or attach to an existing view of it. Every factory ends in
 * ViewDataBinding.bind or inflateInternal with R.layout.entity_fragment and casts the result to
 * this type. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;

public abstract class EntityFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Declared with the same type as recyclerView, so the two fields can only be told apart by name.
   */
  @NonNull
  public final AutoLoadRecyclerView entityRecyclerView;

  /**
   * Typed as a plain View, so callers get only View methods such as visibility or background on
   * it; the same holds for filterTabBar.
   */
  @NonNull
  public final View filterAppliedView;

  @NonNull
  public final TextView filterLabel;

  @NonNull
  public final LinearLayout filterLl;

  @NonNull
  public final View filterTabBar;

  /**
   * Filled from the view with id filter_tablet. Ids written with underscores appear here as
   * camelCase fields, as with verify_cl and verifyCl.
   */
  @NonNull
  public final LinearLayout filterTablet;

  @NonNull
  public final RecyclerView filtersRv;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final CardView noDataFoundCV;

  @NonNull
  public final ImageView parallaxHeaderImageview;

  @NonNull
  public final AutoLoadRecyclerView recyclerView;

  @NonNull
  public final LinearProgressIndicator recyclerViewProgress;

  @NonNull
  public final ConstraintLayout rvContainer;

  @NonNull
  public final ImageView scrollToTopLl;

  @NonNull
  public final TextView searchTitleTV;

  @NonNull
  public final ShimmerFrameLayout shimmerFilter;

  /**
   * verifyBt, verifyCl, verifyIcon, verifySubtitle and verifyTitle come from the verify_* ids.
   */
  @NonNull
  public final Button verifyBt;

  @NonNull
  public final ConstraintLayout verifyCl;

  @NonNull
  public final ImageView verifyIcon;

  @NonNull
  public final TextView verifySubtitle;

  @NonNull
  public final TextView verifyTitle;

  /**
   * The parameter order must match exactly what the subclass passes. Two AutoLoadRecyclerView, two
   * ConstraintLayout, two LinearLayout, two plain View, three ImageView and four TextView
   * parameters share types, so a swapped argument still compiles but binds the wrong view. For
   * example, entityRecyclerView and recyclerView sit second and twelfth.
   */
  protected EntityFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CollapsingToolbarLayout collapsingToolbar, AutoLoadRecyclerView entityRecyclerView,
      View filterAppliedView, TextView filterLabel, LinearLayout filterLl, View filterTabBar,
      LinearLayout filterTablet, RecyclerView filtersRv, AppBarLayout mainAppbar,
      CardView noDataFoundCV, ImageView parallaxHeaderImageview, AutoLoadRecyclerView recyclerView,
      LinearProgressIndicator recyclerViewProgress, ConstraintLayout rvContainer,
      ImageView scrollToTopLl, TextView searchTitleTV, ShimmerFrameLayout shimmerFilter,
      Button verifyBt, ConstraintLayout verifyCl, ImageView verifyIcon, TextView verifySubtitle,
      TextView verifyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.entityRecyclerView = entityRecyclerView;
    this.filterAppliedView = filterAppliedView;
    this.filterLabel = filterLabel;
    this.filterLl = filterLl;
    this.filterTabBar = filterTabBar;
    this.filterTablet = filterTablet;
    this.filtersRv = filtersRv;
    this.mainAppbar = mainAppbar;
    this.noDataFoundCV = noDataFoundCV;
    this.parallaxHeaderImageview = parallaxHeaderImageview;
    this.recyclerView = recyclerView;
    this.recyclerViewProgress = recyclerViewProgress;
    this.rvContainer = rvContainer;
    this.scrollToTopLl = scrollToTopLl;
    this.searchTitleTV = searchTitleTV;
    this.shimmerFilter = shimmerFilter;
    this.verifyBt = verifyBt;
    this.verifyCl = verifyCl;
    this.verifyIcon = verifyIcon;
    this.verifySubtitle = verifySubtitle;
    this.verifyTitle = verifyTitle;
  }

  /**
   * Expects the root view of an entity_fragment layout, because the layout id is fixed in the
   * overload it calls.
   */
  public static EntityFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only provides layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static EntityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntityFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns a binding of this type for R.layout.entity_fragment.
    return (EntityFragmentBinding)ViewDataBinding.bind(component, view, R.layout.entity_fragment);
  }

  @Deprecated
  @NonNull
  public static EntityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (EntityFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.entity_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, like the four-argument form with null and false. The root element's
   * layout_* attributes then have no parent to resolve against.
   */
  @NonNull
  public static EntityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EntityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (EntityFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.entity_fragment, null, false, component);
  }
}
