/*
 * Exposes the Button of a layout, together with factories that inflate the layout or attach to one
 * that is already inflated. Public overloads substitute DataBindingUtil's default component and
 * forward to deprecated overloads, which pass this layout's id to inflateInternal or bind and cast
 * the result to this type. The Button field is the only handle the binding offers, so listeners or
 * text changes are applied through it by calling code.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ViewholderContainerQualityInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button saveQualityBtn;

  /**
   * Only views that have an id mapping become fields. Here that is the single Button, taken from
   * mapped slot 1.
   */
  protected ViewholderContainerQualityInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button saveQualityBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveQualityBtn = saveQualityBtn;
  }

  @NonNull
  public static ViewholderContainerQualityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderContainerQualityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderContainerQualityInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_container_quality_info, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderContainerQualityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderContainerQualityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the tree is returned unattached. The root's
    // layout_ attributes are not turned into LayoutParams until a parent adds it.
    return (ViewholderContainerQualityInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_container_quality_info, null, false, component);
  }

  public static ViewholderContainerQualityInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderContainerQualityInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderContainerQualityInfoBinding)bind(component, view, R.layout.viewholder_container_quality_info);
  }
}
