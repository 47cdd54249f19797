/*
 * Gives typed access to four views of the description_single_item layout: a key text, a value text
 * and two plain View fields named splitterView and vSplitter. The inflate overloads create the
 * tree from the layout, with or without a parent, while the bind overloads wrap one that already
 * exists. All of them pass the layout id and a binding component on to ViewDataBinding and cast
 * the result; the component is DataBindingUtil's default when none is given. The fields are final
 * and set only in the constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class DescriptionSingleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView keyTV;

  @NonNull
  public final View splitterView;

  @NonNull
  public final View vSplitter;

  @NonNull
  public final TextView valueTV;

  /**
   * The subclass passes views in this parameter order, not in slot order. Swapping the two View
   * arguments would compile but wire the wrong views, since both have the same type.
   */
  protected DescriptionSingleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView keyTV, View splitterView, View vSplitter, TextView valueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyTV = keyTV;
    this.splitterView = splitterView;
    this.vSplitter = vSplitter;
    this.valueTV = valueTV;
  }

  @NonNull
  public static DescriptionSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DescriptionSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DescriptionSingleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.description_single_item, root, attachToRoot, component);
  }

  @NonNull
  public static DescriptionSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DescriptionSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DescriptionSingleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.description_single_item, null, false, component);
  }

  public static DescriptionSingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DescriptionSingleItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DescriptionSingleItemBinding)ViewDataBinding.bind(component, view, R.layout.description_single_item);
  }
}
