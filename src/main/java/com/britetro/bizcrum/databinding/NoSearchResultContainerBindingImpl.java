/*
 * Builds the binding for no_search_result_container. The constructor locates the root and five
 * id'd views in one pass, hands them to the parent's typed fields, tags the root and schedules a
 * first bind. The class has no variables or observed fields, so the dirty-flag cycle only records
 * that a bind is pending. invalidateAll sets a bit, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class NoSearchResultContainerBindingImpl extends NoSearchResultContainerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
    // these ids use slots 1 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageIv, 1);
    sViewsWithIds.put(R.id.detailsContainer, 2);
    sViewsWithIds.put(R.id.titleTV, 3);
    sViewsWithIds.put(R.id.orderDetailTV, 4);
    sViewsWithIds.put(R.id.button, 5);
  }

  public NoSearchResultContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 6 is the array size: the root plus the five ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private NoSearchResultContainerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the slot numbers. R.id.button was put at 5, so bindings[5] becomes button,
    // and the root at bindings[0] becomes containerLayout.
    super(bindingComponent, root, 0
        , (Button) bindings[5]
        , (FrameLayout) bindings[0]
        , (LinearLayout) bindings[2]
        , (ImageView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    // Clears the layout tag that mapBindings read from the root. setRootTag then stores this
    // binding on root so that a later bind of the same view can find it.
    this.containerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A non-zero value means hasPendingBindings returns true until executeBindings() sets the flags back to
        // 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flags under the same lock that invalidateAll and executeBindings use to write
      // them.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // No observable fields are registered, so no change can call for a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id is answered true, since the class has no variable field to store a value in.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flag, because no view here has a bound expression to update.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
