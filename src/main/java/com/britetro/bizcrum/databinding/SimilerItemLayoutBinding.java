/*
 * Exposes the two views of the similer_item_layout layout, compareQualities and mainLayout, as
 * final fields that a subclass sets once through the protected constructor. The static inflate and
 * bind methods that take no component pass DataBindingUtil's default component to the deprecated
 * forms. Those forms call ViewDataBinding with this layout's id and cast the result.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class SimilerItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView compareQualities;

  @NonNull
  public final LinearLayout mainLayout;

  protected SimilerItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView compareQualities, LinearLayout mainLayout) {
    // The fields are assigned only after the superclass has received the component, the root and
    // the observed-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.compareQualities = compareQualities;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public static SimilerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; a binding is returned in both
    // cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SimilerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SimilerItemLayoutBinding bind(@NonNull View view) {
    // The cast in the two-argument bind relies on the view having been inflated from
    // similer_item_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static SimilerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SimilerItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.similer_item_layout, root, attachToRoot, component);}

  @Deprecated
  @NonNull
  public static SimilerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SimilerItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.similer_item_layout, null, false, component);}

  @Deprecated
  public static SimilerItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SimilerItemLayoutBinding) ViewDataBinding.bind(component, view, R.layout.similer_item_layout);
  }
}
