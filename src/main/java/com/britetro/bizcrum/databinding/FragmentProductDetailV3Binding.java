/*
 * Declares typed view references for the product detail layout and the static factories that
 * create a binding from it. Every view field is final and is set once by the protected
 * constructor, which a subclass calls with views it has already found in the inflated tree. The
 * inflate overloads inflate R.layout.fragment_product_detail_v3 through inflateInternal. The bind
 * overloads attach to a view that already holds that layout. The overloads without a component
 * fill in DataBindingUtil.getDefaultComponent() before delegating.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.britetro.bizcrum.R;

public abstract class FragmentProductDetailV3Binding extends ViewDataBinding {

    /**
     * All parameters are positional and many share a type, so a caller that swaps two TextViews
     * still compiles but wires the wrong view to a field. The argument order must track this
     * parameter list exactly, and _localFieldCount goes to the base class as the number of
     * observed fields.
     */
    protected FragmentProductDetailV3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , View GenderTV, Button addMoreItems, ImageView arrowGrade, ConstraintLayout attInfoLayout
        , ImageView backBtn, LinearLayout bottomView, LinearLayout bottomViewMain, View btShare
        , Button buyBT, View dividerGenderMoq, View dividerView, ImageView favouritesIv
        , TextView fragTruckCountTv, View frame, LinearLayout gradeLayout
        , ImageButton isFavouriteIV, ImageView ivSoldBy, View ivSurgeIcon, LinearLayout mainCategoryLayout
        , ConstraintLayout mainLayout, TextView mrpTV, ConstraintLayout notifyMeBT
        , ConstraintLayout notifyMeDone, ImageView notifyMeICon, ImageView notifyMeIConDone
        , RelativeLayout notifyMeProgress, TextView notifyMeText, TextView notifyMeTextDone
        , TextView pairCount, View priceFeedbackContainer, TextView priceInfoTV
        , RecyclerView productDetailRv, ShimmerFrameLayout progress, LinearLayout qualityTag
        , View qualityTagIcon, View qualityTagName, ImageView searchIv, ImageView shareIv, View shimmerBackground
        , View skDiscountTV, View skPriceTV, View skStrikePriceTV, LinearLayout soldByContainer
        , View splitter, View titleTV, TextView titleTv, FrameLayout toolbarCl, TextView toolbarTitle
        , TextView totalAmount, FrameLayout truckFl, ImageView truckIv, TextView tvGrade
        , LinearLayout tvGradeContainer, View tvMoqAndSoldBy, TextView tvPriceBreakup
        , TextView tvSoldBy, TextView tvSoldByTitle, LinearLayout verifyUserBt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.GenderTV = GenderTV;
        this.addMoreItems = addMoreItems;
        this.arrowGrade = arrowGrade;
        this.attInfoLayout = attInfoLayout;
        this.backBtn = backBtn;
        this.bottomView = bottomView;
        this.bottomViewMain = bottomViewMain;
        this.btShare = btShare;
        this.buyBT = buyBT;
        this.dividerGenderMoq = dividerGenderMoq;
        this.dividerView = dividerView;
        this.favouritesIv = favouritesIv;
        this.fragTruckCountTv = fragTruckCountTv;
        this.frame = frame;
        this.gradeLayout = gradeLayout;
        this.isFavouriteIV = isFavouriteIV;
        this.ivSoldBy = ivSoldBy;
        this.ivSurgeIcon = ivSurgeIcon;
        this.mainCategoryLayout = mainCategoryLayout;
        this.mainLayout = mainLayout;
        this.mrpTV = mrpTV;
        this.notifyMeBT = notifyMeBT;
        this.notifyMeDone = notifyMeDone;
        this.notifyMeICon = notifyMeICon;
        this.notifyMeIConDone = notifyMeIConDone;
        this.notifyMeProgress = notifyMeProgress;
        this.notifyMeText = notifyMeText;
        this.notifyMeTextDone = notifyMeTextDone;
        this.pairCount = pairCount;
        this.priceFeedbackContainer = priceFeedbackContainer;
        this.priceInfoTV = priceInfoTV;
        this.productDetailRv = productDetailRv;
        this.progress = progress;
        this.qualityTag = qualityTag;
        this.qualityTagIcon = qualityTagIcon;
        this.qualityTagName = qualityTagName;
        this.searchIv = searchIv;
        this.shareIv = shareIv;
        this.shimmerBackground = shimmerBackground;
        this.skDiscountTV = skDiscountTV;
        this.skPriceTV = skPriceTV;
        this.skStrikePriceTV = skStrikePriceTV;
        this.soldByContainer = soldByContainer;
        this.splitter = splitter;
        this.titleTV = titleTV;
        this.titleTv = titleTv;
        this.toolbarCl = toolbarCl;
        this.toolbarTitle = toolbarTitle;
        this.totalAmount = totalAmount;
        this.truckFl = truckFl;
        this.truckIv = truckIv;
        this.tvGrade = tvGrade;
        this.tvGradeContainer = tvGradeContainer;
        this.tvMoqAndSoldBy = tvMoqAndSoldBy;
        this.tvPriceBreakup = tvPriceBreakup;
        this.tvSoldBy = tvSoldBy;
        this.tvSoldByTitle = tvSoldByTitle;
        this.verifyUserBt = verifyUserBt;
    }

    /**
     * Typed as plain View, so code that needs TextView methods must cast it, and the same holds
     * for every other field declared as View here.
     */
    @NonNull
    public final View GenderTV;

    @NonNull
    public final Button addMoreItems;

    @NonNull
    public final ImageView arrowGrade;

    @NonNull
    public final ConstraintLayout attInfoLayout;

    @NonNull
    public final ImageView backBtn;

    /**
     * bottomView and bottomViewMain are separate LinearLayouts found by different ids, so changing
     * one does not affect the other.
     */
    @NonNull
    public final LinearLayout bottomView;

    @NonNull
    public final LinearLayout bottomViewMain;

    @NonNull
    public final View btShare;

    @NonNull
    public final Button buyBT;

    @NonNull
    public final View dividerGenderMoq;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView favouritesIv;

    @NonNull
    public final TextView fragTruckCountTv;

    @NonNull
    public final View frame;

    @NonNull
    public final LinearLayout gradeLayout;

    /**
     * An ImageButton, unlike favouritesIv, which is an ImageView, and the two fields hold separate
     * views.
     */
    @NonNull
    public final ImageButton isFavouriteIV;

    @NonNull
    public final ImageView ivSoldBy;

    @NonNull
    public final View ivSurgeIcon;

    @NonNull
    public final LinearLayout mainCategoryLayout;

    /**
     * Receives slot 0 from the subclass, which is the root view of the layout.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final TextView mrpTV;

    @NonNull
    public final ConstraintLayout notifyMeBT;

    @NonNull
    public final ConstraintLayout notifyMeDone;

    @NonNull
    public final ImageView notifyMeICon;

    @NonNull
    public final ImageView notifyMeIConDone;

    @NonNull
    public final RelativeLayout notifyMeProgress;

    @NonNull
    public final TextView notifyMeText;

    @NonNull
    public final TextView notifyMeTextDone;

    @NonNull
    public final TextView pairCount;

    @NonNull
    public final View priceFeedbackContainer;

    @NonNull
    public final TextView priceInfoTV;

    @NonNull
    public final RecyclerView productDetailRv;

    /**
     * A ShimmerFrameLayout from the shimmer library, so its loading animation is started and
     * stopped through that library's API.
     */
    @NonNull
    public final ShimmerFrameLayout progress;

    @NonNull
    public final LinearLayout qualityTag;

    @NonNull
    public final View qualityTagIcon;

    @NonNull
    public final View qualityTagName;

    @NonNull
    public final ImageView searchIv;

    @NonNull
    public final ImageView shareIv;

    @NonNull
    public final View shimmerBackground;

    @NonNull
    public final View skDiscountTV;

    @NonNull
    public final View skPriceTV;

    @NonNull
    public final View skStrikePriceTV;

    @NonNull
    public final LinearLayout soldByContainer;

    @NonNull
    public final View splitter;

    /**
     * Differs from titleTv only in letter case, and the two fields hold separate views with their
     * own ids, so any rename or lookup must keep the case exact.
     */
    @NonNull
    public final View titleTV;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final FrameLayout toolbarCl;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView totalAmount;

    @NonNull
    public final FrameLayout truckFl;

    @NonNull
    public final ImageView truckIv;

    @NonNull
    public final TextView tvGrade;

    @NonNull
    public final LinearLayout tvGradeContainer;

    @NonNull
    public final View tvMoqAndSoldBy;

    @NonNull
    public final TextView tvPriceBreakup;

    @NonNull
    public final TextView tvSoldBy;

    @NonNull
    public final TextView tvSoldByTitle;

    @NonNull
    public final LinearLayout verifyUserBt;

    /**
     * Gives the same result as the four-argument overload called with
     * DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static FragmentProductDetailV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the root view gets no parent layout params
     * until the caller adds it to a container.
     */
    @NonNull
    public static FragmentProductDetailV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentProductDetailV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes null as the parent and false for attach, the combination that the one-argument
        // overload relies on.
        return ((FragmentProductDetailV3Binding)inflateInternal(inflater, R.layout.fragment_product_detail_v3, null, false, bindingComponent));
    }
    @Deprecated
    @NonNull
    public static FragmentProductDetailV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The inflated tree is added to root only when root is non-null and attachToRoot is true.
        return ((FragmentProductDetailV3Binding)inflateInternal(inflater, R.layout.fragment_product_detail_v3, root, attachToRoot, bindingComponent));
    }
    /**
     * Expects a view whose tree was inflated from fragment_product_detail_v3, and uses the default
     * component.
     */
    public static FragmentProductDetailV3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentProductDetailV3Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Asks data binding to build the binding for the view under this layout id, then casts the
        // result to this type.
        return (FragmentProductDetailV3Binding)bind(bindingComponent, view, R.layout.fragment_product_detail_v3);
    }
}
