/*
 * Builds the qualities category bottom sheet binding by mapping the inflated view tree into a
 * nine-slot array and passing slots 1 to 8 to the parent constructor as typed views. Slot 0 is the
 * root LinearLayout, which has no public field and is held privately in mboundView0. The layout
 * has no variables or observed fields, so the dirty flag is the only state. It begins fully set;
 * invalidateAll sets it to 1 and requests a rebind, and executeBindings simply resets it to 0.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class BottomsheetQualitiesCategoryBindingImpl extends BottomsheetQualitiesCategoryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts as -1L, all bits set, so hasPendingBindings returns true before the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id gets a slot in the bindings array; for example qualitiesRv takes slot 5 and
    // qualitiesCategoriesRv takes slot 6, and the constructor passes slot 6 before slot 5.
    sViewsWithIds.put(R.id.closeIv, 1);
    sViewsWithIds.put(R.id.progressBar, 2);
    sViewsWithIds.put(R.id.cat1Tv, 3);
    sViewsWithIds.put(R.id.cat2Tv, 4);
    sViewsWithIds.put(R.id.qualitiesRv, 5);
    sViewsWithIds.put(R.id.qualitiesCategoriesRv, 6);
    sViewsWithIds.put(R.id.clearBtn, 7);
    sViewsWithIds.put(R.id.applyBtn, 8);
  }

  public BottomsheetQualitiesCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private BottomsheetQualitiesCategoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.Button) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ProgressBar) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
    // Slot 0 is the root LinearLayout; it is kept here so its tag can be cleared before setRootTag
    // stores this binding on the root.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    // Returns false because the layout observes no fields, so no change ever marks the binding
    // dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
