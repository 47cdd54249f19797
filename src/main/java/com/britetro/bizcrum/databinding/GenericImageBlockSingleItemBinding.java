/*
 * Gives callers direct access to the views of the generic_image_block_single_item layout: an
 * image, a title text and the enclosing relative layout. The views are held in final fields, so no
 * lookups are needed. An instance comes either from inflate, which builds the layout, or from
 * bind, which wraps a view already built from it. Each path ends in a ViewDataBinding helper given
 * this layout id, and the concrete subclass that helper returns fills the fields. The overloads
 * that take a component are deprecated.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class GenericImageBlockSingleItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final AppCompatTextView titleTV;

  /**
   * Subclasses pass in views they have already found in the inflated tree. _localFieldCount is the
   * number of observed fields the base class tracks.
   */
  protected GenericImageBlockSingleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageView, RelativeLayout mainView,
      AppCompatTextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.mainView = mainView;
    this.titleTV = titleTV;
  }

  /**
   * Uses DataBindingUtil's default component, which may be null. root supplies the layout
   * parameters for the new view, and attachToRoot true also adds the view to root.
   */
  @NonNull
  public static GenericImageBlockSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GenericImageBlockSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GenericImageBlockSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (GenericImageBlockSingleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.generic_image_block_single_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GenericImageBlockSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (GenericImageBlockSingleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.generic_image_block_single_item, null, false, component);
  }

  /**
   * Expects the root view of generic_image_block_single_item and passes the default component
   * along.
   */
  public static GenericImageBlockSingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GenericImageBlockSingleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (GenericImageBlockSingleItemBinding)ViewDataBinding.bind(component, view, R.layout.generic_image_block_single_item);
  }
}
