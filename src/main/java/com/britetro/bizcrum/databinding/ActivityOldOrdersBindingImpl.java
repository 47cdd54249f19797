/*
 * Builds the activity_old_orders binding by mapping the inflated tree into the parent's fields and
 * passing all rebind work to the included toolbar binding. mapBindings fills a seven-slot array
 * from the static include and id tables. The private constructor casts each slot into place,
 * registers the toolbar as a contained binding and invalidates everything so a first pass is
 * scheduled. mDirtyFlags, guarded by synchronized(this), holds 0x2 after a full invalidation and
 * 0x1 after a toolbar change. executeBindings clears it and runs only the toolbar's bindings.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.britetro.bizcrum.R;

public class ActivityOldOrdersBindingImpl extends ActivityOldOrdersBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: slot 0 is the root, and the normal_toolbar include inside the root is bound
        // into slot 1.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"normal_toolbar"},
            new int[] {1},
            new int[] {R.layout.normal_toolbar});
        // Maps view ids to slots. For example R.id.orderListRV maps to 2, so bindings[2] is cast
        // to RecyclerView and becomes orderListRV.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.orderListRV, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.noDataLayoutLL, 4);
        sViewsWithIds.put(R.id.startShoppingTV, 5);
        sViewsWithIds.put(R.id.startShoppingLL, 6);
    }
    /**
     * Starts with every bit set, so pending work is reported until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityOldOrdersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityOldOrdersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the single watched local field, the toolbar at local id 0. The casts follow
        // the parent's parameter order, so bindings[4] goes first as noDataLayoutLL.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.britetro.bizcrum.databinding.NormalToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root view once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child of this binding so its rebind requests go through this
        // one.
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
        // Queues executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock, then the toolbar's pending state.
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
        // Returns true for any variable id and keeps no value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner so both bindings follow one lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar; other ids return false and request no rebind.
                return onChangeToolbar((com.britetro.bizcrum.databinding.NormalToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(NormalToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other id leaves the flags unchanged.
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
            // Clears the flags before the toolbar runs, so changes made during that pass set fresh
            // bits for another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
