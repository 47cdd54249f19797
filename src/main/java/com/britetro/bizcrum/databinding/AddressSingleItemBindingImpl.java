/*
 * Finds the views of address_single_item once, at construction, and passes them to the abstract
 * parent. A static table gives each id a slot, and mapBindings fills a 9-slot array whose slot 0,
 * the root ConstraintLayout, becomes the parent field. No data is bound, so the dirty flag only
 * records a pending rebind: invalidateAll sets it and executeBindings clears it.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class AddressSingleItemBindingImpl extends AddressSingleItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots are the indices read in the private constructor: R.id.delBT maps to 8, so bindings[8]
    // becomes delBT.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.radioBT, 1);
    sViewsWithIds.put(R.id.defaultTagTV, 2);
    sViewsWithIds.put(R.id.addressTV, 3);
    sViewsWithIds.put(R.id.cityTV, 4);
    sViewsWithIds.put(R.id.stateTV, 5);
    sViewsWithIds.put(R.id.altPhoneTV, 6);
    sViewsWithIds.put(R.id.editBT, 7);
    sViewsWithIds.put(R.id.delBT, 8);
  }

  /**
   * Starts at -1, so the binding is pending from the start; each access locks on this.
   */
  private long mDirtyFlags = -1L;

  public AddressSingleItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 covers root slot 0 plus slots 1 through 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private AddressSingleItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[6],
        (AppCompatTextView) bindings[4], (TextView) bindings[2], (ImageView) bindings[8],
        (ImageView) bindings[7], (ConstraintLayout) bindings[0], (RadioButton) bindings[1],
        (AppCompatTextView) bindings[5]
        );
    // parent is the root here, so no separate root field is needed.
    this.parent.setTag(null);
    setRootTag(root);
    // Leaves the flag nonzero until executeBindings() runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Schedules executeBindings for later rather than running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist; id and value are ignored and true comes back for any id.
    boolean variableSet = true;
    return variableSet;
  }

  // The layout has no bound expressions, so executing bindings only clears the dirty flags.
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
