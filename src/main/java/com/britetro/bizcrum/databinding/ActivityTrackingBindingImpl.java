/*
 * Maps an inflated activity_tracking tree into the four fields of ActivityTrackingBinding.
 * mapBindings fills a four-element array with the root in slot 0 and the toolbar, tabs and
 * viewpager in slots 1 to 3, as given by the static ID table. The constructor casts each slot into
 * its superclass field, tags the root with this binding and invalidates it so a pass is pending.
 * There are no variables or expressions, so executeBindings only clears the dirty flags.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ActivityTrackingBindingImpl extends ActivityTrackingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots must match the casts below. For example, R.id.viewpager is slot 3, and bindings[3]
        // is cast to ViewPager.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }

    public ActivityTrackingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 counts the root plus toolbar, tabs and viewpager.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTrackingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order: masterView from slot 0, tabs from 2, toolbar
        // from 1 and viewpager from 3. A local field count of 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // masterView is the root, so its tag is cleared right before setRootTag records this
        // binding on it.
        this.masterView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, then calls requestRebind() outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending while any bit remains, including the 0x1 left by the constructor.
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
            // Taking the lock pairs this reset with invalidateAll, so the two never interleave
            // their writes.
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer runs after the superclass constructor returns. invalidateAll then replaces
     * all-ones with 0x1, and executeBindings() sets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
