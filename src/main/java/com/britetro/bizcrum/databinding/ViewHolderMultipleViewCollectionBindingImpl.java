/*
 * Collects the root and the seven identified views of the three-image collection card in one pass
 * over the tree, then passes them to the parent constructor. No variables are bound, so a rebind
 * does nothing beyond resetting the dirty flag.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ViewHolderMultipleViewCollectionBindingImpl extends ViewHolderMultipleViewCollectionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * IDs take slots 1 to 7 because slot 0 holds the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.img1, 1);
    sViewsWithIds.put(R.id.img2, 2);
    sViewsWithIds.put(R.id.img3, 3);
    sViewsWithIds.put(R.id.tv1, 4);
    sViewsWithIds.put(R.id.collectionTitleTv, 5);
    sViewsWithIds.put(R.id.collectionSubTitleTv, 6);
    sViewsWithIds.put(R.id.viewCollectionBtn, 7);
  }

  private long mDirtyFlags = -1L;

  public ViewHolderMultipleViewCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 8 is the root plus the seven listed IDs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ViewHolderMultipleViewCollectionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Unlike the filter card, the root itself is mainContainer: bindings[0] is cast to
    // LinearLayout.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[5], (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[4], (android.widget.Button) bindings[7]);
    // Reads the field that super assigned, so this line must follow the super call. The tag is
    // cleared before setRootTag puts this binding on the root.
    this.mainContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value 1 is the only bit this binding needs. Any non-zero value keeps
        // hasPendingBindings true until executeBindings runs.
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
    // No observable fields are tracked, which matches the local field count of 0 passed to super.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
