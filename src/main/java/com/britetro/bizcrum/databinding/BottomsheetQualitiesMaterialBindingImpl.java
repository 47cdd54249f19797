/*
 * Builds the qualities material bottom sheet binding by mapping the view tree into a four-slot
 * array, the root plus three ids, and passing slots 1 to 3 to the parent constructor. The root
 * LinearLayout in slot 0 has no public field and is held in mboundView0. The layout has no
 * variables, so the dirty flag is the only state. It starts fully set, invalidateAll sets it to 1
 * and requests a rebind, and executeBindings only clears it.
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

public class BottomsheetQualitiesMaterialBindingImpl extends BottomsheetQualitiesMaterialBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Begins at -1L, all bits set, so a pending binding is reported until executeBindings first
   * runs.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The layout id is container_title while the field is containerTitle; slot 1 links them, and
    // the constructor passes bindings[1] as that TextView.
    sViewsWithIds.put(R.id.container_title, 1);
    sViewsWithIds.put(R.id.closeIcon, 2);
    sViewsWithIds.put(R.id.topLl, 3);
  }

  public BottomsheetQualitiesMaterialBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private BottomsheetQualitiesMaterialBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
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
    // No variables are declared, so this stores nothing and returns true for any id and value.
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
