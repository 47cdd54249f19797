/*
 * Concrete binding for the type29 inner item layout. The constructor finds the root and the three
 * id-bearing views in one pass, hands them to the base fields, and marks the binding dirty. The
 * layout has no variables or observed fields, so mDirtyFlags only records whether executeBindings
 * has run since the last invalidateAll.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.britetro.bizcrum.R;

public class ItemviewType29InnerRecyclerviewBindingImpl extends ItemviewType29InnerRecyclerviewBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id maps to its slot in the array that mapBindings fills; slot 0 holds the root, so the
    // numbering starts at 1.
    sViewsWithIds.put(R.id.imgView, 1);
    sViewsWithIds.put(R.id.key, 2);
    sViewsWithIds.put(R.id.value, 3);
  }

  /**
   * -1L has every bit set, so the binding counts as pending until executeBindings() clears it.
   */
  private long mDirtyFlags = -1L;

  public ItemviewType29InnerRecyclerviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the array size: the root plus the three views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemviewType29InnerRecyclerviewBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1],
        (TextView) bindings[2], (LinearLayout) bindings[0],
        (TextView) bindings[3]);
    this.mainView.setTag(null);
    // Stores this binding on the root view so that a later bind() call on the same view can find
    // it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the same lock that guards every write to mDirtyFlags.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // Accepts any id and keeps nothing, since no code here reads a variable.
      return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is written to the views; clearing the flags makes hasPendingBindings return false
      // until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
