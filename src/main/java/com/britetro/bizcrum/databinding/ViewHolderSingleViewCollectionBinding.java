/*
 * Holds typed references to the views of the view_holder_single_view_collection layout and offers
 * static ways to get them. Each inflate overload either passes DataBindingUtil's default component
 * to a sibling overload or calls ViewDataBinding.inflateInternal with this layout id. The bind
 * overloads wrap a view tree that has already been inflated. In each case the data binding library
 * builds a subclass instance that passes the located views into the protected constructor, so the
 * public final fields are set once and never reassigned.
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

public abstract class ViewHolderSingleViewCollectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView collectionSubTitleTv;

  @NonNull
  public final TextView collectionTitleTv;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final Button viewCollectionBtn;

  /**
   * Takes the views in parameter order, not by lookup. The two TextView parameters share a type,
   * so if a caller swaps them, the title and subtitle fields silently point at each other's views.
   */
  protected ViewHolderSingleViewCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView collectionSubTitleTv, TextView collectionTitleTv,
      ImageView img1, LinearLayout mainContainer, Button viewCollectionBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionSubTitleTv = collectionSubTitleTv;
    this.collectionTitleTv = collectionTitleTv;
    this.img1 = img1;
    this.mainContainer = mainContainer;
    this.viewCollectionBtn = viewCollectionBtn;
  }

  @NonNull
  public static ViewHolderSingleViewCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: when it is true, the inflated tree is added to
    // root; when it is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderSingleViewCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewHolderSingleViewCollectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_holder_single_view_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderSingleViewCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderSingleViewCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated views get no parent layout parameters and
    // stay detached until someone adds them to a parent.
    return (ViewHolderSingleViewCollectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_holder_single_view_collection, null, false, component);
  }

  public static ViewHolderSingleViewCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderSingleViewCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a view_holder_single_view_collection layout, because the
    // library resolves the binding by that layout id before the result is cast.
    return (ViewHolderSingleViewCollectionBinding) ViewDataBinding.bind(component, view, R.layout.view_holder_single_view_collection);
  }
}
