/*
 * Gives typed access to the 31 id'd views of the entity_fragment_product_list layout. These are
 * the 22 views that EntityFragmentBinding also exposes, under the same names, plus toolbar
 * controls: back, favourites, search, share and truck views, a count text and a title. Static
 * factories inflate the layout or attach to an existing view of it, always through ViewDataBinding
 * with R.layout.entity_fragment_product_list. Like EntityFragmentBinding, it extends
 * ViewDataBinding directly, so code that must handle both screens cannot use a shared binding
 * type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

public abstract class EntityFragmentProductListBinding extends ViewDataBinding {
  /**
   * backBtn and the other toolbar icons (favouritesIv, searchIv, shareIv, truckIv) are all
   * ImageView, so only their field names tell them apart.
   */
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AutoLoadRecyclerView entityRecyclerView;

  @NonNull
  public final ImageView favouritesIv;

  @NonNull
  public final View filterAppliedView;

  @NonNull
  public final TextView filterLabel;

  @NonNull
  public final LinearLayout filterLl;

  @NonNull
  public final View filterTabBar;

  @NonNull
  public final LinearLayout filterTablet;

  @NonNull
  public final RecyclerView filtersRv;

  /**
   * A TextView inside the same layout as truckFl and truckIv.
   */
  @NonNull
  public final TextView fragTruckCountTv;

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
  public final ImageView searchIv;

  @NonNull
  public final TextView searchTitleTV;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final ShimmerFrameLayout shimmerFilter;

  /**
   * toolbarCl is a FrameLayout despite the Cl suffix that verifyCl uses for a ConstraintLayout.
   */
  @NonNull
  public final FrameLayout toolbarCl;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * truckFl and toolbarCl are the two FrameLayout fields.
   */
  @NonNull
  public final FrameLayout truckFl;

  @NonNull
  public final ImageView truckIv;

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
   * The parameter order must match what the subclass passes. Eight ImageView parameters sit in
   * this list: backBtn first, then favouritesIv, parallaxHeaderImageview, scrollToTopLl, searchIv,
   * shareIv, truckIv and verifyIcon. Because they share a type, a swap compiles but wires the
   * wrong icon. The same risk applies to the two AutoLoadRecyclerView, two FrameLayout, two
   * ConstraintLayout and several TextView parameters.
   */
  protected EntityFragmentProductListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn,
      CollapsingToolbarLayout collapsingToolbar, AutoLoadRecyclerView entityRecyclerView,
      ImageView favouritesIv, View filterAppliedView, TextView filterLabel,
      LinearLayout filterLl, View filterTabBar, LinearLayout filterTablet, RecyclerView filtersRv,
      TextView fragTruckCountTv, AppBarLayout mainAppbar, CardView noDataFoundCV,
      ImageView parallaxHeaderImageview, AutoLoadRecyclerView recyclerView,
      LinearProgressIndicator recyclerViewProgress, ConstraintLayout rvContainer,
      ImageView scrollToTopLl, ImageView searchIv, TextView searchTitleTV, ImageView shareIv,
      ShimmerFrameLayout shimmerFilter, FrameLayout toolbarCl, TextView toolbarTitle,
      FrameLayout truckFl, ImageView truckIv, Button verifyBt, ConstraintLayout verifyCl,
      ImageView verifyIcon, TextView verifySubtitle, TextView verifyTitle) {
    // _localFieldCount passes unchanged to ViewDataBinding, which sizes its listener tracking from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.collapsingToolbar = collapsingToolbar;
    this.entityRecyclerView = entityRecyclerView;
    this.favouritesIv = favouritesIv;
    this.filterAppliedView = filterAppliedView;
    this.filterLabel = filterLabel;
    this.filterLl = filterLl;
    this.filterTabBar = filterTabBar;
    this.filterTablet = filterTablet;
    this.filtersRv = filtersRv;
    this.fragTruckCountTv = fragTruckCountTv;
    this.mainAppbar = mainAppbar;
    this.noDataFoundCV = noDataFoundCV;
    this.parallaxHeaderImageview = parallaxHeaderImageview;
    this.recyclerView = recyclerView;
    this.recyclerViewProgress = recyclerViewProgress;
    this.rvContainer = rvContainer;
    this.scrollToTopLl = scrollToTopLl;
    this.searchIv = searchIv;
    this.searchTitleTV = searchTitleTV;
    this.shareIv = shareIv;
    this.shimmerFilter = shimmerFilter;
    this.toolbarCl = toolbarCl;
    this.toolbarTitle = toolbarTitle;
    this.truckFl = truckFl;
    this.truckIv = truckIv;
    this.verifyBt = verifyBt;
    this.verifyCl = verifyCl;
    this.verifyIcon = verifyIcon;
    this.verifySubtitle = verifySubtitle;
    this.verifyTitle = verifyTitle;
  }

  /**
   * Expects the root of an entity_fragment_product_list layout, because the layout id is fixed
   * further down.
   */
  public static EntityFragmentProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only contributes layout parameters and the new view stays
   * detached.
   */
  @NonNull
  public static EntityFragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntityFragmentProductListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning a binding of this type for this layout id.
    return (EntityFragmentProductListBinding)ViewDataBinding.bind(component, view, R.layout.entity_fragment_product_list);
  }

  @Deprecated
  @NonNull
  public static EntityFragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step, so all 31 view fields are set before this call
    // returns.
    return (EntityFragmentProductListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.entity_fragment_product_list, root, attachToRoot, component);
  }

  /**
   * Passes no parent: inflation uses the same path as the four-argument form with null and false,
   * leaving the root's layout_* attributes without a parent to resolve against.
   */
  @NonNull
  public static EntityFragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EntityFragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Hard-codes a null root and attachToRoot false. A caller that needs a parent's layout
    // parameters must use the four-argument overload instead.
    return (EntityFragmentProductListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.entity_fragment_product_list, null, false, component);
  }
}
