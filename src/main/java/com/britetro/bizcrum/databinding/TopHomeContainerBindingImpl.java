/*
 * Connects the top_home_container views to TopHomeContainerBinding. The root ConstraintLayout is
 * held privately, while ivBgImage and viewpager go to the public fields. No expressions are bound,
 * so the flag logic only tracks a pending rebind, which executeBindings resets.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.britetro.bizcrum.R;

public class TopHomeContainerBindingImpl extends TopHomeContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // ivBgImage and viewpager take slots 1 and 2 after the root in slot 0, so mapBindings gets
        // an array size of 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBgImage, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public TopHomeContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TopHomeContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ViewPager) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag replaces the layout marker with a
        // link back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0 is the only defined flag. Setting it under the lock makes hasPendingBindings
        // return true until executeBindings() clears it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use, so it sees a
        // consistent flag value from any thread.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to zero is the only work done. The views are not touched, so ivBgImage and
            // viewpager keep whatever callers set on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
