/*
 * Holds typed references to six views of the bottomsheet_unlock_price_category layout: a close
 * image, two buttons, a progress bar, a LinearLayout and a title TextView. Callers get an instance
 * from an inflate overload, which inflates the layout through ViewDataBinding.inflateInternal, or
 * from bind on an existing view; the overloads without a component use DataBindingUtil's default.
 * The fields are final and set once in the protected constructor, which a concrete subclass calls
 * with views found in the tree.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class BottomsheetUnlockPriceCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnNotNow;

  @NonNull
  public final Button btnUnlock;

  @NonNull
  public final ProgressBar progressBr;

  @NonNull
  public final LinearLayout questionsLl;

  @NonNull
  public final TextView titleTv;

  /**
   * Views must arrive in this parameter order; btnNotNow and btnUnlock share the Button type, so a
   * swapped pair would not fail a cast and would silently land on each other's field.
   */
  protected BottomsheetUnlockPriceCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, Button btnNotNow, Button btnUnlock, ProgressBar progressBr,
      LinearLayout questionsLl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnNotNow = btnNotNow;
    this.btnUnlock = btnUnlock;
    this.progressBr = progressBr;
    this.questionsLl = questionsLl;
    this.titleTv = titleTv;
  }

  @NonNull
  public static BottomsheetUnlockPriceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetUnlockPriceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; when false, root only supplies
    // layout params.
    return (BottomsheetUnlockPriceCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_unlock_price_category, root, attachToRoot, component);
  }

  @NonNull
  public static BottomsheetUnlockPriceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetUnlockPriceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is returned detached for the caller to place.
    return (BottomsheetUnlockPriceCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_unlock_price_category, null, false, component);
  }

  public static BottomsheetUnlockPriceCategoryBinding bind(@NonNull View view) {
    // Uses the default component, like the one-argument inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetUnlockPriceCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes the view came from bottomsheet_unlock_price_category, since that layout id
    // chooses the binding built.
    return (BottomsheetUnlockPriceCategoryBinding)bind(component, view, R.layout.bottomsheet_unlock_price_category);
  }
}
