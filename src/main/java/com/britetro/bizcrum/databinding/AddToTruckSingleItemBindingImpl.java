/*
 * Finds the views of add_to_truck_single_item once, at construction, and passes them to the
 * abstract parent. A static table gives each view id a slot, and mapBindings walks the root tree
 * into a 16-slot array whose slot 0 is the root LinearLayout; mainContentView, at slot 1, is a
 * separate inner view. With no data bound, the dirty flag only tracks a pending rebind, set by
 * invalidateAll and cleared by executeBindings.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class AddToTruckSingleItemBindingImpl extends AddToTruckSingleItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Begins at -1, so the binding reads as pending before the constructor runs invalidateAll; all
   * access locks on this.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Slots here are the indices read in the private constructor: R.id.composeUI maps to 11, so
    // bindings[11] is cast to ComposeView and becomes composeUI.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mainContentView, 1);
    sViewsWithIds.put(R.id.imageIV, 2);
    sViewsWithIds.put(R.id.unitLabelTV, 3);
    sViewsWithIds.put(R.id.setSizeSpinner, 4);
    sViewsWithIds.put(R.id.priceTV, 5);
    sViewsWithIds.put(R.id.pairsTV, 6);
    sViewsWithIds.put(R.id.subtotalTV, 7);
    sViewsWithIds.put(R.id.extraPriceTV, 8);
    sViewsWithIds.put(R.id.colorSelectionPanel, 9);
    sViewsWithIds.put(R.id.colorContainer, 10);
    sViewsWithIds.put(R.id.composeUI, 11);
    sViewsWithIds.put(R.id.colorNameTV, 12);
    sViewsWithIds.put(R.id.changeColorBT, 13);
    sViewsWithIds.put(R.id.removeBT, 14);
    sViewsWithIds.put(R.id.spacerView, 15);
  }

  public AddToTruckSingleItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 holds slot 0 for the root plus slots 1 to 15 from the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private AddToTruckSingleItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (Button) bindings[13], (LinearLayout) bindings[10], (TextView) bindings[12],
        (LinearLayout) bindings[9], (ComposeView) bindings[11], (TextView) bindings[8],
        (ImageView) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[6],
        (TextView) bindings[5], (TextView) bindings[14], (TextView) bindings[4],
        (View) bindings[15], (TextView) bindings[7], (TextView) bindings[3]
        );
    // The root is kept here because the parent has no field for it.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty. It stays pending until executeBindings() sets the flag to zero.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Asks the library to run executeBindings later rather than now.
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
    // No observable fields are bound, so no change ever causes a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
