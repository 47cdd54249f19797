/*
 * Exposes the single RecyclerView of the fragment_rating_smiley layout and the static factories
 * that inflate or bind that layout. Each factory funnels into a ViewDataBinding call keyed by
 * R.layout.fragment_rating_smiley. The concrete subclass fills the one field through the protected
 * constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class FragmentRatingSmileyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fragmentRatingSmileyRv;

  /**
   * The subclass passes 0 for _localFieldCount because the layout observes no fields.
   */
  protected FragmentRatingSmileyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fragmentRatingSmileyRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentRatingSmileyRv = fragmentRatingSmileyRv;
  }

  @NonNull
  public static FragmentRatingSmileyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent, which is null unless one was installed with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRatingSmileyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root. With false, root is used only for layout
    // params, and with a null root there are none.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rating_smiley, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRatingSmileyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRatingSmileyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached; the caller must insert it into the
    // hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rating_smiley, null, false, component);
  }

  public static FragmentRatingSmileyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRatingSmileyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of a fragment_rating_smiley layout, since that
    // layout ID yields a subclass of this type.
    return (FragmentRatingSmileyBinding)ViewDataBinding.bind(component, view, R.layout.fragment_rating_smiley);
  }
}
