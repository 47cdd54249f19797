/*
 * Concrete binding for the brand-mall variant layout. mapBindings collects the root and four
 * id-tagged views into an array, the private constructor hands the non-root views to the base
 * class in the order its parameters ask for, and it keeps the root privately. The layout has no
 * variables or observed fields, so binding passes only reset the dirty flag.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;

public class ViewholderSkBrandMallVariantImageBindingImpl extends ViewholderSkBrandMallVariantImageBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // With these ids, mapBindings fills a 5-slot array: slot 0 is the root ConstraintLayout, and
    // slots 1 to 4 hold the title, image, button and list.
    sViewsWithIds.put(R.id.brandMallTitle, 1);
    sViewsWithIds.put(R.id.brandTradingIv, 2);
    sViewsWithIds.put(R.id.brandMallCTRTv, 3);
    sViewsWithIds.put(R.id.brandMallRv, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1;

  public ViewholderSkBrandMallVariantImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ViewholderSkBrandMallVariantImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are passed as 3, 4, 1, 2 because the base constructor lists the button and list
    // before the title and image.
    super(bindingComponent, root, 0
        , (com.dranevik.skbuttons.SkButton) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the marker tag on the root before setRootTag leaves only this binding recorded on
    // the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, even though executeBindings then sets no view
    // values.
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because there are no observed fields, so no change ever forces a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
