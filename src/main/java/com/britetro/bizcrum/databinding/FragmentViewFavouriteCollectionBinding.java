/*
 * Holds references to eight views of the fragment_view_favourite_collection layout, among them a
 * search field, a clear button, a progress bar and the list. It gives static ways to inflate that
 * layout or bind an already inflated view. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Inflation ends in ViewDataBinding.inflateInternal and
 * binding in ViewDataBinding.bind, and each result is cast to this type. No include or variable is
 * declared here.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class FragmentViewFavouriteCollectionBinding extends ViewDataBinding {
  @NonNull
  public final Button clearSearchBtn;

  @NonNull
  public final ProgressBar favProgressBar;

  @NonNull
  public final TextView noCollectionMsg;

  @NonNull
  public final ImageView searchClearIv;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView searchNoDataTv;

  @NonNull
  public final LinearLayout searchNotFoundLl;

  @NonNull
  public final RecyclerView viewFavouriteCollectionRv;

  /**
   * The parameters follow the field order, which is alphabetical by name, and a subclass must pass
   * its views in exactly this order. _localFieldCount is forwarded to the base class.
   */
  protected FragmentViewFavouriteCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button clearSearchBtn, ProgressBar favProgressBar,
      TextView noCollectionMsg, ImageView searchClearIv, EditText searchEt, TextView searchNoDataTv,
      LinearLayout searchNotFoundLl, RecyclerView viewFavouriteCollectionRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearSearchBtn = clearSearchBtn;
    this.favProgressBar = favProgressBar;
    this.noCollectionMsg = noCollectionMsg;
    this.searchClearIv = searchClearIv;
    this.searchEt = searchEt;
    this.searchNoDataTv = searchNoDataTv;
    this.searchNotFoundLl = searchNotFoundLl;
    this.viewFavouriteCollectionRv = viewFavouriteCollectionRv;
  }

  @NonNull
  public static FragmentViewFavouriteCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root. When root is null, nothing
    // is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentViewFavouriteCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentViewFavouriteCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Used by the one-argument inflate; a null parent with attach false gives a detached root.
    return (FragmentViewFavouriteCollectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_view_favourite_collection, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentViewFavouriteCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentViewFavouriteCollectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_view_favourite_collection, root, attachToRoot, component);
  }

  /**
   * Returns the binding for a view inflated from this layout, using the default component.
   */
  public static FragmentViewFavouriteCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentViewFavouriteCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentViewFavouriteCollectionBinding)ViewDataBinding.bind(component, view, R.layout.fragment_view_favourite_collection);
  }
}
