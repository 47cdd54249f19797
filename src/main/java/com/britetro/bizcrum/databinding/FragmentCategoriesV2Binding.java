/*
 * Exposes the views of the fragment_categories_v2 layout as public final fields, one per view id,
 * so callers reach them without findViewById. Every static bind and inflate overload ends in a
 * ViewDataBinding call with R.layout.fragment_categories_v2 and casts the result to this type, so
 * that layout must resolve to a subclass such as FragmentCategoriesV2BindingImpl, whose
 * constructor fills the fields through the protected constructor. The short overloads pass
 * DataBindingUtil's default component; the overloads that take a component are deprecated.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.TouchEventInterceptorLayout;

public abstract class FragmentCategoriesV2Binding extends ViewDataBinding {
  /**
   * Typed as the app's TouchEventInterceptorLayout, so the view with id ll in the layout has to be
   * that class, or the cast in the subclass throws ClassCastException.
   */
  @NonNull
  public final TouchEventInterceptorLayout ll;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final Button noIntBtn;

  @NonNull
  public final Button noSubCatBtn;

  @NonNull
  public final ImageView noSubCatImg;

  @NonNull
  public final LinearLayout noSubCatLayout;

  @NonNull
  public final TextView noSubCatSubtext;

  @NonNull
  public final TextView noSubCatText;

  @NonNull
  public final ImageView nointImg;

  @NonNull
  public final TextView nointSubtext;

  @NonNull
  public final TextView nointText;

  @NonNull
  public final RecyclerView productFilterCategoryRv;

  @NonNull
  public final RelativeLayout progressBar;

  /**
   * _localFieldCount tells the base how many observable fields it tracks. Views are stored by
   * parameter position, not by type, so a caller must pass them in exactly this order; two Buttons
   * or two RelativeLayouts passed in swapped order would compile but land in the wrong fields.
   */
  protected FragmentCategoriesV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TouchEventInterceptorLayout ll, RelativeLayout noDataLayout, Button noIntBtn,
      Button noSubCatBtn, ImageView noSubCatImg, LinearLayout noSubCatLayout,
      TextView noSubCatSubtext, TextView noSubCatText, ImageView nointImg, TextView nointSubtext,
      TextView nointText, RecyclerView productFilterCategoryRv, RelativeLayout progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.noDataLayout = noDataLayout;
    this.noIntBtn = noIntBtn;
    this.noSubCatBtn = noSubCatBtn;
    this.noSubCatImg = noSubCatImg;
    this.noSubCatLayout = noSubCatLayout;
    this.noSubCatSubtext = noSubCatSubtext;
    this.noSubCatText = noSubCatText;
    this.nointImg = nointImg;
    this.nointSubtext = nointSubtext;
    this.nointText = nointText;
    this.productFilterCategoryRv = productFilterCategoryRv;
    this.progressBar = progressBar;
  }

  /**
   * Wraps a view that is already inflated, which should be the root of a fragment_categories_v2
   * layout, using the default binding component.
   */
  public static FragmentCategoriesV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates with the default component. With attachToRoot true the inflated layout is added to
   * root; with false, root only supplies layout parameters and may be null.
   */
  @NonNull
  public static FragmentCategoriesV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoriesV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCategoriesV2Binding)ViewDataBinding.bind(component, view, R.layout.fragment_categories_v2);
  }

  @Deprecated
  @NonNull
  public static FragmentCategoriesV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates its binding in one step, returning the binding rather than
    // the view; the caller reads the view from getRoot().
    return (FragmentCategoriesV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_categories_v2, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the caller must attach getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentCategoriesV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCategoriesV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentCategoriesV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_categories_v2, null, false, component);
  }
}
