/*
 * Creates the concrete binding for the video player card by turning the inflated view tree into
 * its parent's eleven typed fields. mapBindings fills an 11-slot array in which slot 0 is the
 * ConstraintLayout root and slots 1 to 10 are the ids listed below. The private constructor casts
 * those slots in the parent's parameter order. No variables are bound, so the only state is a
 * dirty flag: invalidateAll sets it to 1 at construction, executeBindings clears it, and
 * hasPendingBindings reads it, all under the instance lock.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class MasterHomeAdapterVideoPlayerNewBindingImpl extends MasterHomeAdapterVideoPlayerNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers, not names, link each id to its cast. For example, R.id.progress_bar goes
        // to slot 8, which is cast to ProgressBar and passed as the fifth view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backgroundImageView, 1);
        sViewsWithIds.put(R.id.headingTV, 2);
        sViewsWithIds.put(R.id.subHeadingTV, 3);
        sViewsWithIds.put(R.id.videoGroup, 4);
        sViewsWithIds.put(R.id.videoView, 5);
        sViewsWithIds.put(R.id.thumbnail, 6);
        sViewsWithIds.put(R.id.play, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.view, 9);
        sViewsWithIds.put(R.id.sound, 10);
    }

    public MasterHomeAdapterVideoPlayerNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root plus the ten ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MasterHomeAdapterVideoPlayerNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered; each cast must match the actual view class in the
        // layout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (ImageView) bindings[7]
            , (ProgressBar) bindings[8]
            , (ImageView) bindings[10]
            , (TextView) bindings[3]
            , (ImageView) bindings[6]
            , (FrameLayout) bindings[4]
            , (VideoView) bindings[5]
            , (View) bindings[9]
            );
        // Clears the root's plain tag, which was read during mapping to put the root in slot 0.
        this.cardView.setTag(null);
        setRootTag(root);
        // Replaces the flag's all-ones starting value with 1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Accepts any id and value without storing them, so the dirty flag is never touched from
        // here.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag to 0 and updates no views, since nothing is bound; hasPendingBindings
        // then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
