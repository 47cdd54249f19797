/*
 * Builds the concrete cluster filter binding. The public constructor maps the inflated tree into a
 * four-slot array: the root in slot 0 and three views looked up by id. The private constructor
 * casts the slots into the parent's fields in name order. No variables or observed fields exist,
 * so the dirty flag only marks a pending pass that executeBindings clears.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ViewholderInfinitePlpClusterFilterBindingImpl extends ViewholderInfinitePlpClusterFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // titleTv takes slot 1, clusterTitleTv slot 2 and clusterRv slot 3. The constructor passes
        // slot 3 first because the parent's parameters are sorted by name.
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(R.id.clusterTitleTv, 2);
        sViewsWithIds.put(R.id.clusterRv, 3);
    }

    public ViewholderInfinitePlpClusterFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the root slot plus three id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewholderInfinitePlpClusterFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // The root is the public mainlayout field, so no separate private root field is needed.
        // Its plain tag is cleared before setRootTag attaches this binding.
        this.mainlayout.setTag(null);
        setRootTag(root);
        // Sets the pending flag to 1 and schedules the first rebind.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, stores nothing and reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never requests a rebind.
        return false;
    }

    // No bound expressions: executing bindings only clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The all-ones start is overwritten with 1 by invalidateAll in the constructor; any nonzero
     * value reports a pending rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
