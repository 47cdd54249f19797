/*
 * Exposes the fourteen views of the fragment_gst layout as typed final fields and provides the
 * static methods that create a binding or attach one to an existing view. The protected
 * constructor receives each view from a concrete subclass and stores it unchanged. The overloads
 * without a component forward to the deprecated overloads with DataBindingUtil's default
 * component. Those overloads call ViewDataBinding with the fragment_gst layout id and cast the
 * result to this type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

@SuppressWarnings("unused")
public abstract class FragmentGstBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView gstInfoTv;

  @NonNull
  public final TextView gstNoTv;

  @NonNull
  public final ConstraintLayout gstNumberCl;

  @NonNull
  public final EditText gstNumberET;

  /**
   * Typed as the AppCompat LinearLayoutCompat, not the platform LinearLayout.
   */
  @NonNull
  public final LinearLayoutCompat gstVerifiedLL;

  @NonNull
  public final TextView gstVerifiedTV;

  @NonNull
  public final ImageView ivGstSuspended;

  @NonNull
  public final TextView messageTV;

  @NonNull
  public final Button submitBT;

  @NonNull
  public final TextView tvGstSuspendedTitle;

  @NonNull
  public final Button updateBT;

  @NonNull
  public final ConstraintLayout verificationErrorContainer;

  @NonNull
  public final TextView verificationErrorTV;

  /**
   * The field and parameter orders match. With six TextView parameters and two of each Button and
   * ConstraintLayout, swapping two of the same type would compile but bind the wrong views.
   */
  protected FragmentGstBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, TextView gstInfoTv, TextView gstNoTv,
      ConstraintLayout gstNumberCl, EditText gstNumberET, LinearLayoutCompat gstVerifiedLL,
      TextView gstVerifiedTV, ImageView ivGstSuspended, TextView messageTV, Button submitBT,
      TextView tvGstSuspendedTitle, Button updateBT, ConstraintLayout verificationErrorContainer,
      TextView verificationErrorTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.gstInfoTv = gstInfoTv;
    this.gstNoTv = gstNoTv;
    this.gstNumberCl = gstNumberCl;
    this.gstNumberET = gstNumberET;
    this.gstVerifiedLL = gstVerifiedLL;
    this.gstVerifiedTV = gstVerifiedTV;
    this.ivGstSuspended = ivGstSuspended;
    this.messageTV = messageTV;
    this.submitBT = submitBT;
    this.tvGstSuspendedTitle = tvGstSuspendedTitle;
    this.updateBT = updateBT;
    this.verificationErrorContainer = verificationErrorContainer;
    this.verificationErrorTV = verificationErrorTV;
  }

  /**
   * Inflates fragment_gst with the default component, attaching it to root only when attachToRoot
   * is true.
   */
  @NonNull
  public static FragmentGstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root view comes back detached for the caller to place.
   */
  @NonNull
  public static FragmentGstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view tree that was already inflated from fragment_gst.
   */
  public static FragmentGstBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes ViewDataBinding builds an instance of this class for this layout id.
    return (FragmentGstBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gst, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so nothing is attached.
    return (FragmentGstBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gst, null, false, component);
  }

  @Deprecated
  public static FragmentGstBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGstBinding) ViewDataBinding.bind(component, view, R.layout.fragment_gst);
  }
}
