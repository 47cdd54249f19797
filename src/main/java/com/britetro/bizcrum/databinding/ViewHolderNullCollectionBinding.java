/*
 * Wraps the view_holder_null_collection layout, a card with one image, two titles, a button and a
 * LinearLayout container. It exposes these views as final fields filled in by a subclass
 * constructor. The static inflate and bind overloads either create the layout or attach to an
 * existing tree. Every overload without a component argument uses DataBindingUtil's default
 * component and calls the overload that takes one.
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

public abstract class ViewHolderNullCollectionBinding extends ViewDataBinding {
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
   * The order is alphabetical by field name. For example, collectionSubTitleTv comes first even
   * though it appears late in the subclass's ID table.
   */
  protected ViewHolderNullCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView collectionSubTitleTv, TextView collectionTitleTv, ImageView img1,
      LinearLayout mainContainer, Button viewCollectionBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionSubTitleTv = collectionSubTitleTv;
    this.collectionTitleTv = collectionTitleTv;
    this.img1 = img1;
    this.mainContainer = mainContainer;
    this.viewCollectionBtn = viewCollectionBtn;
  }

  @NonNull
  public static ViewHolderNullCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderNullCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached and has no parent layout parameters. Pass a root through the other
    // overload when those matter.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_holder_null_collection, null, false, component);
  }

  @NonNull
  public static ViewHolderNullCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderNullCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID here must stay the same as the one used in bind, or bind and inflate would
    // describe different layouts.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_holder_null_collection, root, attachToRoot, component);
  }

  public static ViewHolderNullCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderNullCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from view_holder_null_collection.
    return (ViewHolderNullCollectionBinding)ViewDataBinding.bind(component, view, R.layout.view_holder_null_collection);
  }
}
