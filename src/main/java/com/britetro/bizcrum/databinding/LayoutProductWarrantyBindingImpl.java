/*
 * Binds the product-warranty layout. The static include and id tables let mapBindings fill a
 * nine-slot array, and the private constructor casts each slot into the parent's fields. The
 * included shimmer layout is held as the child binding progress and watched as local field 0.
 * Invalidation and lifecycle owners are passed down to it, hasPendingBindings combines both
 * bindings, and executeBindings clears this object's dirty mask under its lock before running the
 * child's pending work.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutProductWarrantyBindingImpl extends LayoutProductWarrantyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root FrameLayout, 1 the included shimmer binding, and 2 to 8 the
        // views with ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Registering the include on slot 0 makes mapBindings store the shimmer layout found under
        // the root as a binding in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_shimmer_effect_type_1"},
            new int[] {1},
            new int[] {com.britetro.bizcrum.R.layout.layout_shimmer_effect_type_1});
        // Each slot number here is read back by the private constructor, for example warrantyRV
        // from 5 and btReload from 8. Both sides must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.britetro.bizcrum.R.id.mainLayout, 2);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.dividerView, 3);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.warrantyTitleTV, 4);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.warrantyRV, 5);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.reloadView, 6);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.noSamplingFilterData, 7);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.btReload, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutProductWarrantyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutProductWarrantyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts progress as the single observed field. The remaining arguments follow the
        // parent's parameter order, so they read slots 8, 3, 2, 7, 1, 6, 5 and 4 in turn.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Without this registration, changes in progress would not reach onFieldChange.
        setContainedBinding(this.progress);
        setRootTag(root);
        // Produces the first dirty state and schedules a bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the mask to flag 1 from the mapping below, dropping any pending flag 0. Any
                // non-zero value leads executeBindings to the same work.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding so that it is rebound in the same cycle.
        progress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending state counts as pending for this binding too. It is checked after
        // this object's lock is released.
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept, and every id gets true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the child's lifecycle owner the same as this binding's.
        progress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only field, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding Progress, int fieldId) {
        // A change with field id 0 sets flag 0. The true result makes the base class schedule a
        // rebind, and other ids are ignored.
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
            // Flags are cleared before progress is passed to executeBindingsOn.
            mDirtyFlags = 0;
        }
        // Flushes the child's pending bindings as part of this pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(progress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Progress
        flag 1 (0x2L): null
    flag mapping end*/
}
