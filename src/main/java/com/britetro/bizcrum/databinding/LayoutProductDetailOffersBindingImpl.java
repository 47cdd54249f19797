/*
 * Holds the concrete binding for the offers layout. mapBindings walks the inflated tree into an
 * 11-slot array: slot 0 is the root FrameLayout, slot 1 the binding of the included shimmer
 * layout, and the constructor casts the slots into the parent's fields. mDirtyFlags records
 * pending work: bit 0x1 is set when the included binding changes on its field 0, and bit 0x2 by
 * invalidateAll. executeBindings clears the flags and runs the included binding.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;

public class LayoutProductDetailOffersBindingImpl extends LayoutProductDetailOffersBinding {

    /**
     * The view in slot 0 includes layout_shimmer_effect_type_1, and that binding goes to slot 1;
     * the 11 must match the slot count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_shimmer_effect_type_1"},
            new int[] {1},
            new int[] {R.layout.layout_shimmer_effect_type_1});
        // Maps each view id to its slot, 2 through 10. The private constructor's casts read the
        // same slots, so renumbering here means renumbering there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainLayout, 2);
        sViewsWithIds.put(R.id.demoview, 3);
        sViewsWithIds.put(R.id.tvOfferTitle, 4);
        sViewsWithIds.put(R.id.tvOfferCount, 5);
        sViewsWithIds.put(R.id.viewOffersBT, 6);
        sViewsWithIds.put(R.id.discountRv, 7);
        sViewsWithIds.put(R.id.reloadView, 8);
        sViewsWithIds.put(R.id.noSamplingFilterData, 9);
        sViewsWithIds.put(R.id.btReload, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public LayoutProductDetailOffersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutProductDetailOffersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, the included binding as field 0, which is the
        // case onFieldChange handles. Arguments follow the parent's parameter order, not slot
        // order, so btReload comes first although it sits in slot 10.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.progress);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of OR-ing it in, so a pending 0x1 bit is replaced. The included binding
     * is invalidated too before one rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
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
        if (progress.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field 0 of the included binding counts. With flags at 0x2, a change there gives 0x2 |
     * 0x1 = 0x3 and returns true so the change is acted on; any other field id leaves the flags
     * alone and returns false.
     */
    private boolean onChangeProgress(com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding Progress, int fieldId) {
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
        // Flags are zeroed before the work, so a change arriving during the pass sets fresh bits.
        // This layout has no expressions of its own, so the pass only runs the included binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(progress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): null
    flag mapping end*/
}
