/*
 * Supplies static ways to inflate the product_achievement_adapter_single_item_v2 layout or bind an
 * existing view of it, returning this binding type without public view fields. Overloads that lack
 * a component obtain DataBindingUtil's default component. They then forward to the deprecated
 * overloads, which cast the result of the shared ViewDataBinding helpers.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ProductAchievementAdapterSingleItemV2Binding extends ViewDataBinding {
  /**
   * The local field count is forwarded unchanged; the concrete subclass passes 0.
   */
  protected ProductAchievementAdapterSingleItemV2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ProductAchievementAdapterSingleItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductAchievementAdapterSingleItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast, so the layout id here and this binding type must belong together.
    return (ProductAchievementAdapterSingleItemV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.product_achievement_adapter_single_item_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ProductAchievementAdapterSingleItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductAchievementAdapterSingleItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ProductAchievementAdapterSingleItemV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.product_achievement_adapter_single_item_v2, null, false, component);
  }

  public static ProductAchievementAdapterSingleItemV2Binding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductAchievementAdapterSingleItemV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ProductAchievementAdapterSingleItemV2Binding)bind(component, view, R.layout.product_achievement_adapter_single_item_v2);
  }
}
