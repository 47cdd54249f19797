/*
 * Binds the seller-info layout. mapBindings fills a 24-slot array from the id table and the
 * include table, and the array is handed slot by slot to the parent constructor. Two shimmer
 * includes are observed as local fields: progress as 0 and productProgress as 1, each with its own
 * dirty bit. Bit 2 marks a full invalidation. Each rebind call fans out to both includes,
 * productProgress first, and the binding holds no variables of its own.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutProductDetailSellerInfoBindingImpl extends LayoutProductDetailSellerInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot layout: 0 is the root (mainLayout), 1 is sellerProductsContainer, 2 and 3 are the
        // includes, and 4 to 23 are the views with ids. The 24 here must equal the count passed to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // The view in slot 0 contains an include of layout_shimmer_effect_type_1. Its binding
        // lands in slot 3, which the constructor passes as progress.
        sIncludes.setIncludes(0, 
            new String[] {"layout_shimmer_effect_type_1"},
            new int[] {3},
            new int[] {com.britetro.bizcrum.R.layout.layout_shimmer_effect_type_1});
        // The same layout is included again inside slot 1 and lands in slot 2 as productProgress.
        // Swapping the 2 and the 3 in these tables would swap the two include fields.
        sIncludes.setIncludes(1, 
            new String[] {"layout_shimmer_effect_type_1"},
            new int[] {2},
            new int[] {com.britetro.bizcrum.R.layout.layout_shimmer_effect_type_1});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to exactly one slot. A slot changed here must also change the matching
        // bindings[] index in the constructor below.
        sViewsWithIds.put(com.britetro.bizcrum.R.id.promoInfoContainer, 4);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.dividerView, 5);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.promoTitleTV, 6);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.promoSubtitleTV, 7);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.promoImageContainer, 8);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.promoThumbnailIV, 9);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.promoPlayButton, 10);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.sellerTopPanel, 11);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.topPanel, 12);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.headingContainer, 13);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.headingTV, 14);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.sellerShopNameTV, 15);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.sellerRatingTV, 16);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.sellerShopProCountTV, 17);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.sellerShopMOQTV, 18);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.sellerProductsRV, 19);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.visitShopBT, 20);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.reloadView, 21);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.noSamplingFilterData, 22);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.btReload, 23);
    }

    public LayoutProductDetailSellerInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private LayoutProductDetailSellerInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, matching the ids 0 and 1 that onFieldChange handles.
        // Arguments follow the parent's parameter order, so bindings[0] becomes mainLayout and
        // bindings[1] becomes sellerProductsContainer.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[23]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[22]
            , (com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) bindings[2]
            , (com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            );
        // mainLayout and sellerProductsContainer are the two plain-view slots without an id entry.
        // Their tags are cleared here once mapping has placed them.
        this.mainLayout.setTag(null);
        setContainedBinding(this.productProgress);
        setContainedBinding(this.progress);
        this.sellerProductsContainer.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x4, invalidates both includes and queues the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so pending 0x1 or 0x2 bits from the includes
                // are dropped. For example, 0x3 becomes 0x4.
                mDirtyFlags = 0x4L;
        }
        productProgress.invalidateAll();
        progress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks own flags first, then productProgress, then progress. The first one found
            // pending returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (productProgress.hasPendingBindings()) {
            return true;
        }
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every variableId is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes receive the same lifecycle owner as this binding.
        productProgress.setLifecycleOwner(lifecycleOwner);
        progress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: a fieldId 0 change on productProgress arrives as localFieldId 1, sets 0x2 and
        // returns true. Any localFieldId other than 0 or 1 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) object, fieldId);
            case 1 :
                return onChangeProductProgress((com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProductProgress(com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding ProductProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding Progress, int fieldId) {
        // Only fieldId 0 counts. Any other id returns false and leaves the flags as they were.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock first, so bits set during either executeBindingsOn call stay set.
        // productProgress is handled before progress.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(productProgress);
        executeBindingsOn(progress);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): product_progress
        flag 2 (0x4L): null
    flag mapping end*/
}
