/*
 * Connects an inflated layout to its binding. The constructor maps the root FrameLayout and one
 * id-tagged LinearLayout into an array, passes the LinearLayout to the superclass, keeps the root,
 * and marks everything dirty. There are no variables or observed fields, so the dirty flag is the
 * only state. invalidateAll sets it and executeBindings clears it, both under the same lock.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class FragmentAccountSettingsBindingImpl extends FragmentAccountSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only views listed here get a fixed slot in the bindings array. delete_account_ll takes
        // slot 1, and slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete_account_ll, 1);
    }

    /**
     * Starts at -1, with every bit set, so a new binding reports pending work until executeBindings() sets it to
     * 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout rootFrame;

    public FragmentAccountSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 2 covers the root at slot 0 plus delete_account_ll at slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentAccountSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the root's tag once mapping has read it, before setRootTag links this binding to
        // root.
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and requests a rebind, so a new binding has pending work from the
        // start.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // Returns true for every id and stores nothing, since this binding has no variable fields.
        return true;
    }
}
