/*
 * Gives typed access to the views of the view_holder_collection_selection layout. Static bind and
 * inflate factories pass a view or an inflater to the data binding library together with
 * R.layout.view_holder_collection_selection. The library builds the concrete subclass, which hands
 * every view to the protected constructor so each public final field is set once. The overloads
 * without a component argument fetch DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads, so every path ends in either ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal. Callers then read the fields directly, because this class holds
 * no variables or binding logic of its own.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

/**
 * Abstract because view lookup and rebinding live in ViewHolderCollectionSelectionBindingImpl;
 * callers only ever hold references of this type, returned by the factories below.
 */
public abstract class ViewHolderCollectionSelectionBinding extends ViewDataBinding {
  /**
   * Every field is final and assigned exactly once in the constructor, so the references stay
   * fixed for the lifetime of the binding.
   */
  @NonNull
  public final FrameLayout addToCollectionFl;

  @NonNull
  public final ImageView addToCollectionIv;

  @NonNull
  public final ProgressBar addToCollectionPb;

  @NonNull
  public final ImageView addToCollectionSuccessIv;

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

  @NonNull
  public final CardView singleImageCardView;

  @NonNull
  public final TextView text4omTv;

  @NonNull
  public final CardView tripleImageCardView;

  @NonNull
  public final TextView viewCollectionSubTitleTv;

  @NonNull
  public final TextView viewCollectionTitleTv;

  /**
   * Takes one view per field, in the same alphabetical order as the fields are declared;
   * _localFieldCount is the number of observed fields for the base class, and the Impl subclass
   * passes 0.
   */
  protected ViewHolderCollectionSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout addToCollectionFl, ImageView addToCollectionIv,
      ProgressBar addToCollectionPb, ImageView addToCollectionSuccessIv,
      CardView doubleImageCardView, ImageView image1o1Iv, ImageView image1o2Iv, ImageView image1o3Iv,
      ImageView image1o4Iv, ImageView image1omIv, ImageView image2o2Iv, ImageView image2o3Iv,
      ImageView image2o4Iv, ImageView image2omIv, ImageView image3o3Iv, ImageView image3o4Iv,
      ImageView image3omIv, ImageView image4o4Iv, LinearLayout mainContainer,
      CardView multipleImageCardView, CardView noImageCardView, CardView quadrupleImageCardView,
      CardView singleImageCardView, TextView text4omTv, CardView tripleImageCardView,
      TextView viewCollectionSubTitleTv, TextView viewCollectionTitleTv) {
    // Java requires the base constructor to run first, so the component, root view and field count
    // reach ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCollectionFl = addToCollectionFl;
    this.addToCollectionIv = addToCollectionIv;
    this.addToCollectionPb = addToCollectionPb;
    this.addToCollectionSuccessIv = addToCollectionSuccessIv;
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
    this.singleImageCardView = singleImageCardView;
    this.text4omTv = text4omTv;
    this.tripleImageCardView = tripleImageCardView;
    this.viewCollectionSubTitleTv = viewCollectionSubTitleTv;
    this.viewCollectionTitleTv = viewCollectionTitleTv;
  }

  /**
   * Binds a view that is already inflated, using the default component; the view must come from
   * view_holder_collection_selection, because the overload it calls casts the library's result to
   * this type.
   */
  public static ViewHolderCollectionSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Under the usual LayoutInflater contract, attachToRoot true adds the new view to root, and
   * false only uses root to build layout parameters; a null root gives neither.
   */
  @NonNull
  public static ViewHolderCollectionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Asks the library for the binding that matches this layout id and casts it to this type; a
   * non-null component is used as the binding component in place of the default.
   */
  @Deprecated
  public static ViewHolderCollectionSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewHolderCollectionSelectionBinding)ViewDataBinding.bind(component, view, R.layout.view_holder_collection_selection);
  }

  /**
   * Every inflate overload that takes a parent ends here, carrying its own root, attach flag and
   * component into inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ViewHolderCollectionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewHolderCollectionSelectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_holder_collection_selection, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the new root view is neither attached nor given layout
   * parameters from a container.
   */
  @NonNull
  public static ViewHolderCollectionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fixes root to null and attachToRoot to false, which is the behaviour the one-argument inflate
   * relies on.
   */
  @Deprecated
  @NonNull
  public static ViewHolderCollectionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewHolderCollectionSelectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_holder_collection_selection, null, false, component);
  }
}
