/*
 * Fills the size-set variant card binding from an inflated view. mapBindings collects the root
 * LinearLayout and eight ID'd views into a nine-slot array in one walk. The private constructor
 * casts the slots and passes them in the superclass's parameter order. With no variables or
 * observed fields, the binding lifecycle is only a dirty flag, set by invalidateAll at
 * construction and cleared by executeBindings when the scheduled rebind runs.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ViewholderDarkstoreSizeSetVariantCardBindingImpl extends ViewholderDarkstoreSizeSetVariantCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 follow layout order, and slot 0 is taken by the root, so mapBindings needs
        // 9 entries.
        sViewsWithIds.put(R.id.sizeText, 1);
        sViewsWithIds.put(R.id.outOfStockTv, 2);
        sViewsWithIds.put(R.id.breakupTv, 3);
        sViewsWithIds.put(R.id.extraPriceInfoTv, 4);
        sViewsWithIds.put(R.id.editOrderBT, 5);
        sViewsWithIds.put(R.id.editSplitter, 6);
        sViewsWithIds.put(R.id.removeSellerBT, 7);
        sViewsWithIds.put(R.id.splitter, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewholderDarkstoreSizeSetVariantCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewholderDarkstoreSizeSetVariantCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: breakupTv is slot 3 but comes first, and sizeText
        // is slot 1 but comes seventh. Slots 6 and 8 are cast only to plain View.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones initial value, so after construction the flags are
                // 0x1 and hasPendingBindings reports true until executeBindings() clears them.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings instead of running it in place.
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
        // Returns false because the base class was given 0 observable fields, so none can report a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags to 0 is all the work done here, since no view takes a value from
            // data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
