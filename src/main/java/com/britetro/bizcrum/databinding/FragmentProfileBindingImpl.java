/*
 * Builds the profile binding from an inflated tree. mapBindings fills a 12-slot array with the
 * CoordinatorLayout root at slot 0 and the eleven ids from sViewsWithIds at slots 1 to 11. The
 * constructor then hands them to the parent in the parent's own parameter order. With no variables
 * or observable fields, the dirty flag only records whether the first binding pass is still due.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot; basicDetailTv gets 2, so bindings[2] becomes the first
        // TextView argument below.
        sViewsWithIds.put(R.id.companyDetailsContainerLL, 1);
        sViewsWithIds.put(R.id.basicDetailTv, 2);
        sViewsWithIds.put(R.id.comTil, 3);
        sViewsWithIds.put(R.id.companyNameET, 4);
        sViewsWithIds.put(R.id.repTil, 5);
        sViewsWithIds.put(R.id.representativeNameET, 6);
        sViewsWithIds.put(R.id.mobileNumberTIL, 7);
        sViewsWithIds.put(R.id.mobileNumberET, 8);
        sViewsWithIds.put(R.id.editMobTV, 9);
        sViewsWithIds.put(R.id.emailTil, 10);
        sViewsWithIds.put(R.id.emailET, 11);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // companyDetailsContainerLL is slot 1 but the third argument, since the parent takes views
        // in sorted name order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[6]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on the root so that a later
        // bind on that view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only one dirty bit, 0x1, is used. It is set under the lock, and requestRebind() is called after the lock
     * is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings runs, as the flag starts with every bit set and
     * invalidateAll leaves 0x1.
     */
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
        // Zero local fields were passed to the parent, so nothing is observed and no change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view is written, so hasPendingBindings stays false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
