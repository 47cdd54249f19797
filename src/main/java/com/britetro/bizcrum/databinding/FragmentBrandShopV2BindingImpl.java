/*
 * Creates the binding for an inflated brand shop layout. Seven id-bearing views get slots 1 to 7,
 * and mapBindings places them with the root NestedScrollView at slot 0. The constructor casts each
 * slot into the superclass fields and then schedules a first rebind. After that, mDirtyFlags alone
 * tracks whether a rebind is pending.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

/**
 * Binding with no variables and no observed fields. onFieldChange always returns false, and setVariable
 * accepts any id.
 */
public class FragmentBrandShopV2BindingImpl extends FragmentBrandShopV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is reserved for the root, so ids start at 1 and the array size below is 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.brandImageIv, 1);
        sViewsWithIds.put(R.id.brand_trusted_ll, 2);
        sViewsWithIds.put(R.id.trustedByTv, 3);
        sViewsWithIds.put(R.id.trustedByIv, 4);
        sViewsWithIds.put(R.id.brandQualitiesRv, 5);
        sViewsWithIds.put(R.id.brandContainerRv, 6);
        sViewsWithIds.put(R.id.bestSellingContainerRv, 7);
    }

    /**
     * All bits are set at creation. invalidateAll then sets it to 1, and executeBindings sets it
     * to 0.
     */
    private long mDirtyFlags = -1;

    public FragmentBrandShopV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentBrandShopV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 is passed as htabMaincontent, so no private root field is needed. For
        // example, slot 7 becomes bestSellingContainerRv, the first view argument.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[7]
                , (RecyclerView) bindings[6]
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[5]
                , (LinearLayout) bindings[2]
                , (NestedScrollView) bindings[0]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
        );
        // The tag is cleared through the field that holds the root.
        this.htabMaincontent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, 1 or -1, counts as pending.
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
        // Requested outside the lock. The rebind it schedules ends by calling executeBindings.
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the flag is the only effect.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        return true;
    }
}
