/*
 * Builds the activity_myorder_master binding by mapping the inflated view tree into its parent's
 * fields, and passes all rebind work to the included toolbar binding. The public constructor has
 * mapBindings fill a five-slot array using the static include table and id table. The private
 * constructor then casts each slot into place, registers the toolbar as a contained binding and
 * invalidates everything to schedule the first pass. mDirtyFlags, read and written under
 * synchronized(this), records pending work: 0x2 after a full invalidation, 0x1 after a toolbar
 * change. executeBindings clears it and runs the toolbar's pending bindings.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.britetro.bizcrum.R;

public class ActivityMyorderMasterBindingImpl extends ActivityMyorderMasterBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in all: slot 0 is the root, and the normal_toolbar include inside the root is
        // bound into slot 2.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"normal_toolbar"},
            new int[] {2},
            new int[] {R.layout.normal_toolbar});
        // Maps view ids to slots. For example R.id.recyclerView maps to 3, so bindings[3] is cast
        // to AutoLoadRecyclerView and becomes recyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.noDataContainer, 1);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.bottomProgressBar, 4);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityMyorderMasterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMyorderMasterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of watched local fields, the toolbar at local id 0. The casts follow
        // the parent's parameter order, not slot order, so each index must match the id table
        // above.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[4]
            , (android.view.View) bindings[1]
            , (com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView) bindings[3]
            , (com.britetro.bizcrum.databinding.NormalToolbarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag on the root view once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child of this binding so that its rebind requests go through
        // this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with the full-invalidation bit alone.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first, then asks the toolbar outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same owner, so both bindings follow one lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar; any other id falls through and returns false, so
                // no rebind is requested.
                return onChangeToolbar((com.britetro.bizcrum.databinding.NormalToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(NormalToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; other ids leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags before the toolbar runs, so a change made during that pass sets
            // fresh bits for a later pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
