/*
 * Binds the save-quality view holder layout. mapBindings walks the inflated tree once into a
 * nine-slot array. The private constructor casts the slots to the eight views the superclass
 * exposes and keeps the root LinearLayout here. With no variables or observed fields, rebinding
 * reduces to a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ViewholderContainerSaveQualityBindingImpl extends ViewholderContainerSaveQualityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 8 in layout order, with slot 0 for the root, which is why
        // mapBindings is asked for 9 entries. Adding an ID means raising that count.
        sViewsWithIds.put(R.id.qualityIv, 1);
        sViewsWithIds.put(R.id.groupNameRv, 2);
        sViewsWithIds.put(R.id.groupDescTv, 3);
        sViewsWithIds.put(R.id.shareIv, 4);
        sViewsWithIds.put(R.id.saveQualityRemarksTv, 5);
        sViewsWithIds.put(R.id.saveQualityBtn, 6);
        sViewsWithIds.put(R.id.saveQualityTv, 7);
        sViewsWithIds.put(R.id.prebookBtn, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewholderContainerSaveQualityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewholderContainerSaveQualityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in field-name order, not slot order: groupDescTv is slot 3
        // but comes first, and shareIv is slot 4 but comes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending right after construction, so the first scheduled pass runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones initial value, so after the constructor the flags are
                // 0x1. hasPendingBindings stays true until executeBindings() clears them.
                mDirtyFlags = 0x1L;
        }
        // Schedules a later pass that calls executeBindings instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // Returns false because the base class was given a count of 0, so no observable field is
        // registered to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data here, so running the bindings only marks them clean,
            // which makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
