/*
 * Concrete binding for view_holder_double_view_collection. The public constructor has mapBindings
 * fill a 6-slot array from the root, placing views by sViewsWithIds, and the private constructor
 * casts the slots into the parent's fields. A dirty flag guarded by synchronizing on this is set
 * by invalidateAll, read by hasPendingBindings and cleared by executeBindings; there are no
 * variables, so a rebind only resets that flag.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ViewHolderDoubleViewCollectionBindingImpl extends ViewHolderDoubleViewCollectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the two images, the two titles and viewCollectionBtn in slots 1 to 5, leaving slot 0
     * for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img1, 1);
        sViewsWithIds.put(R.id.img2, 2);
        sViewsWithIds.put(R.id.collectionTitleTv, 3);
        sViewsWithIds.put(R.id.collectionSubTitleTv, 4);
        sViewsWithIds.put(R.id.viewCollectionBtn, 5);
    }
    /**
     * All bits stay set until invalidateAll in the constructor narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    /**
     * 6 slots are the root plus the five mapped ids; index 5, the button, is the highest slot
     * read.
     */
    public ViewHolderDoubleViewCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the parent's parameter order, so slot 4 is passed first as collectionSubTitleTv
     * and slot 0 fifth as mainContainer.
     */
    private ViewHolderDoubleViewCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[5]
            );
        // Clears the root's tag so that setRootTag can store this binding there for
        // DataBindingUtil.getBinding.
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, since there are no variables needing bits of their own.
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
        // Returns true for every variable id without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Leaves the views untouched and only clears the flag, so hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
