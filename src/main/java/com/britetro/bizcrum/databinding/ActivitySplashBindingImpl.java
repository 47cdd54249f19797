/*
 * Maps an inflated activity_splash tree into the four fields of ActivitySplashBinding. mapBindings
 * fills a five-element array from the root and the four views listed by ID in the static table.
 * The constructor casts those slots into the superclass fields and keeps the root itself in a
 * private field. It then tags the root with this binding and calls invalidateAll, so a binding
 * pass is pending from the start. There are no layout variables, so executeBindings only resets
 * the flags.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers match the casts in the private constructor. Here masterView is slot 1, a
        // child with an ID, while slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.masterView, 1);
        sViewsWithIds.put(R.id.splashIv, 2);
        sViewsWithIds.put(R.id.bijnisIconIv, 3);
        sViewsWithIds.put(R.id.lottieAnimation, 4);
    }
    /**
     * The root FrameLayout from slot 0. Unlike in the other layouts, the root has no field in the
     * public superclass, so it is held here.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 counts the root plus the four views that have IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order: bijnisIconIv comes from slot 3,
        // lottieAnimation from 4, masterView from 1 and splashIv from 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag is cleared on the root, not on masterView, because slot 0 is the view that
        // setRootTag then marks.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping earlier bits. requestRebind() is called outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including right after construction, because invalidateAll
            // leaves 0x1.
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
            // Clearing under the lock keeps this consistent with invalidateAll, so
            // hasPendingBindings returns false until the next invalidation.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until invalidateAll in the constructor replaces them with 0x1. Only executeBindings()
     * brings the value to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
