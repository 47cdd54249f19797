/*
 * Holds typed references to the eighteen views of R.layout.fragment_bank_details and offers the
 * ways to obtain a binding for it: four EditTexts, nine TextViews, an ImageView, two Buttons and
 * two LinearLayouts. Callers either inflate the layout, optionally under a parent ViewGroup, or
 * bind a view tree already inflated from it. Each path goes through ViewDataBinding, and the
 * resulting subclass hands every view to the protected constructor. No data is bound to any view
 * here, so reading input and setting text is left to callers.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class FragmentBankDetailsBinding extends ViewDataBinding {
    /**
     * The EditTexts are exposed directly, so callers read and change their text themselves.
     */
    @NonNull
    public final EditText accountET;
    @NonNull
    public final TextView bankDetailsTitleTv;
    @NonNull
    public final EditText bankNameET;
    @NonNull
    public final TextView bdAccNo;
    @NonNull
    public final TextView bdBankName;
    @NonNull
    public final TextView bdBenName;
    @NonNull
    public final EditText beneficiaryET;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView cancelledCqTv;
    @NonNull
    public final ImageView docImageIV;
    @NonNull
    public final TextView ifscCode;
    @NonNull
    public final EditText ifscCodeET;
    @NonNull
    public final LinearLayout imageContainer;
    @NonNull
    public final TextView messageTV;
    @NonNull
    public final TextView passbookTv;
    @NonNull
    public final Button submitBT;
    @NonNull
    public final TextView uploadDocTitleTv;
    @NonNull
    public final Button uploadImageBT;

    /**
     * Views arrive in alphabetical field order. FragmentBankDetailsBindingImpl maps them from
     * layout slots, for example accountET from slot 3 and bankDetailsTitleTv from slot 1.
     */
    protected FragmentBankDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText accountET, TextView bankDetailsTitleTv, EditText bankNameET, TextView bdAccNo
            , TextView bdBankName, TextView bdBenName, EditText beneficiaryET, LinearLayout bottomLayout
            , TextView cancelledCqTv, ImageView docImageIV, TextView ifscCode, EditText ifscCodeET
            , LinearLayout imageContainer, TextView messageTV, TextView passbookTv, Button submitBT
            , TextView uploadDocTitleTv, Button uploadImageBT) {
        // The superclass keeps the root view, and no field in this class refers to it.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountET = accountET;
        this.bankDetailsTitleTv = bankDetailsTitleTv;
        this.bankNameET = bankNameET;
        this.bdAccNo = bdAccNo;
        this.bdBankName = bdBankName;
        this.bdBenName = bdBenName;
        this.beneficiaryET = beneficiaryET;
        this.bottomLayout = bottomLayout;
        this.cancelledCqTv = cancelledCqTv;
        this.docImageIV = docImageIV;
        this.ifscCode = ifscCode;
        this.ifscCodeET = ifscCodeET;
        this.imageContainer = imageContainer;
        this.messageTV = messageTV;
        this.passbookTv = passbookTv;
        this.submitBT = submitBT;
        this.uploadDocTitleTv = uploadDocTitleTv;
        this.uploadImageBT = uploadImageBT;
    }

    @NonNull
    public static FragmentBankDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which is null unless one has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBankDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the view is inflated standalone and the caller
        // adds it to a parent.
        return (FragmentBankDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bank_details, null, false, component);
    }
    @NonNull
    public static FragmentBankDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root still supplies layout params but the view is not added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBankDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on this layout id producing a FragmentBankDetailsBinding subclass.
        return (FragmentBankDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bank_details, root, attachToRoot, component);
    }
    public static FragmentBankDetailsBinding bind(@NonNull View view) {
        // Wraps an existing view inflated from fragment_bank_details instead of inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBankDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding ViewDataBinding builds for the view.
        return (FragmentBankDetailsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_bank_details);
    }
}
