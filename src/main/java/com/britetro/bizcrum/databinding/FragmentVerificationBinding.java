/*
 * Declares the view fields of the fragment_verification layout, including the nested
 * DocVerificationLayoutBinding, and the static entry points that create or look up a binding for
 * that layout. Overloads without a component pass DataBindingUtil.getDefaultComponent(). Inflation
 * ends in ViewDataBinding.inflateInternal and binding in ViewDataBinding.bind, and each result is
 * cast to this type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class FragmentVerificationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final DocVerificationLayoutBinding docVerLayout;

  @NonNull
  public final TextView messageTV;

  @NonNull
  public final Button submitBT;

  /**
   * Only a subclass can call this. It stores each view as given, and _localFieldCount tells the
   * base class how many observed fields to track.
   */
  protected FragmentVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, DocVerificationLayoutBinding docVerLayout, TextView messageTV,
      Button submitBT) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.docVerLayout = docVerLayout;
    this.messageTV = messageTV;
    this.submitBT = submitBT;
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root view comes back unattached
    // and gets no layout parameters from a parent.
    return (FragmentVerificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_verification, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentVerificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_verification, root, attachToRoot, component);
  }

  public static FragmentVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from fragment_verification and casts it
    // to this type.
    return (FragmentVerificationBinding)ViewDataBinding.bind(component, view, R.layout.fragment_verification);
  }
}
