/*
 * Connects the views of set_size_single_item_type3_v2 to the fields of its abstract binding. A
 * static table gives each view id a slot, mapBindings fills a 13-slot array from the inflated
 * tree, and the private constructor casts each slot into the matching superclass parameter. The
 * layout binds no variables and observes no fields, so the dirty flag is the only state:
 * invalidation makes it nonzero and executeBindings only clears it.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public class SetSizeSingleItemType3V2BindingImpl extends SetSizeSingleItemType3V2Binding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers 1 to 12 must agree with the indexes read in the private constructor. Slot 0 is
   * not filled from this table and is cast to the root LinearLayout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.colorsChipRV, 1);
    sViewsWithIds.put(R.id.otherItemsRV, 2);
    sViewsWithIds.put(R.id.actionLayoutSplitter, 3);
    sViewsWithIds.put(R.id.actionLayout, 4);
    sViewsWithIds.put(R.id.setDetailTV, 5);
    sViewsWithIds.put(R.id.outOfStockTV, 6);
    sViewsWithIds.put(R.id.editLayout, 7);
    sViewsWithIds.put(R.id.addedPairCount, 8);
    sViewsWithIds.put(R.id.ibEdit, 9);
    sViewsWithIds.put(R.id.editDivider, 10);
    sViewsWithIds.put(R.id.ibDelete, 11);
    sViewsWithIds.put(R.id.btAddItem, 12);
  }

  public SetSizeSingleItemType3V2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 13 covers slot 0 plus the twelve id entries; a smaller size would leave the higher
    // slots out of range.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private SetSizeSingleItemType3V2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields is passed, which matches onFieldChange never reporting a change.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[4]
        , (View) bindings[3]
        , (TextView) bindings[8]
        , (Button) bindings[12]
        , (RecyclerView) bindings[1]
        , (View) bindings[10]
        , (LinearLayout) bindings[7]
        , (ImageButton) bindings[11]
        , (ImageButton) bindings[9]
        , (RecyclerView) bindings[2]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[5]
        );
    // The root view's tag is cleared, and then setRootTag stores this binding on the root, so
    // later lookups for the same view find this instance.
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings return true until executeBindings() clears it.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variable id is reported as set, and the value is not kept anywhere.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view receives a value here; the pass only resets the flag, so hasPendingBindings turns
    // false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
