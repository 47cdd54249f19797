/*
 * Provides the static inflate and bind calls for the dialog_full_screen_video_short layout, whose
 * binding exposes no view fields. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 * Those call ViewDataBinding and cast the result to this type.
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

public abstract class DialogFullScreenVideoShortBinding extends ViewDataBinding {
  protected DialogFullScreenVideoShortBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogFullScreenVideoShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the returned root is not added to root, which only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFullScreenVideoShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogFullScreenVideoShortBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_full_screen_video_short, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFullScreenVideoShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFullScreenVideoShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root's XML layout parameters are not applied.
    return (DialogFullScreenVideoShortBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_full_screen_video_short, null, false, component);
  }

  public static DialogFullScreenVideoShortBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout, creating no new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFullScreenVideoShortBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFullScreenVideoShortBinding)bind(component, view, R.layout.dialog_full_screen_video_short);
  }
}
