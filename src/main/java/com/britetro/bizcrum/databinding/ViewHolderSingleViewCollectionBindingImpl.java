/*
 * Concrete binding for the single-image collection layout. It locates the layout's views in one
 * tree walk, hands them to the parent constructor in field order and tracks one dirty flag under
 * the instance lock. No variables or observed fields are involved, so a rebind only clears the
 * flag.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ViewHolderSingleViewCollectionBindingImpl extends ViewHolderSingleViewCollectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives each view id a slot in the bindings array. Slot 0 is left for the root container,
        // so the numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img1, 1);
        sViewsWithIds.put(R.id.collectionTitleTv, 2);
        sViewsWithIds.put(R.id.collectionSubTitleTv, 3);
        sViewsWithIds.put(R.id.viewCollectionBtn, 4);
    }
    /**
     * Starts at -1, with all bits set, so a new binding reports pending work until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    public ViewHolderSingleViewCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The count 5 is the root slot plus the four ids above. mapBindings walks the tree under
        // root and fills the slots, so the view with R.id.img1 lands in bindings[1] and becomes
        // img1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewHolderSingleViewCollectionBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[4]
        );
        // Clears the root container's tag, which was used during mapping. setRootTag then stores
        // this binding on the root so the binding can be found from the view.
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings() write under.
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
                // Any non-zero value makes hasPendingBindings return true. requestRebind then
                // schedules executeBindings on the library's next pass.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object variable, int variableId) {
        // Returns false because the binding was built with zero local fields, so there is no
        // observed field whose change could require a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and discards the value, so setting a variable never changes
        // any view.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view needs updating, so running the bindings only resets the flag, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0L;
        }
    }

}
