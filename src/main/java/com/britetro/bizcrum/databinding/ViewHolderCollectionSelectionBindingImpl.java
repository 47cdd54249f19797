/*
 * Concrete binding for view_holder_collection_selection. The public constructor calls
 * ViewDataBinding.mapBindings, which walks the root view and fills a 27-slot array, placing views
 * by the static sViewsWithIds table; the private constructor then casts those slots into the
 * parent's fields. A single dirty flag, guarded by synchronizing on this, records whether a rebind
 * is pending. invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it. There are no variables or observed fields, so a rebind only resets
 * the flag.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ViewHolderCollectionSelectionBindingImpl extends ViewHolderCollectionSelectionBinding {

    /**
     * Null because no included layouts are registered for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so the
     * ids take slots 1 to 26.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.noImageCardView, 1);
        sViewsWithIds.put(R.id.singleImageCardView, 2);
        sViewsWithIds.put(R.id.image1o1Iv, 3);
        sViewsWithIds.put(R.id.doubleImageCardView, 4);
        sViewsWithIds.put(R.id.image1o2Iv, 5);
        sViewsWithIds.put(R.id.image2o2Iv, 6);
        sViewsWithIds.put(R.id.tripleImageCardView, 7);
        sViewsWithIds.put(R.id.image1o3Iv, 8);
        sViewsWithIds.put(R.id.image2o3Iv, 9);
        sViewsWithIds.put(R.id.image3o3Iv, 10);
        sViewsWithIds.put(R.id.quadrupleImageCardView, 11);
        sViewsWithIds.put(R.id.image1o4Iv, 12);
        sViewsWithIds.put(R.id.image2o4Iv, 13);
        sViewsWithIds.put(R.id.image3o4Iv, 14);
        sViewsWithIds.put(R.id.image4o4Iv, 15);
        sViewsWithIds.put(R.id.multipleImageCardView, 16);
        sViewsWithIds.put(R.id.image1omIv, 17);
        sViewsWithIds.put(R.id.image2omIv, 18);
        sViewsWithIds.put(R.id.image3omIv, 19);
        sViewsWithIds.put(R.id.text4omTv, 20);
        sViewsWithIds.put(R.id.viewCollectionTitleTv, 21);
        sViewsWithIds.put(R.id.viewCollectionSubTitleTv, 22);
        sViewsWithIds.put(R.id.addToCollectionFl, 23);
        sViewsWithIds.put(R.id.addToCollectionSuccessIv, 24);
        sViewsWithIds.put(R.id.addToCollectionPb, 25);
        sViewsWithIds.put(R.id.addToCollectionIv, 26);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    /**
     * 27 slots are the root LinearLayout in slot 0 plus the 26 ids registered above; a smaller
     * count would leave indexes such as 26 outside the array.
     */
    public ViewHolderCollectionSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the parameter type at the same position in the parent constructor. For
     * example, slot 23 becomes the FrameLayout addToCollectionFl and slot 0 becomes mainContainer.
     */
    private ViewHolderCollectionSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            );
        // Clears the root's own tag before setRootTag stores this binding on the root, so
        // DataBindingUtil.getBinding(root) can find it later.
        this.mainContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, since there are no variables that would need bits of their
                // own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use.
        synchronized(this) {
            // A nonzero value means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and returns true without storing the value; this class has no
     * variable field to receive it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always returns false, because the field count passed to super is 0 and nothing is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Writes nothing to the views and only clears the flags, so hasPendingBindings reports false
     * until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
