/*
 * Concrete binding for the video layout. Twelve view ids get slots 1 to 12, and mapBindings fills
 * a 13-slot array from the root. The private constructor casts those slots into the parent's
 * fields and keeps slot 0, the root FrameLayout, in mboundView0. No variables or observed fields
 * are handled, so the rebind cycle only sets, reports and clears mDirtyFlags under the instance
 * lock.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class FragmentProductVideoBindingImpl extends FragmentProductVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dataUi, 1);
        sViewsWithIds.put(R.id.youtube_player_view, 2);
        sViewsWithIds.put(R.id.prodFavIv, 3);
        sViewsWithIds.put(R.id.prodShareIv, 4);
        sViewsWithIds.put(R.id.prodVideoDetailTv, 5);
        sViewsWithIds.put(R.id.playButton, 6);
        sViewsWithIds.put(R.id.prodTitleTv, 7);
        sViewsWithIds.put(R.id.prodPriceTv, 8);
        sViewsWithIds.put(R.id.prodStrikePriceTv, 9);
        sViewsWithIds.put(R.id.prodSellPriceTv, 10);
        sViewsWithIds.put(R.id.buyNowBtn, 11);
        sViewsWithIds.put(R.id.shimmer, 12);
    }
    /**
     * This is the root FrameLayout; the parent has no public field for it, so it is kept only
     * here.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentProductVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers slot 0 for the root and slots 1 to 12 for the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentProductVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, matching onFieldChange() returning false; each index matches the
        // slot in the table above, for example slot 2 becomes youtubePlayerView.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[5]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[12]
            , (com.dranevik.utplayer.core.player.views.YouTubePlayerView) bindings[2]
            );
        // Slot 0 holds the root and is cast to FrameLayout, so the layout's root element must be a
        // FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag once the views have been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings() stays true until executeBindings() clears it.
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
        boolean variableSet = true;
            // Accepts any variable id without storing the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag without writing to any view.
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit is set, so the binding reads as dirty until the flag is reset.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
