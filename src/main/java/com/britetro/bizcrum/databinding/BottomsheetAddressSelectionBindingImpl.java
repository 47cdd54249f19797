/*
 * Concrete binding whose static table maps twelve view ids to slots 1 to 12 of the array that
 * mapBindings fills, with slot 0 holding the root FrameLayout. The constructor casts those slots
 * to their view types and hands them to the parent binding. Having no variables, it keeps only one
 * dirty flag, which invalidateAll sets and executeBindings clears.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;

public class BottomsheetAddressSelectionBindingImpl extends BottomsheetAddressSelectionBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slot numbers must match the cast order in the private constructor, e.g. slot 8 is the
    // EditText.
    sViewsWithIds.put(R.id.addressSelectionRv, 1);
    sViewsWithIds.put(R.id.closeIv, 2);
    sViewsWithIds.put(R.id.currentLocationTv, 3);
    sViewsWithIds.put(R.id.errorMsg, 4);
    sViewsWithIds.put(R.id.horizontalLoading, 5);
    sViewsWithIds.put(R.id.mainLayout, 6);
    sViewsWithIds.put(R.id.motherProgressBar, 7);
    sViewsWithIds.put(R.id.pincodeEt, 8);
    sViewsWithIds.put(R.id.progressBar, 9);
    sViewsWithIds.put(R.id.shareDataBs, 10);
    sViewsWithIds.put(R.id.submitTv, 11);
    sViewsWithIds.put(R.id.topDetailsPanel, 12);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public BottomsheetAddressSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: the root plus the twelve ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private BottomsheetAddressSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.HorizontalScrollView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ProgressBar) bindings[7]
        , (android.widget.EditText) bindings[8]
        , (android.widget.ProgressBar) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag once mapping is done.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Flag 0x1 is the only flag. The field's all-ones starting value is also non-zero, so the
      // binding counts as pending from the moment it is built.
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
      // There is nothing to write to the views, so a rebind only clears the flag.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
