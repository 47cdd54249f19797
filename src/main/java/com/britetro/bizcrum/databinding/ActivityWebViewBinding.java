/*
 * Abstract typed handle for the web-view layout, exposing its progress bar, the binding of its
 * included toolbar layout, and its WebView. Every static bind and inflate overload resolves to
 * R.layout.activity_web_view. The overloads without a component fetch DataBindingUtil's default
 * component and pass it on, and the overloads that take a component cast the result of
 * ViewDataBinding's bind or inflateInternal to this type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ActivityToolbarBinding toolBar;

  @NonNull
  public final WebView webview;

  /**
   * _localFieldCount is the number of observed slots, which the subclass supplies.
   */
  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, ActivityToolbarBinding toolBar, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.toolBar = toolBar;
    this.webview = webview;
  }

  public static ActivityWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding built for this layout id being a subclass of this type.
    return (ActivityWebViewBinding)bind(component, view, R.layout.activity_web_view);
  }

  @Deprecated
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when it is true, the new view is added to root.
    return (ActivityWebViewBinding)inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view whose layout params are not
    // taken from any parent.
    return (ActivityWebViewBinding)inflateInternal(inflater, R.layout.activity_web_view, null, false, component);
  }
}
