/*
 * Builds the home-screen binding by mapping the inflated hierarchy into a 33-slot array and
 * handing the slots to the parent constructor. Views with ids, the include's parent and the nested
 * binding each have a fixed slot. This binding contains the empty-screen binding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to it as well as
 * acting here. With no variables of its own, a pass clears this binding's flags and then runs the
 * nested binding's bindings.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class FragmentDynamicHomeBindingImpl extends FragmentDynamicHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 30 is the column holding the empty-screen include, bound into slot 31.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(30,
            new String[] {"layout_empty_screen_new_design"},
            new int[] {31},
            new int[] {R.layout.layout_empty_screen_new_design});
        // Each number is a slot in the array from mapBindings. For example, R.id.recyclerView maps
        // to 28, so bindings[28] becomes recyclerView. Slots 0, 30 and 31 have no entry here, and
        // slot 0 is the root CoordinatorLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.motionLayout, 1);
        sViewsWithIds.put(R.id.backgroundView, 2);
        sViewsWithIds.put(R.id.headerLottie, 3);
        sViewsWithIds.put(R.id.topPlaceHolder, 4);
        sViewsWithIds.put(R.id.darkStoreLayout, 5);
        sViewsWithIds.put(R.id.darkStoreLogo, 6);
        sViewsWithIds.put(R.id.pincodeAddressSelectorLl, 7);
        sViewsWithIds.put(R.id.darkStoreTitle, 8);
        sViewsWithIds.put(R.id.darkStoreSubtitle, 9);
        sViewsWithIds.put(R.id.ic_support_iv, 10);
        sViewsWithIds.put(R.id.visitBadge, 11);
        sViewsWithIds.put(R.id.ic_truck_iv, 12);
        sViewsWithIds.put(R.id.fragTruckCountTv, 13);
        sViewsWithIds.put(R.id.searchLl, 14);
        sViewsWithIds.put(R.id.searchContainer, 15);
        sViewsWithIds.put(R.id.iconIV, 16);
        sViewsWithIds.put(R.id.textSwitcher, 17);
        sViewsWithIds.put(R.id.guideline, 18);
        sViewsWithIds.put(R.id.searchVoiceBT, 19);
        sViewsWithIds.put(R.id.proxyIconsLl, 20);
        sViewsWithIds.put(R.id.proxy_support_iv, 21);
        sViewsWithIds.put(R.id.proxy_truck_iv, 22);
        sViewsWithIds.put(R.id.proxyFragTruckCountTv, 23);
        sViewsWithIds.put(R.id.devTv, 24);
        sViewsWithIds.put(R.id.superCategoriesRv, 25);
        sViewsWithIds.put(R.id.frameLl, 26);
        sViewsWithIds.put(R.id.bottomProgressBar, 27);
        sViewsWithIds.put(R.id.recyclerView, 28);
        sViewsWithIds.put(R.id.scrollToTopLl, 29);
        sViewsWithIds.put(R.id.loaderHolder, 32);
    }
    /**
     * All bits start set, so a pass is pending until executeBindings zeroes the flags.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDynamicHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentDynamicHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, and its single id 0 is the one onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[27]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[26]
            , (android.view.View) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextSwitcher) bindings[17]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (com.britetro.bizcrum.databinding.LayoutEmptyScreenNewDesignBinding) bindings[31]
            , (android.view.View) bindings[32]
            );
        // Makes this binding the container of the nested one, so the nested binding's rebind
        // requests go through this one. It must come after super(), which assigned
        // emptyScreenNewDesign.
        setContainedBinding(this.emptyScreenNewDesign);
        ((android.view.View) bindings[30]).setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, so a clean parent with a dirty child
        // still reports true.
        if (emptyScreenNewDesign.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated before requestRebind, so the coming pass finds it dirty too.
        emptyScreenNewDesign.invalidateAll();
                requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the nested binding the same owner, so both follow one lifecycle.
        emptyScreenNewDesign.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Local field 0 is the included empty screen; a whole-binding change marks this one dirty.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                // Sets bit 0x1, the same bit invalidateAll uses, and returning true marks the
                // change as handled. Any other pair of ids returns false and leaves the flags
                // alone.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared first, and then the nested binding's pending bindings run in the
        // same pass.
        executeBindingsOn(emptyScreenNewDesign);
    }
}
