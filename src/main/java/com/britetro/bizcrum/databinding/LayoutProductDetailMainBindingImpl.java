/*
 * Binds the product-detail main layout to typed view fields. At construction, the static tables
 * tell mapBindings which of 59 slots each id'd view and the included similar-item layout fill. The
 * private constructor then hands those slots to the superclass in its parameter order. The layout
 * has no variables, so the only binding work is forwarding to the included similarItem binding.
 * Dirty state lives in mDirtyFlags under synchronized(this): invalidateAll and child changes set
 * bits, hasPendingBindings reads them along with the child's state, and executeBindings clears
 * them before running the child's bindings.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

/**
 * Holds no bound variables; every view reference is assigned once in the constructor and never
 * changes afterwards.
 */
public class LayoutProductDetailMainBindingImpl extends LayoutProductDetailMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 59 is the total slot count and must equal the count passed to mapBindings. Slot 0 is the
        // root, slot 1 the view holding the include, slot 3 the included binding, and slots 2 and
        // 4 to 58 the id'd views.
        sIncludes = new ViewDataBinding.IncludedLayouts(59);
        // Declares that the view in slot 1 contains an include of similer_item_layout whose
        // binding goes into slot 3; the three arrays are parallel, one entry per include.
        sIncludes.setIncludes(1, 
            new String[] {"similer_item_layout"},
            new int[] {3},
            new int[] {R.layout.similer_item_layout});
        // Maps each view id to its slot so mapBindings can place views it finds by id; a view
        // whose id is absent here gets no slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hasVideoTV, 2);
        sViewsWithIds.put(R.id.pdpTopFl, 4);
        sViewsWithIds.put(R.id.pdpTopIv, 5);
        sViewsWithIds.put(R.id.pdpToplottie, 6);
        sViewsWithIds.put(R.id.frame, 7);
        sViewsWithIds.put(R.id.stockMessageTv, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
        sViewsWithIds.put(R.id.subcat_tag, 10);
        sViewsWithIds.put(R.id.circlePageIndicator, 11);
        sViewsWithIds.put(R.id.rl_middle, 12);
        sViewsWithIds.put(R.id.image_tags, 13);
        sViewsWithIds.put(R.id.dividerView, 14);
        sViewsWithIds.put(R.id.brandStrip, 15);
        sViewsWithIds.put(R.id.brandMallLogo1, 16);
        sViewsWithIds.put(R.id.brandMallInfoBestMargins, 17);
        sViewsWithIds.put(R.id.brandMallInfoImage1, 18);
        sViewsWithIds.put(R.id.brandMallInfoBestMarginsTitle, 19);
        sViewsWithIds.put(R.id.brandMallInfoQualities, 20);
        sViewsWithIds.put(R.id.brandMallInfoImage2, 21);
        sViewsWithIds.put(R.id.brandMallInfoQualitiesTitle, 22);
        sViewsWithIds.put(R.id.topLayout, 23);
        sViewsWithIds.put(R.id.titleTV, 24);
        sViewsWithIds.put(R.id.iv_category, 25);
        sViewsWithIds.put(R.id.subTitleTV, 26);
        sViewsWithIds.put(R.id.mainLayout, 27);
        sViewsWithIds.put(R.id.tvMoqAndSoldBy, 28);
        sViewsWithIds.put(R.id.quality_tag, 29);
        sViewsWithIds.put(R.id.quality_tag_icon, 30);
        sViewsWithIds.put(R.id.quality_tag_name, 31);
        sViewsWithIds.put(R.id.skPriceTV, 32);
        sViewsWithIds.put(R.id.skStrikePriceTV, 33);
        sViewsWithIds.put(R.id.skDiscountTV, 34);
        sViewsWithIds.put(R.id.ivSurgeIcon, 35);
        sViewsWithIds.put(R.id.priceInfoTV, 36);
        sViewsWithIds.put(R.id.moqContainer, 37);
        sViewsWithIds.put(R.id.tvMoqTitle, 38);
        sViewsWithIds.put(R.id.tvMoq, 39);
        sViewsWithIds.put(R.id.tvMoqUnit, 40);
        sViewsWithIds.put(R.id.tvGradeContainer, 41);
        sViewsWithIds.put(R.id.tvGrade, 42);
        sViewsWithIds.put(R.id.arrowGrade, 43);
        sViewsWithIds.put(R.id.mrpTV, 44);
        sViewsWithIds.put(R.id.lockView, 45);
        sViewsWithIds.put(R.id.verifyUserBt, 46);
        sViewsWithIds.put(R.id.bestPriceContainer, 47);
        sViewsWithIds.put(R.id.shine, 48);
        sViewsWithIds.put(R.id.firstRl, 49);
        sViewsWithIds.put(R.id.price_lbl_tv, 50);
        sViewsWithIds.put(R.id.price_tv, 51);
        sViewsWithIds.put(R.id.bestPriceMOVTv, 52);
        sViewsWithIds.put(R.id.bestPriceMarginTv, 53);
        sViewsWithIds.put(R.id.chevDown, 54);
        sViewsWithIds.put(R.id.priceFeedbackContainer, 55);
        sViewsWithIds.put(R.id.priceFeedbackTitle, 56);
        sViewsWithIds.put(R.id.priceFeedbackThumbsUp, 57);
        sViewsWithIds.put(R.id.priceFeedbackThumbsDown, 58);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * -1L sets every bit, so the binding reports pending work from field initialization until the
     * constructor's invalidateAll narrows it to 0x2L.
     */
    private long mDirtyFlags = -1L;

    public LayoutProductDetailMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an Object array of 59 slots, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    private LayoutProductDetailMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only similarItem, as local field id 0,
        // which onFieldChange switches on. The casts must follow the superclass constructor's parameter order,
        // or a slot lands in the wrong field or fails its cast.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[43]
            , (android.widget.FrameLayout) bindings[47]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[54]
            , (com.britetro.bizcrum.pagerindicator.LinePageIndicator) bindings[11]
            , (android.view.View) bindings[14]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[44]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.view.View) bindings[48]
            , (com.britetro.bizcrum.databinding.SimilerItemLayoutBinding) bindings[3]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[42]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.LinearLayout) bindings[46]
            , (com.britetro.bizcrum.adapters.fragment.LazyViewPager) bindings[9]
            );
        // Slot 0 is the root ConstraintLayout itself, kept in a private field of this class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout used to mark this view for mapping, so the view no longer
        // carries that marker.
        this.mboundView0.setTag(null);
        this.rlBottom.setTag(null);
        // Registers similarItem as a contained binding, so its changes reach onFieldChange as
        // local field 0 and mark this binding dirty.
        setContainedBinding(this.similarItem);
        // Tags root with this binding so the library can look the binding up from the view later.
        setRootTag(root);
        // Must run last, after every field is assigned, because it calls similarItem.invalidateAll
        // and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1, the whole-layout bit from the flag mapping. Assigning rather
                // than OR-ing drops any pending child bit 0x1, since a full rebind covers it
                // anyway.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so a full rebind refreshes the child as well as
        // this layout.
        similarItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True if this binding has any dirty bit or the included similarItem still has work;
            // the child is asked only when this binding's own flags are clear.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (similarItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, yet every variableId is reported
        // as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included child observes LiveData with the same lifecycle owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        similarItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the contained similarItem binding, is the only observed field; any other
        // id returns false and leaves the flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeSimilarItem((com.britetro.bizcrum.databinding.SimilerItemLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSimilarItem(com.britetro.bizcrum.databinding.SimilerItemLayoutBinding SimilarItem, int fieldId) {
        // Field id 0 is the library's whole-object change. Only then is bit 0x1 set and true
        // returned to request a rebind; other field ids return false.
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
        synchronized(this) {
            // Flags are cleared before the binding work, so a change arriving during execution
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings right away; this layout has no expressions
        // of its own to evaluate.
        androidx.databinding.ViewDataBinding.executeBindingsOn(similarItem);
    }
    /* flag mapping
        flag 0 (0x1L): SimilarItem
        flag 1 (0x2L): null
    flag mapping end*/
}
