/*
 * Holds a typed, final reference to each view with an ID in the fragment_product_list_compose
 * layout, so callers reach those views through fields instead of looking them up by ID. There are
 * two ways to get an instance: the static inflate methods build a new view tree from the layout,
 * and the bind methods wrap a tree that already exists. Both hand the work to ViewDataBinding and
 * cast the result to this type. A subclass finds each view and passes it to the protected
 * constructor, which sets every field exactly once. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.britetro.bizcrum.R;

/**
 * Abstract, so every instance comes from a concrete subclass that finds the views and feeds them
 * to the protected constructor.
 */
public abstract class FragmentProductListComposeBinding extends ViewDataBinding {
  /**
   * The field has the same name as its type. Java keeps type names and variable names apart by
   * context, so the constructor's parameter list still compiles, but a bare AppBarLayout in an
   * expression inside this class means this field.
   */
  @NonNull
  public final AppBarLayout AppBarLayout;

  @NonNull
  public final View blockingView;

  @NonNull
  public final LinearLayout catSubCatContainer;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarNoSearch;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final View filterAppliedView;

  @NonNull
  public final LinearLayout filterLLayout;

  @NonNull
  public final TextView filterLabel;

  @NonNull
  public final LinearLayout filterTablet;

  @NonNull
  public final RecyclerView filtersRv;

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

  @NonNull
  public final LinearProgressIndicator recyclerViewProgress;

  @NonNull
  public final ImageView scrollToTopLl;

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
  public final ShimmerFrameLayout shimmerFilter;

  /**
   * The subclass must pass each view in exactly this position. Many parameters share a type, such
   * as the TextViews and LinearLayouts, so swapping two of them still compiles and quietly binds a
   * view to the wrong field.
   */
  protected FragmentProductListComposeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout AppBarLayout, View blockingView, LinearLayout catSubCatContainer, Spinner categorySpinner,
      CollapsingToolbarLayout collapsingToolbarNoSearch, ComposeView composeView, View filterAppliedView,
      LinearLayout filterLLayout, TextView filterLabel, LinearLayout filterTablet, RecyclerView filtersRv,
      View guideline1, ImageView imageviewNoSearch, TextView mainCategoryTV, RelativeLayout mainLayout,
      TextView minOrderValueTV, TextView msgTV, LinearLayout noDataContainer, CardView noDataFoundCV,
      ImageView openSpinnerIV, ImageView parallaxHeaderImageview, TextView priceRangeTV, LinearLayout ratingSection,
      LinearProgressIndicator recyclerViewProgress, ImageView scrollToTopLl, TextView searchNoDataTitleTV,
      TextView searchSubTitleTV, TextView searchTitleTV, LinearLayout sellerInfoStrip, TextView sellerRatingTV,
      ShimmerFrameLayout shimmerFilter) {
    // The subclass passes 0 for _localFieldCount, because this layout has no observed fields for
    // the base class to reserve listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.AppBarLayout = AppBarLayout;
    this.blockingView = blockingView;
    this.catSubCatContainer = catSubCatContainer;
    this.categorySpinner = categorySpinner;
    this.collapsingToolbarNoSearch = collapsingToolbarNoSearch;
    this.composeView = composeView;
    this.filterAppliedView = filterAppliedView;
    this.filterLLayout = filterLLayout;
    this.filterLabel = filterLabel;
    this.filterTablet = filterTablet;
    this.filtersRv = filtersRv;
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
    this.recyclerViewProgress = recyclerViewProgress;
    this.scrollToTopLl = scrollToTopLl;
    this.searchNoDataTitleTV = searchNoDataTitleTV;
    this.searchSubTitleTV = searchSubTitleTV;
    this.searchTitleTV = searchTitleTV;
    this.sellerInfoStrip = sellerInfoStrip;
    this.sellerRatingTV = sellerRatingTV;
    this.shimmerFilter = shimmerFilter;
  }

  /**
   * Inflates under the given parent, following LayoutInflater's rules. With attachToRoot true, the
   * new tree is added to root; with false, root only supplies layout parameters for the top view.
   */
  @NonNull
  public static FragmentProductListComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed Object, so any binding component or null can be passed. The layout ID
   * decides which binding class inflateInternal builds, and the cast to this type relies on that
   * ID.
   */
  @Deprecated
  @NonNull
  public static FragmentProductListComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentProductListComposeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_list_compose, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the top view's layout_ attributes are not
   * applied against a container until the caller adds the view to one.
   */
  @NonNull
  public static FragmentProductListComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductListComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload, with the parent fixed to null and attachToRoot
    // fixed to false.
    return (FragmentProductListComposeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_list_compose, null, false, component);
  }

  /**
   * Wraps a tree that is already inflated. The view should be the root of a
   * fragment_product_list_compose hierarchy, because the layout ID passed below picks the binding
   * type that is built and then cast.
   */
  public static FragmentProductListComposeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductListComposeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProductListComposeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_product_list_compose);
  }
}
