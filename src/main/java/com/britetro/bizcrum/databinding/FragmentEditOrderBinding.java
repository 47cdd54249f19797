/*
 * Declares typed handles to the views of the fragment_edit_order layout, plus the static factories
 * that produce a binding for it. Callers either inflate the layout through an inflate overload or
 * wrap an already inflated tree with bind. Each overload passes the layout id to ViewDataBinding's
 * inflateInternal or bind, and the concrete FragmentEditOrderBindingImpl fills every field through
 * the protected constructor. The fields are final, so each handle stays fixed to the tree the
 * binding was built from.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevik.cprogressbar.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.britetro.bizcrum.R;

/**
 * Kept abstract: the view lookup and rebind logic live in FragmentEditOrderBindingImpl, while
 * callers work only with this type's fields and factories.
 */
public abstract class FragmentEditOrderBinding extends ViewDataBinding {
  /**
   * Fields are sorted by name, with uppercase letters before lowercase, not by position in the
   * layout. Each is assigned once, in the constructor, from the array slot the Impl casts for it.
   */
  @NonNull
  public final Button addMoreBT;

  @NonNull
  public final TextView addProductTV;

  @NonNull
  public final LinearLayout addProducts;

  @NonNull
  public final TextView allProdsBadgeTv;

  @NonNull
  public final HorizontalScrollView badgesHsv;

  @NonNull
  public final TextView brandMallBadgeTv;

  @NonNull
  public final RecyclerView brandRv;

  @NonNull
  public final CardView brandTradingCv;

  @NonNull
  public final TextView brandTv;

  @NonNull
  public final AppCompatButton btBrandAddProductsCTA;

  @NonNull
  public final AppCompatButton btNonBrandAddProductsCTA;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Filled from the view whose id is contact_us_incase_tv, so searching the layout for the field
   * name finds nothing.
   */
  @NonNull
  public final TextView contactUsIncaseTv;

  /**
   * Filled from slot 0, the root of the inflated tree, so this field and getRoot() refer to the
   * same view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout ctaContainer1;

  @NonNull
  public final LinearLayout errorMessageContainer;

  @NonNull
  public final TextView errorMessageTV;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView lockingDescriptionTV;

  @NonNull
  public final TextView lockingSubtitleTV;

  @NonNull
  public final TextView lockingTitleTV;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final LinearLayout movLayout;

  @NonNull
  public final TextView movTV;

  @NonNull
  public final TextView nonBrandBadgeTv;

  @NonNull
  public final CardView nonBrandCv;

  @NonNull
  public final TextView nonBrandTv;

  /**
   * Note the lowercase b, unlike nonBrandCv and nonBrandTv; this is one of three separate
   * RecyclerViews, with brandRv and recyclerView.
   */
  @NonNull
  public final RecyclerView nonbrandRv;

  @NonNull
  public final LinearLayout pmtLockContainer;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the view whose id is spin_kit; the field name and the id differ.
   */
  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView subTotalTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView totalPairsTV;

  /**
   * Parameters arrive in the same order as the fields. Since many share a type, such as TextView,
   * passing two in swapped order compiles but wires the wrong views. _localFieldCount is the
   * number of observable objects the base class tracks; the Impl passes 0.
   */
  protected FragmentEditOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addMoreBT, TextView addProductTV, LinearLayout addProducts, TextView allProdsBadgeTv,
      HorizontalScrollView badgesHsv, TextView brandMallBadgeTv, RecyclerView brandRv,
      CardView brandTradingCv, TextView brandTv, AppCompatButton btBrandAddProductsCTA,
      AppCompatButton btNonBrandAddProductsCTA, CollapsingToolbarLayout collapsingToolbar,
      TextView contactUsIncaseTv, CoordinatorLayout coordinatorLayout, LinearLayout ctaContainer1,
      LinearLayout errorMessageContainer, TextView errorMessageTV, ImageView iconView,
      TextView lockingDescriptionTV, TextView lockingSubtitleTV, TextView lockingTitleTV,
      AppBarLayout mainAppbar, LinearLayout movLayout, TextView movTV, TextView nonBrandBadgeTv,
      CardView nonBrandCv, TextView nonBrandTv, RecyclerView nonbrandRv,
      LinearLayout pmtLockContainer, FrameLayout progressContainer, RecyclerView recyclerView,
      SpinKitView spinKit, TextView subTotalTV, TextView titleTV, TextView totalPairsTV) {
    // The base constructor records the component and root and must run before the fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addMoreBT = addMoreBT;
    this.addProductTV = addProductTV;
    this.addProducts = addProducts;
    this.allProdsBadgeTv = allProdsBadgeTv;
    this.badgesHsv = badgesHsv;
    this.brandMallBadgeTv = brandMallBadgeTv;
    this.brandRv = brandRv;
    this.brandTradingCv = brandTradingCv;
    this.brandTv = brandTv;
    this.btBrandAddProductsCTA = btBrandAddProductsCTA;
    this.btNonBrandAddProductsCTA = btNonBrandAddProductsCTA;
    this.collapsingToolbar = collapsingToolbar;
    this.contactUsIncaseTv = contactUsIncaseTv;
    this.coordinatorLayout = coordinatorLayout;
    this.ctaContainer1 = ctaContainer1;
    this.errorMessageContainer = errorMessageContainer;
    this.errorMessageTV = errorMessageTV;
    this.iconView = iconView;
    this.lockingDescriptionTV = lockingDescriptionTV;
    this.lockingSubtitleTV = lockingSubtitleTV;
    this.lockingTitleTV = lockingTitleTV;
    this.mainAppbar = mainAppbar;
    this.movLayout = movLayout;
    this.movTV = movTV;
    this.nonBrandBadgeTv = nonBrandBadgeTv;
    this.nonBrandCv = nonBrandCv;
    this.nonBrandTv = nonBrandTv;
    this.nonbrandRv = nonbrandRv;
    this.pmtLockContainer = pmtLockContainer;
    this.progressContainer = progressContainer;
    this.recyclerView = recyclerView;
    this.spinKit = spinKit;
    this.subTotalTV = subTotalTV;
    this.titleTV = titleTV;
    this.totalPairsTV = totalPairsTV;
  }

  /**
   * Wraps a view tree that already exists, using DataBindingUtil's process-wide default component.
   */
  public static FragmentEditOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the given parent; attachToRoot decides whether the new tree is added to it, as
   * with LayoutInflater.
   */
  @NonNull
  public static FragmentEditOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id passed here decides which binding class is built, and the result is cast to this
   * type.
   */
  @Deprecated
  public static FragmentEditOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEditOrderBinding)bind(component, view, R.layout.fragment_edit_order);
  }

  @Deprecated
  @NonNull
  public static FragmentEditOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_edit_order and returns the binding created for it.
    return (FragmentEditOrderBinding)inflateInternal(inflater, R.layout.fragment_edit_order, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root to a container
   * itself.
   */
  @NonNull
  public static FragmentEditOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload, with a null parent and attachToRoot false.
    return (FragmentEditOrderBinding)inflateInternal(inflater, R.layout.fragment_edit_order, null, false, component);
  }
}
