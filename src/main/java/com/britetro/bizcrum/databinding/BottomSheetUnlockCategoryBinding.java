/*
 * Declares typed view fields for the unlock-category bottom sheet and the static methods that
 * produce a binding for it. A binding comes either from a view already inflated from this layout
 * or from a fresh inflation. Each short overload supplies the default binding component and
 * forwards to a deprecated overload that takes the component explicitly. That overload passes
 * R.layout.bottom_sheet_unlock_category to ViewDataBinding and casts the result to this type.
 * Because every field is final and set once in the constructor, a binding always refers to the
 * same views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.StepperView;

public abstract class BottomSheetUnlockCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final LinearLayout btnNext;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView closeBt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StepperView stepperView;

  @NonNull
  public final TextView txtMainTitle;

  @NonNull
  public final TextView txtSubtitle;

  /**
   * Only a subclass calls this, passing views it has already cast. The field count sent to the
   * superclass is the number of observed fields, which the concrete subclass gives as 0.
   */
  protected BottomSheetUnlockCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnBack, LinearLayout btnNext, Button btnSubmit, ImageView closeBt,
      RecyclerView recyclerView, StepperView stepperView, TextView txtMainTitle,
      TextView txtSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnSubmit = btnSubmit;
    this.closeBt = closeBt;
    this.recyclerView = recyclerView;
    this.stepperView = stepperView;
    this.txtMainTitle = txtMainTitle;
    this.txtSubtitle = txtSubtitle;
  }

  /**
   * Wraps views that were already inflated from this layout instead of creating new ones.
   */
  public static BottomSheetUnlockCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetUnlockCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetUnlockCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BottomSheetUnlockCategoryBinding)ViewDataBinding.bind(component, view, R.layout.bottom_sheet_unlock_category);
  }

  @Deprecated
  @NonNull
  public static BottomSheetUnlockCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BottomSheetUnlockCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_unlock_category, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetUnlockCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent at all, so it produces a view with no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetUnlockCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must add getRoot() to a container or dialog, because nothing attaches it here.
    return (BottomSheetUnlockCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_unlock_category, null, false, component);
  }
}
