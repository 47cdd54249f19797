/*
 * Exposes the views of R.layout.fragment_qualities_saved. These are a ProgressBar, a FrameLayout
 * and a TextView named for filtering, a ConstraintLayout with an ImageView and two TextViews named
 * for the no-data case, and an AutoLoadRecyclerView. A subclass locates these views and passes
 * them to the constructor. The static inflate and bind methods produce that subclass through
 * ViewDataBinding, and overloads that take no component pass DataBindingUtil.getDefaultComponent()
 * along.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;

public abstract class FragmentQualitiesSavedBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout filterCategoryFl;

  @NonNull
  public final TextView filterTitleTv;

  @NonNull
  public final ConstraintLayout noDataCl;

  @NonNull
  public final ImageView noDataIv;

  @NonNull
  public final TextView noDataSubtitleTv;

  @NonNull
  public final TextView noDataTitleTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AutoLoadRecyclerView qualitiesRv;

  /**
   * Parameters follow field-name order, not layout order; noDataSubtitleTv precedes noDataTitleTv,
   * and since both are TextViews a swapped pair would still compile.
   */
  protected FragmentQualitiesSavedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout filterCategoryFl, TextView filterTitleTv,
      ConstraintLayout noDataCl, ImageView noDataIv, TextView noDataSubtitleTv,
      TextView noDataTitleTv, ProgressBar progressBar, AutoLoadRecyclerView qualitiesRv) {
    // _localFieldCount sets how many observable fields ViewDataBinding tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.filterCategoryFl = filterCategoryFl;
    this.filterTitleTv = filterTitleTv;
    this.noDataCl = noDataCl;
    this.noDataIv = noDataIv;
    this.noDataSubtitleTv = noDataSubtitleTv;
    this.noDataTitleTv = noDataTitleTv;
    this.progressBar = progressBar;
    this.qualitiesRv = qualitiesRv;
  }

  @NonNull
  public static FragmentQualitiesSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the caller must add the returned root to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQualitiesSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentQualitiesSavedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_qualities_saved, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentQualitiesSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQualitiesSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent, so the root view has no parent layout params.
    return (FragmentQualitiesSavedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_qualities_saved, null, false, bindingComponent);
  }

  public static FragmentQualitiesSavedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQualitiesSavedBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view that already holds this layout instead of inflating a new one.
    return (FragmentQualitiesSavedBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_qualities_saved);
  }
}
