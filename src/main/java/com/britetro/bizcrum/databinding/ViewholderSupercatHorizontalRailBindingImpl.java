/*
 * Concrete binding for the horizontal super-category rail layout. The public constructor maps the
 * view tree into a four-slot array, and the private one passes the views to the base class and
 * then marks everything dirty. The layout has no variables or observed fields, so a binding pass
 * only clears the dirty flag.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;

public class ViewholderSupercatHorizontalRailBindingImpl extends ViewholderSupercatHorizontalRailBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The array holds 4 slots: slot 0 is the root LinearLayout, which becomes mainContainer, and
    // slots 1 to 3 hold the image, text and divider.
    sViewsWithIds.put(R.id.superCatIv, 1);
    sViewsWithIds.put(R.id.superCatTv, 2);
    sViewsWithIds.put(R.id.bottomLine, 3);
  }

  private long mDirtyFlags = -1;

  public ViewholderSupercatHorizontalRailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewholderSupercatHorizontalRailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order here is slots 3, 0, 1, 2, because the base constructor wants the divider first and
    // the root second.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Removes the layout marker that mapBindings read, before setRootTag records this binding on
    // the root view.
    this.mainContainer.setTag(null);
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
    // Asks the library to schedule executeBindings. Until then hasPendingBindings returns true.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id without storing it, because there are no variables to read.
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
