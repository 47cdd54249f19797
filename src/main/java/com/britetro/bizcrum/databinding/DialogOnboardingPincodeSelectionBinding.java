/*
 * Gives typed entry points for the dialog_onboarding_pincode_selection layout. Each inflate
 * overload inflates that layout, each bind overload wraps an existing view, and both cast the
 * ViewDataBinding result to this type. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take the
 * component as an Object.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class DialogOnboardingPincodeSelectionBinding extends ViewDataBinding {
  /**
   * Declares no view fields; _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected DialogOnboardingPincodeSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogOnboardingPincodeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOnboardingPincodeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogOnboardingPincodeSelectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_onboarding_pincode_selection, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOnboardingPincodeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOnboardingPincodeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller has to place the returned
    // root view in a hierarchy itself.
    return (DialogOnboardingPincodeSelectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_onboarding_pincode_selection, null, false, component);
  }

  public static DialogOnboardingPincodeSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOnboardingPincodeSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for view belonging to this layout.
    return (DialogOnboardingPincodeSelectionBinding)bind(component, view, R.layout.dialog_onboarding_pincode_selection);
  }
}
