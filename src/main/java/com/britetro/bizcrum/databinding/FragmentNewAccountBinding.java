/*
 * Declares typed references to the views of the fragment_new_account layout and the static entry
 * points that produce them. Each inflate and bind overload without a component argument fetches
 * the default DataBindingComponent and forwards to its deprecated twin. That twin calls the
 * library's inflateInternal or bind with R.layout.fragment_new_account and casts the result to
 * this type. A concrete subclass supplies the views through the protected constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.britetro.bizcrum.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentNewAccountBinding extends ViewDataBinding {
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final CircleImageView imgUserProfile;
    @NonNull
    public final AppBarLayout mainAppbar;
    @NonNull
    public final TextView profileSaveBT;
    @NonNull
    public final TextView shopNameTv;
    @NonNull
    public final TabLayout tablayout;
    @NonNull
    public final RelativeLayout userProfileImageLayout;
    @NonNull
    public final ViewPager viewpager;

    /**
     * The views arrive already found and cast by the subclass. _localFieldCount is how many
     * observable fields the binding tracks, and FragmentNewAccountBindingImpl passes 0. The fields
     * are final, so they stay fixed once built.
     */
    protected FragmentNewAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout,
            CircleImageView imgUserProfile, AppBarLayout mainAppbar, TextView profileSaveBT,
            TextView shopNameTv, TabLayout tablayout, RelativeLayout userProfileImageLayout,
            ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.imgUserProfile = imgUserProfile;
        this.mainAppbar = mainAppbar;
        this.profileSaveBT = profileSaveBT;
        this.shopNameTv = shopNameTv;
        this.tablayout = tablayout;
        this.userProfileImageLayout = userProfileImageLayout;
        this.viewpager = viewpager;
    }

    @NonNull
    public static FragmentNewAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added to root; when it is false, root
        // only supplies layout parameters for the new tree's top view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNewAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The returned binding is cast to this type, so the layout id passed here must be the one
        // this class describes.
        return (FragmentNewAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_new_account, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNewAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNewAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and attachToRoot false, the tree comes back detached, and its top view's
        // layout_ attributes have no parent to resolve against.
        return (FragmentNewAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_new_account, null, false, component);
    }

    /**
     * Binds a view already inflated from fragment_new_account, using the default component.
     */
    public static FragmentNewAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNewAccountBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentNewAccountBinding)ViewDataBinding.bind(component, view, R.layout.fragment_new_account);
    }
}
