/*
 * Exposes each view with an ID in the fragment_product_sampling layout as a final, typed field,
 * including a CardStackView and an AutoLoadRecyclerView. Callers get an instance either by
 * inflating the layout with one of the static inflate methods or by wrapping an existing tree with
 * bind. Both routes go through ViewDataBinding with this layout's ID and cast the result to this
 * type. The fields are filled once, in the protected constructor, from views that a subclass
 * locates.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;
import com.yuyakaido.android.cardstackview.CardStackView;

/**
 * Instances exist only through a subclass, which resolves the views and calls the protected
 * constructor.
 */
public abstract class FragmentProductSamplingBinding extends ViewDataBinding {
  @NonNull
  public final CardView allDoneRl;

  @NonNull
  public final ImageView cardSqBg;

  @NonNull
  public final CardStackView cardStackView;

  @NonNull
  public final ConstraintLayout cardViewConsLayout;

  @NonNull
  public final LinearLayout likedFilterLl;

  @NonNull
  public final AutoLoadRecyclerView listViewRv;

  @NonNull
  public final TextView ndSubtitle;

  @NonNull
  public final TextView ndTitle;

  @NonNull
  public final RelativeLayout noDataRl;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView ptImg;

  @NonNull
  public final TextView ptTitle;

  @NonNull
  public final ImageView samplingCardViewIv;

  @NonNull
  public final ImageView samplingDetailsIv;

  @NonNull
  public final ImageView samplingDislikedIv;

  @NonNull
  public final ImageView samplingLikedIv;

  @NonNull
  public final ImageView samplingListviewIv;

  @NonNull
  public final TextView samplingSelectedFilterTv;

  @NonNull
  public final LinearLayout selectedFilterLl;

  /**
   * The textView fields carry the names of their layout IDs, not names that describe their role.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Arguments must match this order exactly. textView10 comes before textView8 and textView9
   * because the names are compared character by character, and '1' sorts before '8'. A swap
   * between same-typed views would compile and bind the wrong view.
   */
  protected FragmentProductSamplingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView allDoneRl, ImageView cardSqBg, CardStackView cardStackView, ConstraintLayout cardViewConsLayout,
      LinearLayout likedFilterLl, AutoLoadRecyclerView listViewRv, TextView ndSubtitle, TextView ndTitle,
      RelativeLayout noDataRl, ProgressBar progressBar, ImageView ptImg, TextView ptTitle, ImageView samplingCardViewIv,
      ImageView samplingDetailsIv, ImageView samplingDislikedIv, ImageView samplingLikedIv,
      ImageView samplingListviewIv, TextView samplingSelectedFilterTv, LinearLayout selectedFilterLl,
      TextView textView10, TextView textView8, TextView textView9) {
    // The subclass passes 0 here, as this layout has no observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.allDoneRl = allDoneRl;
    this.cardSqBg = cardSqBg;
    this.cardStackView = cardStackView;
    this.cardViewConsLayout = cardViewConsLayout;
    this.likedFilterLl = likedFilterLl;
    this.listViewRv = listViewRv;
    this.ndSubtitle = ndSubtitle;
    this.ndTitle = ndTitle;
    this.noDataRl = noDataRl;
    this.progressBar = progressBar;
    this.ptImg = ptImg;
    this.ptTitle = ptTitle;
    this.samplingCardViewIv = samplingCardViewIv;
    this.samplingDetailsIv = samplingDetailsIv;
    this.samplingDislikedIv = samplingDislikedIv;
    this.samplingLikedIv = samplingLikedIv;
    this.samplingListviewIv = samplingListviewIv;
    this.samplingSelectedFilterTv = samplingSelectedFilterTv;
    this.selectedFilterLl = selectedFilterLl;
    this.textView10 = textView10;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  /**
   * With attachToRoot true, the inflated tree joins root. With false, root only shapes the top
   * view's layout parameters.
   */
  @NonNull
  public static FragmentProductSamplingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Accepts any component object or null. The result is cast because the layout ID fixes which
   * binding class is built.
   */
  @Deprecated
  @NonNull
  public static FragmentProductSamplingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentProductSamplingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_sampling, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the top view's layout_ attributes are not applied until the view is
   * added to a container.
   */
  @NonNull
  public static FragmentProductSamplingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductSamplingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is fixed to null and attachToRoot to false.
    return (FragmentProductSamplingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_sampling, null, false, component);
  }

  /**
   * The view should be the root of a fragment_product_sampling tree; otherwise the binding type
   * chosen by the layout ID will not match the cast.
   */
  public static FragmentProductSamplingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductSamplingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProductSamplingBinding) ViewDataBinding.bind(component, view, R.layout.fragment_product_sampling);
  }
}
