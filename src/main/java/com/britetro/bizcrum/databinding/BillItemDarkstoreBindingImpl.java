/*
 * Maps the layout's root LinearLayout, its only bound view, and tracks pending work with a single
 * flag: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete bill_item_darkstore binding. It has no variables, so only a single dirty flag is tracked.
 */
public class BillItemDarkstoreBindingImpl extends BillItemDarkstoreBinding {
    /**
     * There are no included layouts and no child ids, so mapBindings fills only slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;
    private long DIRTY_FLAG;

    public BillItemDarkstoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 slot: the root only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private BillItemDarkstoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Any non-zero value means a rebind is pending; invalidateAll below sets it to 1.
        this.DIRTY_FLAG = -1L;

        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag on the root once mapBindings has read it.
        this.rootLayout.setTag((Object) null);

        // Stores this binding on the root view so it can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.DIRTY_FLAG != 0L) {
                return true;
            }
            return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.DIRTY_FLAG = 0;
        }
    }

    /**
     * Accepts any id and stores nothing, as there are no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.DIRTY_FLAG = 1;
        }
        requestRebind();
    }
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
