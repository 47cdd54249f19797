/*
 * Typed binding for master_home_adapter_entity_empty_item_v3 that exposes sixteen views as public
 * final fields. They include text views for title, prices, discounts and a variant count, an
 * image, a favourite icon, and three CardViews each paired with a border View. A subclass locates
 * each view and hands it to the protected constructor, which stores them once. Callers obtain an
 * instance through an inflate overload or through bind on an existing view. The overloads without
 * a component use DataBindingUtil's default component and delegate to the deprecated forms, which
 * pass the layout id to ViewDataBinding.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class MasterHomeAdapterEntityEmptyItemV3Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout availableColorContainer;

  /**
   * blackBorderFirst, blackBorderSecond and blackBorderThird are three plain Views of the same
   * type; they are told apart only by field name.
   */
  @NonNull
  public final View blackBorderFirst;

  @NonNull
  public final View blackBorderSecond;

  @NonNull
  public final View blackBorderThird;

  @NonNull
  public final TextView discountsTV;

  @NonNull
  public final TextView displayTagTV;

  /**
   * firstVariantColor, secondVariantColor and thirdVariantColor are three CardViews; code that
   * walks them in sequence must name each field.
   */
  @NonNull
  public final CardView firstVariantColor;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView isFavouriteIV;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final CardView secondVariantColor;

  /**
   * skPriceTV and strikePriceTV are separate TextViews, each set through its own field.
   */
  @NonNull
  public final TextView skPriceTV;

  @NonNull
  public final TextView strikePriceTV;

  @NonNull
  public final CardView thirdVariantColor;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView totalVariantCountTv;

  /**
   * The parameters are in alphabetical order of field name, and many share a type: six TextViews,
   * three CardViews, three Views, two ImageViews and two LinearLayouts. Passing views in another
   * order would compile but bind them to the wrong fields.
   */
  protected MasterHomeAdapterEntityEmptyItemV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout availableColorContainer, View blackBorderFirst, View blackBorderSecond,
      View blackBorderThird, TextView discountsTV, TextView displayTagTV,
      CardView firstVariantColor, ImageView imageView, ImageView isFavouriteIV,
      LinearLayout mainView, CardView secondVariantColor, TextView skPriceTV,
      TextView strikePriceTV, CardView thirdVariantColor, TextView titleTV,
      TextView totalVariantCountTv) {
    // _localFieldCount goes to the base class, which sizes its table of observed fields from it,
    // before the sixteen fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.availableColorContainer = availableColorContainer;
    this.blackBorderFirst = blackBorderFirst;
    this.blackBorderSecond = blackBorderSecond;
    this.blackBorderThird = blackBorderThird;
    this.discountsTV = discountsTV;
    this.displayTagTV = displayTagTV;
    this.firstVariantColor = firstVariantColor;
    this.imageView = imageView;
    this.isFavouriteIV = isFavouriteIV;
    this.mainView = mainView;
    this.secondVariantColor = secondVariantColor;
    this.skPriceTV = skPriceTV;
    this.strikePriceTV = strikePriceTV;
    this.thirdVariantColor = thirdVariantColor;
    this.titleTV = titleTV;
    this.totalVariantCountTv = totalVariantCountTv;
  }

  @NonNull
  public static MasterHomeAdapterEntityEmptyItemV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers without a custom one can omit it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MasterHomeAdapterEntityEmptyItemV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters; with true, the inflated tree
    // is added to root.
    return (MasterHomeAdapterEntityEmptyItemV3Binding)ViewDataBinding.inflateInternal(inflater, R.layout.master_home_adapter_entity_empty_item_v3, root, attachToRoot, component);
  }

  @NonNull
  public static MasterHomeAdapterEntityEmptyItemV3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is detached and must be added by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MasterHomeAdapterEntityEmptyItemV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives the root no parent layout parameters at
    // inflation.
    return (MasterHomeAdapterEntityEmptyItemV3Binding)ViewDataBinding.inflateInternal(inflater, R.layout.master_home_adapter_entity_empty_item_v3, null, false, component);
  }

  public static MasterHomeAdapterEntityEmptyItemV3Binding bind(@NonNull View view) {
    // Attaches to a view that is already inflated, for example one a list adapter is reusing,
    // instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MasterHomeAdapterEntityEmptyItemV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from master_home_adapter_entity_empty_item_v3, since
    // this id selects the binding type that is built.
    return (MasterHomeAdapterEntityEmptyItemV3Binding)bind(component, view, R.layout.master_home_adapter_entity_empty_item_v3);
  }
}
