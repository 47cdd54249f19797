/*
 * Concrete binding for the empty-screen layout. The constructor maps five views, passes four of
 * them to the parent in the parent's parameter order, and schedules a first pass. setData, or
 * setVariable with BR.data, stores the model, sets dirty bit 0x1, notifies observers and requests
 * a rebind. executeBindings clears all bits and, when the model has a non-zero animation resource,
 * loads it into animationView and starts it. The title, subtitle and button get no values from the
 * model in this class.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.BR;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.models.EmptyScreenData;

/**
 * Slot 0 is the root LinearLayout, slots 1 to 4 the ids below. The data variable only sets the
 * animation: a non-zero animationRes is played by animationView.
 */
public class LayoutEmptyScreenNewDesignBindingImpl extends LayoutEmptyScreenNewDesignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 go to animationView, title, subtitle and button in that order, with slot 0
        // kept for the root LinearLayout.
        sViewsWithIds.put(R.id.animationView, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.button, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutEmptyScreenNewDesignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root plus the four ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutEmptyScreenNewDesignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order, so button comes from
        // slot 4 and title from slot 2; changing either order binds the wrong TextView.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x2 and requests the first pass, which runs executeBindings while mData is still
        // null and so leaves the animation untouched.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the bit tied to no variable: it schedules a pass without marking data
                // changed, and executeBindings reads mData whatever bits are set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1 from setData or 0x2 from invalidateAll, counts as pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows the variable is not part of this layout;
        // a non-EmptyScreenData value for BR.data throws ClassCastException at the cast.
        if (BR.data == variableId) {
            setData((EmptyScreenData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable EmptyScreenData data) {
        // The model is stored before the bit is set and the rebind requested, so the pass that
        // follows reads the new value.
        this.mData = data;
        synchronized(this) {
            // An OR, not an assignment, so a pending 0x2 from invalidateAll is kept alongside the
            // data bit.
            mDirtyFlags |= 0x1L;
        }
        // ViewDataBinding is observable, so listeners registered on this binding hear that the
        // data property changed.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before mData is read. A setData on another thread during the
            // pass therefore sets 0x1 again and requests another pass, instead of its change being
            // lost.
            mDirtyFlags = 0;
        }
        // Read on every pass, so a changed animationRes is picked up by executePendingBindings.
        EmptyScreenData data = mData;
        // With null data or an animationRes of 0, animationView keeps whatever animation it had;
        // for example, setData with animationRes 0 after a non-zero one leaves the earlier
        // animation in place.
        if (data != null && data.getAnimationRes() != 0) {
            this.animationView.setAnimation(data.getAnimationRes());
            // Playback restarts on every pass with a non-zero resource, including passes caused
            // only by invalidateAll.
            this.animationView.playAnimation();
        }
    }

    /**
     * Starts with all bits set, so a pass is pending even before the constructor's invalidateAll
     * narrows the flags to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
