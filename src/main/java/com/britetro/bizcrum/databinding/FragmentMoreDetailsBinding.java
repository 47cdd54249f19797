/*
 * Typed binding for fragment_more_details that exposes one RecyclerView, moreDetailsRv, as a
 * public final field. A subclass finds that view and passes it to the protected constructor.
 * Callers obtain an instance from an inflate overload, which inflates the layout, or from bind on
 * an existing view. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated ones, which hand the layout id to ViewDataBinding.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class FragmentMoreDetailsBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned, so adapters and layout managers can be
   * set on it directly for the binding's lifetime.
   */
  @NonNull
  public final RecyclerView moreDetailsRv;

  protected FragmentMoreDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView moreDetailsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    // _localFieldCount goes to the base class, which sizes its table of observed fields from it.
    this.moreDetailsRv = moreDetailsRv;
  }

  @NonNull
  public static FragmentMoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMoreDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_more_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is detached and has no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMoreDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_more_details, null, false, component);
  }

  public static FragmentMoreDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from fragment_more_details, because the layout id chosen here
    // decides which binding type is created and cast.
    return (FragmentMoreDetailsBinding)bind(component, view, R.layout.fragment_more_details);
  }
}
