/*
 * Builds the filter card binding by walking the inflated tree once, collecting the root and each
 * view with a listed ID into an array, and handing those views to the parent's fields. The layout
 * declares no variables or observable fields. As a result, the dirty-flag cycle only records that
 * a rebind was requested and clears that record when bindings execute.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ViewHolderFilterPlpCardBindingImpl extends ViewHolderFilterPlpCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view ID to its slot in the array that mapBindings fills. Slot 0 holds the root, so
   * the IDs take slots 1 through 11.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.mainContainer, 1);
    sViewsWithIds.put(R.id.imageView, 2);
    sViewsWithIds.put(R.id.productIv, 3);
    sViewsWithIds.put(R.id.sellingFastBadge, 4);
    sViewsWithIds.put(R.id.categoryTitleTv, 5);
    sViewsWithIds.put(R.id.productTitleTv, 6);
    sViewsWithIds.put(R.id.detailLayout, 7);
    sViewsWithIds.put(R.id.productAmountTv, 8);
    sViewsWithIds.put(R.id.marginTv, 9);
    sViewsWithIds.put(R.id.locationTv, 10);
    sViewsWithIds.put(R.id.lockView, 11);
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Starts with every bit set. The invalidateAll call in the constructor then narrows it to the
   * single bit this layout uses.
   */
  private long mDirtyFlags = -1L;

  public ViewHolderFilterPlpCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 12 is the root plus the 11 IDs in the table, so it must grow whenever that table
    // does.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ViewHolderFilterPlpCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, the table stores categoryTitleTv at slot 5, so bindings[5] becomes the first
    // view argument. Here the root is a separate FrameLayout at slot 0, while mainContainer sits
    // at slot 1.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[5], (android.widget.LinearLayout) bindings[7], (android.widget.RelativeLayout) bindings[2], (android.widget.TextView) bindings[10], (android.widget.ImageView) bindings[11], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[8], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[4]);
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root's tag after mapping. setRootTag then stores this binding on the root so it
    // can be found from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last so the first rebind is requested only after every field is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
