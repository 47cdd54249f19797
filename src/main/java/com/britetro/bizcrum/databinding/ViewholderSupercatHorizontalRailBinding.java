/*
 * Exposes the divider, container, image and label of the viewholder_supercat_horizontal_rail
 * layout as non-null fields, and creates or attaches that layout. Every bind and inflate overload
 * ends in the library's bind or inflateInternal with this layout id. The overloads without a
 * component fill it from DataBindingUtil.getDefaultComponent(). The library constructs the
 * concrete subclass that passes in the located views.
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

public abstract class ViewholderSupercatHorizontalRailBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers get only generic View operations, such as visibility, on
   * this line.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ImageView superCatIv;

  @NonNull
  public final TextView superCatTv;

  /**
   * The views come in already found in the tree and are stored in final fields. _localFieldCount
   * is handed on so the base class can size its observable-field tracking.
   */
  protected ViewholderSupercatHorizontalRailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomLine, LinearLayout mainContainer, ImageView superCatIv,
      TextView superCatTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.mainContainer = mainContainer;
    this.superCatIv = superCatIv;
    this.superCatTv = superCatTv;
  }

  public static ViewholderSupercatHorizontalRailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewholderSupercatHorizontalRailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree joins root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderSupercatHorizontalRailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's ViewDataBinding result. The layout id lets the library pick the binding
    // class that belongs to the view.
    return (ViewholderSupercatHorizontalRailBinding)bind(component, view, R.layout.viewholder_supercat_horizontal_rail);
  }

  @Deprecated
  @NonNull
  public static ViewholderSupercatHorizontalRailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated four-argument form is where the layout id is finally passed to the library.
    return (ViewholderSupercatHorizontalRailBinding)inflateInternal(inflater, R.layout.viewholder_supercat_horizontal_rail, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderSupercatHorizontalRailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewholderSupercatHorizontalRailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached tree, whose root layout parameters from the XML
    // LayoutInflater ignores.
    return (ViewholderSupercatHorizontalRailBinding)inflateInternal(inflater, R.layout.viewholder_supercat_horizontal_rail, null, false, component);
  }
}
