/*
 * Gives typed access to a layout holding one ImageView, and offers factories that either inflate
 * that layout or attach to a view that is already inflated. Each inflate overload without a
 * component argument fetches DataBindingUtil's default component and forwards to its deprecated
 * twin, which passes the layout resource to ViewDataBinding.inflateInternal. The bind overloads
 * follow the same pattern. The constructor only stores the view handed over by a concrete
 * subclass, so the field refers to whatever view that subclass resolved.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ViewholderCodBlockVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnailIv;

  protected ViewholderCodBlockVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnailIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailIv = thumbnailIv;
  }

  @NonNull
  public static ViewholderCodBlockVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderCodBlockVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, a non-null root only
    // supplies layout parameters, and a null root leaves the view without a parent.
    return (ViewholderCodBlockVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_cod_block_video, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderCodBlockVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderCodBlockVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewholderCodBlockVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_cod_block_video, null, false, component);
  }

  public static ViewholderCodBlockVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderCodBlockVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderCodBlockVideoBinding)bind(component, view, R.layout.viewholder_cod_block_video);
  }
}
