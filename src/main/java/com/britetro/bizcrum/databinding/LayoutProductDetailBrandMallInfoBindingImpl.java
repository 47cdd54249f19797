/*
 * Concrete binding for layout_product_detail_brand_mall_info, with a 25-slot view array and two
 * nested shimmer bindings. One include sits under the root mainLayout (slot 0) and is stored at
 * slot 3 as progress. The other sits under sellerProductsContainer (slot 1) and is stored at slot
 * 2 as productProgress. The remaining views are located by id through sViewsWithIds. No variables
 * are bound, so the dirty flags only record whole-object changes in the two nested bindings.
 * executeBindings clears the flags and runs productProgress, then progress.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutProductDetailBrandMallInfoBindingImpl extends LayoutProductDetailBrandMallInfoBinding  {

    /**
     * Slots 0 to 3 are reached through this table, and slots 4 to 24 through sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        // The parent at slot 0, mainLayout, holds the include whose binding goes to slot 3. Slot 3
        // becomes the progress argument.
        sIncludes.setIncludes(0, 
            new String[] {"layout_shimmer_effect_type_1"},
            new int[] {3},
            new int[] {com.britetro.bizcrum.R.layout.layout_shimmer_effect_type_1});
        // The parent at slot 1, sellerProductsContainer, holds the include whose binding goes to
        // slot 2. Slot 2 becomes productProgress.
        sIncludes.setIncludes(1, 
            new String[] {"layout_shimmer_effect_type_1"},
            new int[] {2},
            new int[] {com.britetro.bizcrum.R.layout.layout_shimmer_effect_type_1});
        // Each slot number must match the index cast in the private constructor. For example,
        // brandInfoLayout maps to 12, and bindings[12] is the first view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.britetro.bizcrum.R.id.sellerTopPanel, 4);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.topPanel, 5);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.topView, 6);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.sellerShopNameTV, 7);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.headingTV, 8);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.sellerRatingTV, 9);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.brandLogo, 10);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.brandMallLogo, 11);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.brandInfoLayout, 12);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.marginLayout, 13);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.marginIv, 14);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.marginValue, 15);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.movLayout, 16);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.movIv, 17);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.movValue, 18);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.sellerProductsRV, 19);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.visitShopLayout, 20);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.visitShopBT, 21);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.reloadView, 22);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.noSamplingFilterData, 23);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.btReload, 24);
    }

    public LayoutProductDetailBrandMallInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 25 slots from root using both static tables before the private
        // constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LayoutProductDetailBrandMallInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 matches the local field ids used in onFieldChange: 0 for progress and 1
        // for productProgress.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.Button) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) bindings[2]
            , (com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) bindings[3]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            );
        // The two parent views from the include table have their plain tags cleared here. The
        // views with ids are left unchanged.
        this.mainLayout.setTag(null);
        // Both included bindings are registered as contained in this one.
        setContainedBinding(this.productProgress);
        setContainedBinding(this.progress);
        this.sellerProductsContainer.setTag(null);
        setRootTag(root);
        // Invalidating at construction ensures the first executeBindings runs for this binding and
        // for both nested ones.
        invalidateAll();
    }

    /**
     * Assigns 0x4, the flag the mapping below labels null, which overwrites any bits already set.
     * For example, 0x3 becomes 0x4. It then invalidates productProgress and progress and schedules
     * a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4;
        }
        productProgress.invalidateAll();
        progress.invalidateAll();
        requestRebind();
    }

    /**
     * Checks in order: its own flags, then productProgress, then progress, stopping at the first
     * that is pending. Because the flag field starts as all ones, the result is true until the
     * first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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

    /**
     * Ignores both arguments and returns true for every id. This binding stores no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The owner is passed to both nested bindings, so all three use the same lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        productProgress.setLifecycleOwner(lifecycleOwner);
        progress.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field ids 0 and 1 select progress and productProgress. Any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) object, fieldId);
            case 1 :
                return onChangeProductProgress((com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning all properties, sets bit 0x2 and requests a rebind. Other field ids
     * return false.
     */
    private boolean onChangeProductProgress(com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding ProductProgress, int fieldId) {
        // 0 is the "all properties" field id
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for productProgress, but it sets bit 0x1.
     */
    private boolean onChangeProgress(com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the flags under the lock, then executes the nested bindings. This binding has no
     * expressions, so no flag bit is read before the reset.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(productProgress);
        executeBindingsOn(progress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): productProgress
        flag 2 (0x4L): null
    flag mapping end*/
}
