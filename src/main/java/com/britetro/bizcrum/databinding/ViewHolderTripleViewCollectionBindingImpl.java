/*
 * Concrete binding for the three-image collection layout. One tree walk fills a seven-slot array,
 * the slots are cast and passed to the parent in its field order, and a dirty flag under the
 * instance lock records whether a rebind is due. There are no variables, so rebinding does nothing
 * beyond clearing that flag.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ViewHolderTripleViewCollectionBindingImpl extends ViewHolderTripleViewCollectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers follow the put order, from 1 to 6, and slot 0 stays reserved for the root
        // container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img1, 1);
        sViewsWithIds.put(R.id.img2, 2);
        sViewsWithIds.put(R.id.img3, 3);
        sViewsWithIds.put(R.id.collectionTitleTv, 4);
        sViewsWithIds.put(R.id.collectionSubTitleTv, 5);
        sViewsWithIds.put(R.id.viewCollectionBtn, 6);
    }
    /**
     * -1 sets every bit, so the binding reports pending work until executeBindings() resets it.
     */
    private long mDirtyFlags = -1L;

    public ViewHolderTripleViewCollectionBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 covers root slot 0 and the six ids. For example, R.id.img3 was assigned slot
        // 3, so mapBindings places that view in bindings[3], which the next constructor casts to
        // ImageView for img3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewHolderTripleViewCollectionBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[6]
        );
        // Removes the tag that the mapping step read from the root container. The binding itself
        // is then stored on the root through setRootTag.
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Shares its lock with invalidateAll and executeBindings(), so it never sees a half-written flag.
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
                // Sets the flag to a non-zero value so pending work is reported, then asks the
                // library to schedule executeBindings.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object variable, int variableId) {
        // No local fields were registered (the count passed up is 0), so no field change is ever
        // reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id, but nothing is kept.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, because no expressions feed these views.
            mDirtyFlags = 0L;
        }
    }

}
