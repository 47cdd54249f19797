/*
 * Finds the views of add_to_truck_fixed_single_item once, at construction, and passes them to the
 * abstract parent. A static table gives each view id a slot, and mapBindings walks the root tree
 * into a 14-slot array whose slot 0 is the root LinearLayout. Nothing is bound to data, so the
 * dirty flag only tracks whether a rebind is pending: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class AddToTruckFixedSingleItemBindingImpl extends AddToTruckFixedSingleItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1 so the binding counts as pending from the start; every access locks on this.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Each slot here is the index the private constructor reads: R.id.changeColorBT maps to 12, so
    // bindings[12] becomes changeColorBT. Slot 0 is kept for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageIV, 1);
    sViewsWithIds.put(R.id.l1, 2);
    sViewsWithIds.put(R.id.setSizeSpinner, 3);
    sViewsWithIds.put(R.id.l2, 4);
    sViewsWithIds.put(R.id.pairSpinner, 5);
    sViewsWithIds.put(R.id.priceTV, 6);
    sViewsWithIds.put(R.id.pairsTV, 7);
    sViewsWithIds.put(R.id.subtotalTV, 8);
    sViewsWithIds.put(R.id.extraPriceTV, 9);
    sViewsWithIds.put(R.id.colorSelectionPanel, 10);
    sViewsWithIds.put(R.id.colorNameTV, 11);
    sViewsWithIds.put(R.id.changeColorBT, 12);
    sViewsWithIds.put(R.id.removeBT, 13);
  }

  public AddToTruckFixedSingleItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 14 covers slot 0 plus slots 1 through 13 from the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private AddToTruckFixedSingleItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (Button) bindings[12], (TextView) bindings[11], (RelativeLayout) bindings[10],
        (TextView) bindings[9], (ImageView) bindings[1], (TextView) bindings[2],
        (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[7],
        (TextView) bindings[6], (TextView) bindings[13], (TextView) bindings[3],
        (TextView) bindings[8]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root so the library can find it from the view later.
    setRootTag(root);
    // Leaves mDirtyFlags nonzero, so hasPendingBindings reports true until executeBindings() clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Schedules executeBindings for later instead of running it now.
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
    // No variables are declared; any id and value are ignored and true is returned.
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
