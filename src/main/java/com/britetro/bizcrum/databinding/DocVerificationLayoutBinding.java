/*
 * Exposes eight views of the doc_verification_layout layout as public final fields: a plain View,
 * a Button, an ImageView and five TextViews. A subclass supplies them through the protected
 * constructor, where each is assigned once. The static inflate and bind overloads create or wrap
 * the binding. Overloads that omit a component use DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads, which cast the ViewDataBinding result to this type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class DocVerificationLayoutBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View cameraOverlayView;

  @NonNull
  public final Button changeImageBT;

  @NonNull
  public final ImageView docImageIV;

  /**
   * docSpinner is typed TextView, so callers get TextView methods and nothing more.
   */
  @NonNull
  public final TextView docSpinner;

  @NonNull
  public final TextView uploadDocTv;

  @NonNull
  public final TextView uploadImageTV;

  @NonNull
  public final TextView verificationTitle;

  @NonNull
  public final TextView whyBT;

  /**
   * Takes the views already looked up and cast; the final fields cannot be rebound after
   * construction.
   */
  protected DocVerificationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cameraOverlayView, Button changeImageBT, ImageView docImageIV, TextView docSpinner,
      TextView uploadDocTv, TextView uploadImageTV, TextView verificationTitle, TextView whyBT) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraOverlayView = cameraOverlayView;
    this.changeImageBT = changeImageBT;
    this.docImageIV = docImageIV;
    this.docSpinner = docSpinner;
    this.uploadDocTv = uploadDocTv;
    this.uploadImageTV = uploadImageTV;
    this.verificationTitle = verificationTitle;
    this.whyBT = whyBT;
  }

  @NonNull
  public static DocVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot controls whether the new view joins root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DocVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DocVerificationLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.doc_verification_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DocVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DocVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves placing the view to the caller.
    return (DocVerificationLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.doc_verification_layout, null, false, component);
  }

  public static DocVerificationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DocVerificationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from this layout.
    return (DocVerificationLayoutBinding)bind(component, view, R.layout.doc_verification_layout);
  }
}
