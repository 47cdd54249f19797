/*
 * Concrete binding for fragment_rating_reason. It maps the inflated view tree into a slot array,
 * hands the two identified views to the parent constructor and keeps the root LinearLayout itself.
 * No variables are bound, so the dirty flag only records whether a rebind was requested. The
 * constructor marks the binding dirty and schedules a rebind, and executeBindings clears the flag
 * without touching any view.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public class FragmentRatingReasonBindingImpl extends FragmentRatingReasonBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is reserved for the root, so these views take slots 1 and 2, and the array built by
    // mapBindings needs length 3.
    sViewsWithIds.put(R.id.question_textView, 1);
    sViewsWithIds.put(R.id.fragment_rating_reason_rv, 2);
  }
  // dirty flag
  private long mDirtyFlags = -1L;
  /**
   * Root view held from slot 0. The parent class exposes no field for it; callers reach it through
   * getRoot().
   */
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentRatingReasonBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root once and returns Object[3] = {root LinearLayout, question TextView,
    // RecyclerView}. sIncludes is null because the layout includes no other bound layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentRatingReasonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 is read before slot 1 because the parent constructor lists the RecyclerView first.
    // Swapping the indices would throw ClassCastException at construction.
    super(bindingComponent, root, 0
      , (RecyclerView) bindings[2]
      , (TextView) bindings[1]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag left on the root view. setRootTag then records this binding on root so a
    // later bind of the same view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts dirty, so the first scheduled pass runs executeBindings once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x1 is the only bit this binding ever sets.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending. Only executeBindings() brings the flags back to zero.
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
      // There is nothing to apply to the views. Clearing the flags is what turns
      // hasPendingBindings false until the next invalidateAll.
      mDirtyFlags = 0x0L;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the local field count is 0. Every change
    // notification is therefore reported as unhandled.
    switch (localFieldId) {
      default:
        return false;
    }
  }
}
