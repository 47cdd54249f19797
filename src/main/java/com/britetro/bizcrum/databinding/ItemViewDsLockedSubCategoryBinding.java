/*
 * Holds typed references to the five views of a locked sub-category item: a title, a list and a
 * view-more control made of a container, text and icon. Static factories inflate or bind the
 * item_view_ds_locked_sub_category layout, each ending in ViewDataBinding.inflateInternal or bind,
 * while a concrete subclass sets the final fields through the protected constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class ItemViewDsLockedSubCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnViewMore;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final RecyclerView rvLockedCategory;

  @NonNull
  public final ImageView viewMoreIv;

  @NonNull
  public final TextView viewMoreTv;

  /**
   * A subclass supplies the views already found in the tree; since the fields are final, they
   * cannot change after construction.
   */
  protected ItemViewDsLockedSubCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnViewMore, TextView categoryTitle,
      RecyclerView rvLockedCategory, ImageView viewMoreIv, TextView viewMoreTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnViewMore = btnViewMore;
    this.categoryTitle = categoryTitle;
    this.rvLockedCategory = rvLockedCategory;
    this.viewMoreIv = viewMoreIv;
    this.viewMoreTv = viewMoreTv;
  }

  @NonNull
  public static ItemViewDsLockedSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default binding component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewDsLockedSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached and without parent
    // layout params.
    return ViewDataBinding.<ItemViewDsLockedSubCategoryBinding>inflateInternal(inflater, R.layout.item_view_ds_locked_sub_category, null, false, component);
  }

  @NonNull
  public static ItemViewDsLockedSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When a parent is given and attachToRoot is true, the inflated view is added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewDsLockedSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemViewDsLockedSubCategoryBinding>inflateInternal(inflater, R.layout.item_view_ds_locked_sub_category, root, attachToRoot, component);
  }

  public static ItemViewDsLockedSubCategoryBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewDsLockedSubCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for this layout that belongs to the given view, creating it if needed.
    return (ItemViewDsLockedSubCategoryBinding)bind(component, view, R.layout.item_view_ds_locked_sub_category);
  }
}
