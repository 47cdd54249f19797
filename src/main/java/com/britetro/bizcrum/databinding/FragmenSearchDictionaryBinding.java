/*
 * Holds typed, non-null references to the views of the fragmen_search_dictionary layout and the
 * static entry points that create a binding for it. The inflate overloads without a component fill
 * in DataBindingUtil's default component and forward to the component-taking overloads. Those
 * overloads inflate R.layout.fragmen_search_dictionary through ViewDataBinding.inflateInternal.
 * bind does the same for a view that already exists. The constructor only stores the views it
 * receives, so the views exposed here are the ones the concrete binding found in the tree.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class FragmenSearchDictionaryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final Button btSwitchContext;

  @NonNull
  public final ImageView clearSearchBT;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final View guideline;

  @NonNull
  public final TextView headingTV;

  @NonNull
  public final ImageView mostPopIv;

  @NonNull
  public final LinearLayout mostSearchContainer;

  @NonNull
  public final RecyclerView mostSearchRV;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout noSearchLayout;

  @NonNull
  public final LinearLayout recentSearchContainer;

  @NonNull
  public final RecyclerView recentSearchRV;

  @NonNull
  public final ConstraintLayout searchBarContainer;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final RecyclerView searchContainerRV;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText searchPhraseET;

  @NonNull
  public final ProgressBar searchProgressBar;

  @NonNull
  public final RecyclerView searchRV;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final ImageView searchRsIv;

  @NonNull
  public final ImageView searchVoiceBT;

  @NonNull
  public final FrameLayout toolbarCl;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvNoResultFoundIn;

  @NonNull
  public final TextView tvSearchIn;

  /**
   * Views arrive in the case-sensitive alphabetical order of the field names, from backBtn to
   * tvSearchIn, and each is stored unchanged. A subclass must keep that order exactly, because
   * swapping two arguments of the same type compiles silently. The four RecyclerViews and the
   * several ImageViews and LinearLayouts are examples of such same-type arguments.
   */
  protected FragmenSearchDictionaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, Button btSwitchContext, ImageView clearSearchBT, LinearLayout detailsContainer,
      View guideline, TextView headingTV, ImageView mostPopIv, LinearLayout mostSearchContainer,
      RecyclerView mostSearchRV, NestedScrollView nestedScrollView, LinearLayout noSearchLayout,
      LinearLayout recentSearchContainer, RecyclerView recentSearchRV, ConstraintLayout searchBarContainer,
      LinearLayout searchContainer, RecyclerView searchContainerRV, ImageView searchIcon,
      EditText searchPhraseET, ProgressBar searchProgressBar, RecyclerView searchRV, RelativeLayout searchRl,
      ImageView searchRsIv, ImageView searchVoiceBT, FrameLayout toolbarCl, TextView toolbarTitle,
      TextView tvNoResultFoundIn, TextView tvSearchIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.btSwitchContext = btSwitchContext;
    this.clearSearchBT = clearSearchBT;
    this.detailsContainer = detailsContainer;
    this.guideline = guideline;
    this.headingTV = headingTV;
    this.mostPopIv = mostPopIv;
    this.mostSearchContainer = mostSearchContainer;
    this.mostSearchRV = mostSearchRV;
    this.nestedScrollView = nestedScrollView;
    this.noSearchLayout = noSearchLayout;
    this.recentSearchContainer = recentSearchContainer;
    this.recentSearchRV = recentSearchRV;
    this.searchBarContainer = searchBarContainer;
    this.searchContainer = searchContainer;
    this.searchContainerRV = searchContainerRV;
    this.searchIcon = searchIcon;
    this.searchPhraseET = searchPhraseET;
    this.searchProgressBar = searchProgressBar;
    this.searchRV = searchRV;
    this.searchRl = searchRl;
    this.searchRsIv = searchRsIv;
    this.searchVoiceBT = searchVoiceBT;
    this.toolbarCl = toolbarCl;
    this.toolbarTitle = toolbarTitle;
    this.tvNoResultFoundIn = tvNoResultFoundIn;
    this.tvSearchIn = tvSearchIn;
  }

  /**
   * When root is given, it supplies layout parameters for the new root view. The new view is added
   * to root only if attachToRoot is true.
   */
  @NonNull
  public static FragmenSearchDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the result is detached. The layout's root-level layout parameters
   * are not resolved until the caller adds it to a parent.
   */
  @NonNull
  public static FragmenSearchDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component explicitly. The three-argument inflate reaches inflateInternal
   * through this overload, and the one-argument inflate through the two-argument one.
   */
  @Deprecated
  @NonNull
  public static FragmenSearchDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragmen_search_dictionary, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmenSearchDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragmen_search_dictionary, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmenSearchDictionaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmenSearchDictionaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from R.layout.fragmen_search_dictionary, since that layout id
    // is what ViewDataBinding.bind is asked to bind.
    return (FragmenSearchDictionaryBinding) ViewDataBinding.bind(component, view, R.layout.fragmen_search_dictionary);
  }
}
