/*
 * Base binding for the bottomsheet_edit_collection layout. It exposes six views, five LinearLayout
 * rows and one ImageView, as public final fields set once by the protected constructor. Its static
 * inflate and bind methods produce the binding for a new or an existing view, cast to this type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class BottomsheetEditCollectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addCollectionLl;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout deleteCollectionLl;

  @NonNull
  public final LinearLayout editCollectionNameLl;

  @NonNull
  public final LinearLayout removeCollectionLl;

  @NonNull
  public final LinearLayout shareCollectionLl;

  /**
   * Takes the views in alphabetical order of their ids; a concrete binding must pass them in this
   * order, or a view lands in the wrong field.
   */
  protected BottomsheetEditCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addCollectionLl, ImageView closeBtn, LinearLayout deleteCollectionLl,
      LinearLayout editCollectionNameLl, LinearLayout removeCollectionLl,
      LinearLayout shareCollectionLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCollectionLl = addCollectionLl;
    this.closeBtn = closeBtn;
    this.deleteCollectionLl = deleteCollectionLl;
    this.editCollectionNameLl = editCollectionNameLl;
    this.removeCollectionLl = removeCollectionLl;
    this.shareCollectionLl = shareCollectionLl;
  }

  @NonNull
  public static BottomsheetEditCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil; with attachToRoot false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetEditCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through data binding and casts the binding it produces.
    return (BottomsheetEditCollectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_edit_collection, root, attachToRoot, component);
  }

  @NonNull
  public static BottomsheetEditCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetEditCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes have nothing to resolve against
    // until the caller adds the view.
    return (BottomsheetEditCollectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_edit_collection, null, false, component);
  }

  public static BottomsheetEditCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetEditCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout, using the default component when called
    // through the one-argument form.
    return (BottomsheetEditCollectionBinding)bind(component, view, R.layout.bottomsheet_edit_collection);
  }
}
