/*
 * Binds a fragment layout to its views: the static tables tell ViewDataBinding.mapBindings where
 * each view and the one included layout land in an 85-slot array. The private constructor casts
 * those slots into the superclass's fields in its parameter order, and invalidateAll then
 * schedules the first pass. The layout binds no variables, so a pass only clears mDirtyFlags and
 * runs the included no-data binding's pending work. A change reported by that include sets bit 0x1
 * through onFieldChange and asks for another pass. Every method that reads or writes mDirtyFlags
 * does so inside synchronized(this).
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class FragmentTruckBindingImpl extends FragmentTruckBinding  {

    /**
     * Describes the single include in the layout: the view in slot 1 contains it, and its binding
     * is stored in slot 2, which the constructor casts to NoDataSingleItemTruckBinding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each plain view id to its slot and covers slots 3 to 84. Slots 0 to 2 (the root, the
     * include's parent and the include) have no entry here; mapBindings fills them from view tags
     * and sIncludes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 85 must equal the count passed to mapBindings in the public constructor and must exceed
        // 84, the highest slot read from bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(85);
        // The first argument is the slot of the view holding the include. The three arrays are
        // parallel, one entry per include, giving its layout name, the slot for its binding and
        // its layout resource.
        sIncludes.setIncludes(1, 
            new String[] {"no_data_single_item_truck"},
            new int[] {2},
            new int[] {R.layout.no_data_single_item_truck});
        // Each slot number appears once, so no two ids share an array entry. A new view needs a
        // fresh slot here and a matching cast at the right parameter position in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.specialBannerTV, 3);
        sViewsWithIds.put(R.id.toolbarCl, 4);
        sViewsWithIds.put(R.id.backBtn, 5);
        sViewsWithIds.put(R.id.toolbarTitle, 6);
        sViewsWithIds.put(R.id.supportIv, 7);
        sViewsWithIds.put(R.id.nestedScrollView, 8);
        sViewsWithIds.put(R.id.topLayout, 9);
        sViewsWithIds.put(R.id.truckRecyclerView, 10);
        sViewsWithIds.put(R.id.checkoutLayout, 11);
        sViewsWithIds.put(R.id.verificationContainer, 12);
        sViewsWithIds.put(R.id.upload_doc_tv, 13);
        sViewsWithIds.put(R.id.provide_doc_tv, 14);
        sViewsWithIds.put(R.id.whyBT, 15);
        sViewsWithIds.put(R.id.notWantGstRB, 16);
        sViewsWithIds.put(R.id.wantGstRB, 17);
        sViewsWithIds.put(R.id.notWantGstContainer, 18);
        sViewsWithIds.put(R.id.docSpinnerContainer, 19);
        sViewsWithIds.put(R.id.docSpinner, 20);
        sViewsWithIds.put(R.id.imageContainer, 21);
        sViewsWithIds.put(R.id.docImageIV, 22);
        sViewsWithIds.put(R.id.uploadImageBT, 23);
        sViewsWithIds.put(R.id.wantGstContainer, 24);
        sViewsWithIds.put(R.id.gstNumberCl, 25);
        sViewsWithIds.put(R.id.gstNumberET, 26);
        sViewsWithIds.put(R.id.gstVerifiedLL, 27);
        sViewsWithIds.put(R.id.gstVerifiedTV, 28);
        sViewsWithIds.put(R.id.verifyGstBT, 29);
        sViewsWithIds.put(R.id.updateGstBT, 30);
        sViewsWithIds.put(R.id.gstInfoMessageTV, 31);
        sViewsWithIds.put(R.id.verificationErrorContainer, 32);
        sViewsWithIds.put(R.id.ivGstSuspended, 33);
        sViewsWithIds.put(R.id.tvGstSuspendedTitle, 34);
        sViewsWithIds.put(R.id.verificationErrorTV, 35);
        sViewsWithIds.put(R.id.couponActionLayout, 36);
        sViewsWithIds.put(R.id.couponIndicatorIV, 37);
        sViewsWithIds.put(R.id.couponInfoContainer, 38);
        sViewsWithIds.put(R.id.couponTitleTV, 39);
        sViewsWithIds.put(R.id.couponMessageTV, 40);
        sViewsWithIds.put(R.id.couponRightActionIV, 41);
        sViewsWithIds.put(R.id.bijCoinDivider, 42);
        sViewsWithIds.put(R.id.bCoinsActionLayout, 43);
        sViewsWithIds.put(R.id.bCoinsIndicatorIV, 44);
        sViewsWithIds.put(R.id.coins_ll, 45);
        sViewsWithIds.put(R.id.walletCoinTitleTV, 46);
        sViewsWithIds.put(R.id.walletCoinMessageTV, 47);
        sViewsWithIds.put(R.id.bCoinsLeftTV, 48);
        sViewsWithIds.put(R.id.walletCoinConsumeApplyBtn, 49);
        sViewsWithIds.put(R.id.bijCashDivider, 50);
        sViewsWithIds.put(R.id.applyBijCashLayout, 51);
        sViewsWithIds.put(R.id.iconView, 52);
        sViewsWithIds.put(R.id.walletTitleTV, 53);
        sViewsWithIds.put(R.id.walletAmountTV, 54);
        sViewsWithIds.put(R.id.walletConsumeCB, 55);
        sViewsWithIds.put(R.id.billSummaryContainer, 56);
        sViewsWithIds.put(R.id.order_summary_tv, 57);
        sViewsWithIds.put(R.id.billRecyclerView, 58);
        sViewsWithIds.put(R.id.bijCoinInfoLayout, 59);
        sViewsWithIds.put(R.id.bijCoinInfoTitle, 60);
        sViewsWithIds.put(R.id.bijCoinInfoSubTitle, 61);
        sViewsWithIds.put(R.id.payOptionContainer, 62);
        sViewsWithIds.put(R.id.choose_pay_option_tv, 63);
        sViewsWithIds.put(R.id.payOptionRV, 64);
        sViewsWithIds.put(R.id.sellerOffersInfoContainer, 65);
        sViewsWithIds.put(R.id.sellerDiscountInfoLl, 66);
        sViewsWithIds.put(R.id.freeShippingLayout, 67);
        sViewsWithIds.put(R.id.freeShippingTruckImage, 68);
        sViewsWithIds.put(R.id.freeShippingTv, 69);
        sViewsWithIds.put(R.id.sellerDiscountInfoView, 70);
        sViewsWithIds.put(R.id.discountContainer, 71);
        sViewsWithIds.put(R.id.discountsMessage, 72);
        sViewsWithIds.put(R.id.errorMessageContainer, 73);
        sViewsWithIds.put(R.id.errorMessageTV, 74);
        sViewsWithIds.put(R.id.orderDeliveryLl, 75);
        sViewsWithIds.put(R.id.orderDeliveryTitleTv, 76);
        sViewsWithIds.put(R.id.orderDeliverySubTitleTv, 77);
        sViewsWithIds.put(R.id.checkoutPanel, 78);
        sViewsWithIds.put(R.id.amountSummaryLl, 79);
        sViewsWithIds.put(R.id.titleTV, 80);
        sViewsWithIds.put(R.id.grandTotalTV, 81);
        sViewsWithIds.put(R.id.totalPairsTV, 82);
        sViewsWithIds.put(R.id.amountDetailsTV, 83);
        sViewsWithIds.put(R.id.orderCountBT, 84);
    }

    /**
     * Java allows only an expression inside this(...), so mapBindings is called inline to build
     * the slot array once. It walks the view tree under root and returns the views and the include
     * binding by slot.
     */
    public FragmentTruckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 85, sIncludes, sViewsWithIds));
    }
    /**
     * The steps run in a fixed order: super stores the views, the include is attached, mapping
     * tags are cleared, the root is tagged, and only then is the first pass scheduled.
     */
    private FragmentTruckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers noDataLayout, which onFieldChange watches as local field 0. The casts
        // must follow the parameter order of the FragmentTruckBinding constructor, and a slot
        // holding another view type fails here with ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[83]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.RelativeLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (com.airbnb.lottie.LottieAnimationView) bindings[44]
            , (android.widget.TextView) bindings[48]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[42]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[60]
            , (androidx.recyclerview.widget.RecyclerView) bindings[58]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[78]
            , (android.widget.TextView) bindings[63]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.TextView) bindings[72]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.TextView) bindings[74]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.EditText) bindings[26]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[33]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (com.britetro.bizcrum.databinding.NoDataSingleItemTruckBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RadioButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[84]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[57]
            , (android.widget.LinearLayout) bindings[62]
            , (androidx.recyclerview.widget.RecyclerView) bindings[64]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[66]
            , (android.view.View) bindings[70]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[80]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[82]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatButton) bindings[30]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[23]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatButton) bindings[29]
            , (android.widget.TextView) bindings[54]
            , (android.widget.Button) bindings[49]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.TextView) bindings[53]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.ImageView) bindings[15]
            );
        // Registers noDataLayout as contained in this binding, so a rebind it requests is routed
        // through this binding. This must follow super, which is where noDataLayout is assigned.
        setContainedBinding(this.noDataLayout);
        // noDataMainLayout and topContainer carry the tags that mapBindings read while building
        // the array. Setting them to null drops those tags now that the views are held in fields.
        this.noDataMainLayout.setTag(null);
        this.topContainer.setTag(null);
        // Stores this binding as the root's tag, which is how DataBindingUtil.getBinding and bind
        // find an existing binding for the view.
        setRootTag(root);
        // Called last so that bit 0x2 is set, and a pass requested, only after every field above
        // is in place.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2, the bit tied to no field, rather than OR-ing, so a pending 0x1
     * is dropped (0x1 becomes 0x2). Nothing is lost, because noDataLayout is invalidated right
     * after. requestRebind comes last so the pass it schedules sees the flag.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        noDataLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this binding has any flag set or the include has work pending. The include
     * is asked outside the lock, so its answer can change between the two checks; once
     * executeBindings has cleared the flags, the result depends only on noDataLayout.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noDataLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Passes the same owner on to noDataLayout, after super has stored it, so the include observes
     * on the same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        noDataLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the include. A true result tells the framework a new pass is needed; any
     * other localFieldId returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoDataLayout((com.britetro.bizcrum.databinding.NoDataSingleItemTruckBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Worked case: with flags 0 and fieldId 0, the flags become 0x1 and the method returns true;
     * with flags 0x2 they become 0x3. Any other fieldId leaves the flags as they were and returns
     * false.
     */
    private boolean onChangeNoDataLayout(com.britetro.bizcrum.databinding.NoDataSingleItemTruckBinding NoDataLayout, int fieldId) {
        // field id 0 means every field of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * All flags are cleared under the lock before executeBindingsOn receives the include. A change flagged while executeBindingsOn
     * runs therefore survives to the next pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs noDataLayout's pending bindings inside this pass, so the include is brought up to
        // date whenever this binding rebinds.
        ViewDataBinding.executeBindingsOn(noDataLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noDataLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
