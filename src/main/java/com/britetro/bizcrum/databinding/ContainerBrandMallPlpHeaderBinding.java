/*
 * Gives typed, non-null access to the views of the container_brand_mall_plp_header layout. A
 * concrete subclass finds the views and passes them to the protected constructor, which stores
 * each in a final field. Callers obtain an instance through bind for an existing view or through
 * inflate for a new tree. The overloads without a component use DataBindingUtil's default
 * component and pass it to the marked @Deprecated versions, which supply this layout's id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ContainerBrandMallPlpHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout brandDescriptionContainer;

  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final ImageView brandMallLogo;

  @NonNull
  public final ImageView descriptionIcon;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout leftContainer;

  /**
   * The ConstraintLayout field; the root handling lives in a concrete subclass, so it is not
   * certain from here whether this is the root.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout marginContainer;

  @NonNull
  public final ImageView marginIcon;

  @NonNull
  public final TextView maxMarginMessage;

  /**
   * A CardView, unlike the LinearLayout used for leftContainer.
   */
  @NonNull
  public final CardView rightContainer;

  /**
   * The parameters come in alphabetical field order. Several share a type, such as the ImageViews
   * brandLogo, brandMallLogo, descriptionIcon and marginIcon, so a subclass that swaps them
   * compiles but binds the wrong view.
   */
  protected ContainerBrandMallPlpHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout brandDescriptionContainer, ImageView brandLogo,
      ImageView brandMallLogo, ImageView descriptionIcon, TextView descriptionText,
      LinearLayout leftContainer, ConstraintLayout mainLayout, LinearLayout marginContainer,
      ImageView marginIcon, TextView maxMarginMessage, CardView rightContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandDescriptionContainer = brandDescriptionContainer;
    this.brandLogo = brandLogo;
    this.brandMallLogo = brandMallLogo;
    this.descriptionIcon = descriptionIcon;
    this.descriptionText = descriptionText;
    this.leftContainer = leftContainer;
    this.mainLayout = mainLayout;
    this.marginContainer = marginContainer;
    this.marginIcon = marginIcon;
    this.maxMarginMessage = maxMarginMessage;
    this.rightContainer = rightContainer;
  }

  /**
   * Works only on the root of this layout, because the binding found for the view is cast to this
   * type.
   */
  public static ContainerBrandMallPlpHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The attachToRoot flag decides whether the new tree is added to root or only uses root for
   * layout parameters.
   */
  @NonNull
  public static ContainerBrandMallPlpHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up or builds the binding for the view with the given component, keyed by this layout's
   * id.
   */
  @Deprecated
  public static ContainerBrandMallPlpHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ContainerBrandMallPlpHeaderBinding)bind(component, view, R.layout.container_brand_mall_plp_header);
  }

  /**
   * inflateInternal inflates the layout and returns its binding, and the layout id guarantees the
   * cast.
   */
  @Deprecated
  @NonNull
  public static ContainerBrandMallPlpHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ContainerBrandMallPlpHeaderBinding)inflateInternal(inflater, R.layout.container_brand_mall_plp_header, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated root carries no parent layout parameters.
   */
  @NonNull
  public static ContainerBrandMallPlpHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false for attachment leave the returned root detached, so the caller must
   * add it to a container.
   */
  @Deprecated
  @NonNull
  public static ContainerBrandMallPlpHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ContainerBrandMallPlpHeaderBinding)inflateInternal(inflater, R.layout.container_brand_mall_plp_header, null, false, component);
  }
}
