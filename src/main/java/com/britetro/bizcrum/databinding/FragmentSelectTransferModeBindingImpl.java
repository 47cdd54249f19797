/*
 * Connects the transfer-mode layout to its binding. A static map assigns each view id a slot, and
 * mapBindings fills a fourteen-slot array from the view tree. The constructor casts the slots into
 * the superclass fields, keeps the root FrameLayout privately, tags the root with this binding and
 * requests the first bind. There are no variables or observed fields, so the only state is the
 * dirty-flag word that invalidateAll sets and executeBindings clears.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class FragmentSelectTransferModeBindingImpl extends FragmentSelectTransferModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 13 and slot 0 is the root. submit_area and submit_bt also appear in
        // the review-transfer map, but each binding looks them up only in its own view tree.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bankAccountContainer, 1);
        sViewsWithIds.put(R.id.bankAccTV, 2);
        sViewsWithIds.put(R.id.addBankTV, 3);
        sViewsWithIds.put(R.id.bankGuideline, 4);
        sViewsWithIds.put(R.id.bankRecyclerView, 5);
        sViewsWithIds.put(R.id.upiIdContainer, 6);
        sViewsWithIds.put(R.id.upiTV, 7);
        sViewsWithIds.put(R.id.addUpiTV, 8);
        sViewsWithIds.put(R.id.upiGuideline, 9);
        sViewsWithIds.put(R.id.upiRecyclerView, 10);
        sViewsWithIds.put(R.id.upiDisabledTV, 11);
        sViewsWithIds.put(R.id.submit_area, 12);
        sViewsWithIds.put(R.id.submit_bt, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public FragmentSelectTransferModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length: highest slot 13 plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSelectTransferModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bankGuideline and upiGuideline, slots 4 and 9, are cast only to View, so any view class
        // in the layout satisfies them.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // The root is kept here because the superclass takes no argument for it. Its tag is
        // cleared now that mapping is done, before setRootTag stores this binding on it.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
