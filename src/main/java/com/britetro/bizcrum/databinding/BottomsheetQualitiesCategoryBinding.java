/*
 * Exposes the views of the bottomsheet_qualities_category layout, which are two buttons, two text
 * views, a close icon, a progress bar and two lists, as typed, non-null final fields. Static
 * factories either inflate the layout or attach to a view that already exists, and every one of
 * them ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() along. Only a
 * subclass can construct it, since the constructor is protected.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class BottomsheetQualitiesCategoryBinding extends ViewDataBinding {
  @NonNull
  public final Button applyBtn;

  @NonNull
  public final TextView cat1Tv;

  @NonNull
  public final TextView cat2Tv;

  @NonNull
  public final Button clearBtn;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView qualitiesCategoriesRv;

  @NonNull
  public final RecyclerView qualitiesRv;

  /**
   * Assigns views in the order received. The subclass passes applyBtn from slot 8 first, even
   * though its id table lists it last, so parameter order and slot order differ.
   */
  protected BottomsheetQualitiesCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button applyBtn, TextView cat1Tv, TextView cat2Tv, Button clearBtn,
      ImageView closeIv, ProgressBar progressBar, RecyclerView qualitiesCategoriesRv,
      RecyclerView qualitiesRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyBtn = applyBtn;
    this.cat1Tv = cat1Tv;
    this.cat2Tv = cat2Tv;
    this.clearBtn = clearBtn;
    this.closeIv = closeIv;
    this.progressBar = progressBar;
    this.qualitiesCategoriesRv = qualitiesCategoriesRv;
    this.qualitiesRv = qualitiesRv;
  }

  @NonNull
  public static BottomsheetQualitiesCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomsheetQualitiesCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view stays
    // detached from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetQualitiesCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BottomsheetQualitiesCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_qualities_category, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomsheetQualitiesCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the caller must add the returned root view
    // to a parent itself.
    return (BottomsheetQualitiesCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_qualities_category, null, false, component);
  }

  public static BottomsheetQualitiesCategoryBinding bind(@NonNull View view) {
    // Wraps an existing view hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetQualitiesCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BottomsheetQualitiesCategoryBinding)ViewDataBinding.bind(component, view, R.layout.bottomsheet_qualities_category);
  }
}
