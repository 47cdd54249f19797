/*
 * Holds typed references to the 21 identified views of the fragment_re_order layout and supplies
 * the static factories that inflate or bind it. All fields are final and are filled once through
 * the protected constructor by the concrete subclass, which reads them from a slot array. Each
 * factory ends in a ViewDataBinding call keyed by R.layout.fragment_re_order. The root view has no
 * field here and is reached through getRoot().
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;

public abstract class FragmentReOrderBinding extends ViewDataBinding {
  /**
   * This field shares its name with its type. Inside this class a bare AppBarLayout therefore
   * resolves to the field wherever a variable fits, so static members of the type need the fully
   * qualified name.
   */
  @NonNull
  public final AppBarLayout AppBarLayout;

  @NonNull
  public final Button allProductsBtn;

  @NonNull
  public final ProgressBar centralLoader;

  @NonNull
  public final Button dailyStocksBtn;

  @NonNull
  public final RecyclerView filtersRv;

  @NonNull
  public final ImageView imageviewNoSearch;

  @NonNull
  public final LinearLayout listLayout;

  /**
   * mainLayout is a ConstraintLayout nested in the layout, not the root. The concrete binding
   * holds the root as a CoordinatorLayout.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout noDataContainer;

  @NonNull
  public final TextView noDataHeading;

  @NonNull
  public final TextView noDataSubheading;

  @NonNull
  public final Button noIntBtn;

  @NonNull
  public final LinearLayout noInternetLayout;

  @NonNull
  public final ImageView nointImg;

  @NonNull
  public final TextView nointText;

  @NonNull
  public final TextView purchaseText;

  /**
   * Typed as the app's AutoLoadRecyclerView rather than a plain RecyclerView, so that widget's own
   * methods can be called without a cast.
   */
  @NonNull
  public final AutoLoadRecyclerView recyclerView;

  @NonNull
  public final FrameLayout shimmerPlaceholder;

  @NonNull
  public final LinearLayout toggleLayout;

  @NonNull
  public final FrameLayout toolbarCl;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Parameters are sorted by name, not by position in the layout, so the subclass has to map each
   * one to its own slot index. Adding, renaming or removing a view changes this order, and every
   * call site must change with it.
   */
  protected FragmentReOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout AppBarLayout, Button allProductsBtn, ProgressBar centralLoader,
      Button dailyStocksBtn, RecyclerView filtersRv, ImageView imageviewNoSearch,
      LinearLayout listLayout, ConstraintLayout mainLayout, LinearLayout noDataContainer,
      TextView noDataHeading, TextView noDataSubheading, Button noIntBtn,
      LinearLayout noInternetLayout, ImageView nointImg, TextView nointText, TextView purchaseText,
      AutoLoadRecyclerView recyclerView, FrameLayout shimmerPlaceholder,
      LinearLayout toggleLayout, FrameLayout toolbarCl, TextView toolbarTitle) {
    // _localFieldCount is 0 from the subclass, since no observable fields are bound.
    super(_bindingComponent, _root, _localFieldCount);
    this.AppBarLayout = AppBarLayout;
    this.allProductsBtn = allProductsBtn;
    this.centralLoader = centralLoader;
    this.dailyStocksBtn = dailyStocksBtn;
    this.filtersRv = filtersRv;
    this.imageviewNoSearch = imageviewNoSearch;
    this.listLayout = listLayout;
    this.mainLayout = mainLayout;
    this.noDataContainer = noDataContainer;
    this.noDataHeading = noDataHeading;
    this.noDataSubheading = noDataSubheading;
    this.noIntBtn = noIntBtn;
    this.noInternetLayout = noInternetLayout;
    this.nointImg = nointImg;
    this.nointText = nointText;
    this.purchaseText = purchaseText;
    this.recyclerView = recyclerView;
    this.shimmerPlaceholder = shimmerPlaceholder;
    this.toggleLayout = toggleLayout;
    this.toolbarCl = toolbarCl;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static FragmentReOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent, which is null unless
    // DataBindingUtil.setDefaultComponent installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only provides
    // layout params, and a null root leaves the view without them.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_re_order, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the caller must attach the returned root to a
    // container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_re_order, null, false, component);
  }

  public static FragmentReOrderBinding bind(@NonNull View view) {
    // Binds an existing view with the default DataBindingComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of an inflated fragment_re_order layout,
    // because that layout ID produces a subclass of this type.
    return (FragmentReOrderBinding)ViewDataBinding.bind(component, view, R.layout.fragment_re_order);
  }
}
