/*
 * Concrete binding for the description item layout. mapBindings fills five slots from the inflated
 * tree, and the constructor casts four of them into the parent's fields while keeping the root
 * LinearLayout from slot 0 privately. It then clears the root tag, records itself on the root and
 * calls invalidateAll. Nothing is bound to data, so setVariable and onFieldChange do no work, and
 * executeBindings only clears the dirty flag that hasPendingBindings checks.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class DescriptionSingleItemBindingImpl extends DescriptionSingleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.keyTV, 1);
        sViewsWithIds.put(R.id.vSplitter, 2);
        sViewsWithIds.put(R.id.valueTV, 3);
        // splitterView takes the last slot, 4, though the parent's constructor lists it second.
        sViewsWithIds.put(R.id.splitterView, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DescriptionSingleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DescriptionSingleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the mapping: the parent wants keyTV, splitterView, vSplitter, valueTV, so the
        // slots read are 1, 4, 2, 3. The two View casts would still succeed if 4 and 2 were
        // swapped.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
