/*
 * Declares typed references to the fourteen views of the fragment_onboarding_verification layout
 * and the static entry points that produce them. Overloads without a component fetch the default
 * DataBindingComponent and forward to deprecated twins. Those twins hand
 * R.layout.fragment_onboarding_verification to the library's inflateInternal or bind and cast the
 * result to this type. Views are supplied once through the protected constructor and stay fixed in
 * final fields.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class FragmentOnboardingVerificationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cameraIV;
    @NonNull
    public final Button continueBT;
    @NonNull
    public final ImageView docImageIV;
    /**
     * This field is typed as a TextView, so only TextView methods are available on it.
     */
    @NonNull
    public final TextView docSpinner;
    @NonNull
    public final TextView gstInfoTv;
    @NonNull
    public final EditText gstNumberET;
    @NonNull
    public final LinearLayoutCompat gstVerifiedLL;
    @NonNull
    public final TextView gstVerifiedTV;
    @NonNull
    public final LinearLayout imageContainer;
    @NonNull
    public final ImageView imageView9;
    @NonNull
    public final Button skipBT;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final Button uploadImageBT;
    @NonNull
    public final TextView verificationTitleTv;

    /**
     * Parameters are positional and several share a type, for example five TextViews, so the
     * subclass must pass each view in exactly this order. Swapping two same-typed arguments
     * compiles but puts views in the wrong fields. _localFieldCount is the number of observable
     * fields tracked, and FragmentOnboardingVerificationBindingImpl passes 0.
     */
    protected FragmentOnboardingVerificationBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView cameraIV, Button continueBT, ImageView docImageIV,
            TextView docSpinner, TextView gstInfoTv, EditText gstNumberET,
            LinearLayoutCompat gstVerifiedLL, TextView gstVerifiedTV, LinearLayout imageContainer,
            ImageView imageView9, Button skipBT, TextView textView16, Button uploadImageBT,
            TextView verificationTitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraIV = cameraIV;
        this.continueBT = continueBT;
        this.docImageIV = docImageIV;
        this.docSpinner = docSpinner;
        this.gstInfoTv = gstInfoTv;
        this.gstNumberET = gstNumberET;
        this.gstVerifiedLL = gstVerifiedLL;
        this.gstVerifiedTV = gstVerifiedTV;
        this.imageContainer = imageContainer;
        this.imageView9 = imageView9;
        this.skipBT = skipBT;
        this.textView16 = textView16;
        this.uploadImageBT = uploadImageBT;
        this.verificationTitleTv = verificationTitleTv;
    }

    @NonNull
    public static FragmentOnboardingVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added to root; when it is false, root
        // only supplies layout parameters for the tree's top view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOnboardingVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (FragmentOnboardingVerificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboarding_verification, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOnboardingVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the tree comes back detached and its top view's layout_
        // attributes are not resolved against any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOnboardingVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentOnboardingVerificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboarding_verification, null, false, component);
    }

    /**
     * Binds an existing view tree from this layout, using the default component.
     */
    public static FragmentOnboardingVerificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOnboardingVerificationBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Unlike inflate, this creates no views; the given view must already hold this layout.
        return (FragmentOnboardingVerificationBinding)ViewDataBinding.bind(component, view, R.layout.fragment_onboarding_verification);
    }
}
