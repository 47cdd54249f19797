/*
 * This abstract binding base is for the size list row layout. It exposes four views: actionLayout,
 * actionLayoutSplitter, nameTV and the nested otherItemsRV list. The inflate overloads create
 * R.layout.set_size_single_item_type2_v2 through ViewDataBinding.inflateInternal. The bind
 * overloads wrap an already inflated view, and those without a component use
 * DataBindingUtil.getDefaultComponent(). The generated subclass resolves the four views and passes
 * them through the protected constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class SetSizeSingleItemType2V2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final View actionLayoutSplitter;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final RecyclerView otherItemsRV;

  /**
   * The view arguments must arrive in this order, which is the order the subclass's binding slots
   * 1 to 4 use.
   */
  protected SetSizeSingleItemType2V2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionLayout, View actionLayoutSplitter, TextView nameTV,
      RecyclerView otherItemsRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.actionLayoutSplitter = actionLayoutSplitter;
    this.nameTV = nameTV;
    this.otherItemsRV = otherItemsRV;
  }

  @NonNull
  public static SetSizeSingleItemType2V2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards with the default component. attachToRoot true adds the row to root, while
    // false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetSizeSingleItemType2V2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SetSizeSingleItemType2V2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.set_size_single_item_type2_v2, root, attachToRoot, component);
  }

  @NonNull
  public static SetSizeSingleItemType2V2Binding inflate(@NonNull LayoutInflater inflater) {
    // This forwards to the parent-less overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetSizeSingleItemType2V2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent, so the row's root gets layout parameters only when a container
    // adds it.
    return (SetSizeSingleItemType2V2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.set_size_single_item_type2_v2, null, false, component);
  }

  public static SetSizeSingleItemType2V2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetSizeSingleItemType2V2Binding bind(@NonNull View view, @Nullable Object component) {
    // This passes this layout's id to the inherited static bind and casts the binding it returns.
    return (SetSizeSingleItemType2V2Binding)bind(component, view, R.layout.set_size_single_item_type2_v2);
  }
}
