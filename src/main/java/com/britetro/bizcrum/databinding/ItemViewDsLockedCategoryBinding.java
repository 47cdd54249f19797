/*
 * Holds typed references to the four views of a locked-category item and offers static factories
 * that inflate or bind that layout. Every factory ends in ViewDataBinding.inflateInternal or bind
 * with the same layout resource, and a concrete subclass fills the final fields through the
 * protected constructor.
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

import com.britetro.bizcrum.R;

public abstract class ItemViewDsLockedCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final ImageView imageView;

  /**
   * A subclass passes the views it has already looked up; the fields are final, so they stay fixed
   * for the binding's lifetime.
   */
  protected ItemViewDsLockedCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView errorImage, TextView errorTitle, LinearLayout errorView, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorImage = errorImage;
    this.errorTitle = errorTitle;
    this.errorView = errorView;
    this.imageView = imageView;
  }

  @NonNull
  public static ItemViewDsLockedCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent, so the inflated view is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewDsLockedCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view gets no layout params from a
    // parent.
    return ViewDataBinding.<ItemViewDsLockedCategoryBinding>inflateInternal(inflater, R.layout.item_view_ds_locked_category, null, false, component);
  }

  @NonNull
  public static ItemViewDsLockedCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the caller give a parent; when attachToRoot is true the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewDsLockedCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemViewDsLockedCategoryBinding>inflateInternal(inflater, R.layout.item_view_ds_locked_category, root, attachToRoot, component);
  }

  public static ItemViewDsLockedCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewDsLockedCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for this layout on a view that has already been inflated.
    return (ItemViewDsLockedCategoryBinding)bind(component, view, R.layout.item_view_ds_locked_category);
  }
}
