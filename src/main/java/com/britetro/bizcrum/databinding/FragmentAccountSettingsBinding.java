/*
 * Exposes the deleteAccountLl LinearLayout of the fragment_account_settings layout as a non-null
 * field. The inflate and bind overloads all resolve to ViewDataBinding with
 * R.layout.fragment_account_settings. The forms without a component fill in DataBindingUtil's
 * default component and forward to the deprecated component-taking forms, which do the actual
 * work.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class FragmentAccountSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout deleteAccountLl;

  /**
   * The only view, deleteAccountLl, is stored exactly as the subclass passes it.
   */
  protected FragmentAccountSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout deleteAccountLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteAccountLl = deleteAccountLl;
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout parameters and receives the new view only if attachToRoot
    // is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_settings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the view is returned detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_settings, null, false, component);
  }

  public static FragmentAccountSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from R.layout.fragment_account_settings.
    return (FragmentAccountSettingsBinding) ViewDataBinding.bind(component, view, R.layout.fragment_account_settings);
  }
}
