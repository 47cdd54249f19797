/*
 * Exposes the three views of the bottomsheet_qualities_material layout, a close icon, a title and
 * a list, as typed, non-null final fields. Static factories either inflate the layout or attach to
 * an existing view, all through ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * same layout id. The overloads without a component forward DataBindingUtil.getDefaultComponent().
 * Only a subclass can create an instance.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class BottomsheetQualitiesMaterialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView containerTitle;

  /**
   * Typed as RecyclerView; the subclass fills it from slot 3 of its mapped views.
   */
  @NonNull
  public final RecyclerView topLl;

  /**
   * Keeps the views in the order passed. The subclass supplies closeIcon from slot 2 before
   * containerTitle from slot 1.
   */
  protected BottomsheetQualitiesMaterialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeIcon, TextView containerTitle, RecyclerView topLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.containerTitle = containerTitle;
    this.topLl = topLl;
  }

  @NonNull
  public static BottomsheetQualitiesMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomsheetQualitiesMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetQualitiesMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BottomsheetQualitiesMaterialBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_qualities_material, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomsheetQualitiesMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the inflated view has no parent until the caller adds it.
    return (BottomsheetQualitiesMaterialBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_qualities_material, null, false, component);
  }

  public static BottomsheetQualitiesMaterialBinding bind(@NonNull View view) {
    // Wraps a view hierarchy the caller already has instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetQualitiesMaterialBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BottomsheetQualitiesMaterialBinding)ViewDataBinding.bind(component, view, R.layout.bottomsheet_qualities_material);
  }
}
