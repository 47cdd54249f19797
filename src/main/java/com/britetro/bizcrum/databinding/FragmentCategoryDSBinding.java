/*
 * Holds typed references to every id-bearing view of the fragment_category_d_s layout. That
 * includes the help button, three RecyclerViews, a shimmer placeholder, a no-data panel, a
 * no-internet panel, and the locked and unlocked category sections. The static bind and inflate
 * overloads all resolve to ViewDataBinding calls with R.layout.fragment_category_d_s and cast the
 * result to this type, so the object returned is a subclass such as FragmentCategoryDSBindingImpl,
 * which fills these fields through the protected constructor. The overloads without a component
 * use DataBindingUtil's default one; those that take a component are deprecated.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.britetro.bizcrum.R;

public abstract class FragmentCategoryDSBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so any widget class with this id satisfies the cast.
   */
  @NonNull
  public final View bottomSelector;

  @NonNull
  public final LinearLayout btnHelp;

  @NonNull
  public final ImageView imageviewNoSearch;

  @NonNull
  public final LinearLayout linearText;

  @NonNull
  public final TextView lockedCatSubText;

  @NonNull
  public final TextView lockedCatText;

  @NonNull
  public final LinearLayout lockedCategoryLayout;

  /**
   * A NestedScrollView, so the view with id mainContent must be that class or a subclass of it.
   */
  @NonNull
  public final NestedScrollView mainContent;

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

  /**
   * rvLockedCategory, rvSuperCategory and rvUnlockedCategory share one type, so only their
   * parameter positions in the constructor keep them apart.
   */
  @NonNull
  public final RecyclerView rvLockedCategory;

  @NonNull
  public final RecyclerView rvSuperCategory;

  @NonNull
  public final RecyclerView rvUnlockedCategory;

  /**
   * ShimmerFrameLayout comes from the Facebook Shimmer library; the matching view in the layout
   * must be that class for the cast to succeed.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final FrameLayout shimmerPlaceholder;

  @NonNull
  public final LinearLayout toolbarCl;

  @NonNull
  public final TextView tvGreetingSeller;

  @NonNull
  public final TextView tvSellerDescription;

  @NonNull
  public final LinearLayout unlockedCategoryLayout;

  @NonNull
  public final TextView unlockedCategoryTitle;

  /**
   * Assigns fields strictly by argument position. The parameters include several LinearLayouts,
   * TextViews and RecyclerViews of the same type, so a caller that reorders them still compiles
   * but binds the wrong views. _localFieldCount is passed to the base to size its tracking of
   * observable fields.
   */
  protected FragmentCategoryDSBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomSelector, LinearLayout btnHelp, ImageView imageviewNoSearch,
      LinearLayout linearText, TextView lockedCatSubText, TextView lockedCatText,
      LinearLayout lockedCategoryLayout, NestedScrollView mainContent, LinearLayout noDataContainer,
      TextView noDataHeading, TextView noDataSubheading, Button noIntBtn,
      LinearLayout noInternetLayout, ImageView nointImg, TextView nointText,
      RecyclerView rvLockedCategory, RecyclerView rvSuperCategory, RecyclerView rvUnlockedCategory,
      ShimmerFrameLayout shimmerLayout, FrameLayout shimmerPlaceholder, LinearLayout toolbarCl,
      TextView tvGreetingSeller, TextView tvSellerDescription, LinearLayout unlockedCategoryLayout,
      TextView unlockedCategoryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSelector = bottomSelector;
    this.btnHelp = btnHelp;
    this.imageviewNoSearch = imageviewNoSearch;
    this.linearText = linearText;
    this.lockedCatSubText = lockedCatSubText;
    this.lockedCatText = lockedCatText;
    this.lockedCategoryLayout = lockedCategoryLayout;
    this.mainContent = mainContent;
    this.noDataContainer = noDataContainer;
    this.noDataHeading = noDataHeading;
    this.noDataSubheading = noDataSubheading;
    this.noIntBtn = noIntBtn;
    this.noInternetLayout = noInternetLayout;
    this.nointImg = nointImg;
    this.nointText = nointText;
    this.rvLockedCategory = rvLockedCategory;
    this.rvSuperCategory = rvSuperCategory;
    this.rvUnlockedCategory = rvUnlockedCategory;
    this.shimmerLayout = shimmerLayout;
    this.shimmerPlaceholder = shimmerPlaceholder;
    this.toolbarCl = toolbarCl;
    this.tvGreetingSeller = tvGreetingSeller;
    this.tvSellerDescription = tvSellerDescription;
    this.unlockedCategoryLayout = unlockedCategoryLayout;
    this.unlockedCategoryTitle = unlockedCategoryTitle;
  }

  /**
   * Wraps an already inflated root view of fragment_category_d_s, using the default binding
   * component.
   */
  public static FragmentCategoryDSBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the default component. With attachToRoot true the layout is added to root; with false,
   * root only supplies layout parameters and may be null.
   */
  @NonNull
  public static FragmentCategoryDSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoryDSBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCategoryDSBinding)ViewDataBinding.bind(component, view, R.layout.fragment_category_d_s);
  }

  @Deprecated
  @NonNull
  public static FragmentCategoryDSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds its binding in one call; the inflated view is reached through
    // getRoot().
    return (FragmentCategoryDSBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_category_d_s, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static FragmentCategoryDSBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCategoryDSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same layout id as every other overload here, so all of them produce bindings of one
    // layout.
    return (FragmentCategoryDSBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_category_d_s, null, false, component);
  }
}
