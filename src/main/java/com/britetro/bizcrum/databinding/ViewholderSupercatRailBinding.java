/*
 * Exposes the divider, container, image and label of the viewholder_supercat_rail layout as
 * non-null fields, and inflates or attaches that layout. The simple overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that take a component.
 * Those call the library's bind or inflateInternal with this layout's id and cast the result to
 * this type.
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

public abstract class ViewholderSupercatRailBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ImageView superCatIv;

  @NonNull
  public final TextView superCatTv;

  /**
   * The constructor is protected, so only the concrete subclass can supply the four views. The
   * views are stored once in final fields.
   */
  protected ViewholderSupercatRailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomLine, LinearLayout mainContainer, ImageView superCatIv,
      TextView superCatTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.mainContainer = mainContainer;
    this.superCatIv = superCatIv;
    this.superCatTv = superCatTv;
  }

  /**
   * Attaches to a view tree that was already inflated from this layout, instead of inflating a new
   * one.
   */
  public static ViewholderSupercatRailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewholderSupercatRailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderSupercatRailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create. The cast narrows its
    // ViewDataBinding result.
    return (ViewholderSupercatRailBinding)bind(component, view, R.layout.viewholder_supercat_rail);
  }

  @Deprecated
  @NonNull
  public static ViewholderSupercatRailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only gives the new root view its layout parameters.
    return (ViewholderSupercatRailBinding)inflateInternal(inflater, R.layout.viewholder_supercat_rail, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderSupercatRailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewholderSupercatRailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is returned detached, and the root's XML layout parameters are
    // ignored by LayoutInflater.
    return (ViewholderSupercatRailBinding)inflateInternal(inflater, R.layout.viewholder_supercat_rail, null, false, component);
  }
}
