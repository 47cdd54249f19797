/*
 * Fills the rounded pill's three view fields from a three-slot array built by mapBindings and
 * keeps a single dirty flag. The root LinearLayout sits in slot 0, the icon in slot 1 and the
 * label in slot 2. With no variables or observables, invalidateAll schedules a rebind,
 * executeBindings only clears the flag, and hasPendingBindings reports whether it is still set.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ViewholderFilterPill50RadiusBindingImpl extends ViewholderFilterPill50RadiusBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // iconIv is slot 1 and tagNameTv slot 2, so the array size passed to mapBindings is 3 once
        // the root's slot 0 is counted.
        sViewsWithIds.put(R.id.iconIv, 1);
        sViewsWithIds.put(R.id.tagNameTv, 2);
    }
    /**
     * All ones at first, then 1 after the constructor's invalidateAll, and 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ViewholderFilterPill50RadiusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewholderFilterPill50RadiusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is icon, root container, label, matching the parent constructor's parameters
        // rather than slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Removes the tag mapBindings relied on to find the root, then records this binding on the
        // root view.
        this.mainParentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which is where the flag returns to 0.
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
    protected void executeBindings() {
        // Clearing the flag is all binding does here, so hasPendingBindings turns false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
