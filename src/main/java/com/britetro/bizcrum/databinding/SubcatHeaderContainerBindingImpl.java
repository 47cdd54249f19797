/*
 * Locates the nine views of subcat_header_container, the root LinearLayout plus eight id-mapped
 * children, and passes the children to SubcatHeaderContainerBinding in its field order. The layout
 * carries no expressions, so executeBindings never touches a view. The dirty flag only records
 * whether a rebind was requested, and the lock on this guards each access to it.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubcatHeaderContainerBindingImpl extends SubcatHeaderContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots run from 1 for image_iv to 8 for promoPlayButton, with 0 reserved for the root,
        // hence the size 9 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_iv, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.tag_tv, 3);
        sViewsWithIds.put(R.id.subcat_desc_ll, 4);
        sViewsWithIds.put(R.id.description_tv, 5);
        sViewsWithIds.put(R.id.promoImageContainer, 6);
        sViewsWithIds.put(R.id.promoThumbnailIV, 7);
        sViewsWithIds.put(R.id.promoPlayButton, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public SubcatHeaderContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SubcatHeaderContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched to the super parameters by field. For example, bindings[5]
        // (description_tv) goes first because descriptionTv is the first parameter. bindings[8]
        // (promoPlayButton) comes before bindings[7] because promoPlayButton sorts before
        // promoThumbnailIV.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (CircleImageView) bindings[1]
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass that runs executeBindings and clears the
        // flag.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
