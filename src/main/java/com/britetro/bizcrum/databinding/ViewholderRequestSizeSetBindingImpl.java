/*
 * Concrete binding for the request-size-set row, which binds no variables. The public constructor
 * has mapBindings fill five slots. Slot 0 is the root RelativeLayout and slots 1 to 4 are the
 * views keyed in sViewsWithIds. These slots are then cast into the parent's fields. mainView sits
 * in slot 1, so it is a separate view from the root in slot 0. A single dirty flag tracks whether
 * a rebind is pending.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.britetro.bizcrum.R;

public class ViewholderRequestSizeSetBindingImpl extends ViewholderRequestSizeSetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // Keys are view IDs and values are array slots; title_tv and bottom_line use underscores,
        // unlike the field names they feed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainView, 1);
        sViewsWithIds.put(R.id.checkbox, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.bottom_line, 4);
    }

    /**
     * Begins at -1 so that hasPendingBindings is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ViewholderRequestSizeSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are needed: the root plus four mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewholderRequestSizeSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slot 4 (the bottom line) is passed
        // first.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[4]
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout's tag from the root before setRootTag ties the root to this binding.
        mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Guarded by this object's lock against the clear in executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything; no variables exist to set.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions to run; resetting the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
