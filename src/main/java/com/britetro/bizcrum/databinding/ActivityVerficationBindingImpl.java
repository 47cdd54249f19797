/*
 * Binds the verification screen layout to typed view references. A static table maps six view ids
 * to slots 1–6 of a seven-slot array that mapBindings fills from the root view, with slot 0
 * holding the root CoordinatorLayout, and the private constructor casts each slot into the
 * matching superclass field. The layout has no variables or observed fields, so the dirty flag
 * only records whether a rebind pass is pending: invalidateAll sets it, requestRebind schedules
 * executeBindings, and executeBindings clears it.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dranevik.cprogressbar.SpinKitView;
import com.google.android.material.tabs.TabLayout;
import com.britetro.bizcrum.R;

public class ActivityVerficationBindingImpl extends ActivityVerficationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must match a cast in the private constructor; for example,
        // R.id.viewpager maps to slot 3, which is cast to ViewPager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tablayout, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
        sViewsWithIds.put(R.id.progressContainer, 4);
        sViewsWithIds.put(R.id.spin_kit, 5);
        sViewsWithIds.put(R.id.container, 6);
    }

    public ActivityVerficationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 is the root view plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityVerficationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[6]
            , (CoordinatorLayout) bindings[0]
            , (FrameLayout) bindings[4]
            , (SpinKitView) bindings[5]
            , (TabLayout) bindings[2]
            , (Toolbar) bindings[1]
            , (ViewPager) bindings[3]
            );
        // Clears the tag that mapBindings read from the root view, before setRootTag stores this
        // binding on that view.
        this.masterView.setTag(null);
        setRootTag(root);
        // Replaces the all-bits-set starting value with the single 0x1L flag and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write and the reads in hasPendingBindings and executeBindings from
        // interleaving.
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
        // Stores nothing and returns true whatever variableId is passed.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change event ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, because there are no expressions that would update a view.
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
