/*
 * Maps an inflated activity_select_location view tree into the ten typed fields of
 * ActivitySelectLocationBinding. A static table pairs each view ID with a slot number. mapBindings
 * walks the tree under root and fills a ten-element array: slot 0 is the root and slots 1 to 9 are
 * the views found by ID. The private constructor casts each slot into the superclass field, stores
 * this binding on the root with setRootTag, and marks itself dirty. With no layout variables,
 * executeBindings has only the dirty flags to clear.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ActivitySelectLocationBindingImpl extends ActivitySelectLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must agree with the casts in the private constructor. For example,
        // R.id.saveLocationBT is slot 7, and bindings[7] becomes saveLocationBT.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.mapContainer, 2);
        sViewsWithIds.put(R.id.infoWindowTV, 3);
        sViewsWithIds.put(R.id.mapMarkerIV, 4);
        sViewsWithIds.put(R.id.locationContainer, 5);
        sViewsWithIds.put(R.id.revGeoAddressET, 6);
        sViewsWithIds.put(R.id.saveLocationBT, 7);
        sViewsWithIds.put(R.id.overlayTV, 8);
        sViewsWithIds.put(R.id.progressContainer, 9);
    }

    public ActivitySelectLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 counts the root in slot 0 plus the nine views that have IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySelectLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. infoWindowTV is
        // passed first from slot 3, and masterView comes from slot 0. Passing 0 as the local field
        // count means no observable fields are registered.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (com.britetro.bizcrum.customwidgets.SkEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // The root's own tag is cleared first, and setRootTag then records this binding against
        // root.
        this.masterView.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so a requested rebind only sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so every earlier bit is dropped. requestRebind() is called after
                // the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value and the 0x1
            // set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // This layout has no expressions to evaluate. Resetting the flags under the same lock
            // that invalidateAll uses makes hasPendingBindings return false until the next
            // invalidation.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all 64 bits set. Java runs this initializer only after the superclass
     * constructor returns; invalidateAll then narrows it to 0x1, and executeBindings() clears it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
