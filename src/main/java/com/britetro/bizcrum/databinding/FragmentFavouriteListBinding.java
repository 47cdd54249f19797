/*
 * Gives typed access to the views of the fragment_favourite_list layout and provides the ways to
 * create a binding for it. A concrete subclass finds each view in the inflated tree and passes it
 * to the protected constructor, which stores it in the matching public final field. The short
 * inflate and bind overloads add DataBindingUtil's default component and forward to the deprecated
 * overloads. Those overloads hand this layout's id to ViewDataBinding and cast the result back to
 * this type. Each field is set once in the constructor and never reassigned.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;

@SuppressWarnings("unused")
public abstract class FragmentFavouriteListBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView collectionTitleTv;

  @NonNull
  public final ConstraintLayout collectionsLl;

  @NonNull
  public final TextView collectionsViewMore;

  @NonNull
  public final ProgressBar favProgressBar;

  @NonNull
  public final ImageView favouritesIv;

  @NonNull
  public final TextView fragTruckCountTv;

  @NonNull
  public final LottieAnimationView imageView13;

  @NonNull
  public final TextView noCollectionMsg;

  @NonNull
  public final AutoLoadRecyclerView recyclerView;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final FrameLayout toolbarCl;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final FrameLayout truckFl;

  @NonNull
  public final ImageView truckIv;

  @NonNull
  public final Button verifyBt;

  @NonNull
  public final ConstraintLayout verifyCl;

  @NonNull
  public final ImageView verifyIcon;

  @NonNull
  public final TextView verifySubtitle;

  @NonNull
  public final TextView verifyTitle;

  /**
   * Takes the binding component, the root view and the number of observed local fields for
   * ViewDataBinding, then one view per field. The subclass passes views by position, so the
   * parameter order must not change. Swapping two parameters of the same type, such as the
   * TextViews, would still compile but would bind the wrong view.
   */
  protected FragmentFavouriteListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, TextView collectionTitleTv, ConstraintLayout collectionsLl,
      TextView collectionsViewMore, ProgressBar favProgressBar, ImageView favouritesIv,
      TextView fragTruckCountTv, LottieAnimationView imageView13, TextView noCollectionMsg,
      AutoLoadRecyclerView recyclerView, ImageView searchIv, ImageView shareIv,
      FrameLayout toolbarCl, TextView toolbarTitle, FrameLayout truckFl, ImageView truckIv,
      Button verifyBt, ConstraintLayout verifyCl, ImageView verifyIcon, TextView verifySubtitle,
      TextView verifyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.collectionTitleTv = collectionTitleTv;
    this.collectionsLl = collectionsLl;
    this.collectionsViewMore = collectionsViewMore;
    this.favProgressBar = favProgressBar;
    this.favouritesIv = favouritesIv;
    this.fragTruckCountTv = fragTruckCountTv;
    this.imageView13 = imageView13;
    this.noCollectionMsg = noCollectionMsg;
    this.recyclerView = recyclerView;
    this.searchIv = searchIv;
    this.shareIv = shareIv;
    this.toolbarCl = toolbarCl;
    this.toolbarTitle = toolbarTitle;
    this.truckFl = truckFl;
    this.truckIv = truckIv;
    this.verifyBt = verifyBt;
    this.verifyCl = verifyCl;
    this.verifyIcon = verifyIcon;
    this.verifySubtitle = verifySubtitle;
    this.verifyTitle = verifyTitle;
  }

  /**
   * Inflates a new view tree, attached to root only when attachToRoot is true, and looks up the
   * default component on every call.
   */
  @NonNull
  public static FragmentFavouriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the binding's root view
   * to a container itself.
   */
  @NonNull
  public static FragmentFavouriteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from fragment_favourite_list instead of inflating a new
   * one.
   */
  public static FragmentFavouriteListBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavouriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on ViewDataBinding creating an instance of this class or a subclass for this
    // layout id.
    return (FragmentFavouriteListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_favourite_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFavouriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot set to false leaves the new root view detached.
    return (FragmentFavouriteListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_favourite_list, null, false, component);
  }

  @Deprecated
  public static FragmentFavouriteListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFavouriteListBinding) ViewDataBinding.bind(component, view, R.layout.fragment_favourite_list);
  }
}
