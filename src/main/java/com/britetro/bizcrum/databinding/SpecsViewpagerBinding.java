/*
 * Declares the typed view fields for the specs_viewpager layout and the static entry points that
 * produce a binding for it. Each overload without a component fills in DataBindingUtil's default
 * component and delegates to a component-taking overload. That overload asks ViewDataBinding to
 * inflate R.layout.specs_viewpager, and bind does the same for a view that already exists. The
 * concrete subclass supplies the views through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class SpecsViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout imageContainerView;

  @NonNull
  public final RecyclerView productSpecsRv;

  protected SpecsViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout imageContainerView, RecyclerView productSpecsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageContainerView = imageContainerView;
    this.productSpecsRv = productSpecsRv;
  }

  @NonNull
  public static SpecsViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpecsViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecsViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (SpecsViewpagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.specs_viewpager, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SpecsViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return (SpecsViewpagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.specs_viewpager, null, false, component);
  }

  public static SpecsViewpagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpecsViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is matched against R.layout.specs_viewpager by ViewDataBinding.bind, and the result
    // is cast to this type.
    return (SpecsViewpagerBinding)ViewDataBinding.bind(component, view, R.layout.specs_viewpager);
  }
}
