/*
 * Concrete binding for image_viewpager_item_v2. A static table maps five view ids to slots 1 to 5,
 * and mapBindings fills an array of six slots with the root in slot 0. The private constructor
 * casts each slot into the parent's fields. The dirty-flag methods show a pending rebind until
 * executeBindings clears the flag.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.ImageTagView;

public class ImageViewpagerItemV2BindingImpl extends ImageViewpagerItemV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes read in the private constructor; with the root
        // at slot 0 the array size is 6.
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.imageTag, 2);
        sViewsWithIds.put(R.id.dividerView, 3);
        sViewsWithIds.put(R.id.pinchZoomAnimView, 4);
        sViewsWithIds.put(R.id.resetZoomIV, 5);
    }

    private long mDirtyFlags = -1L;

    public ImageViewpagerItemV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ImageViewpagerItemV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the parent's parameters: slot 3 becomes dividerView, slot 0,
        // the root, becomes imageContainerView, and slot 1 becomes imageView.
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            , (ImageTagView) bindings[1]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[5]
            );
        // The root is reached through the public imageContainerView field, so no private root
        // field is kept; its tag is cleared before setRootTag records the binding.
        this.imageContainerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks bit 0x1 under the lock; requestRebind runs outside it to schedule
                // executeBindings.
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
        // The binding declares no variables, so any id is accepted and the value is dropped.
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
