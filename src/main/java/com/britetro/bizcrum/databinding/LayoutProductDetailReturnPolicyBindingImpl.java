/*
 * Binds the return-policy layout. mapBindings fills a slot array from the inflated tree, the slots
 * go to the parent constructor, and a dirty-flag word tracks whether a rebind is needed. The only
 * observed field is the shimmer include, so each rebind call is also passed on to progress.
 * invalidateAll marks both this binding and the include, hasPendingBindings checks both, and
 * executeBindings clears its own flags and then runs the include's pending work. No variables are
 * held, so a rebind touches none of this layout's own views.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutProductDetailReturnPolicyBindingImpl extends LayoutProductDetailReturnPolicyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables index one bindings array of 10 slots: 0 is the root FrameLayout, 1 the
        // shimmer include inside it, 2 to 9 the views with ids. The 10 passed to mapBindings below must
        // match.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_shimmer_effect_type_1"},
            new int[] {1},
            new int[] {com.britetro.bizcrum.R.layout.layout_shimmer_effect_type_1});
        sViewsWithIds = new android.util.SparseIntArray();
        // Keys are view ids and values are slots. Changing a slot number here also requires
        // changing the matching bindings[] index in the private constructor.
        sViewsWithIds.put(com.britetro.bizcrum.R.id.mainLayout, 2);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.dividerView, 3);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.returnPolicyTitleTV, 4);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.viewPolicyBT, 5);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.returnPolicyRV, 6);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.reloadView, 7);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.noSamplingFilterData, 8);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.btReload, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutProductDetailReturnPolicyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the array using both static tables. The array goes
        // straight into the private constructor and is not kept afterwards.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutProductDetailReturnPolicyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. Only progress is observed, as localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[9]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root FrameLayout is in slot 0 without an entry in sViewsWithIds. Its tag is cleared
        // here once mapping is done.
        this.mboundView0.setTag(null);
        // Links the included binding to this one as its container, before invalidateAll below also
        // invalidates it.
        setContainedBinding(this.progress);
        setRootTag(root);
        // Replaces the initial all-ones flag word with 0x2 and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. A pending 0x1 from progress is dropped, so 0x3
                // becomes 0x2.
                mDirtyFlags = 0x2L;
        }
        progress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock and the include outside it. Either one being
            // pending makes the answer true.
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
        // Nothing is stored, and every variableId is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner as this binding.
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
    private boolean onChangeProgress(com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding Progress, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and counts as handled. Any other fieldId returns false and
        // leaves the flags unchanged.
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
        // Flags are cleared under the lock before executeBindingsOn(progress) runs, so a bit set during that call
        // stays set for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(progress);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Progress
        flag 1 (0x2L): null
    flag mapping end*/
}
