/*
 * Exposes the TextView of R.layout.viewholder_onboarding_categories and gives callers two ways to
 * get a binding: inflating that layout, or binding a view already inflated from it. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones. Those
 * call ViewDataBinding and cast its result to this type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ViewholderOnboardingCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryNameTV;

  /**
   * Subclasses find categoryNameTV before calling this. _localFieldCount tells ViewDataBinding how
   * many observable fields the subclass tracks.
   */
  protected ViewholderOnboardingCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryNameTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryNameTV = categoryNameTV;
  }

  @NonNull
  public static ViewholderOnboardingCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderOnboardingCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderOnboardingCategoriesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_onboarding_categories, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderOnboardingCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderOnboardingCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new root is left unattached and gets no
    // layout params from any parent.
    return (ViewholderOnboardingCategoriesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_onboarding_categories, null, false, component);
  }

  public static ViewholderOnboardingCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderOnboardingCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the binding found for the view is of this type, so the view must
    // come from this layout.
    return (ViewholderOnboardingCategoriesBinding)bind(component, view, R.layout.viewholder_onboarding_categories);
  }
}
