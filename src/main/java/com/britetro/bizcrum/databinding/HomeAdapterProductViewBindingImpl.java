/*
 * Concrete binding for home_adapter_product_view that finds every view once and hands it to the
 * abstract parent's final fields. The static block maps each view id to a slot. The public
 * constructor has mapBindings walk the root's tree into a 45-slot array, with the root in slot 0
 * and slots 1 to 44 filled through that map. The private constructor then casts each slot into the
 * parent constructor's parameter order. No variables or observed fields are bound, so the rebind
 * cycle driven by mDirtyFlags only sets and clears one flag.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class HomeAdapterProductViewBindingImpl extends HomeAdapterProductViewBinding  {

    /**
     * Null, so mapBindings builds no nested bindings for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slots must stay unique and
        // below the 45 passed to mapBindings, or one view would overwrite another or fall outside
        // the array. For example R.id.GenderTV maps to 16, so bindings[16] is the TextView later
        // passed as GenderTV.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainLl, 1);
        sViewsWithIds.put(R.id.sec1, 2);
        sViewsWithIds.put(R.id.categoryTV, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.isFavouriteIV, 5);
        sViewsWithIds.put(R.id.displayTagTV, 6);
        sViewsWithIds.put(R.id.iv_brand_mall_logo, 7);
        sViewsWithIds.put(R.id.availableColorContainer, 8);
        sViewsWithIds.put(R.id.thirdVariantColor, 9);
        sViewsWithIds.put(R.id.black_border_third, 10);
        sViewsWithIds.put(R.id.secondVariantColor, 11);
        sViewsWithIds.put(R.id.black_border_second, 12);
        sViewsWithIds.put(R.id.firstVariantColor, 13);
        sViewsWithIds.put(R.id.black_border_first, 14);
        sViewsWithIds.put(R.id.totalVariantCountTv, 15);
        sViewsWithIds.put(R.id.GenderTV, 16);
        sViewsWithIds.put(R.id.hasVideoTV, 17);
        sViewsWithIds.put(R.id.overlayView, 18);
        sViewsWithIds.put(R.id.overlayMessageTV, 19);
        sViewsWithIds.put(R.id.sec3, 20);
        sViewsWithIds.put(R.id.titleTV, 21);
        sViewsWithIds.put(R.id.descriptionTV, 22);
        sViewsWithIds.put(R.id.priceSec, 23);
        sViewsWithIds.put(R.id.skPriceTV, 24);
        sViewsWithIds.put(R.id.strikePriceTV, 25);
        sViewsWithIds.put(R.id.discountsTV, 26);
        sViewsWithIds.put(R.id.isSurgeIv, 27);
        sViewsWithIds.put(R.id.mrpTV, 28);
        sViewsWithIds.put(R.id.divider_gender_moq, 29);
        sViewsWithIds.put(R.id.MOQTV, 30);
        sViewsWithIds.put(R.id.tagAndMrpContainer, 31);
        sViewsWithIds.put(R.id.variantTag, 32);
        sViewsWithIds.put(R.id.isCutSizeIv, 33);
        sViewsWithIds.put(R.id.tag_container, 34);
        sViewsWithIds.put(R.id.quality_tag, 35);
        sViewsWithIds.put(R.id.quality_tag_icon, 36);
        sViewsWithIds.put(R.id.quality_tag_name, 37);
        sViewsWithIds.put(R.id.quality_count, 38);
        sViewsWithIds.put(R.id.bestPriceMainContainer, 39);
        sViewsWithIds.put(R.id.bpLabel, 40);
        sViewsWithIds.put(R.id.bestPriceContainer, 41);
        sViewsWithIds.put(R.id.price_tv, 42);
        sViewsWithIds.put(R.id.priceMarginTv, 43);
        sViewsWithIds.put(R.id.priceMarginLbl, 44);
    }

    /**
     * 45 is the root's slot 0 plus the 44 id slots in sViewsWithIds. A new view needs a higher
     * count, a map entry and a matching argument in the super call.
     */
    public HomeAdapterProductViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the parent declares for that position; a view of another class
     * at that id would throw ClassCastException here. localFieldCount is 0 because no observable
     * fields are tracked.
     */
    private HomeAdapterProductViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[32]
            );
        // Drops the plain tag that mapBindings read from the root. setRootTag then records this
        // binding on the root, so DataBindingUtil.getBinding(root) returns it.
        this.mainView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first executeBindings. Because the field
        // initializer runs after super(...) and before this body, this also replaces the all-bits
        // initial value of mDirtyFlags with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0 is the only flag written here. It is set under the same lock that
        // hasPendingBindings and executeBindings use, so threads see the flag consistently;
        // requestRebind then schedules executeBindings rather than running it at once.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings clears the flag; there are
        // no child bindings to query.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is neither checked nor stored, and every variableId yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because the parent was given 0 local fields, so no field change
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag. No view property is written, so a rebind leaves every view as the
        // caller last set it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag; all bits set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
