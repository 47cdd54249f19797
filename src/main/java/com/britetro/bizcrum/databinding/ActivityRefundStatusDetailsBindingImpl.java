/*
 * Binds the refund status details layout, which includes a normal_toolbar layout. The constructor
 * maps the view tree into 13 slots, takes the nested toolbar binding from slot 2, registers it as
 * a contained binding and invalidates everything. Invalidation, pending checks, execution and
 * lifecycle ownership are each forwarded to the toolbar binding, so the two rebind together. In
 * mDirtyFlags, bit 0x1 marks a change reported by the toolbar and 0x2 marks a full invalidation.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.britetro.bizcrum.R;

public class ActivityRefundStatusDetailsBindingImpl extends ActivityRefundStatusDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized 13 to match the mapped array. setIncludes(1, ...) states that the view in slot 1
    // contains the include tagged normal_toolbar, whose binding goes in slot 2 and is built from
    // R.layout.normal_toolbar.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(1, 
            new String[] {"normal_toolbar"},
            new int[] {2},
            new int[] {R.layout.normal_toolbar});
    // Ids start at 3 because slots 0 to 2 hold the root, the LinearLayout that hosts the include,
    // and the included binding.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.masterView, 3);
    sViewsWithIds.put(R.id.sellerNameTV, 4);
    sViewsWithIds.put(R.id.consignmentIdTV, 5);
    sViewsWithIds.put(R.id.refundAmountTV, 6);
    sViewsWithIds.put(R.id.showBreakupBT, 7);
    sViewsWithIds.put(R.id.statusTV, 8);
    sViewsWithIds.put(R.id.recyclerView, 9);
    sViewsWithIds.put(R.id.walletNoteLayout, 10);
    sViewsWithIds.put(R.id.walletNoteTV, 11);
    sViewsWithIds.put(R.id.actionBT, 12);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  private final LinearLayout mboundView1;

  private long mDirtyFlags = -1L;

  public ActivityRefundStatusDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 slots: 0 root, 1 include host, 2 toolbar binding, and 3 to 12 the ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityRefundStatusDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 gives the toolbar binding local field id 0, which onFieldChange switches
    // on.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[12]
        , (android.widget.TextView) bindings[5]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.Button) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (com.britetro.bizcrum.databinding.NormalToolbarBinding) bindings[2]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[11]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Links the toolbar binding to this one, so a rebind the toolbar requests runs through this
    // binding's pass.
    setContainedBinding(this.toolBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the full-invalidation bit and drops any pending toolbar-change bit, then
        // invalidates the toolbar so that it rebinds as well.
        mDirtyFlags = 0x2L;
    }
    toolBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included toolbar counts as pending here too.
    if (toolBar.hasPendingBindings()) {
      return true;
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
    switch (localFieldId) {
        case 0 :
            // Local field 0 is the toolbar binding; its notifications are narrowed further by
            // fieldId.
            return onChangeToolBar((com.britetro.bizcrum.databinding.NormalToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolBar(com.britetro.bizcrum.databinding.NormalToolbarBinding ToolBar, int fieldId) {
    // field id 0 means the whole included binding changed
    if (fieldId == 0) {
      synchronized(this) {
          // OR keeps a full-invalidation bit that is already set; returning true tells the base
          // class to request a rebind.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the toolbar runs, so a change reported during that run is kept
      // for the next pass.
      mDirtyFlags = 0;
    }
    // Runs the toolbar binding's pending work inside this pass so it is not left stale.
    executeBindingsOn(toolBar);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included toolbar binding uses the same lifecycle owner as this one.
    toolBar.setLifecycleOwner(lifecycleOwner);
  }
}
