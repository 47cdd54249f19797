package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

/**
 * Abstract binding for R.layout.item_selection_bottom_sheet_layout. It exposes forty public final
 * fields, each assigned once in the constructor: thirty-seven views and three nested binding
 * objects.
 */
public abstract class ItemSelectionBottomSheetLayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView assortmentMessage;
    @NonNull
    public final android.widget.Button attButton;
    @NonNull
    public final android.widget.TextView basePrice;
    @NonNull
    public final android.widget.LinearLayout basePriceLayout;
    @NonNull
    public final android.widget.ImageButton btnClose;
    @NonNull
    public final android.widget.TextView calculationTv;
    /**
     * Typed as plain View, so anything beyond View methods needs a cast.
     */
    @NonNull
    public final android.view.View colorCodeView;
    @NonNull
    public final android.widget.RelativeLayout colorCodeViewRL;
    @NonNull
    public final android.widget.LinearLayout colorLayout;
    @NonNull
    public final android.widget.TextView colorNameTV;
    /**
     * Holds the binding object of another layout rather than a view. Its views are reached through
     * that object.
     */
    @NonNull
    public final com.britetro.bizcrum.databinding.SetSizeHeaderSingleItemType3V2Binding colorSetComboHeaderLayout;
    /**
     * Also a nested binding, of a different class from colorSetComboHeaderLayout.
     */
    @NonNull
    public final com.britetro.bizcrum.databinding.SetSizeSingleItemType3V2Binding colorSetComboLayout;
    @NonNull
    public final android.widget.LinearLayout colorSetComboMainLayout;
    @NonNull
    public final android.widget.TextView colorSetCount;
    @NonNull
    public final android.widget.LinearLayout colorSetLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView colorsChipRV;
    @NonNull
    public final android.widget.LinearLayout comboInfoLayout;
    @NonNull
    public final android.widget.TextView comboInfoTitle;
    @NonNull
    public final android.widget.LinearLayout comboLayout;
    @NonNull
    public final android.widget.TextView comboTitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemSelectorRv;
    @NonNull
    public final android.widget.LinearLayout loader;
    @NonNull
    public final android.widget.TextView mainTitle;
    @NonNull
    public final android.widget.TextView margin;
    @NonNull
    public final android.widget.LinearLayout marginAndMrpContainer;
    @NonNull
    public final android.widget.TextView messageTV;
    @NonNull
    public final android.widget.TextView mrpTV;
    /**
     * Typed as ConstraintLayout, unlike the LinearLayout and RelativeLayout containers elsewhere
     * in this class.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout nonComboLayout;
    @NonNull
    public final android.widget.TextView priceDescription;
    @NonNull
    public final android.widget.LinearLayout priceDetailLayout;
    @NonNull
    public final android.widget.LinearLayout priceSec;
    @NonNull
    public final android.widget.ImageView productImage;
    @NonNull
    public final android.widget.LinearLayout sec3;
    @NonNull
    public final android.widget.LinearLayout singleItem;
    /**
     * Nested binding object, not a view. Its class differs from colorSetComboLayout's even though
     * the names are similar.
     */
    @NonNull
    public final com.britetro.bizcrum.databinding.SetSizeSingleItemType2V2Binding sizeSetComboLayout;
    @NonNull
    public final android.widget.LinearLayout sizeSetComboMainLayout;
    @NonNull
    public final android.widget.TextView sizeText;
    @NonNull
    public final android.widget.TextView sizeTextTitle;
    @NonNull
    public final android.widget.TextView skPriceTV;
    @NonNull
    public final android.widget.LinearLayout topDetailsPanel;

    /**
     * Forty positional parameters in alphabetical order of field name. Many share a type
     * (TextView, LinearLayout), so a swapped pair still compiles and points fields at the wrong
     * views. The three binding-typed parameters are the only ones that would fail to compile if
     * misplaced. localFieldCount is passed to the superclass unchanged.
     */
    protected ItemSelectionBottomSheetLayoutBinding(java.lang.Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView assortmentMessage
        , android.widget.Button attButton
        , android.widget.TextView basePrice
        , android.widget.LinearLayout basePriceLayout
        , android.widget.ImageButton btnClose
        , android.widget.TextView calculationTv
        , android.view.View colorCodeView
        , android.widget.RelativeLayout colorCodeViewRL
        , android.widget.LinearLayout colorLayout
        , android.widget.TextView colorNameTV
        , com.britetro.bizcrum.databinding.SetSizeHeaderSingleItemType3V2Binding colorSetComboHeaderLayout
        , com.britetro.bizcrum.databinding.SetSizeSingleItemType3V2Binding colorSetComboLayout
        , android.widget.LinearLayout colorSetComboMainLayout
        , android.widget.TextView colorSetCount
        , android.widget.LinearLayout colorSetLayout
        , androidx.recyclerview.widget.RecyclerView colorsChipRV
        , android.widget.LinearLayout comboInfoLayout
        , android.widget.TextView comboInfoTitle
        , android.widget.LinearLayout comboLayout
        , android.widget.TextView comboTitle
        , androidx.recyclerview.widget.RecyclerView itemSelectorRv
        , android.widget.LinearLayout loader
        , android.widget.TextView mainTitle
        , android.widget.TextView margin
        , android.widget.LinearLayout marginAndMrpContainer
        , android.widget.TextView messageTV
        , android.widget.TextView mrpTV
        , androidx.constraintlayout.widget.ConstraintLayout nonComboLayout
        , android.widget.TextView priceDescription
        , android.widget.LinearLayout priceDetailLayout
        , android.widget.LinearLayout priceSec
        , android.widget.ImageView productImage
        , android.widget.LinearLayout sec3
        , android.widget.LinearLayout singleItem
        , com.britetro.bizcrum.databinding.SetSizeSingleItemType2V2Binding sizeSetComboLayout
        , android.widget.LinearLayout sizeSetComboMainLayout
        , android.widget.TextView sizeText
        , android.widget.TextView sizeTextTitle
        , android.widget.TextView skPriceTV
        , android.widget.LinearLayout topDetailsPanel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.assortmentMessage = assortmentMessage;
        this.attButton = attButton;
        this.basePrice = basePrice;
        this.basePriceLayout = basePriceLayout;
        this.btnClose = btnClose;
        this.calculationTv = calculationTv;
        this.colorCodeView = colorCodeView;
        this.colorCodeViewRL = colorCodeViewRL;
        this.colorLayout = colorLayout;
        this.colorNameTV = colorNameTV;
        this.colorSetComboHeaderLayout = colorSetComboHeaderLayout;
        this.colorSetComboLayout = colorSetComboLayout;
        this.colorSetComboMainLayout = colorSetComboMainLayout;
        this.colorSetCount = colorSetCount;
        this.colorSetLayout = colorSetLayout;
        this.colorsChipRV = colorsChipRV;
        this.comboInfoLayout = comboInfoLayout;
        this.comboInfoTitle = comboInfoTitle;
        this.comboLayout = comboLayout;
        this.comboTitle = comboTitle;
        this.itemSelectorRv = itemSelectorRv;
        this.loader = loader;
        this.mainTitle = mainTitle;
        this.margin = margin;
        this.marginAndMrpContainer = marginAndMrpContainer;
        this.messageTV = messageTV;
        this.mrpTV = mrpTV;
        this.nonComboLayout = nonComboLayout;
        this.priceDescription = priceDescription;
        this.priceDetailLayout = priceDetailLayout;
        this.priceSec = priceSec;
        this.productImage = productImage;
        this.sec3 = sec3;
        this.singleItem = singleItem;
        this.sizeSetComboLayout = sizeSetComboLayout;
        this.sizeSetComboMainLayout = sizeSetComboMainLayout;
        this.sizeText = sizeText;
        this.sizeTextTitle = sizeTextTitle;
        this.skPriceTV = skPriceTV;
        this.topDetailsPanel = topDetailsPanel;
    }
    //<editor-fold desc="Static Methods">
    /**
     * Variation on {@link #bind(android.view.View, java.lang.Object)} with default binding component.
     * @param view The root view of the XML layout.  Non-null, cannot be merge.
     * @return An instance of the Binding class
     *
     */
    public static ItemSelectionBottomSheetLayoutBinding bind(@NonNull View view) {
        // Routes through the deprecated two-argument bind, so any change there also affects this
        // overload.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Variation on {@link #inflate(LayoutInflater, ViewGroup, boolean, java.lang.Object)} with default binding component.
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root Optional root View of this bound view. If not null, then the View will be added to the root View automatically.
     * @param attachToRoot True if the user wants to add the bound view to the root view. This is true only if root is not null.
     * @return A new instance of the Binding class
     *
     */
    @NonNull
    public static ItemSelectionBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Routes through the deprecated four-argument inflate below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Variation on {@link #bind(android.view.View)} with an explicit binding component.
     * @param view The root view of the Layout.  Non-null, cannot be merge.
     * @param bindingComponent The bindingComponent used to bind ids to the views in this layout.
     * @return An instance of the Binding class
     *
     */
    @Deprecated
    public static ItemSelectionBottomSheetLayoutBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast assumes the returned binding belongs to this layout. A non-null result of any
        // other binding type throws ClassCastException here.
        return (ItemSelectionBottomSheetLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_selection_bottom_sheet_layout);
    }

    /**
     * Inflates the layout with an explicit binding component.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root Optional root View of this bound view. If not null, then the View will be added to the root View automatically.
     * @return A new instance of the Binding class
     *
     */
    @Deprecated
    @NonNull
    public static ItemSelectionBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Same cast rule as bind. Whether the new view is added to root depends on attachToRoot,
        // which the javadoc above says should be true only when root is non-null.
        return (ItemSelectionBottomSheetLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_selection_bottom_sheet_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Variation on {@link #inflate(LayoutInflater, java.lang.Object)} with default binding component.
     * @param inflater The LayoutInflater used to inflate the View.
     * @return A new instance of the Binding class
     *
     */
    @NonNull
    public static ItemSelectionBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the deprecated parentless overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout without a parent, using an explicit binding component.
     * @param inflater The LayoutInflater used to inflate the View.
     * @return A new instance of the Binding class
     *
     */
    @Deprecated
    @NonNull
    public static ItemSelectionBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Always created without a parent: root is null and attachToRoot is false. The caller must
        // place the returned root view into a hierarchy itself.
        return (ItemSelectionBottomSheetLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_selection_bottom_sheet_layout,
                null, false, bindingComponent);
    }
    //</editor-fold>

}
