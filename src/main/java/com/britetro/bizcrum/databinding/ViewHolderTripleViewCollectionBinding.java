/*
 * Exposes typed handles to the views of the view_holder_triple_view_collection layout, which has
 * three images, two texts, a button and a root LinearLayout. The inflate overloads that omit a
 * component fill in DataBindingUtil's default component and delegate. The overloads that take a
 * component call ViewDataBinding.inflateInternal with this layout id, and the bind overloads
 * attach to an existing view tree. The library creates the concrete subclass, which supplies the
 * views to the protected constructor, and the constructor freezes them in public final fields.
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

public abstract class ViewHolderTripleViewCollectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView collectionSubTitleTv;

  @NonNull
  public final TextView collectionTitleTv;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final Button viewCollectionBtn;

  /**
   * Views arrive positionally. img1, img2 and img3 are all ImageViews, so reordering these
   * arguments compiles without error but shifts each image field onto a different view.
   */
  protected ViewHolderTripleViewCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView collectionSubTitleTv, TextView collectionTitleTv,
      ImageView img1, ImageView img2, ImageView img3, LinearLayout mainContainer,
      Button viewCollectionBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionSubTitleTv = collectionSubTitleTv;
    this.collectionTitleTv = collectionTitleTv;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.mainContainer = mainContainer;
    this.viewCollectionBtn = viewCollectionBtn;
  }

  @NonNull
  public static ViewHolderTripleViewCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree joins root. With false, root is used only for layout
    // parameters, which is the usual pattern for list item holders.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderTripleViewCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewHolderTripleViewCollectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_holder_triple_view_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderTripleViewCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderTripleViewCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so any layout_ attributes that need a parent
    // are not resolved here.
    return (ViewHolderTripleViewCollectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_holder_triple_view_collection, null, false, component);
  }

  public static ViewHolderTripleViewCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderTripleViewCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of this specific layout. The library matches the layout id to choose
    // the binding class, and the result is then cast to this type.
    return (ViewHolderTripleViewCollectionBinding) ViewDataBinding.bind(component, view, R.layout.view_holder_triple_view_collection);
  }
}
