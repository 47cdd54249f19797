/*
 * Concrete binding for fragment_rating_smiley. It maps the view tree into two slots, passes the
 * RecyclerView up to the parent and keeps the root LinearLayout. No variables or observables
 * exist, so the dirty flag only marks that a rebind was requested. executeBindings resets the flag
 * without changing any view.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public class FragmentRatingSmileyBindingImpl extends FragmentRatingSmileyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 belongs to the root, so the only identified view takes slot 1 and mapBindings is
    // asked for 2 slots.
    sViewsWithIds.put(R.id.fragment_rating_smiley_rv, 1);
  }
  // dirty flag
  private long mDirtyFlags = -1L;
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentRatingSmileyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Returns Object[2] = {root LinearLayout, RecyclerView}. There are no included layouts, hence
    // the null sIncludes.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentRatingSmileyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0 because the layout observes nothing.
    super(bindingComponent, root, 0
      , (RecyclerView) bindings[1]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the tag left on the root. setRootTag then stores this binding on root for later
    // lookups of the same view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first scheduled pass runs executeBindings once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit used, so it is assigned rather than ORed in.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;

    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the only work here, and it is what makes hasPendingBindings report
      // false.
      mDirtyFlags = 0x0L;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no registered observables, any field change is reported as not handled.
    switch (localFieldId) {
      default:
        return false;
    }
  }
}
