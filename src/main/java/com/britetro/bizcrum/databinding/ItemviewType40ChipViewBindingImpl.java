/*
 * Concrete binding for the chip layout. mapBindings walks the inflated tree once, and the
 * constructor unpacks the root and the key text view from the result. A single dirty flag marks
 * whether the no-op executeBindings still has to run.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.britetro.bizcrum.R;

public class ItemviewType40ChipViewBindingImpl extends ItemviewType40ChipViewBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // key takes slot 1 because slot 0 of the bindings array is the root ConstraintLayout.
    sViewsWithIds.put(R.id.key, 1);
  }

  /**
   * All bits are set, so the binding is pending until executeBindings() runs.
   */
  private long mDirtyFlags = -1L;

  public ItemviewType40ChipViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 slots: the root and the one id-bearing view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemviewType40ChipViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1],
        (ConstraintLayout) bindings[0]);
    // Clears the root's layout tag after mapBindings has used it.
    this.mainView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the flag and asks for a rebind; requestRebind schedules the pass rather than
        // running it inline.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Returns true for any id, yet stores nothing.
      return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, a rebind only resets the flags to 0.
      mDirtyFlags = 0;
    }
  }
}
