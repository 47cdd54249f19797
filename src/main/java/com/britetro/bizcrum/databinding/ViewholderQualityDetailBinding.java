/*
 * Gives typed access to seven views of the viewholder_quality_detail layout: two text views, a
 * RecyclerView, two image views, an image button and a button. The views come either from
 * inflating that layout or from wrapping a view already inflated from it. The inflate and bind
 * overloads without a component fill in DataBindingUtil's default and defer to the deprecated
 * forms. Those call ViewDataBinding and cast the result to this class, so the layout must produce
 * a binding of this type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class ViewholderQualityDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView groupDescTv;

  /**
   * Only the RecyclerView instance is exposed; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView groupNameRv;

  /**
   * Typed and cast as a TextView, so text setters apply to it.
   */
  @NonNull
  public final TextView qualitiesInfoRv;

  @NonNull
  public final ImageView qualityIv;

  /**
   * An ImageButton, unlike shareBtn, which is a plain ImageView.
   */
  @NonNull
  public final ImageButton savedIb;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final Button viewProductsBtn;

  /**
   * Parameters follow the same order as the fields. groupDescTv and qualitiesInfoRv are both
   * TextViews, so swapping them would still compile but would bind the wrong widgets.
   */
  protected ViewholderQualityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView groupDescTv, RecyclerView groupNameRv, TextView qualitiesInfoRv, ImageView qualityIv,
      ImageButton savedIb, ImageView shareBtn, Button viewProductsBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupDescTv = groupDescTv;
    this.groupNameRv = groupNameRv;
    this.qualitiesInfoRv = qualitiesInfoRv;
    this.qualityIv = qualityIv;
    this.savedIb = savedIb;
    this.shareBtn = shareBtn;
    this.viewProductsBtn = viewProductsBtn;
  }

  @NonNull
  public static ViewholderQualityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only shapes the layout params and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderQualityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderQualityDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_quality_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderQualityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderQualityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewholderQualityDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_quality_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from viewholder_quality_detail; the cast assumes that layout.
   */
  public static ViewholderQualityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderQualityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderQualityDetailBinding)bind(component, view, R.layout.viewholder_quality_detail);
  }
}
