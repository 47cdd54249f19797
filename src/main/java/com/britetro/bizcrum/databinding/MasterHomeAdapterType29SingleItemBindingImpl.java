/*
 * Concrete binding for the type-29 single-item layout: it locates the five views, passes them to
 * the abstract parent, and tags the root so this binding can be found from the view. It holds no
 * variables and observes nothing. A binding pass only clears the dirty flag that invalidateAll
 * set, and the subRecyclerView and the other views are left for the caller to fill.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public class MasterHomeAdapterType29SingleItemBindingImpl extends MasterHomeAdapterType29SingleItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * All bits are set at first, so the binding reports pending work from the moment it is created.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is cardView, the root, so four ids plus the root give the 5 passed to mapBindings.
    sViewsWithIds.put(R.id.backgroundImageView, 1);
    sViewsWithIds.put(R.id.mainLayout, 2);
    sViewsWithIds.put(R.id.headingTV, 3);
    sViewsWithIds.put(R.id.subRecyclerView, 4);
  }

  public MasterHomeAdapterType29SingleItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a 5-slot array, with cardView in slot 0 and the four id-mapped views in
    // slots 1 to 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private MasterHomeAdapterType29SingleItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The casts must match the slots: slot 0 is a ConstraintLayout (cardView), slot 2 a
    // LinearLayout (mainLayout), and slot 4 a RecyclerView (subRecyclerView).
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[3], (LinearLayout) bindings[2], (RecyclerView) bindings[4]);
    // Clearing the root's tag first lets setRootTag replace it with this binding.
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Guarded by the same lock as hasPendingBindings and executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Called outside the lock, so scheduling the rebind never holds this instance's monitor.
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit left in mDirtyFlags means a pass is still due. Only executeBindings sets it back
        // to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is kept, and the call reports success for any id.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions, so finishing a pass means only resetting the flag.
      mDirtyFlags = 0;
    }
    // batch finished
  }
}
