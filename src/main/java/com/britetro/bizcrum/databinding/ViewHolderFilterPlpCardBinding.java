/*
 * Exposes the views of the view_holder_filter_plp_card layout as typed final fields, and offers
 * static ways to get them: inflate the layout, or attach to a view tree already inflated from it.
 * The inflate overloads without a component argument fill in DataBindingUtil's default component
 * and forward to the overloads that pass it to ViewDataBinding.inflateInternal. bind follows the
 * same pattern through ViewDataBinding.bind. A concrete subclass supplies every view through the
 * protected constructor, so callers reach views through these fields instead of looking them up by
 * ID.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ViewHolderFilterPlpCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryTitleTv;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final RelativeLayout imageView;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final ImageView lockView;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView marginTv;

  @NonNull
  public final TextView productAmountTv;

  @NonNull
  public final ImageView productIv;

  @NonNull
  public final TextView productTitleTv;

  @NonNull
  public final TextView sellingFastBadge;

  /**
   * Parameters come in alphabetical field order, not layout order, and the subclass picks each one
   * from its own mapped array. Adding a view means changing this list, the field list and that
   * mapping together.
   */
  protected ViewHolderFilterPlpCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryTitleTv, LinearLayout detailLayout, RelativeLayout imageView, TextView locationTv,
      ImageView lockView, ConstraintLayout mainContainer, TextView marginTv, TextView productAmountTv,
      ImageView productIv, TextView productTitleTv, TextView sellingFastBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryTitleTv = categoryTitleTv;
    this.detailLayout = detailLayout;
    this.imageView = imageView;
    this.locationTv = locationTv;
    this.lockView = lockView;
    this.mainContainer = mainContainer;
    this.marginTv = marginTv;
    this.productAmountTv = productAmountTv;
    this.productIv = productIv;
    this.productTitleTv = productTitleTv;
    this.sellingFastBadge = sellingFastBadge;
  }

  @NonNull
  public static ViewHolderFilterPlpCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderFilterPlpCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated card gets no layout parameters from
    // a parent. Use the overload that takes a root when the card's sizing attributes must apply
    // inside a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_holder_filter_plp_card, null, false, component);
  }

  @NonNull
  public static ViewHolderFilterPlpCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHolderFilterPlpCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each overload ends here or at the call above, so both inflate paths use the same layout ID.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_holder_filter_plp_card, root, attachToRoot, component);
  }

  public static ViewHolderFilterPlpCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderFilterPlpCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from view_holder_filter_plp_card.
    return (ViewHolderFilterPlpCardBinding)ViewDataBinding.bind(component, view, R.layout.view_holder_filter_plp_card);
  }
}
