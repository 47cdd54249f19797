/*
 * Holds typed handles for the view_holder_view_collection_page layout: six CardView containers,
 * thirteen image slots spread across them, a share image, four text views and a root LinearLayout,
 * twenty-five views in all. The static inflate overloads either forward with DataBindingUtil's
 * default component or call ViewDataBinding.inflateInternal with this layout id. The bind
 * overloads wrap an already inflated tree of the same layout. In every path the library creates
 * the concrete subclass, which feeds the located views into the protected constructor, so each
 * public final field refers to one fixed view for the binding's lifetime.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ViewHolderViewCollectionPageBinding extends ViewDataBinding {
  /**
   * One of six CardView fields. Nothing in this class selects or toggles which container is
   * visible, so callers decide that themselves.
   */
  @NonNull
  public final CardView doubleImageCardView;

  @NonNull
  public final ImageView image1o1Iv;

  @NonNull
  public final ImageView image1o2Iv;

  @NonNull
  public final ImageView image1o3Iv;

  @NonNull
  public final ImageView image1o4Iv;

  @NonNull
  public final ImageView image1omIv;

  @NonNull
  public final ImageView image2o2Iv;

  @NonNull
  public final ImageView image2o3Iv;

  @NonNull
  public final ImageView image2o4Iv;

  @NonNull
  public final ImageView image2omIv;

  @NonNull
  public final ImageView image3o3Iv;

  @NonNull
  public final ImageView image3o4Iv;

  @NonNull
  public final ImageView image3omIv;

  @NonNull
  public final ImageView image4o4Iv;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final CardView multipleImageCardView;

  @NonNull
  public final CardView noImageCardView;

  @NonNull
  public final CardView quadrupleImageCardView;

  /**
   * Declared as an ImageView rather than a Button. It still accepts a click listener like any
   * View, but it has no text.
   */
  @NonNull
  public final ImageView shareCollectionBtn;

  @NonNull
  public final CardView singleImageCardView;

  @NonNull
  public final TextView text4omTv;

  @NonNull
  public final CardView tripleImageCardView;

  /**
   * Typed as a TextView here, while the other collection bindings declare a field with this name
   * as a Button. Code shared between them can only rely on TextView methods.
   */
  @NonNull
  public final TextView viewCollectionBtn;

  @NonNull
  public final TextView viewCollectionSubTitleTv;

  @NonNull
  public final TextView viewCollectionTitleTv;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of views in the
   * layout. Thirteen consecutive ImageView parameters share one type, so a misplaced argument
   * still compiles but wires an image field to the wrong view.
   */
  protected ViewHolderViewCollectionPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView doubleImageCardView, ImageView image1o1Iv,
      ImageView image1o2Iv, ImageView image1o3Iv, ImageView image1o4Iv, ImageView image1omIv,
      ImageView image2o2Iv, ImageView image2o3Iv, ImageView image2o4Iv, ImageView image2omIv,
      ImageView image3o3Iv, ImageView image3o4Iv, ImageView image3omIv, ImageView image4o4Iv,
      LinearLayout mainContainer, CardView multipleImageCardView, CardView noImageCardView,
      CardView quadrupleImageCardView, ImageView shareCollectionBtn, CardView singleImageCardView,
      TextView text4omTv, CardView tripleImageCardView, TextView viewCollectionBtn,
      TextView viewCollectionSubTitleTv, TextView viewCollectionTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doubleImageCardView = doubleImageCardView;
    this.image1o1Iv = image1o1Iv;
    this.image1o2Iv = image1o2Iv;
    this.image1o3Iv = image1o3Iv;
    this.image1o4Iv = image1o4Iv;
    this.image1omIv = image1omIv;
    this.image2o2Iv = image2o2Iv;
    this.image2o3Iv = image2o3Iv;
    this.image2o4Iv = image2o4Iv;
    this.image2omIv = image2omIv;
    this.image3o3Iv = image3o3Iv;
    this.image3o4Iv = image3o4Iv;
    this.image3omIv = image3omIv;
    this.image4o4Iv = image4o4Iv;
    this.mainContainer = mainContainer;
    this.multipleImageCardView = multipleImageCardView;
    this.noImageCardView = noImageCardView;
    this.quadrupleImageCardView = quadrupleImageCardView;
    this.shareCollectionBtn = shareCollectionBtn;
    this.singleImageCardView = singleImageCardView;
    this.text4omTv = text4omTv;
    this.tripleImageCardView = tripleImageCardView;
    this.viewCollectionBtn = viewCollectionBtn;
    this.viewCollectionSubTitleTv = viewCollectionSubTitleTv;
    this.viewCollectionTitleTv = viewCollectionTitleTv;
  }

  @NonNull
  public static ViewHolderViewCollectionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root's layout parameters, and adds the tree to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderViewCollectionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewHolderViewCollectionPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_holder_view_collection_page, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHolderViewCollectionPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderViewCollectionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the card tree is created detached and without parent layout
    // parameters.
    return (ViewHolderViewCollectionPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_holder_view_collection_page, null, false, component);
  }

  public static ViewHolderViewCollectionPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderViewCollectionPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in has to be the root of the view_holder_view_collection_page layout. The
    // library looks up the binding class by that layout id, and the result is cast to this type.
    return (ViewHolderViewCollectionPageBinding) ViewDataBinding.bind(component, view, R.layout.view_holder_view_collection_page);
  }
}
