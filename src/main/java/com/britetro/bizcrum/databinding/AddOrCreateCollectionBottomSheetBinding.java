/*
 * Holds one typed reference for each id-bearing view of the add_or_create_collection_bottom_sheet
 * layout, and gives static ways to get a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind. The shorter overloads only add DataBindingUtil.getDefaultComponent() and,
 * for inflate(inflater), a null parent with attachToRoot false. The view fields are final and are
 * set once by the protected constructor. A subclass such as
 * AddOrCreateCollectionBottomSheetBindingImpl calls that constructor with views it has already
 * found by id.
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

public abstract class AddOrCreateCollectionBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final Button clearSearchBtn;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final TextView collectionTitleTv;

  @NonNull
  public final LinearLayout collectionsLl;

  @NonNull
  public final RecyclerView collectionsRv;

  @NonNull
  public final LinearLayout createCollectionLl;

  @NonNull
  public final ProgressBar favProgressBar;

  @NonNull
  public final LinearLayout favouriteSwitchLl;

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
  public final TextView variantCategoryTv;

  @NonNull
  public final ImageView variantImageIv;

  @NonNull
  public final TextView variantNameTv;

  @NonNull
  public final TextView viewCollectionTitleTv;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and each view is stored unchanged. Callers
   * must pass views in exactly this parameter order, for example clearSearchBtn first and
   * viewCollectionTitleTv last, because two views of the same type in swapped places would compile
   * and bind the wrong fields.
   */
  protected AddOrCreateCollectionBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button clearSearchBtn, ImageView closeIV, TextView collectionTitleTv,
      LinearLayout collectionsLl, RecyclerView collectionsRv, LinearLayout createCollectionLl,
      ProgressBar favProgressBar, LinearLayout favouriteSwitchLl, TextView noCollectionMsg,
      ImageView searchClearIv, EditText searchEt, TextView searchNoDataTv,
      LinearLayout searchNotFoundLl, TextView variantCategoryTv, ImageView variantImageIv,
      TextView variantNameTv, TextView viewCollectionTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearSearchBtn = clearSearchBtn;
    this.closeIV = closeIV;
    this.collectionTitleTv = collectionTitleTv;
    this.collectionsLl = collectionsLl;
    this.collectionsRv = collectionsRv;
    this.createCollectionLl = createCollectionLl;
    this.favProgressBar = favProgressBar;
    this.favouriteSwitchLl = favouriteSwitchLl;
    this.noCollectionMsg = noCollectionMsg;
    this.searchClearIv = searchClearIv;
    this.searchEt = searchEt;
    this.searchNoDataTv = searchNoDataTv;
    this.searchNotFoundLl = searchNotFoundLl;
    this.variantCategoryTv = variantCategoryTv;
    this.variantImageIv = variantImageIv;
    this.variantNameTv = variantNameTv;
    this.viewCollectionTitleTv = viewCollectionTitleTv;
  }

  /**
   * There is no parent, so LayoutInflater drops the root's layout_* attributes, and the caller has
   * to attach the returned root itself.
   */
  @NonNull
  public static AddOrCreateCollectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot false, the parent only supplies layout params. With
   * true, the inflated view is also added to that parent.
   */
  @NonNull
  public static AddOrCreateCollectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddOrCreateCollectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the layout id resolves to this class, and a layout mapped to a different
    // binding class would throw ClassCastException here.
    return (AddOrCreateCollectionBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.add_or_create_collection_bottom_sheet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AddOrCreateCollectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AddOrCreateCollectionBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.add_or_create_collection_bottom_sheet, null, false, component);
  }

  public static AddOrCreateCollectionBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddOrCreateCollectionBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AddOrCreateCollectionBottomSheetBinding)ViewDataBinding.bind(component, view, R.layout.add_or_create_collection_bottom_sheet);
  }
}
