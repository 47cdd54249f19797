/*
 * Builds the concrete binding for fragment_dark_store_truck. The public constructor calls
 * ViewDataBinding.mapBindings to fill a 17-slot array, with each id-bearing view placed at the
 * slot given in sViewsWithIds and the root in slot 0. The private constructor passes slots 1 to 16
 * to the superclass and keeps slot 0 as a ConstraintLayout. Binding state is only mDirtyFlags,
 * under the lock on this: set by invalidateAll, tested by hasPendingBindings, cleared by
 * executeBindings.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class FragmentDarkStoreTruckBindingImpl extends FragmentDarkStoreTruckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps sixteen ids to slots 1 to 16, with 0 reserved for the root, so the array needs 17
        // slots. A new view must extend this table, the count and the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.specialBannerTV, 1);
        sViewsWithIds.put(R.id.mRecyclerView, 2);
        sViewsWithIds.put(R.id.sellerOffersInfoContainer, 3);
        sViewsWithIds.put(R.id.sellerDiscountInfoLl, 4);
        sViewsWithIds.put(R.id.freeShippingLayout, 5);
        sViewsWithIds.put(R.id.freeShippingTruckImage, 6);
        sViewsWithIds.put(R.id.freeShippingTv, 7);
        sViewsWithIds.put(R.id.sellerDiscountInfoView, 8);
        sViewsWithIds.put(R.id.discountContainer, 9);
        sViewsWithIds.put(R.id.discountsMessage, 10);
        sViewsWithIds.put(R.id.checkoutPanel, 11);
        sViewsWithIds.put(R.id.titleTV, 12);
        sViewsWithIds.put(R.id.grandTotalTV, 13);
        sViewsWithIds.put(R.id.totalPairsTV, 14);
        sViewsWithIds.put(R.id.amountDetailsTV, 15);
        sViewsWithIds.put(R.id.orderCountBT, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags;

    public FragmentDarkStoreTruckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, R.id.orderCountBT lands in bindings[16], which the private constructor
        // casts to AppCompatButton and passes as orderCountBT.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentDarkStoreTruckBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. amountDetailsTV comes
        // first with bindings[15], and specialBannerTV takes bindings[1]. Swapping two TextView
        // slots would still run, because the casts succeed.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[15], (android.widget.RelativeLayout) bindings[11], (android.widget.LinearLayout) bindings[9], (android.widget.TextView) bindings[10], (android.widget.LinearLayout) bindings[5], (android.widget.ImageView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[13], (com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView) bindings[2], (androidx.appcompat.widget.AppCompatButton) bindings[16], (android.widget.LinearLayout) bindings[4], (android.view.View) bindings[8], (android.widget.LinearLayout) bindings[3], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[14]);
        // Setting -1 marks all bits dirty until invalidateAll narrows the flags to 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's tag is cleared, this stores the binding on the root so
        // DataBindingUtil.getBinding can return it.
        setRootTag(root);
        // Schedules the first rebind, whose executeBindings only resets the flags.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags, including -1 from construction, mean a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Guarded by the lock on this. requestRebind() is called outside the lock.
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Returns false for every change, matching the 0 local fields given to the superclass.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags under the lock makes hasPendingBindings false afterwards. No
            // view is updated.
            mDirtyFlags = 0;
        }
    }
}
