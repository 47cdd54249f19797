/*
 * Maps 28 slots from the inflated tree. Slot 0 is the root and slot 1 is the container holding one
 * include. Slots 2 and 3 are the two included shimmer bindings, and slots 4 to 27 are views found
 * by id. The two nested bindings are registered as contained bindings and observed as local fields
 * 0 and 1, so a whole-object change reported by either sets its bit in mDirtyFlags. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to both nested bindings,
 * keeping them in step with this one.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class LayoutProductDetailCatalogInfoBindingImpl extends LayoutProductDetailCatalogInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 28 is the slot count. setIncludes(i, ...) records the includes found directly inside the
        // view at slot i.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // The root (slot 0) contains one include of layout_shimmer_effect_type_1. Its binding goes
        // to slot 3 and is later passed as progress.
        sIncludes.setIncludes(0, 
            new String[] {"layout_shimmer_effect_type_1"},
            new int[] {3},
            new int[] {com.britetro.bizcrum.R.layout.layout_shimmer_effect_type_1});
        // Slot 1, the include container, holds the other include. Its binding is stored in slot 2
        // and passed as productProgress.
        sIncludes.setIncludes(1, 
            new String[] {"layout_shimmer_effect_type_1"},
            new int[] {2},
            new int[] {com.britetro.bizcrum.R.layout.layout_shimmer_effect_type_1});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-bearing views start at slot 4 because slots 0 to 3 are taken by the root, the
        // container and the two includes.
        sViewsWithIds.put(R.id.sellerTopPanel, 4);
        sViewsWithIds.put(R.id.topPanel, 5);
        sViewsWithIds.put(R.id.topView, 6);
        sViewsWithIds.put(R.id.sellerShopNameTV, 7);
        sViewsWithIds.put(R.id.headingTV, 8);
        sViewsWithIds.put(R.id.videoContainer, 9);
        sViewsWithIds.put(R.id.thumbnail, 10);
        sViewsWithIds.put(R.id.brandMallLogo, 11);
        sViewsWithIds.put(R.id.catalogInfoLayout, 12);
        sViewsWithIds.put(R.id.priceRangeLayout, 13);
        sViewsWithIds.put(R.id.marginIv, 14);
        sViewsWithIds.put(R.id.priceRangeKey, 15);
        sViewsWithIds.put(R.id.priceRangeValue, 16);
        sViewsWithIds.put(R.id.fabricLayout, 17);
        sViewsWithIds.put(R.id.fabricIv, 18);
        sViewsWithIds.put(R.id.fabricKey, 19);
        sViewsWithIds.put(R.id.fabricValue, 20);
        sViewsWithIds.put(R.id.sellerProductsRV, 21);
        sViewsWithIds.put(R.id.visitShopLayout, 22);
        sViewsWithIds.put(R.id.visitShopBT, 23);
        sViewsWithIds.put(R.id.reloadView, 24);
        sViewsWithIds.put(R.id.noSamplingFilterData, 25);
        sViewsWithIds.put(R.id.btReload, 26);
        sViewsWithIds.put(R.id.subTitle, 27);
    }

    public LayoutProductDetailCatalogInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // This 28 must equal the IncludedLayouts size and exceed every slot number cast below, the
        // highest being 27.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private LayoutProductDetailCatalogInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, matching the two cases in onFieldChange. Local field 0 is progress (slot 3) and
        // local field 1 is productProgress (slot 2); slot index and field id do not line up.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[11]
            , (android.widget.Button) bindings[26]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) bindings[2]
            , (com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) bindings[3]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            );
        // Clears the plain tags of the two slotted views with no id, the root and the include
        // container, before setRootTag attaches this binding to root.
        this.mainLayout.setTag(null);
        // Links each nested binding to this one as its containing binding.
        setContainedBinding(this.productProgress);
        setContainedBinding(this.progress);
        this.sellerProductsContainer.setTag(null);
        setRootTag(root);
        // Runs last, after the fields and contained bindings are set, because invalidateAll calls
        // into productProgress and progress.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is the bit above the two field flags (0x1L progress, 0x2L productProgress),
                // so it marks a full refresh distinct from a change in either nested binding.
                mDirtyFlags = 0x4L;
        }
        // Invalidating both nested bindings means a full refresh also reaches their views.
        productProgress.invalidateAll();
        progress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending here, even when this binding's
        // own flags are zero.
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
        // No variables are declared, and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so both nested bindings use the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        productProgress.setLifecycleOwner(lifecycleOwner);
        progress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // Cases are local field ids, not slots: 0 is progress and 1 is productProgress. Any other
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) object, fieldId);
            case 1 :
                return onChangeProductProgress((com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding Progress, int fieldId) {
        // fieldId 0 means the whole object changed. Only that case sets 0x1L and returns true to
        // ask for a rebind. Other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductProgress(com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding ProductProgress, int fieldId) {
        // Same rule as onChangeProgress, but it sets bit 0x2L for productProgress.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared first, then executeBindingsOn is called on each nested binding.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each nested binding's pending work now, so one executeBindings
        // here also refreshes productProgress and progress.
        ViewDataBinding.executeBindingsOn(productProgress);
        ViewDataBinding.executeBindingsOn(progress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): productProgress
    */
}
