/*
 * Creates the concrete binding for the YouTube card by casting a 10-slot array from mapBindings
 * into the parent's ten fields. Slot 0 is the ConstraintLayout root; slots 1 to 9 come from the id
 * table below, and the casts are passed in the parent's parameter order rather than slot order. No
 * variables are bound, so the binding holds only a dirty flag. invalidateAll raises the flag at
 * construction, executeBindings lowers it to 0, and hasPendingBindings reports whether it is
 * nonzero.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranevik.utplayer.core.player.views.YouTubePlayerView;
import com.britetro.bizcrum.R;

public class MasterHomeAdapterYoutubeVideoPlayerBindingImpl extends MasterHomeAdapterYoutubeVideoPlayerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers decide the casts. For example, R.id.play_bt is slot 9 and becomes the
        // fourth view passed, the playBt ImageView, while R.id.youtube_player_view is slot 5 and
        // is cast to YouTubePlayerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backgroundImageView, 1);
        sViewsWithIds.put(R.id.headingTV, 2);
        sViewsWithIds.put(R.id.subHeadingTV, 3);
        sViewsWithIds.put(R.id.videoGroup, 4);
        sViewsWithIds.put(R.id.youtube_player_view, 5);
        sViewsWithIds.put(R.id.sound_bt, 6);
        sViewsWithIds.put(R.id.sound_off_bt, 7);
        sViewsWithIds.put(R.id.thumbnail, 8);
        sViewsWithIds.put(R.id.play_bt, 9);
    }

    public MasterHomeAdapterYoutubeVideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus nine ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MasterHomeAdapterYoutubeVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields; a layout view whose class differs from its cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (ImageView) bindings[9]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[3]
            , (ImageView) bindings[8]
            , (FrameLayout) bindings[4]
            , (YouTubePlayerView) bindings[5]
            );
        // Clears the root's plain tag once mapping no longer needs it.
        this.cardView.setTag(null);
        setRootTag(root);
        // Moves the flag from its all-ones starting value to 1 and requests the first rebind.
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
        // Returns true for every id without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; there are no view updates, because no expressions are bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
