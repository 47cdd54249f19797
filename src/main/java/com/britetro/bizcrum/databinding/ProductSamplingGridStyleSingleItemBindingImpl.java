/*
 * Fills the ten view references of its superclass from a tree rooted at a FrameLayout. mapBindings
 * walks the tree into an eleven-slot array using the id table. Slots 1 to 10 go to the superclass
 * constructor in order, and slot 0 is kept as the root. Flags set by invalidateAll and cleared by
 * executeBindings are the only state, guarded by the object's lock.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;

public class ProductSamplingGridStyleSingleItemBindingImpl extends ProductSamplingGridStyleSingleItemBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slot numbers here must equal the bindings indices cast in the private constructor. For
    // example, eyeIV at slot 1 is cast to ImageView and becomes the first view argument.
    sViewsWithIds.put(R.id.eyeIV, 1);
    sViewsWithIds.put(R.id.eyeTV, 2);
    sViewsWithIds.put(R.id.greenTextTV, 3);
    sViewsWithIds.put(R.id.imageView, 4);
    sViewsWithIds.put(R.id.likeIV, 5);
    sViewsWithIds.put(R.id.likeTV, 6);
    sViewsWithIds.put(R.id.mainView, 7);
    sViewsWithIds.put(R.id.skPriceTV, 8);
    sViewsWithIds.put(R.id.subTitleTV, 9);
    sViewsWithIds.put(R.id.titleTV, 10);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ProductSamplingGridStyleSingleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the root slot plus ten id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ProductSamplingGridStyleSingleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        );
    // The root must be a FrameLayout; mainView at slot 7 is a separate LinearLayout within the
    // tree.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to write into the views, executeBindings only clears the flags, so
      // hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
