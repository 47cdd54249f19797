/*
 * Exposes a status row made of a LinearLayout container, a tick ImageView and a TextView, plus
 * factories to inflate or attach it. The non-deprecated overloads supply DataBindingUtil's default
 * component and forward to deprecated ones that call inflateInternal or bind with this layout's
 * id. The fields are final and set once by the protected constructor from views the concrete
 * subclass resolves. No binding variables are declared, so callers change what is shown by acting
 * on these views directly.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ViewholderConnectWithRmBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rmStatusLl;

  @NonNull
  public final ImageView rmStatusTickIv;

  @NonNull
  public final TextView rmStatusTv;

  /**
   * Arguments arrive in the order listed, taken from mapped slots 1, 2 and 3 of the concrete
   * subclass.
   */
  protected ViewholderConnectWithRmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rmStatusLl, ImageView rmStatusTickIv, TextView rmStatusTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rmStatusLl = rmStatusLl;
    this.rmStatusTickIv = rmStatusTickIv;
    this.rmStatusTv = rmStatusTv;
  }

  @NonNull
  public static ViewholderConnectWithRmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderConnectWithRmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderConnectWithRmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_connect_with_rm, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderConnectWithRmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderConnectWithRmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewholderConnectWithRmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_connect_with_rm, null, false, component);
  }

  public static ViewholderConnectWithRmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderConnectWithRmBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderConnectWithRmBinding)bind(component, view, R.layout.viewholder_connect_with_rm);
  }
}
