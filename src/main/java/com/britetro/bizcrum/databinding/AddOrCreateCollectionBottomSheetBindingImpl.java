package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.britetro.bizcrum.R;

/**
 * Binding for the collection bottom sheet. No variables are declared, so it only holds views.
 */
public class AddOrCreateCollectionBottomSheetBindingImpl extends AddOrCreateCollectionBottomSheetBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 17 are taken by ids, and slot 0 is the root. The 18 passed to mapBindings must stay one
        // above the highest slot when a view is added.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.variantImageIv, 1);
        sViewsWithIds.put(R.id.variantNameTv, 2);
        sViewsWithIds.put(R.id.variantCategoryTv, 3);
        sViewsWithIds.put(R.id.favouriteSwitchLl, 4);
        sViewsWithIds.put(R.id.closeIV, 5);
        sViewsWithIds.put(R.id.collectionsLl, 6);
        sViewsWithIds.put(R.id.collectionTitleTv, 7);
        sViewsWithIds.put(R.id.noCollectionMsg, 8);
        sViewsWithIds.put(R.id.createCollectionLl, 9);
        sViewsWithIds.put(R.id.viewCollectionTitleTv, 10);
        sViewsWithIds.put(R.id.searchEt, 11);
        sViewsWithIds.put(R.id.searchClearIv, 12);
        sViewsWithIds.put(R.id.favProgressBar, 13);
        sViewsWithIds.put(R.id.collectionsRv, 14);
        sViewsWithIds.put(R.id.searchNotFoundLl, 15);
        sViewsWithIds.put(R.id.searchNoDataTv, 16);
        sViewsWithIds.put(R.id.clearSearchBtn, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public AddOrCreateCollectionBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings: maps the 18 views of the layout
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AddOrCreateCollectionBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, clearSearchBtn is slot 17
        // and comes first, while variantImageIv is slot 1 and comes near the end.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag: tags the root view with this binding
        setRootTag(root);
        // Leaves a dirty bit set, so the binding counts as pending until executeBindings runs.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because nothing observable exists in this layout.
                mDirtyFlags = 0x1L;
        }
        // requestRebind: schedules a rebind
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id while discarding the value.
        boolean variableSet = true;
        return variableSet;
    }

    // field change callback; this layout observes no fields
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // executes bindings; there is nothing to bind, so only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
