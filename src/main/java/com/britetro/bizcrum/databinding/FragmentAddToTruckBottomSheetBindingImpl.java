/*
 * Builds the add-to-truck bottom sheet binding from an inflated view. The id table assigns each
 * named view a slot, mapBindings fills a 13-slot array, and the private constructor casts those
 * slots into the superclass fields. After construction the only moving part is mDirtyFlags, which
 * starts fully set and is read by hasPendingBindings under this object's lock.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

/**
 * Binding with no variables. setVariable accepts any id and onFieldChange never reports a change, so only
 * invalidateAll and executeBindings() change mDirtyFlags.
 */
public class FragmentAddToTruckBottomSheetBindingImpl extends FragmentAddToTruckBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots here run from 1 to 12 and slot 0 is left for the root, so the array needs 13
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeIV, 1);
        sViewsWithIds.put(R.id.moqContainer, 2);
        sViewsWithIds.put(R.id.skPriceTV, 3);
        sViewsWithIds.put(R.id.tvMoqTitle, 4);
        sViewsWithIds.put(R.id.tvMoq, 5);
        sViewsWithIds.put(R.id.tvMoqUnit, 6);
        sViewsWithIds.put(R.id.variantColorContainer, 7);
        sViewsWithIds.put(R.id.variantColorRV, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.grandTotalTV, 10);
        sViewsWithIds.put(R.id.addToCartBT, 11);
        sViewsWithIds.put(R.id.progressContainer, 12);
    }

    /**
     * -1 has every bit set, so hasPendingBindings reports true from construction until
     * executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public FragmentAddToTruckBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentAddToTruckBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot numbers jump around. For
        // example, addToCartBT is the first view argument but slot 11, and the root FrameLayout at
        // slot 0 becomes attBottomSheet.
        super(bindingComponent, root, 0
                , (Button) bindings[11]
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[2]
                , (RelativeLayout) bindings[12]
                , (RecyclerView) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[7]
                , (RecyclerView) bindings[8]
        );
        // The root is exposed as attBottomSheet, so its tag is cleared through that field rather
        // than a private root field.
        this.attBottomSheet.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and asks for a rebind right after the views are wired.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings() use when they write it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, because hasPendingBindings only tests for nonzero.
            mDirtyFlags = 1;
        }
        // Called after the lock is released. It schedules the rebind that ends in executeBindings.
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the flag is the whole job.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        return true;
    }
}
