/*
 * Builds the order-success binding. The static table maps nine view ids to slots 1–9 of a ten-slot
 * array that mapBindings fills, with slot 0 holding the root FrameLayout, and the private
 * constructor casts each slot into a superclass field by position. There are no variables or
 * observed fields, so the dirty flag only tracks whether a rebind is pending.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ActivityWholeSalerOrderSuccessBindingImpl extends ActivityWholeSalerOrderSuccessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the casts below; for example, R.id.dsViewAllPO maps to slot
        // 9, which is cast to Button and passed as the fourth view argument.
        sViewsWithIds.put(R.id.worldTwoFl, 1);
        sViewsWithIds.put(R.id.dsOrderIdTv, 2);
        sViewsWithIds.put(R.id.dsUnitsTv, 3);
        sViewsWithIds.put(R.id.dsAmountTv, 4);
        sViewsWithIds.put(R.id.savingView, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.savingTitle, 7);
        sViewsWithIds.put(R.id.dsVisitHomeBtn, 8);
        sViewsWithIds.put(R.id.dsViewAllPO, 9);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityWholeSalerOrderSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 is the root view plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityWholeSalerOrderSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (Button) bindings[9]
            , (Button) bindings[8]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[5]
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root tag that mapBindings read, before setRootTag stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-bits-set starting flags to 0x1L and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        // Stores nothing and returns true for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags under the lock; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
