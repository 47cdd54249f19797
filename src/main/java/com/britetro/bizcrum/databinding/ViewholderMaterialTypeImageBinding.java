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

import com.google.android.material.divider.MaterialDivider;
import com.britetro.bizcrum.R;

/**
 * Layout-specific generated data binding APIs and helpers.
 */
public abstract class ViewholderMaterialTypeImageBinding extends ViewDataBinding {
  /**
   * Non-null view exposed for programmatic access; layout always has an ID.
   */
  @NonNull
  public final MaterialDivider divider;

  /**
   * Non-null view exposed for programmatic access; layout always has an ID.
   */
  @NonNull
  public final LinearLayout mainContainer;

  /**
   * Non-null view exposed for programmatic access; layout always has an ID.
   */
  @NonNull
  public final ImageView materialTypeImageIv;

  /**
   * Non-null view exposed for programmatic access; layout always has an ID.
   */
  @NonNull
  public final TextView materialTypeSubtitleTv;

  /**
   * Non-null view exposed for programmatic access; layout always has an ID.
   */
  @NonNull
  public final TextView materialTypeTitleTv;

  /**
   * Parameters come in alphabetical field order, not layout order. The Impl casts each from its
   * own slot, so a change here must match the casts there.
   */
  protected ViewholderMaterialTypeImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialDivider divider, LinearLayout mainContainer,
      ImageView materialTypeImageIv, TextView materialTypeSubtitleTv, TextView materialTypeTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.mainContainer = mainContainer;
    this.materialTypeImageIv = materialTypeImageIv;
    this.materialTypeSubtitleTv = materialTypeSubtitleTv;
    this.materialTypeTitleTv = materialTypeTitleTv;
  }

  /**
   * Binds the given root view using the default component.
   */
  public static ViewholderMaterialTypeImageBinding bind(@NonNull View view) {
    // Passes the default component, so behaviour follows whatever DataBindingUtil currently holds
    // as its default.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates using the default component.
   */
  @NonNull
  public static ViewholderMaterialTypeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only resolves
    // the layout_* attributes of the root element.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates and binds using the default component. attachToRoot is set to false.
   */
  @NonNull
  public static ViewholderMaterialTypeImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root element's layout_* attributes. Use the
    // three-argument inflate when a parent is known.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates and binds using the provided component.
   * attachToRoot forced to false.
   */
  @Deprecated
  @NonNull
  public static ViewholderMaterialTypeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if the binding returned for this layout is of another
    // type.
    return (ViewholderMaterialTypeImageBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.viewholder_material_type_image, null, false, bindingComponent);
  }


  /**
   * Binds the given root view using the provided component.
   */
  @Deprecated
  public static ViewholderMaterialTypeImageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast throws ClassCastException on a binding of another type. A null result passes the
    // cast unchanged.
    return (ViewholderMaterialTypeImageBinding) ViewDataBinding.bind(bindingComponent, view,
        R.layout.viewholder_material_type_image);
  }

  /**
   * Inflates using the provided component.
   */
  @Deprecated
  @NonNull
  public static ViewholderMaterialTypeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Same as the three-argument inflate, but with an explicit component supplied by the caller.
    return (ViewholderMaterialTypeImageBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.viewholder_material_type_image, root, attachToRoot, bindingComponent);
  }
}
