/*
 * Concrete binding for the seller-shop discount layout. The public constructor has mapBindings
 * walk the view tree into a two-slot array, and the private one passes those views to the base
 * class and marks the binding dirty. The layout has no variables or observed fields, so a binding
 * pass only clears the dirty flag.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;

public class ViewholderSellerShopDiscountInfoBindingImpl extends ViewholderSellerShopDiscountInfoBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slot 1 of the mapBindings array takes the view with this id. Slot 0 is always the root.
    sViewsWithIds.put(R.id.sellerShopDiscountTv, 1);
  }

  /**
   * -1 sets every bit. invalidateAll in the constructor replaces it with 1, and hasPendingBindings
   * stays true until executeBindings zeroes it.
   */
  private long mDirtyFlags = -1;

  public ViewholderSellerShopDiscountInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ViewholderSellerShopDiscountInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the layout marker tag that mapBindings read on the root. setRootTag then records this
    // binding on the root so that a later bind on the same view can find it.
    this.mainLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and stores nothing, because executeBindings reads no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
