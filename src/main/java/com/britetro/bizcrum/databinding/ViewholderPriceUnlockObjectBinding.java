/*
 * Holds twelve views of R.layout.viewholder_price_unlock_object as public final fields. They are a
 * FrameLayout container, a background image, and LinearLayouts, ImageViews and TextViews named
 * with locked, requested and unlocked prefixes. Static factories either inflate that layout or
 * bind a view already inflated from it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call ViewDataBinding and
 * cast the result.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ViewholderPriceUnlockObjectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final TextView lockTitleTv;

  @NonNull
  public final LinearLayout lockedLl;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final ImageView requestedIv;

  @NonNull
  public final LinearLayout requestedLl;

  @NonNull
  public final TextView requestedSubtitleTv;

  @NonNull
  public final TextView requestedTitleTv;

  @NonNull
  public final LinearLayout unlockedLl;

  @NonNull
  public final TextView unlockedSubtitleTv;

  @NonNull
  public final TextView unlockedTitleTv;

  /**
   * The twelve views arrive in the order listed, and the subclass passes them by position. Adding
   * a view therefore means updating the parameter list, the assignments and the subclass's casts
   * together.
   */
  protected ViewholderPriceUnlockObjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgIv, ImageView lockIv, TextView lockTitleTv, LinearLayout lockedLl,
      FrameLayout mainContainer, ImageView requestedIv, LinearLayout requestedLl,
      TextView requestedSubtitleTv, TextView requestedTitleTv, LinearLayout unlockedLl,
      TextView unlockedSubtitleTv, TextView unlockedTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgIv = bgIv;
    this.lockIv = lockIv;
    this.lockTitleTv = lockTitleTv;
    this.lockedLl = lockedLl;
    this.mainContainer = mainContainer;
    this.requestedIv = requestedIv;
    this.requestedLl = requestedLl;
    this.requestedSubtitleTv = requestedSubtitleTv;
    this.requestedTitleTv = requestedTitleTv;
    this.unlockedLl = unlockedLl;
    this.unlockedSubtitleTv = unlockedSubtitleTv;
    this.unlockedTitleTv = unlockedTitleTv;
  }

  @NonNull
  public static ViewholderPriceUnlockObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. A non-null root also supplies
    // layout params, and the binding's getRoot() returns the inflated top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderPriceUnlockObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderPriceUnlockObjectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_price_unlock_object, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderPriceUnlockObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderPriceUnlockObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is returned unattached and
    // without parent-derived layout params.
    return (ViewholderPriceUnlockObjectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_price_unlock_object, null, false, component);
  }

  public static ViewholderPriceUnlockObjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderPriceUnlockObjectBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so binding a view from a different layout fails here.
    return (ViewholderPriceUnlockObjectBinding)bind(component, view, R.layout.viewholder_price_unlock_object);
  }
}
