/*
 * Gives typed access to the six views of view_holder_double_view_collection: two text views, two
 * image views, a button and the root LinearLayout. The static bind and inflate methods pass the
 * view or inflater and R.layout.view_holder_double_view_collection to the data binding library,
 * which returns the Impl subclass cast to this type. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that make the
 * library calls.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

/**
 * Abstract because mapping views and tracking rebinds happen in the Impl subclass; callers only
 * see this type.
 */
public abstract class ViewHolderDoubleViewCollectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView collectionSubTitleTv;

  @NonNull
  public final TextView collectionTitleTv;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final Button viewCollectionBtn;

  /**
   * Views arrive in the alphabetical order of the fields; _localFieldCount is 0 when the Impl
   * subclass calls this, since nothing is observed.
   */
  protected ViewHolderDoubleViewCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView collectionSubTitleTv, TextView collectionTitleTv,
      ImageView img1, ImageView img2, LinearLayout mainContainer, Button viewCollectionBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionSubTitleTv = collectionSubTitleTv;
    this.collectionTitleTv = collectionTitleTv;
    this.img1 = img1;
    this.img2 = img2;
    this.mainContainer = mainContainer;
    this.viewCollectionBtn = viewCollectionBtn;
  }

  /**
   * The view must belong to view_holder_double_view_collection, because the library's result is
   * cast to this type.
   */
  public static ViewHolderDoubleViewCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new view joins root; with false, root only shapes its layout
   * parameters.
   */
  @NonNull
  public static ViewHolderDoubleViewCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding registered for this layout id and casts it; a non-null component is used
   * instead of the default.
   */
  @Deprecated
  public static ViewHolderDoubleViewCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewHolderDoubleViewCollectionBinding)ViewDataBinding.bind(component, view, R.layout.view_holder_double_view_collection);
  }

  @Deprecated
  @NonNull
  public static ViewHolderDoubleViewCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewHolderDoubleViewCollectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_holder_double_view_collection, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, through the two-argument overload.
   */
  @NonNull
  public static ViewHolderDoubleViewCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fixes root to null and attachToRoot to false before calling inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ViewHolderDoubleViewCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewHolderDoubleViewCollectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_holder_double_view_collection, null, false, component);
  }
}
