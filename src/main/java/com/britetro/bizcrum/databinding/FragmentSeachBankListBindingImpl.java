/*
 * Connects the bank-list search layout to the views declared by its abstract superclass. A static
 * id-to-slot map drives mapBindings, the resulting array is cast into the superclass fields, and a
 * dirty-flag word tracks whether a rebind is pending. The constructor ends with invalidateAll,
 * which requests a rebind whose executeBindings pass only clears the flags.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

/**
 * No variables and no observed fields: setVariable stores nothing and onFieldChange always reports no change.
 */
public class FragmentSeachBankListBindingImpl extends FragmentSeachBankListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 take the three views that have ids. Slot 0 is the root, found by its layout
        // tag rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search, 1);
        sViewsWithIds.put(R.id.searchContainer, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
    }
    // runtime
    private long mDirtyFlags = -1L;

    public FragmentSeachBankListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array length: highest slot 3 plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSeachBankListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            );
        // The root here is the ConstraintLayout in slot 0, passed as mainContentView, so its
        // layout tag is cleared before setRootTag stores this binding on it.
        this.mainContentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set. With nothing to bind, it just marks work as pending until executeBindings()
                // resets it to 0.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
