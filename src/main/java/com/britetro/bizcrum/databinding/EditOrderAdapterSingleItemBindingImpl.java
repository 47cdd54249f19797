/*
 * Concrete binding for edit_order_adapter_single_item. A single tree walk finds the root and the
 * eleven views that have ids, and the constructor passes them to the abstract parent in its
 * parameter order. No variables or observable fields are bound, so a rebind does nothing except
 * clear a single dirty flag. Construction order matters: map the views, clear the root's tag,
 * record the binding on the root, then call invalidateAll to schedule the first executeBindings.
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

public class EditOrderAdapterSingleItemBindingImpl extends EditOrderAdapterSingleItemBinding {

  /**
   * Null because the layout embeds no included layouts, so mapBindings has no nested bindings to
   * create.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
 private static final SparseIntArray sViewsWithIds;
 static {
    // Maps each view id to its slot in the bindings array, with slot 0 reserved for the root. For
    // example, R.id.editBT maps to slot 9, and bindings[9] becomes the editBT field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sec1, 1);
    sViewsWithIds.put(R.id.titleContainer, 2);
    sViewsWithIds.put(R.id.titleTV, 3);
    sViewsWithIds.put(R.id.colorTV, 4);
    sViewsWithIds.put(R.id.subTitleTV, 5);
    sViewsWithIds.put(R.id.errorMessageContainer, 6);
    sViewsWithIds.put(R.id.errorMessageTV, 7);
    sViewsWithIds.put(R.id.subSubRecyclerView, 8);
    sViewsWithIds.put(R.id.editBT, 9);
    sViewsWithIds.put(R.id.removeBT, 10);
    sViewsWithIds.put(R.id.genericErrorMessageTV, 11);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public EditOrderAdapterSingleItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 is the array length: the root in slot 0 plus the 11 mapped ids in slots 1 to 11. Mapping
    // another view requires raising this count, or its slot falls outside the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private EditOrderAdapterSingleItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, which agrees with onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[9]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatButton) bindings[10]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    // Slot 0 holds the root LinearLayout. Its marker tag, read by mapBindings, is removed, and
    // setRootTag then records this binding on the root so the binding can be looked up from the
    // view.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last so that the first rebind is scheduled only after every field is assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is written under the instance lock so invalidateAll, hasPendingBindings and executeBindings see
    // one consistent value across threads.
    synchronized(this) {
        // A single bit is enough because there is only one kind of change to track: invalidating
        // everything.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings clears the flag, and true again
      // after each invalidateAll.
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
      // Clearing the flag is all a rebind does here, because no expressions write to the views.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
