/*
 * Binds the similar-design product layout. mapBindings walks the inflated tree with the static
 * tables and fills a thirteen-slot array, which the private constructor unpacks into the parent's
 * typed fields. The included shimmer layout is kept as a child binding, progress, that is observed
 * as local field 0. Dirty bits in mDirtyFlags, read and written under this object's lock, record
 * invalidation and child changes. executeBindings clears them and then runs progress's pending
 * work. Invalidation, pending checks and lifecycle owners are passed on to the child, so the two
 * bindings stay consistent.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutProductSimilarDesignBindingImpl extends LayoutProductSimilarDesignBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 slots: 0 holds the root FrameLayout, 1 the included shimmer binding, and 2 to 12 the
        // views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The include sits under slot 0, so the layout_shimmer_effect_type_1 tree inside the root
        // becomes a child binding stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_shimmer_effect_type_1"},
            new int[] {1},
            new int[] {com.britetro.bizcrum.R.layout.layout_shimmer_effect_type_1});
        // Slot numbers here must match the indices the private constructor reads, for example
        // productQualityRv at 7 and productRv at 8. Both are RecyclerViews, so a swap would pass
        // every cast and still wire the wrong list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.britetro.bizcrum.R.id.mainLayout, 2);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.dividerView, 3);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.productDescLayout, 4);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.productDescriptionContainer, 5);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.qualityDesignTitleTV, 6);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.productQualityRv, 7);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.productRv, 8);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.viewDetail, 9);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.reloadView, 10);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.noSamplingFilterData, 11);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.btReload, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutProductSimilarDesignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutProductSimilarDesignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, so btReload comes first
        // but reads slot 12 and viewDetail comes last from slot 9. The 1 is the count of observed
        // local fields, used only by progress.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[12]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes progress local field 0, so its change notices are routed to onFieldChange.
        setContainedBinding(this.progress);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2, flag 1 in the mapping below, overwrites a pending progress bit.
                // That is harmless, because executeBindings does the same work for any non-zero
                // mask.
                mDirtyFlags = 0x2L;
        }
        // Propagates the invalidation so that the included layout is rebound as well.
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
        // Pending work in the child keeps the parent pending too. The child is queried after this
        // object's lock is released.
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and the method reports true whatever the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so both bindings start and stop observing together.
        progress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is progress, set up by setContainedBinding, so the cast matches
                // the object registered there.
                return onChangeProgress((com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding Progress, int fieldId) {
        // Only field id 0 sets flag 0 and returns true, which lets the base class request a
        // rebind. Other ids are ignored.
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
            // All flags are reset before progress is handed to executeBindingsOn, so a change arriving during that
            // call sets fresh flags.
            mDirtyFlags = 0;
        }
        // The child's pending bindings run inside this pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(progress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Progress
        flag 1 (0x2L): null
    flag mapping end*/
}
