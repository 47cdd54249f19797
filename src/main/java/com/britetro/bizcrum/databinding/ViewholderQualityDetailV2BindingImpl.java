/*
 * Concrete binding for the quality-detail v2 card that binds no data variables. The public
 * constructor has mapBindings fill an eleven-slot array from the root. Slot 0 holds the root card
 * and slots 1 to 10 hold the views keyed in sViewsWithIds. The private constructor casts those
 * slots into the parent's fields. A single dirty flag, set by invalidateAll and cleared by
 * executeBindings, is all hasPendingBindings reports on.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.britetro.bizcrum.R;

public class ViewholderQualityDetailV2BindingImpl extends ViewholderQualityDetailV2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers assigned here are what the constructor indexes below; for example,
        // catalogRv is keyed to 8, so bindings[8] is cast to RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.categoryTitle, 1);
        sViewsWithIds.put(R.id.categorySubtitle, 2);
        sViewsWithIds.put(R.id.shareBtn, 3);
        sViewsWithIds.put(R.id.groupDescTv, 4);
        sViewsWithIds.put(R.id.groupSubDescTv, 5);
        sViewsWithIds.put(R.id.qualityIv, 6);
        sViewsWithIds.put(R.id.videoTV, 7);
        sViewsWithIds.put(R.id.catalogRv, 8);
        sViewsWithIds.put(R.id.savedIb, 9);
        sViewsWithIds.put(R.id.viewProductsBtn, 10);
    }

    @NonNull
    private final CardView mboundView0;
    /**
     * The -1 start makes every bit nonzero, so the binding counts as pending from the moment it is
     * built.
     */
    private long mDirtyFlags = -1L;

    public ViewholderQualityDetailV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is one root slot plus the ten mapped IDs; a view added to the map without raising
        // this size would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ViewholderQualityDetailV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order (catalogRv first), not slot order, so
        // the indices jump around, 8, 2, 1 and so on.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.Button) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.Button) bindings[10]
        );
        mboundView0 = (CardView) bindings[0];
        // Clears any tag from the layout on the root card before setRootTag links the root to this
        // binding.
        mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock so that it cannot race with the clear in executeBindings;
            // requestRebind then schedules the pass.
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
        // Returns true for every id and keeps nothing, since the layout declares no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only resets the flag to zero.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
