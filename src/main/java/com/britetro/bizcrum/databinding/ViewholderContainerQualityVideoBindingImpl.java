/*
 * Connects the quality-video view holder layout to typed view references. The public constructor
 * walks the root view once and collects the root and four ID'd views into an index array. The
 * private constructor casts each slot and hands it to the superclass. The layout has no variables
 * or observed fields, so rebinding only tracks a dirty flag, which invalidateAll sets and
 * executeBindings clears.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ViewholderContainerQualityVideoBindingImpl extends ViewholderContainerQualityVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each ID maps to its slot in the bindings array, and slot 0 is kept for the root, so the
        // array needs 1 + 4 = 5 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewThumbFl, 1);
        sViewsWithIds.put(R.id.qualityVideoIv, 2);
        sViewsWithIds.put(R.id.qualityVideoThumbIv, 3);
        sViewsWithIds.put(R.id.qualityVideoYoutubeYPV, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewholderContainerQualityVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewholderContainerQualityVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are positional: qualityVideoIv is slot 2 and is passed first, while the frame at
        // slot 1 is passed last, so the order must match the superclass constructor. The 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.dranevik.utplayer.core.player.views.YouTubePlayerView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as a tag on the root so the same binding can be found again from
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones initial value, so after construction the flags are
                // 0x1. hasPendingBindings then stays true until executeBindings() sets them to 0.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
