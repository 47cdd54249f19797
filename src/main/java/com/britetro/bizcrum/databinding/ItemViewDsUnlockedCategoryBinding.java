/*
 * Declares the typed view references of the unlocked-category item layout and the static entry
 * points that create or attach a binding for it. The inflate methods build the view tree from
 * R.layout.item_view_ds_unlocked_category and return the binding the library makes for it, while
 * bind wraps a view tree that already exists. The non-deprecated overloads only add the library's
 * default component and forward to the deprecated ones, which each make the single library call. A
 * subclass fills the eleven final view fields once, through the protected constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ItemViewDsUnlockedCategoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView agentImage;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final LinearLayout bottomSection;

    @NonNull
    public final LinearLayout btnCall;

    @NonNull
    public final ImageView gradientOverlay;

    /**
     * Root view of the item layout.
     */
    @NonNull
    public final ConstraintLayout mainView;

    @NonNull
    public final ConstraintLayout topSection;

    @NonNull
    public final TextView tvAgentName;

    @NonNull
    public final TextView tvAgentStatus;

    @NonNull
    public final TextView tvProducts;

    @NonNull
    public final TextView tvTitle;

    protected ItemViewDsUnlockedCategoryBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView agentImage, ImageView backgroundImage,
            LinearLayout bottomSection, LinearLayout btnCall, ImageView gradientOverlay,
            ConstraintLayout mainView, ConstraintLayout topSection, TextView tvAgentName,
            TextView tvAgentStatus, TextView tvProducts, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agentImage = agentImage;
        this.backgroundImage = backgroundImage;
        this.bottomSection = bottomSection;
        this.btnCall = btnCall;
        this.gradientOverlay = gradientOverlay;
        this.mainView = mainView;
        this.topSection = topSection;
        this.tvAgentName = tvAgentName;
        this.tvAgentStatus = tvAgentStatus;
        this.tvProducts = tvProducts;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemViewDsUnlockedCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component. When attachToRoot is false, LayoutInflater uses root only
        // for layout parameters and does not add the new view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemViewDsUnlockedCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument form, which inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemViewDsUnlockedCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, no container supplies layout parameters to the root view, so its
        // layout_ attributes from the XML are not applied.
        return (ItemViewDsUnlockedCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_view_ds_unlocked_category, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ItemViewDsUnlockedCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // All inflate overloads end either here or at the call above. The cast holds because the
        // layout resource passed is the one this class describes.
        return (ItemViewDsUnlockedCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_view_ds_unlocked_category, root, attachToRoot, component);
    }

    public static ItemViewDsUnlockedCategoryBinding bind(@NonNull View view) {
        // view is expected to be the root of an already inflated item_view_ds_unlocked_category
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewDsUnlockedCategoryBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The library returns the binding for that layout, and the cast narrows it to this type.
        return (ItemViewDsUnlockedCategoryBinding)ViewDataBinding.bind(component, view, R.layout.item_view_ds_unlocked_category);
    }
}
