/*
 * Concrete binding with no includes and no observed fields: mapBindings fills a 9-slot array from
 * view ids, and the constructor passes slots 1 to 8 to the superclass while keeping the
 * FrameLayout root from slot 0. Its binding pass does nothing but clear mDirtyFlags. After the
 * first pass, hasPendingBindings stays false until invalidateAll runs again.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class FragmentViewFavouriteCollectionBindingImpl extends FragmentViewFavouriteCollectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null value tells mapBindings there are no included layouts to bind.
        sIncludes = null;
        // Slots 1 to 8 are listed here; slot 0, the root, has no id entry. Because the highest
        // slot is 8, the array size in the constructor is 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.noCollectionMsg, 1);
        sViewsWithIds.put(R.id.searchEt, 2);
        sViewsWithIds.put(R.id.searchClearIv, 3);
        sViewsWithIds.put(R.id.viewFavouriteCollectionRv, 4);
        sViewsWithIds.put(R.id.searchNotFoundLl, 5);
        sViewsWithIds.put(R.id.searchNoDataTv, 6);
        sViewsWithIds.put(R.id.clearSearchBtn, 7);
        sViewsWithIds.put(R.id.favProgressBar, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentViewFavouriteCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentViewFavouriteCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Here 0x1 is the only flag and is tied to no field, so it only marks that a pass is due.
     */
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

    /**
     * There is no expression to evaluate, so clearing the flags is the whole pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
