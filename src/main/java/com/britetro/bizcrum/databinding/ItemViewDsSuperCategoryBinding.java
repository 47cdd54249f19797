/*
 * Holds typed references to the six views of a super-category item: a background image inside a
 * card and a layout, a title, a bottom selector view and the main container. Static factories
 * inflate or bind the item_view_ds_super_category layout, each ending in
 * ViewDataBinding.inflateInternal or bind with that resource, and a concrete subclass assigns the
 * final fields through the protected constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ItemViewDsSuperCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View bottomSelector;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final LinearLayout mainView;

  /**
   * A subclass passes the views it found in the tree; the six fields are final and keep those
   * references for the binding's lifetime.
   */
  protected ItemViewDsSuperCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundImage, View bottomSelector,
      TextView categoryTitle, CardView imageCard, RelativeLayout imageLayout,
      LinearLayout mainView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.bottomSelector = bottomSelector;
    this.categoryTitle = categoryTitle;
    this.imageCard = imageCard;
    this.imageLayout = imageLayout;
    this.mainView = mainView;
  }

  @NonNull
  public static ItemViewDsSuperCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewDsSuperCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the view is not attached and gets no layout
    // params from a parent.
    return ViewDataBinding.<ItemViewDsSuperCategoryBinding>inflateInternal(inflater, R.layout.item_view_ds_super_category, null, false, component);
  }

  @NonNull
  public static ItemViewDsSuperCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot true, the inflated view is added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewDsSuperCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemViewDsSuperCategoryBinding>inflateInternal(inflater, R.layout.item_view_ds_super_category, root, attachToRoot, component);
  }

  public static ItemViewDsSuperCategoryBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewDsSuperCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for this layout on the given view and casts it to this type.
    return (ItemViewDsSuperCategoryBinding)bind(component, view, R.layout.item_view_ds_super_category);
  }
}
