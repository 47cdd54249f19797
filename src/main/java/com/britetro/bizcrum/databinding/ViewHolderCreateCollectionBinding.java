/*
 * Gives typed access to the four views of view_holder_create_collection: two text views, an image
 * view and the root LinearLayout. The bind and inflate factories pass the view or inflater and
 * R.layout.view_holder_create_collection to the data binding library, which builds the Impl
 * subclass and cast-returns it as this type. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that hold the real
 * calls.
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

/**
 * Abstract because the Impl subclass maps the views and handles rebinds; callers see only this
 * type.
 */
public abstract class ViewHolderCreateCollectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView collectionSubTitleTv;

  @NonNull
  public final TextView collectionTitleTv;

  @NonNull
  public final ImageView createIv;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * Parameters follow the alphabetical field order; the Impl subclass passes 0 as _localFieldCount
   * because it observes nothing.
   */
  protected ViewHolderCreateCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView collectionSubTitleTv, TextView collectionTitleTv,
      ImageView createIv, LinearLayout mainContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionSubTitleTv = collectionSubTitleTv;
    this.collectionTitleTv = collectionTitleTv;
    this.createIv = createIv;
    this.mainContainer = mainContainer;
  }

  /**
   * The view must come from view_holder_create_collection, because the library's result is cast to
   * this type.
   */
  public static ViewHolderCreateCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the view is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ViewHolderCreateCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for this layout id and casts it; a non-null component replaces the
   * default one.
   */
  @Deprecated
  public static ViewHolderCreateCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewHolderCreateCollectionBinding)ViewDataBinding.bind(component, view, R.layout.view_holder_create_collection);
  }

  @Deprecated
  @NonNull
  public static ViewHolderCreateCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewHolderCreateCollectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_holder_create_collection, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the two-argument overload.
   */
  @NonNull
  public static ViewHolderCreateCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fixes root to null and attachToRoot to false before calling inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ViewHolderCreateCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewHolderCreateCollectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_holder_create_collection, null, false, component);
  }
}
