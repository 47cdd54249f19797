/*
 * Holds typed references to the views of the bottomsheet_request_color layout and provides the two
 * ways to obtain them: the inflate overloads create the view tree from that layout, and the bind
 * overloads attach to a tree that is already inflated. Both paths end in ViewDataBinding calls
 * that build the concrete subclass and return it as this type. The overloads without a component
 * argument forward to the deprecated ones with DataBindingUtil's default component, so each pair
 * shares one code path. The view fields are set once by the protected constructor and never
 * reassigned, so callers read them directly after inflate or bind returns.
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

public abstract class BottomsheetRequestColorBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBt;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView colorNotAvailable;

  @NonNull
  public final TextView containerTitle;

  @NonNull
  public final View guideline;

  @NonNull
  public final View guideline2;

  @NonNull
  public final ImageView imageColor;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout submitArea;

  @NonNull
  public final Button submitBt;

  @NonNull
  public final LinearLayout topLl;

  /**
   * Meant for a subclass, which passes the views it found in the tree in exactly this parameter
   * order; _localFieldCount tells the base class how many observable fields to track. Swapping two
   * arguments of the same type, such as guideline and guideline2 or containerTitle and
   * colorNotAvailable, would still compile but point the fields at the wrong views.
   */
  protected BottomsheetRequestColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBt, ImageView closeIcon, TextView colorNotAvailable, TextView containerTitle,
      View guideline, View guideline2, ImageView imageColor, RelativeLayout mainView,
      RecyclerView recyclerView, LinearLayout submitArea, Button submitBt, LinearLayout topLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBt = cancelBt;
    this.closeIcon = closeIcon;
    this.colorNotAvailable = colorNotAvailable;
    this.containerTitle = containerTitle;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imageColor = imageColor;
    this.mainView = mainView;
    this.recyclerView = recyclerView;
    this.submitArea = submitArea;
    this.submitBt = submitBt;
    this.topLl = topLl;
  }

  @NonNull
  public static BottomsheetRequestColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the new tree and attachToRoot decides whether the tree
    // is also added to root; when root is null attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetRequestColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomsheetRequestColorBinding>inflateInternal(inflater, R.layout.bottomsheet_request_color, root, attachToRoot, component);
  }

  @NonNull
  public static BottomsheetRequestColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree is not attached and takes no layout parameters until a
    // container adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetRequestColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomsheetRequestColorBinding>inflateInternal(inflater, R.layout.bottomsheet_request_color, null, false, component);
  }

  public static BottomsheetRequestColorBinding bind(@NonNull View view) {
    // view must be the root of an already inflated bottomsheet_request_color tree, because the
    // cast below assumes the returned binding belongs to that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetRequestColorBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomsheetRequestColorBinding)bind(component, view, R.layout.bottomsheet_request_color);
  }
}
