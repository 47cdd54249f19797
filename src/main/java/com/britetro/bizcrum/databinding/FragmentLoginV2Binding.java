/*
 * Typed binding for the fragment_login_v2 layout, exposing no child views and no variables. A
 * caller gets one either by inflating the layout through an inflate overload or by attaching to an
 * already inflated view through bind. The overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those pass
 * R.layout.fragment_login_v2 on to ViewDataBinding, which builds and returns the matching binding.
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

public abstract class FragmentLoginV2Binding extends ViewDataBinding {
  protected FragmentLoginV2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentLoginV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root; with false, root only
    // supplies layout parameters for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentLoginV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root view is detached and
    // the caller must add it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the layout's root gets no parent layout parameters
    // until it is added somewhere.
    return (FragmentLoginV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_v2, null, false, component);
  }

  public static FragmentLoginV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds when view was inflated from fragment_login_v2, since the layout id
    // passed here selects the binding type that is created.
    return (FragmentLoginV2Binding)bind(component, view, R.layout.fragment_login_v2);
  }
}
