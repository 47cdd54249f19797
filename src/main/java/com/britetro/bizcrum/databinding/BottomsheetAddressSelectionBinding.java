/*
 * Declares the views of the address-selection bottom sheet and the static bind and inflate methods
 * that create its binding. The views are a RecyclerView, a pincode EditText, texts for current
 * location, error message and submit, two ProgressBars, a HorizontalScrollView and three
 * LinearLayout containers. The short overloads add the default binding component and forward to
 * deprecated overloads that pass R.layout.bottomsheet_address_selection to ViewDataBinding and
 * cast the result back to this type. All fields are final, so one binding instance always refers
 * to the same views.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class BottomsheetAddressSelectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView addressSelectionRv;

  /**
   * Typed as an ImageButton, not an ImageView, so button-specific behaviour is available on it.
   */
  @NonNull
  public final ImageButton closeIv;

  @NonNull
  public final TextView currentLocationTv;

  @NonNull
  public final TextView errorMsg;

  /**
   * Held as a HorizontalScrollView, so scrolling methods can be called on it directly.
   */
  @NonNull
  public final HorizontalScrollView horizontalLoading;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * This is one of two separate ProgressBar fields, each pointing at its own view, so showing one
   * does not affect the other.
   */
  @NonNull
  public final ProgressBar motherProgressBar;

  @NonNull
  public final EditText pincodeEt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout shareDataBs;

  /**
   * submitTv is a TextView rather than a Button, so any click handling has to be attached to it as
   * a plain view.
   */
  @NonNull
  public final TextView submitTv;

  @NonNull
  public final LinearLayout topDetailsPanel;

  /**
   * Fields are assigned in parameter order. A subclass must pass the two ProgressBars and the
   * three LinearLayouts in exactly this order, because swapping views of the same type would still
   * compile.
   */
  protected BottomsheetAddressSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView addressSelectionRv, ImageButton closeIv,
      TextView currentLocationTv, TextView errorMsg, HorizontalScrollView horizontalLoading,
      LinearLayout mainLayout, ProgressBar motherProgressBar, EditText pincodeEt,
      ProgressBar progressBar, LinearLayout shareDataBs, TextView submitTv,
      LinearLayout topDetailsPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressSelectionRv = addressSelectionRv;
    this.closeIv = closeIv;
    this.currentLocationTv = currentLocationTv;
    this.errorMsg = errorMsg;
    this.horizontalLoading = horizontalLoading;
    this.mainLayout = mainLayout;
    this.motherProgressBar = motherProgressBar;
    this.pincodeEt = pincodeEt;
    this.progressBar = progressBar;
    this.shareDataBs = shareDataBs;
    this.submitTv = submitTv;
    this.topDetailsPanel = topDetailsPanel;
  }

  /**
   * Wraps views already inflated from this layout, using the default component.
   */
  public static BottomsheetAddressSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomsheetAddressSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetAddressSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so ViewDataBinding can match the view to this layout's binding
    // before the cast.
    return (BottomsheetAddressSelectionBinding)ViewDataBinding.bind(component, view, R.layout.bottomsheet_address_selection);
  }

  @Deprecated
  @NonNull
  public static BottomsheetAddressSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BottomsheetAddressSelectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_address_selection, root, attachToRoot, component);
  }

  @NonNull
  public static BottomsheetAddressSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which means there are no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetAddressSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is not attached anywhere, so the caller must add getRoot() to a container or
    // dialog.
    return (BottomsheetAddressSelectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_address_selection, null, false, component);
  }
}
