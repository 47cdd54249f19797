/*
 * Typed binding for local_notification_layout that exposes seven views as public final fields:
 * three ImageViews, three TextViews and a container LinearLayout. A subclass locates each view and
 * hands it to the protected constructor, which stores them once. Callers obtain an instance from
 * an inflate overload, which inflates the layout, or from bind on an existing view. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones, which hand
 * the layout id to ViewDataBinding.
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

public abstract class LocalNotificationLayoutBinding extends ViewDataBinding {
  /**
   * One of three ImageView fields, alongside iconIV and unreadDotIcon; since they share a type,
   * the field name is the only thing telling them apart.
   */
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * One of three TextView fields, alongside messageTV and titleTV; each is written through its own
   * field.
   */
  @NonNull
  public final TextView dateTimeTV;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final TextView messageTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final ImageView unreadDotIcon;

  /**
   * The parameters are in alphabetical order of field name, and because three ImageViews and three
   * TextViews share types, passing them in another order would compile but assign the wrong views.
   */
  protected LocalNotificationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIcon, LinearLayout containerLayout, TextView dateTimeTV, ImageView iconIV,
      TextView messageTV, TextView titleTV, ImageView unreadDotIcon) {
    // _localFieldCount goes to the base class, which sizes its table of observed fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.containerLayout = containerLayout;
    this.dateTimeTV = dateTimeTV;
    this.iconIV = iconIV;
    this.messageTV = messageTV;
    this.titleTV = titleTV;
    this.unreadDotIcon = unreadDotIcon;
  }

  @NonNull
  public static LocalNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers without a custom one can omit it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters for the inflated root view.
    return (LocalNotificationLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.local_notification_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LocalNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is detached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false: the root gets no parent layout parameters at
    // inflation.
    return (LocalNotificationLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.local_notification_layout, null, false, component);
  }

  public static LocalNotificationLayoutBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalNotificationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view from local_notification_layout, since this id decides
    // which binding type is created.
    return (LocalNotificationLayoutBinding)bind(component, view, R.layout.local_notification_layout);
  }
}
