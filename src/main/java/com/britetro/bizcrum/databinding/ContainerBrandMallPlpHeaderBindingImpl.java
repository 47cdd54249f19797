/*
 * Builds ContainerBrandMallPlpHeaderBinding over a tree whose root is a FrameLayout. mapBindings
 * walks the tree into a twelve-slot array, slot 0 for the root and slots 1 to 11 for the ids in
 * sViewsWithIds, and the private constructor casts those eleven to LinearLayout, ImageView,
 * TextView, ConstraintLayout and CardView in the superclass parameter order. With no variables,
 * binding state is a single dirty flag set by invalidateAll and cleared by executeBindings under
 * the instance lock.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;

public class ContainerBrandMallPlpHeaderBindingImpl extends ContainerBrandMallPlpHeaderBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slots follow alphabetical id order, and the constructor's casts must match them; for
    // example, slot 7 mainLayout is cast to ConstraintLayout and slot 11 rightContainer to
    // CardView.
    sViewsWithIds.put(R.id.brandDescriptionContainer, 1);
    sViewsWithIds.put(R.id.brandLogo, 2);
    sViewsWithIds.put(R.id.brandMallLogo, 3);
    sViewsWithIds.put(R.id.descriptionIcon, 4);
    sViewsWithIds.put(R.id.descriptionText, 5);
    sViewsWithIds.put(R.id.leftContainer, 6);
    sViewsWithIds.put(R.id.mainLayout, 7);
    sViewsWithIds.put(R.id.marginContainer, 8);
    sViewsWithIds.put(R.id.marginIcon, 9);
    sViewsWithIds.put(R.id.maxMarginMessage, 10);
    sViewsWithIds.put(R.id.rightContainer, 11);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ContainerBrandMallPlpHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots: eleven ids plus the root at 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ContainerBrandMallPlpHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four ImageViews (slots 2, 3, 4, 9), two TextViews (5, 10) and three LinearLayouts (1, 6, 8)
    // share types, so misnumbering within one group still casts but hands the wrong view to a
    // field.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (androidx.cardview.widget.CardView) bindings[11]
        );
    // The root is cast to FrameLayout; a layout whose root had another type would fail here.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Invoked last, after all fields are assigned, to schedule the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * The flag begins with all bits set, so this is true until executeBindings first runs.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Any id is accepted and ignored.
   */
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
    // Nothing is pushed into views; the pass only clears the flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
