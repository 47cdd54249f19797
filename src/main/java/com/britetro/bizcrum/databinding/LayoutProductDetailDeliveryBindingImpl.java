/*
 * Connects the delivery section layout to the fields of its parent class: a root frame holding an
 * included shimmer layout and eleven views that have ids. The static tables tell mapBindings which
 * slot each view goes into: slot 0 is the root, slot 1 is the included layout, and slots 2 to 12
 * are the views with ids. The constructor casts those slots into the parent's fields, adopts the
 * included binding as a child and marks everything dirty. Dirty state lives in one long guarded by
 * this object's monitor. executeBindings clears it and forwards the work to the child, because
 * this binding sets no values on its own views.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class LayoutProductDetailDeliveryBindingImpl extends LayoutProductDetailDeliveryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots in total: the root at 0, the include at 1 and eleven id views at 2 to 12.
        // The size must match the 13 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Registers the shimmer layout as an include under the root view at index 0, so its
        // binding lands in slot 1 instead of being flattened into this layout's views.
        sIncludes.setIncludes(0, 
            new String[] {"layout_shimmer_effect_type_1"},
            new int[] {1},
            new int[] {R.layout.layout_shimmer_effect_type_1});
        // Maps each view id to its slot. The constructor casts by these exact indices, so
        // renumbering an entry here means changing the matching cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.demoview, 2);
        sViewsWithIds.put(R.id.tvOfferTitle, 3);
        sViewsWithIds.put(R.id.gstNumberCl, 4);
        sViewsWithIds.put(R.id.deliveryLocationTV, 5);
        sViewsWithIds.put(R.id.changePinCodeBT, 6);
        sViewsWithIds.put(R.id.ivTruckIcon, 7);
        sViewsWithIds.put(R.id.expDeliveryDateTV, 8);
        sViewsWithIds.put(R.id.ivDeliveryInfo, 9);
        sViewsWithIds.put(R.id.reloadView, 10);
        sViewsWithIds.put(R.id.noSamplingFilterData, 11);
        sViewsWithIds.put(R.id.btReload, 12);
    }
    // flag 0x1: included progress layout changed, flag 0x2: everything invalidated
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Walks the inflated tree once through mapBindings to fill a 13-slot array, then hands the
     * array to the private constructor.
     */
    public LayoutProductDetailDeliveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Casts slots in the parent's argument order, which is not slot order: the reload button comes
     * first but sits in slot 12. If the layout declares a different class for a view, the cast
     * throws ClassCastException here.
     */
    private LayoutProductDetailDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included progress binding, seen as local field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        // Once its slot has been read, the root frame's tag is cleared.
        this.mainLayout.setTag(null);
        // Makes the shimmer binding a child of this one, so it is rebound as part of this binding.
        setContainedBinding(this.progress);
        // Links the root view back to this binding, so a later lookup of the binding from that
        // view finds this instance.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 from the child is overwritten. This
                // does no harm, because executeBindings clears every bit and always binds the
                // child.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, because this binding's refresh also covers the
        // included shimmer layout.
        progress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if any local bit is set. Otherwise the child is checked below,
            // outside this lock.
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
        // Passes the owner down, so the included layout observes the same lifecycle.
        this.progress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the progress binding registered through setContainedBinding. Any other
        // id falls through to false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of all properties
    private boolean onChangeProgress(com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding ProgressObj, int fieldId) {
        // Only fieldId 0 marks this binding dirty, setting bit 0x1 and returning true. A change to
        // one specific property of the child returns false.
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
        // Flags are cleared under the lock before the child is bound, so a change that arrives
        // during that bind sets a fresh flag instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings now instead of waiting for it to schedule its own.
        ViewDataBinding.executeBindingsOn(progress);
    }
}
