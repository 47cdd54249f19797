/*
 * Declares typed handles to the views of the fragment_entity_home layout and the static factories
 * that build a binding for it. Every factory hands the layout id to ViewDataBinding's
 * inflateInternal or bind, and FragmentEntityHomeBindingImpl assigns the final fields through the
 * protected constructor. The root view has no field here; callers reach it through getRoot().
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.britetro.bizcrum.R;

public abstract class FragmentEntityHomeBinding extends ViewDataBinding {
  /**
   * Sorted by name, not by layout position. Each field is set once, from the slot the Impl casts
   * for it.
   */
  @NonNull
  public final LinearProgressIndicator bottomProgressBar;

  @NonNull
  public final FrameLayout colorContainer;

  /**
   * Typed as a plain View, like guideline, so only View methods are available without a cast.
   */
  @NonNull
  public final View filterAppliedView;

  @NonNull
  public final LinearLayout filterLLayout;

  /**
   * Filled from the view whose id is filter_label.
   */
  @NonNull
  public final TextView filterLabel;

  /**
   * Filled from the view whose id is filter_tablet.
   */
  @NonNull
  public final LinearLayout filterTablet;

  @NonNull
  public final RecyclerView filtersRv;

  @NonNull
  public final View guideline;

  @NonNull
  public final LottieAnimationView headerLottie;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final ImageView ivBgImage;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Despite its name, this field is an ImageView.
   */
  @NonNull
  public final ImageView scrollToTopLl;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final LinearLayout searchLl;

  @NonNull
  public final ImageView searchVoiceBT;

  @NonNull
  public final RecyclerView superCategoriesRv;

  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Parameters follow field order. Since several share a type, such as ImageView or RecyclerView,
   * a swap compiles but wires the wrong views. The Impl passes 0 for _localFieldCount.
   */
  protected FragmentEntityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearProgressIndicator bottomProgressBar, FrameLayout colorContainer,
      View filterAppliedView, LinearLayout filterLLayout, TextView filterLabel,
      LinearLayout filterTablet, RecyclerView filtersRv, View guideline,
      LottieAnimationView headerLottie, ImageView iconIV, ImageView ivBgImage,
      CircularProgressIndicator progressBar, RecyclerView recyclerView, ImageView scrollToTopLl,
      RelativeLayout searchContainer, LinearLayout searchLl, ImageView searchVoiceBT,
      RecyclerView superCategoriesRv, TextSwitcher textSwitcher, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomProgressBar = bottomProgressBar;
    this.colorContainer = colorContainer;
    this.filterAppliedView = filterAppliedView;
    this.filterLLayout = filterLLayout;
    this.filterLabel = filterLabel;
    this.filterTablet = filterTablet;
    this.filtersRv = filtersRv;
    this.guideline = guideline;
    this.headerLottie = headerLottie;
    this.iconIV = iconIV;
    this.ivBgImage = ivBgImage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scrollToTopLl = scrollToTopLl;
    this.searchContainer = searchContainer;
    this.searchLl = searchLl;
    this.searchVoiceBT = searchVoiceBT;
    this.superCategoriesRv = superCategoriesRv;
    this.textSwitcher = textSwitcher;
    this.viewpager = viewpager;
  }

  /**
   * Wraps an already inflated tree, using DataBindingUtil's default component.
   */
  public static FragmentEntityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEntityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into the given parent, attaching only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEntityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built; the result is cast to this type.
    return (FragmentEntityHomeBinding)bind(component, view, R.layout.fragment_entity_home);
  }

  @Deprecated
  @NonNull
  public static FragmentEntityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentEntityHomeBinding)inflateInternal(inflater, R.layout.fragment_entity_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEntityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false; the caller places the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEntityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentEntityHomeBinding)inflateInternal(inflater, R.layout.fragment_entity_home, null, false, component);
  }
}
