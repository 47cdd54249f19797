/*
 * Concrete payment summary binding. mapBindings fills a five-slot array, with slot 0 holding the
 * root LinearLayout and slots 1 to 4 holding the ids in sViewsWithIds, and the constructor casts
 * each slot for the parent. DIRTY_FLAG, read and written under synchronized(this), marks a pending
 * rebind: invalidateAll sets it and requests a rebind, executeBindings clears it without touching
 * any view, and hasPendingBindings reports whether it is nonzero.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ViewholderDsPaymentSummaryBindingImpl extends ViewholderDsPaymentSummaryBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;
    private long DIRTY_FLAG;

    public ViewholderDsPaymentSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids numbered 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewholderDsPaymentSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent out of table order. For example, mainLl is slot 2 but the third
        // argument, while keyTv at slot 3 is the second, so the table and this call must change
        // together.
        super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[3], (LinearLayout) bindings[2], (TextView) bindings[4]);
        this.DIRTY_FLAG = -1L;

        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after the tree was mapped, before setRootTag links this binding to
        // the root.
        this.rootLayout.setTag((Object) null);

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
        // No fields are observed (count 0), so changes never mark this binding dirty.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; the four views are left as they are.
            this.DIRTY_FLAG = 0;

        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock shared with hasPendingBindings and executeBindings().
            this.DIRTY_FLAG = 1;
        }
        requestRebind();
    }
    static {
        sIncludes = null;
        // Index 0 is kept for the root, so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dashedLine, 1);
        sViewsWithIds.put(R.id.mainLl, 2);
        sViewsWithIds.put(R.id.keyTv, 3);
        sViewsWithIds.put(R.id.valueTv, 4);
    }
}
