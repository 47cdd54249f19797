/*
 * Declares typed references to the views of the product list layout and the static entry points
 * that inflate or bind it. The fields are final and set once by the protected constructor, which a
 * subclass calls with views found in the inflated tree, so callers reach each view through a field
 * instead of findViewById. The inflate and bind overloads without a component argument supply
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those go through
 * ViewDataBinding with R.layout.fragment_product_list and cast the result to this type.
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
import android.widget.Spinner;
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

public abstract class FragmentProductListBinding extends ViewDataBinding {
  /**
   * The field has the same simple name as its type; where both could apply, Java reads
   * AppBarLayout as this field, so static members of the type need its qualified name.
   */
  @NonNull
  public final AppBarLayout AppBarLayout;

  @NonNull
  public final ImageView backBtn;

  /**
   * Typed as a plain View, so only View methods are reachable through it without a cast; the same
   * holds for filterAppliedView and guideline1.
   */
  @NonNull
  public final View blockingView;

  @NonNull
  public final LinearLayout catSubCatContainer;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarNoSearch;

  @NonNull
  public final ImageView favouritesIv;

  @NonNull
  public final View filterAppliedView;

  @NonNull
  public final LinearLayout filterLLayout;

  @NonNull
  public final TextView filterLabel;

  @NonNull
  public final LinearLayout filterTablet;

  /**
   * A plain RecyclerView, unlike recyclerView further down, which uses the custom
   * AutoLoadRecyclerView class.
   */
  @NonNull
  public final RecyclerView filtersRv;

  @NonNull
  public final TextView fragTruckCountTv;

  @NonNull
  public final View guideline1;

  @NonNull
  public final ImageView imageviewNoSearch;

  @NonNull
  public final TextView mainCategoryTV;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView minOrderValueTV;

  @NonNull
  public final TextView msgTV;

  @NonNull
  public final LinearLayout noDataContainer;

  @NonNull
  public final CardView noDataFoundCV;

  @NonNull
  public final ImageView openSpinnerIV;

  @NonNull
  public final ImageView parallaxHeaderImageview;

  @NonNull
  public final TextView priceRangeTV;

  @NonNull
  public final LinearLayout ratingSection;

  /**
   * Typed as the custom AutoLoadRecyclerView, so its own methods can be called without a cast.
   */
  @NonNull
  public final AutoLoadRecyclerView recyclerView;

  @NonNull
  public final LinearProgressIndicator recyclerViewProgress;

  @NonNull
  public final ImageView scrollToTopLl;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final TextView searchNoDataTitleTV;

  @NonNull
  public final TextView searchSubTitleTV;

  @NonNull
  public final TextView searchTitleTV;

  @NonNull
  public final LinearLayout sellerInfoStrip;

  @NonNull
  public final TextView sellerRatingTV;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final ShimmerFrameLayout shimmerFilter;

  @NonNull
  public final FrameLayout toolbarCl;

  @NonNull
  public final TextView toolbarTitle;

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
   * Each parameter is stored in the field of the same name, so a subclass must pass views in
   * exactly this order; _localFieldCount goes to ViewDataBinding as the number of observable
   * fields the subclass tracks.
   */
  protected FragmentProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout AppBarLayout, ImageView backBtn, View blockingView,
      LinearLayout catSubCatContainer, Spinner categorySpinner,
      CollapsingToolbarLayout collapsingToolbarNoSearch, ImageView favouritesIv,
      View filterAppliedView, LinearLayout filterLLayout, TextView filterLabel,
      LinearLayout filterTablet, RecyclerView filtersRv, TextView fragTruckCountTv, View guideline1,
      ImageView imageviewNoSearch, TextView mainCategoryTV, RelativeLayout mainLayout,
      TextView minOrderValueTV, TextView msgTV, LinearLayout noDataContainer,
      CardView noDataFoundCV, ImageView openSpinnerIV, ImageView parallaxHeaderImageview,
      TextView priceRangeTV, LinearLayout ratingSection, AutoLoadRecyclerView recyclerView,
      LinearProgressIndicator recyclerViewProgress, ImageView scrollToTopLl, ImageView searchIv,
      TextView searchNoDataTitleTV, TextView searchSubTitleTV, TextView searchTitleTV,
      LinearLayout sellerInfoStrip, TextView sellerRatingTV, ImageView shareIv,
      ShimmerFrameLayout shimmerFilter, FrameLayout toolbarCl, TextView toolbarTitle,
      FrameLayout truckFl, ImageView truckIv, Button verifyBt, ConstraintLayout verifyCl,
      ImageView verifyIcon, TextView verifySubtitle, TextView verifyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.AppBarLayout = AppBarLayout;
    this.backBtn = backBtn;
    this.blockingView = blockingView;
    this.catSubCatContainer = catSubCatContainer;
    this.categorySpinner = categorySpinner;
    this.collapsingToolbarNoSearch = collapsingToolbarNoSearch;
    this.favouritesIv = favouritesIv;
    this.filterAppliedView = filterAppliedView;
    this.filterLLayout = filterLLayout;
    this.filterLabel = filterLabel;
    this.filterTablet = filterTablet;
    this.filtersRv = filtersRv;
    this.fragTruckCountTv = fragTruckCountTv;
    this.guideline1 = guideline1;
    this.imageviewNoSearch = imageviewNoSearch;
    this.mainCategoryTV = mainCategoryTV;
    this.mainLayout = mainLayout;
    this.minOrderValueTV = minOrderValueTV;
    this.msgTV = msgTV;
    this.noDataContainer = noDataContainer;
    this.noDataFoundCV = noDataFoundCV;
    this.openSpinnerIV = openSpinnerIV;
    this.parallaxHeaderImageview = parallaxHeaderImageview;
    this.priceRangeTV = priceRangeTV;
    this.ratingSection = ratingSection;
    this.recyclerView = recyclerView;
    this.recyclerViewProgress = recyclerViewProgress;
    this.scrollToTopLl = scrollToTopLl;
    this.searchIv = searchIv;
    this.searchNoDataTitleTV = searchNoDataTitleTV;
    this.searchSubTitleTV = searchSubTitleTV;
    this.searchTitleTV = searchTitleTV;
    this.sellerInfoStrip = sellerInfoStrip;
    this.sellerRatingTV = sellerRatingTV;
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
   * Uses the default component; with attachToRoot false, root only supplies layout parameters for
   * the new view and the view is not added to it.
   */
  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the library builds the binding class registered for
    // fragment_product_list.
    return (FragmentProductListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument overload called with root null and attachToRoot false.
    return (FragmentProductListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_list, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_product_list, using the default
   * component.
   */
  public static FragmentProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding library which binding class to build for the given
    // view.
    return (FragmentProductListBinding)ViewDataBinding.bind(component, view, R.layout.fragment_product_list);
  }
}
