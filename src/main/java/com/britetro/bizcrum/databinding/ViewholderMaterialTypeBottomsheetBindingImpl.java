/*
 * Binds the material type bottom sheet row layout. mapBindings fills a seven-slot array from the
 * root and six ID'd views, and the private constructor casts each slot to its view type for the
 * base class. invalidateAll then schedules a first pass. There are no variables or observed
 * fields, so each pass only clears mDirtyFlags.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

/**
 * Generated data binding implementation for the material type bottom sheet view holder layout.
 */
public class ViewholderMaterialTypeBottomsheetBindingImpl extends ViewholderMaterialTypeBottomsheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put gives a view its slot in the bindings array, and slot 0 belongs to the root, so
        // the ids run from 1 to 6.
        sViewsWithIds.put(R.id.mainContainer, 1);
        sViewsWithIds.put(R.id.material_type_image_iv, 2);
        sViewsWithIds.put(R.id.material_type_title_tv, 3);
        sViewsWithIds.put(R.id.material_type_subtitle_tv, 4);
        sViewsWithIds.put(R.id.material_type_details_tv, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }
    /**
     * -1L marks every bit dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ViewholderMaterialTypeBottomsheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 7 is the root plus the six ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewholderMaterialTypeBottomsheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: divider was registered at
        // 6, so it arrives first as bindings[6], and mainContainer follows from slot 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.divider.MaterialDivider) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then stores this binding on the root
        // so a later bind on that view can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit and asks for a rebind pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the starting -1L, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is ignored, and true is returned for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass has no expressions to evaluate and only resets the flags, so
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

}
