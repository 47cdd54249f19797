/*
 * Maps this app's data-bound layouts to their generated binding classes for the androidx data
 * binding runtime. getDataBinder turns a layout resource id into a code from 1 to 281 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It picks one of six switch methods by (code - 1) / 50, and that
 * method checks the root view's tag string before it constructs the binding. getLayoutId goes the
 * other way, from a tag string to a resource id, through a map in a nested holder class that is
 * built on first use. convertBrIdToString reads a four-entry name table, and collectDependencies
 * supplies one further mapper from the library.
 */
package com.britetro.bizcrum;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.databinding.ActivityAddOrEditAddressBindingImpl;
import com.britetro.bizcrum.databinding.ActivityCoddetailsBindingImpl;
import com.britetro.bizcrum.databinding.ActivityDsIntroBindingImpl;
import com.britetro.bizcrum.databinding.ActivityGetRatingNew2BindingImpl;
import com.britetro.bizcrum.databinding.ActivityMigratedUserIntroBindingImpl;
import com.britetro.bizcrum.databinding.ActivityMyorderMasterBindingImpl;
import com.britetro.bizcrum.databinding.ActivityOldOrderDetailsBindingImpl;
import com.britetro.bizcrum.databinding.ActivityOldOrdersBindingImpl;
import com.britetro.bizcrum.databinding.ActivityOnboardingBindingImpl;
import com.britetro.bizcrum.databinding.ActivityOnboardingV2BindingImpl;
import com.britetro.bizcrum.databinding.ActivityOnboardingV3BindingImpl;
import com.britetro.bizcrum.databinding.ActivityOrderSuccessBindingImpl;
import com.britetro.bizcrum.databinding.ActivityPinchZoomProductDetailsBindingImpl;
import com.britetro.bizcrum.databinding.ActivityRefundStatusDetailsBindingImpl;
import com.britetro.bizcrum.databinding.ActivitySelectLocationBindingImpl;
import com.britetro.bizcrum.databinding.ActivitySplashBindingImpl;
import com.britetro.bizcrum.databinding.ActivityToolbarBindingImpl;
import com.britetro.bizcrum.databinding.ActivityTrackingBindingImpl;
import com.britetro.bizcrum.databinding.ActivityVerficationBindingImpl;
import com.britetro.bizcrum.databinding.ActivityWebViewBindingImpl;
import com.britetro.bizcrum.databinding.ActivityWholeSalerOrderSuccessBindingImpl;
import com.britetro.bizcrum.databinding.AdapterMyorderItemBindingImpl;
import com.britetro.bizcrum.databinding.AddOrCreateCollectionBottomSheetBindingImpl;
import com.britetro.bizcrum.databinding.AddToTruckComboSingleItemBindingImpl;
import com.britetro.bizcrum.databinding.AddToTruckFixedSingleItemBindingImpl;
import com.britetro.bizcrum.databinding.AddToTruckSingleItemBindingImpl;
import com.britetro.bizcrum.databinding.AddressSingleItemBindingImpl;
import com.britetro.bizcrum.databinding.AmountToBePaidHomeLayoutBindingImpl;
import com.britetro.bizcrum.databinding.BottomSheetUnlockCategoryBindingImpl;
import com.britetro.bizcrum.databinding.BottomsheetAddNewTransferModeBindingImpl;
import com.britetro.bizcrum.databinding.BottomsheetAddressSelectionBindingImpl;
import com.britetro.bizcrum.databinding.BottomsheetDarkstoreOrderArrivingBindingImpl;
import com.britetro.bizcrum.databinding.BottomsheetEditCollectionBindingImpl;
import com.britetro.bizcrum.databinding.BottomsheetMoreBindingImpl;
import com.britetro.bizcrum.databinding.BottomsheetMyTruckAmountDetailsBindingImpl;
import com.britetro.bizcrum.databinding.BottomsheetQualitiesCategoryBindingImpl;
import com.britetro.bizcrum.databinding.BottomsheetQualitiesMaterialBindingImpl;
import com.britetro.bizcrum.databinding.BottomsheetReloadDarkstoreTruckBindingImpl;
import com.britetro.bizcrum.databinding.BottomsheetRequestColorBindingImpl;
import com.britetro.bizcrum.databinding.BottomsheetRequestSizesetBindingImpl;
import com.britetro.bizcrum.databinding.BottomsheetShareProductDetailBindingImpl;
import com.britetro.bizcrum.databinding.BottomsheetUnlockPriceCategoryBindingImpl;
import com.britetro.bizcrum.databinding.BottomsheetVideoPreviewBindingImpl;
import com.britetro.bizcrum.databinding.BrandClusterHeaderItemBindingImpl;
import com.britetro.bizcrum.databinding.BrandShopHeaderItemBindingImpl;
import com.britetro.bizcrum.databinding.CategoryAdapterSingleItemLevel4BindingImpl;
import com.britetro.bizcrum.databinding.ColorListSingleItemBindingImpl;
import com.britetro.bizcrum.databinding.ContainerBrandMallBrandsCountBindingImpl;
import com.britetro.bizcrum.databinding.ContainerBrandMallCardBindingImpl;
import com.britetro.bizcrum.databinding.ContainerBrandMallExploreBrandsBindingImpl;
import com.britetro.bizcrum.databinding.ContainerBrandMallHeaderBindingImpl;
import com.britetro.bizcrum.databinding.ContainerBrandMallPlpHeaderBindingImpl;
import com.britetro.bizcrum.databinding.ContainerBrandShopHeaderBindingImpl;
import com.britetro.bizcrum.databinding.ContainerBuyAgainBindingImpl;
import com.britetro.bizcrum.databinding.ContainerClusterShopHeaderBindingImpl;
import com.britetro.bizcrum.databinding.ContainerPlpNoDataAfterFilterApplicationBindingImpl;
import com.britetro.bizcrum.databinding.ContainerPlpNoDataBindingImpl;
import com.britetro.bizcrum.databinding.ContainerSellerShopBrandsAndCategoriesBindingImpl;
import com.britetro.bizcrum.databinding.ContainerSellerShopHeaderBindingImpl;
import com.britetro.bizcrum.databinding.ContainerSellerShopSellerDiscountBindingImpl;
import com.britetro.bizcrum.databinding.ContainerTypeDeliveryLocationBindingImpl;
import com.britetro.bizcrum.databinding.CustomerFeedbackSingleItemBindingImpl;
import com.britetro.bizcrum.databinding.DescriptionSingleItemBindingImpl;
import com.britetro.bizcrum.databinding.DialogConfirmBackFromTransferBindingImpl;
import com.britetro.bizcrum.databinding.DialogFullScreenVideoShortBindingImpl;
import com.britetro.bizcrum.databinding.DialogOnboardingPincodeSelectionBindingImpl;
import com.britetro.bizcrum.databinding.DialogOtpConfirmationBindingImpl;
import com.britetro.bizcrum.databinding.DialogPriceReviewBindingImpl;
import com.britetro.bizcrum.databinding.DialogRmRequestCallbackBindingImpl;
import com.britetro.bizcrum.databinding.DialogSellerRatingBindingImpl;
import com.britetro.bizcrum.databinding.DocVerificationLayoutBindingImpl;
import com.britetro.bizcrum.databinding.EditOrderAdapterSingleItemBindingImpl;
import com.britetro.bizcrum.databinding.EntityFragmentBindingImpl;
import com.britetro.bizcrum.databinding.EntityFragmentProductListBindingImpl;
import com.britetro.bizcrum.databinding.FragmenSearchDictionaryBindingImpl;
import com.britetro.bizcrum.databinding.FragmentAccountBindingImpl;
import com.britetro.bizcrum.databinding.FragmentAccountSettingsBindingImpl;
import com.britetro.bizcrum.databinding.FragmentAddToTruckBottomSheetBindingImpl;
import com.britetro.bizcrum.databinding.FragmentBankDetailsBindingImpl;
import com.britetro.bizcrum.databinding.FragmentBrandShopV2BindingImpl;
import com.britetro.bizcrum.databinding.FragmentCategoriesV2BindingImpl;
import com.britetro.bizcrum.databinding.FragmentCategoryDSBindingImpl;
import com.britetro.bizcrum.databinding.FragmentChangePasswordBindingImpl;
import com.britetro.bizcrum.databinding.FragmentConnectionRequestBindingImpl;
import com.britetro.bizcrum.databinding.FragmentCreateFavouriteCollectionBindingImpl;
import com.britetro.bizcrum.databinding.FragmentDarkStoreTruckBindingImpl;
import com.britetro.bizcrum.databinding.FragmentDeleteAccountBindingImpl;
import com.britetro.bizcrum.databinding.FragmentDynamicHomeBindingImpl;
import com.britetro.bizcrum.databinding.FragmentEditOrderBindingImpl;
import com.britetro.bizcrum.databinding.FragmentEntityHomeBindingImpl;
import com.britetro.bizcrum.databinding.FragmentFavouriteListBindingImpl;
import com.britetro.bizcrum.databinding.FragmentFractoryProductDetailBindingImpl;
import com.britetro.bizcrum.databinding.FragmentGstBindingImpl;
import com.britetro.bizcrum.databinding.FragmentHomeDashboardBindingImpl;
import com.britetro.bizcrum.databinding.FragmentHybridHomeBindingImpl;
import com.britetro.bizcrum.databinding.FragmentInfiniteHybridProductListBindingImpl;
import com.britetro.bizcrum.databinding.FragmentLoginV2BindingImpl;
import com.britetro.bizcrum.databinding.FragmentMoreDetailsBindingImpl;
import com.britetro.bizcrum.databinding.FragmentMyOrdersBindingImpl;
import com.britetro.bizcrum.databinding.FragmentNewAccountBindingImpl;
import com.britetro.bizcrum.databinding.FragmentOnboardingVerificationBindingImpl;
import com.britetro.bizcrum.databinding.FragmentPriceBreakupSheetBindingImpl;
import com.britetro.bizcrum.databinding.FragmentProductDetailV3BindingImpl;
import com.britetro.bizcrum.databinding.FragmentProductDetailVideoBindingImpl;
import com.britetro.bizcrum.databinding.FragmentProductListBindingImpl;
import com.britetro.bizcrum.databinding.FragmentProductListComposeBindingImpl;
import com.britetro.bizcrum.databinding.FragmentProductSamplingBindingImpl;
import com.britetro.bizcrum.databinding.FragmentProductSamplingDetailBindingImpl;
import com.britetro.bizcrum.databinding.FragmentProductVideoBindingImpl;
import com.britetro.bizcrum.databinding.FragmentProductVideoShimmerBindingImpl;
import com.britetro.bizcrum.databinding.FragmentProductVideosMasterBindingImpl;
import com.britetro.bizcrum.databinding.FragmentProfileBindingImpl;
import com.britetro.bizcrum.databinding.FragmentQualitiesMasterBindingImpl;
import com.britetro.bizcrum.databinding.FragmentQualitiesSavedBindingImpl;
import com.britetro.bizcrum.databinding.FragmentRatingReasonBindingImpl;
import com.britetro.bizcrum.databinding.FragmentRatingSmileyBindingImpl;
import com.britetro.bizcrum.databinding.FragmentReOrderBindingImpl;
import com.britetro.bizcrum.databinding.FragmentReviewTransferRequestBindingImpl;
import com.britetro.bizcrum.databinding.FragmentSeachBankListBindingImpl;
import com.britetro.bizcrum.databinding.FragmentSelectLocationBindingImpl;
import com.britetro.bizcrum.databinding.FragmentSelectTransferModeBindingImpl;
import com.britetro.bizcrum.databinding.FragmentTrackOrdersBindingImpl;
import com.britetro.bizcrum.databinding.FragmentTruckBindingImpl;
import com.britetro.bizcrum.databinding.FragmentVerificationBindingImpl;
import com.britetro.bizcrum.databinding.FragmentViewFavouriteCollectionBindingImpl;
import com.britetro.bizcrum.databinding.GenericImageBlockSingleItemBindingImpl;
import com.britetro.bizcrum.databinding.HomeAdapterPlpTopFilterWithMultipleCombinationsViewBindingImpl;
import com.britetro.bizcrum.databinding.HomeAdapterProductListTopFilterViewBindingImpl;
import com.britetro.bizcrum.databinding.HomeAdapterProductListViewBindingImpl;
import com.britetro.bizcrum.databinding.HomeAdapterProductViewBindingImpl;
import com.britetro.bizcrum.databinding.HybridHeaderItemBindingImpl;
import com.britetro.bizcrum.databinding.HybridHomeBindingImpl;
import com.britetro.bizcrum.databinding.HybridSingleItemBindingImpl;
import com.britetro.bizcrum.databinding.ImageViewpagerItemV2BindingImpl;
import com.britetro.bizcrum.databinding.InitiateReturnAdapterComboSingleItemBindingImpl;
import com.britetro.bizcrum.databinding.InitiateReturnAdapterSingleItemBindingImpl;
import com.britetro.bizcrum.databinding.ItemBrandCategoryBindingImpl;
import com.britetro.bizcrum.databinding.ItemCountNumberViewBindingImpl;
import com.britetro.bizcrum.databinding.ItemSelectionBottomSheetLayoutBindingImpl;
import com.britetro.bizcrum.databinding.ItemViewDsLockedCategoryBindingImpl;
import com.britetro.bizcrum.databinding.ItemViewDsLockedSubCategoryBindingImpl;
import com.britetro.bizcrum.databinding.ItemViewDsSuperCategoryBindingImpl;
import com.britetro.bizcrum.databinding.ItemViewDsUnlockedCategoryBindingImpl;
import com.britetro.bizcrum.databinding.ItemViewReorderProductBindingImpl;
import com.britetro.bizcrum.databinding.ItemViewUnlockCategoryOptionBindingImpl;
import com.britetro.bizcrum.databinding.ItemviewType29InnerRecyclerviewBindingImpl;
import com.britetro.bizcrum.databinding.ItemviewType40ChipViewBindingImpl;
import com.britetro.bizcrum.databinding.LayoutBoxPackagingContainerBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductDetailAcheivmentBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductDetailAndSpecBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductDetailBrandMallInfoBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductDetailBrandMallViewAllBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductDetailCatalogInfoBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductDetailDeliveryBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductDetailFactoryInfoBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductDetailFactoryInfoNewBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductDetailImageAndPriceBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductDetailImageAndPriceNewBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductDetailMainBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductDetailMoreProductsBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductDetailNeedHelpBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductDetailOffersBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductDetailRecommendedBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductDetailRecommendedContainerBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductDetailReturnPolicyBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductDetailSellerInfoBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductDetailSizeSetsBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductDetailVariantImageBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductSameQualitiesBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductSimilarDesignBindingImpl;
import com.britetro.bizcrum.databinding.LayoutProductWarrantyBindingImpl;
import com.britetro.bizcrum.databinding.LayoutShimmerEffectType1BindingImpl;
import com.britetro.bizcrum.databinding.LocalNotificationLayoutBindingImpl;
import com.britetro.bizcrum.databinding.MasterHomeAdapterAppVersionBindingImpl;
import com.britetro.bizcrum.databinding.MasterHomeAdapterEntityEmptyItemV3BindingImpl;
import com.britetro.bizcrum.databinding.MasterHomeAdapterGridProductListBindingImpl;
import com.britetro.bizcrum.databinding.MasterHomeAdapterMyAccountBindingImpl;
import com.britetro.bizcrum.databinding.MasterHomeAdapterNoProductsAdapterBindingImpl;
import com.britetro.bizcrum.databinding.MasterHomeAdapterType29SingleItemBindingImpl;
import com.britetro.bizcrum.databinding.MasterHomeAdapterType40SingleItemBindingImpl;
import com.britetro.bizcrum.databinding.MasterHomeAdapterVideoPlayerNewBindingImpl;
import com.britetro.bizcrum.databinding.MasterHomeAdapterYoutubeVideoPlayerBindingImpl;
import com.britetro.bizcrum.databinding.NoDataSingleItemTruckBindingImpl;
import com.britetro.bizcrum.databinding.NoSearchResultContainerBindingImpl;
import com.britetro.bizcrum.databinding.NormalToolbarBindingImpl;
import com.britetro.bizcrum.databinding.OrderIdSingleItemBindingImpl;
import com.britetro.bizcrum.databinding.OrderPmtSummarySingleItemBindingImpl;
import com.britetro.bizcrum.databinding.PdpBestPriceBottomSheetBindingImpl;
import com.britetro.bizcrum.databinding.ProductAchievementAdapterSingleItemV2BindingImpl;
import com.britetro.bizcrum.databinding.ProductSamplingGridStyleSingleItemBindingImpl;
import com.britetro.bizcrum.databinding.RescheduleDeliveryHomeAdapterItemLayoutBindingImpl;
import com.britetro.bizcrum.databinding.RescheduleDeliveryHomeAdapterRvLayoutBindingImpl;
import com.britetro.bizcrum.databinding.SearchBankListDataItemBindingImpl;
import com.britetro.bizcrum.databinding.SetSizeHeaderSingleItemType3V2BindingImpl;
import com.britetro.bizcrum.databinding.SetSizeSingleItemType2V2BindingImpl;
import com.britetro.bizcrum.databinding.SetSizeSingleItemType3V2BindingImpl;
import com.britetro.bizcrum.databinding.SimilerItemLayoutBindingImpl;
import com.britetro.bizcrum.databinding.SpecificationPrimarySingleItemBindingImpl;
import com.britetro.bizcrum.databinding.SpecificationSingleHorizontalItemBindingImpl;
import com.britetro.bizcrum.databinding.SpecificationSingleItemBindingImpl;
import com.britetro.bizcrum.databinding.SpecsViewpagerBindingImpl;
import com.britetro.bizcrum.databinding.SubcatHeaderContainerBindingImpl;
import com.britetro.bizcrum.databinding.TopHomeContainerBindingImpl;
import com.britetro.bizcrum.databinding.TruckAdapterAddressHeaderItemBindingImpl;
import com.britetro.bizcrum.databinding.TruckAdapterNoAddressHeaderItemBindingImpl;
import com.britetro.bizcrum.databinding.TruckAdapterSingleItemBindingImpl;
import com.britetro.bizcrum.databinding.Type28HomeAdapterSingleItemBindingImpl;
import com.britetro.bizcrum.databinding.VariantImagePriceSingleItemBindingImpl;
import com.britetro.bizcrum.databinding.VariantOrderImageFooterItemBindingImpl;
import com.britetro.bizcrum.databinding.VariantOrderImageItemBindingImpl;
import com.britetro.bizcrum.databinding.VariantOrderRatingImageFooterItemBindingImpl;
import com.britetro.bizcrum.databinding.VariantOrderRatingImageItemBindingImpl;
import com.britetro.bizcrum.databinding.ViewHolderCollectionSelectionBindingImpl;
import com.britetro.bizcrum.databinding.ViewHolderCreateCollectionBindingImpl;
import com.britetro.bizcrum.databinding.ViewHolderDoubleViewCollectionBindingImpl;
import com.britetro.bizcrum.databinding.ViewHolderFilterPlpCardBindingImpl;
import com.britetro.bizcrum.databinding.ViewHolderMultipleViewCollectionBindingImpl;
import com.britetro.bizcrum.databinding.ViewHolderNullCollectionBindingImpl;
import com.britetro.bizcrum.databinding.ViewHolderQuadrupleViewCollectionBindingImpl;
import com.britetro.bizcrum.databinding.ViewHolderSingleViewCollectionBindingImpl;
import com.britetro.bizcrum.databinding.ViewHolderTripleViewCollectionBindingImpl;
import com.britetro.bizcrum.databinding.ViewHolderViewCollectionPageBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderBijnisSupportBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderBsAddressSelectionBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderBuyAgainBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderBuyAgainDsBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderCodBlockHistoryBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderCodBlockQnaBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderCodBlockVideoBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderCodDisableBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderCodHistoryDescriptionBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderComposeViewBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderConnectWithRmBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderContainerQualityInfoBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderContainerQualityMaterialBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderContainerQualityVideoBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderContainerSaveQualityBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderDarkstoreProductVariantCardBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderDarkstoreSizeSetVariantCardBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderDarkstoreTruckProductCardBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderDsPaymentSummaryBindingImpl;
import com.britetro.bizcrum.databinding.BillItemDarkstoreBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderFavouriteSelectionBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderFavouritesCollectionBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderFilterPill50RadiusBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderFilterPillBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderGroupNameBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderHomepageHeaderBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderIndicatorInsideCarouselBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderInfiniteLoaderBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderInfinitePlpClusterFilterBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderInfinitePlpTopFilterTagsBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderMaterialTypeBottomsheetBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderMaterialTypeImageBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderMaterialTypeTextBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderMoreDetailsBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderOnboardingCategoriesBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderOrderItemDeliveryRatingBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderOrderRefundBreakupBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderPriceBreakupBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderPriceUnlockContainerBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderPriceUnlockObjectBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderProductCountBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderProductPreviewBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderQualityDetailBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderQualityDetailV2BindingImpl;
import com.britetro.bizcrum.databinding.ViewholderRequestSizeSetBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderRmCallbackBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderRmCallbackDateItemBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderSelectBankOrIdBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderSellerBrandCategoryBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderSellerCategoryGroupsBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderSellerCategoryItemsBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderSellerRatingBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderSellerShopDiscountInfoBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderSkBrandMallVariantImageBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderSupercatHorizontalRailBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderSupercatRailBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderTransactionStatusBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderWalletUsedInOrderBindingImpl;
import com.britetro.bizcrum.databinding.LayoutEmptyScreenNewDesignBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Integer constants that identify each generated layout by its ID.
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Codes start at 1, not 0. getDataBinder treats a lookup result of 0 or below as an unknown
     * layout, and SparseIntArray.get answers 0 both for a stored 0 and for a missing key, so a
     * layout given code 0 could never be reached. Code 1 goes to group (1 - 1) / 50 = 0, which is
     * internalGetViewDataBinding0. The switches for codes 1 to 250 match on number literals. This
     * value, the literal case 1 and the value put for activity_add_or_edit_address therefore have
     * to be kept equal by hand.
     */
    private static final int LAYOUT_ACTIVITYADDOREDITADDRESS = 1;

    private static final int LAYOUT_ACTIVITYCODDETAILS = 2;

    private static final int LAYOUT_ACTIVITYDSINTRO = 3;

    private static final int LAYOUT_ACTIVITYGETRATINGNEW2 = 4;

    private static final int LAYOUT_ACTIVITYMIGRATEDUSERINTRO = 5;

    /**
     * Code 6 shows the routing rule for the first group. getDataBinder computes (6 - 1) / 50 = 0
     * and calls internalGetViewDataBinding0, whose case 6 accepts only the tag
     * layout/activity_myorder_master_0. This constant is not what that switch reads, because that
     * switch uses the literal 6. What ties the pieces together is that the same number appears in
     * the put for activity_myorder_master and in the case label.
     */
    private static final int LAYOUT_ACTIVITYMYORDERMASTER = 6;

    private static final int LAYOUT_ACTIVITYOLDORDERDETAILS = 7;

    private static final int LAYOUT_ACTIVITYOLDORDERS = 8;

    private static final int LAYOUT_ACTIVITYONBOARDING = 9;

    private static final int LAYOUT_ACTIVITYONBOARDINGV2 = 10;

    private static final int LAYOUT_ACTIVITYONBOARDINGV3 = 11;

    private static final int LAYOUT_ACTIVITYORDERSUCCESS = 12;

    private static final int LAYOUT_ACTIVITYPINCHZOOMPRODUCTDETAILS = 13;

    private static final int LAYOUT_ACTIVITYREFUNDSTATUSDETAILS = 14;

    private static final int LAYOUT_ACTIVITYSELECTLOCATION = 15;

    /**
     * Code 16, for activity_splash. (16 - 1) / 50 truncates to 0, because integer division drops
     * the fraction, so group 0 handles it. Any change to this number has to be made in three
     * places at once: the put in INTERNAL_LAYOUT_ID_LOOKUP, the case literal in
     * internalGetViewDataBinding0, and this constant. A code that moved past 50 would also have to
     * move its case into internalGetViewDataBinding1.
     */
    private static final int LAYOUT_ACTIVITYSPLASH = 16;

    private static final int LAYOUT_ACTIVITYTOOLBAR = 17;

    private static final int LAYOUT_ACTIVITYTRACKING = 18;

    private static final int LAYOUT_ACTIVITYVERFICATION = 19;

    private static final int LAYOUT_ACTIVITYWEBVIEW = 20;

    private static final int LAYOUT_ACTIVITYWHOLESALERORDERSUCCESS = 21;

    private static final int LAYOUT_ADAPTERMYORDERITEM = 22;

    private static final int LAYOUT_ADDORCREATECOLLECTIONBOTTOMSHEET = 23;

    private static final int LAYOUT_ADDTOTRUCKCOMBOSINGLEITEM = 24;

    private static final int LAYOUT_ADDTOTRUCKFIXEDSINGLEITEM = 25;

    /**
     * Code 26, for add_to_truck_single_item. (26 - 1) / 50 = 0, so it stays in the first group.
     * Codes are unique per layout. If two layouts shared one code, both would reach the same case,
     * and that case's tag check accepts only one string, so the other layout would always end in
     * an IllegalArgumentException.
     */
    private static final int LAYOUT_ADDTOTRUCKSINGLEITEM = 26;

    private static final int LAYOUT_ADDRESSSINGLEITEM = 27;

    private static final int LAYOUT_AMOUNTTOBEPAIDHOMELAYOUT = 28;

    private static final int LAYOUT_BOTTOMSHEETUNLOCKCATEGORY = 29;

    private static final int LAYOUT_BOTTOMSHEETADDNEWTRANSFERMODE = 30;

    private static final int LAYOUT_BOTTOMSHEETADDRESSSELECTION = 31;

    private static final int LAYOUT_BOTTOMSHEETDARKSTOREORDERARRIVING = 32;

    private static final int LAYOUT_BOTTOMSHEETEDITCOLLECTION = 33;

    private static final int LAYOUT_BOTTOMSHEETMORE = 34;

    private static final int LAYOUT_BOTTOMSHEETMYTRUCKAMOUNTDETAILS = 35;

    /**
     * Code 36, for bottomsheet_qualities_category. The trace is (36 - 1) / 50 = 0, then case 36 in
     * internalGetViewDataBinding0, then the tag comparison and construction of
     * BottomsheetQualitiesCategoryBindingImpl. The binding is built only when the tag string is an
     * exact match.
     */
    private static final int LAYOUT_BOTTOMSHEETQUALITIESCATEGORY = 36;

    private static final int LAYOUT_BOTTOMSHEETQUALITIESMATERIAL = 37;

    private static final int LAYOUT_BOTTOMSHEETRELOADDARKSTORETRUCK = 38;

    private static final int LAYOUT_BOTTOMSHEETREQUESTCOLOR = 39;

    private static final int LAYOUT_BOTTOMSHEETREQUESTSIZESET = 40;

    private static final int LAYOUT_BOTTOMSHEETSHAREPRODUCTDETAIL = 41;

    private static final int LAYOUT_BOTTOMSHEETUNLOCKPRICECATEGORY = 42;

    private static final int LAYOUT_BOTTOMSHEETVIDEOPREVIEW = 43;

    private static final int LAYOUT_BRANDCLUSTERHEADERITEM = 44;

    private static final int LAYOUT_BRANDSHOPHEADERITEM = 45;

    private static final int LAYOUT_CATEGORYADAPTERSINGLEITEMLEVEL4 = 46;

    private static final int LAYOUT_COLORLISTSINGLEITEM = 47;

    private static final int LAYOUT_CONTAINERBRANDMALLBRANDSCOUNT = 48;

    private static final int LAYOUT_CONTAINERBRANDMALLCARD = 49;

    /**
     * Code 50 is the last one in the first group. (50 - 1) / 50 = 49 / 50 = 0, so
     * internalGetViewDataBinding0 gets it, and its case 50 checks the
     * container_brand_mall_explore_brands tag. If this code were raised to 51, the group index
     * would become 1. Its case would then have to move into internalGetViewDataBinding1, or
     * getDataBinder would get null back for that layout.
     */
    private static final int LAYOUT_CONTAINERBRANDMALLEXPLOREBRANDS = 50;

    /**
     * Code 51 opens the second group: (51 - 1) / 50 = 1 sends it to internalGetViewDataBinding1.
     * The group index is computed in getDataBinder and is not stored anywhere. The codes alone
     * therefore decide which method must hold each case, and no table records which method handles
     * which layout.
     */
    private static final int LAYOUT_CONTAINERBRANDMALLHEADER = 51;

    private static final int LAYOUT_CONTAINERBRANDMALLPLPHEADER = 52;

    private static final int LAYOUT_CONTAINERBRANDSHOPHEADER = 53;

    private static final int LAYOUT_CONTAINERBUYAGAIN = 54;

    private static final int LAYOUT_CONTAINERCLUSTERSHOPHEADER = 55;

    private static final int LAYOUT_CONTAINERPLPNODATA = 56;

    private static final int LAYOUT_CONTAINERPLPNODATAAFTERFILTERAPPLICATION = 57;

    private static final int LAYOUT_CONTAINERSELLERSHOPBRANDSANDCATEGORIES = 58;

    private static final int LAYOUT_CONTAINERSELLERSHOPHEADER = 59;

    private static final int LAYOUT_CONTAINERSELLERSHOPSELLERDISCOUNT = 60;

    private static final int LAYOUT_CONTAINERTYPEDELIVERYLOCATION = 61;

    private static final int LAYOUT_CUSTOMERFEEDBACKSINGLEITEM = 62;

    private static final int LAYOUT_DESCRIPTIONSINGLEITEM = 63;

    private static final int LAYOUT_DIALOGCONFIRMBACKFROMTRANSFER = 64;

    private static final int LAYOUT_DIALOGFULLSCREENVIDEOSHORT = 65;

    private static final int LAYOUT_DIALOGONBOARDINGPINCODESELECTION = 66;

    private static final int LAYOUT_DIALOGOTPCONFIRMATION = 67;

    private static final int LAYOUT_DIALOGPRICEREVIEW = 68;

    private static final int LAYOUT_DIALOGRMREQUESTCALLBACK = 69;

    private static final int LAYOUT_DIALOGSELLERRATING = 70;

    private static final int LAYOUT_DOCVERIFICATIONLAYOUT = 71;

    private static final int LAYOUT_EDITORDERADAPTERSINGLEITEM = 72;

    private static final int LAYOUT_ENTITYFRAGMENT = 73;

    private static final int LAYOUT_ENTITYFRAGMENTPRODUCTLIST = 74;

    private static final int LAYOUT_FRAGMENSEARCHDICTIONARY = 75;

    /**
     * Code 76, for fragment_account. (76 - 1) / 50 = 1, so internalGetViewDataBinding1's case 76
     * handles it. Across all groups, group k covers codes 50k + 1 through 50k + 50. For k = 1 that
     * range is 51 to 100, which contains 76.
     */
    private static final int LAYOUT_FRAGMENTACCOUNT = 76;

    private static final int LAYOUT_FRAGMENTACCOUNTSETTINGS = 77;

    private static final int LAYOUT_FRAGMENTADDTOTRUCKBOTTOMSHEET = 78;

    private static final int LAYOUT_FRAGMENTBANKDETAILS = 79;

    private static final int LAYOUT_FRAGMENTBRANDSHOPV2 = 80;

    private static final int LAYOUT_FRAGMENTCATEGORIESV2 = 81;

    private static final int LAYOUT_FRAGMENTCATEGORYDS = 82;

    private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 83;

    private static final int LAYOUT_FRAGMENTCONNECTIONREQUEST = 84;

    private static final int LAYOUT_FRAGMENTCREATEFAVOURITECOLLECTION = 85;

    private static final int LAYOUT_FRAGMENTDARKSTORETRUCK = 86;

    private static final int LAYOUT_FRAGMENTDELETEACCOUNT = 87;

    private static final int LAYOUT_FRAGMENTDYNAMICHOME = 88;

    private static final int LAYOUT_FRAGMENTEDITORDER = 89;

    private static final int LAYOUT_FRAGMENTENTITYHOME = 90;

    private static final int LAYOUT_FRAGMENTFAVOURITELIST = 91;

    private static final int LAYOUT_FRAGMENTFRACTORYPRODUCTDETAIL = 92;

    private static final int LAYOUT_FRAGMENTGST = 93;

    private static final int LAYOUT_FRAGMENTHOMEDASHBOARD = 94;

    private static final int LAYOUT_FRAGMENTHYBRIDHOME = 95;

    private static final int LAYOUT_FRAGMENTINFINITEHYBRIDPRODUCTLIST = 96;

    private static final int LAYOUT_FRAGMENTLOGINV2 = 97;

    private static final int LAYOUT_FRAGMENTMOREDETAILS = 98;

    private static final int LAYOUT_FRAGMENTMYORDERS = 99;

    /**
     * With code 100, (100 - 1) / 50 = 1, so fragment_new_account stays in the second group as its
     * last member. Code 101 gives (101 - 1) / 50 = 2 and moves to internalGetViewDataBinding2.
     * Subtracting 1 before dividing is what keeps each multiple of 50 in the group it closes.
     */
    private static final int LAYOUT_FRAGMENTNEWACCOUNT = 100;

    private static final int LAYOUT_FRAGMENTONBOARDINGVERIFICATION = 101;

    private static final int LAYOUT_FRAGMENTPRICEBREAKUPSHEET = 102;

    private static final int LAYOUT_FRAGMENTPRODUCTDETAILV3 = 103;

    private static final int LAYOUT_FRAGMENTPRODUCTDETAILVIDEO = 104;

    private static final int LAYOUT_FRAGMENTPRODUCTLIST = 105;

    private static final int LAYOUT_FRAGMENTPRODUCTLISTCOMPOSE = 106;

    private static final int LAYOUT_FRAGMENTPRODUCTSAMPLING = 107;

    private static final int LAYOUT_FRAGMENTPRODUCTSAMPLINGDETAIL = 108;

    private static final int LAYOUT_FRAGMENTPRODUCTVIDEO = 109;

    private static final int LAYOUT_FRAGMENTPRODUCTVIDEOSHIMMER = 110;

    private static final int LAYOUT_FRAGMENTPRODUCTVIDEOSMASTER = 111;

    /**
     * Code 112, for fragment_profile. (112 - 1) / 50 = 2, so internalGetViewDataBinding2 handles
     * it. There, case 112 constructs FragmentProfileBindingImpl only when the root view's tag
     * equals layout/fragment_profile_0. Any other tag throws an exception naming fragment_profile.
     */
    private static final int LAYOUT_FRAGMENTPROFILE = 112;

    private static final int LAYOUT_FRAGMENTQUALITIESMASTER = 113;

    private static final int LAYOUT_FRAGMENTQUALITIESSAVED = 114;

    private static final int LAYOUT_FRAGMENTRATINGREASON = 115;

    private static final int LAYOUT_FRAGMENTRATINGSMILEY = 116;

    private static final int LAYOUT_FRAGMENTREORDER = 117;

    private static final int LAYOUT_FRAGMENTREVIEWTRANSFERREQUEST = 118;

    private static final int LAYOUT_FRAGMENTSEACHBANKLIST = 119;

    private static final int LAYOUT_FRAGMENTSELECTLOCATION = 120;

    private static final int LAYOUT_FRAGMENTSELECTTRANSFERMODE = 121;

    private static final int LAYOUT_FRAGMENTTRACKORDERS = 122;

    private static final int LAYOUT_FRAGMENTTRUCK = 123;

    private static final int LAYOUT_FRAGMENTVERIFICATION = 124;

    private static final int LAYOUT_FRAGMENTVIEWFAVOURITECOLLECTION = 125;

    private static final int LAYOUT_GENERICIMAGEBLOCKSINGLEITEM = 126;

    /**
     * Code 127 belongs to the layout with the longest tag string in the mapper. The group is (127
     * - 1) / 50 = 2. The length of the name makes no difference to routing, which depends only on
     * the number.
     */
    private static final int LAYOUT_HOMEADAPTERPLPTOPFILTERWITHMULTIPLECOMBINATIONSVIEW = 127;

    private static final int LAYOUT_HOMEADAPTERPRODUCTLISTTOPFILTERVIEW = 128;

    private static final int LAYOUT_HOMEADAPTERPRODUCTLISTVIEW = 129;

    private static final int LAYOUT_HOMEADAPTERPRODUCTVIEW = 130;

    private static final int LAYOUT_HYBRIDHEADERITEM = 131;

    private static final int LAYOUT_HYBRIDHOME = 132;

    private static final int LAYOUT_HYBRIDSINGLEITEM = 133;

    private static final int LAYOUT_IMAGEVIEWPAGERITEMV2 = 134;

    private static final int LAYOUT_INITIATERETURNADAPTERCOMBOSINGLEITEM = 135;

    private static final int LAYOUT_INITIATERETURNADAPTERSINGLEITEM = 136;

    private static final int LAYOUT_ITEMBRANDCATEGORY = 137;

    private static final int LAYOUT_ITEMCOUNTNUMBERVIEW = 138;

    private static final int LAYOUT_ITEMSELECTIONBOTTOMSHEETLAYOUT = 139;

    private static final int LAYOUT_ITEMVIEWDSLOCKEDCATEGORY = 140;

    private static final int LAYOUT_ITEMVIEWDSLOCKEDSUBCATEGORY = 141;

    private static final int LAYOUT_ITEMVIEWDSSUPERCATEGORY = 142;

    private static final int LAYOUT_ITEMVIEWDSUNLOCKEDCATEGORY = 143;

    private static final int LAYOUT_ITEMVIEWREORDERPRODUCT = 144;

    private static final int LAYOUT_ITEMVIEWUNLOCKCATEGORYOPTION = 145;

    private static final int LAYOUT_ITEMVIEWTYPE29INNERRECYCLERVIEW = 146;

    private static final int LAYOUT_ITEMVIEWTYPE40CHIPVIEW = 147;

    private static final int LAYOUT_LAYOUTBOXPACKAGINGCONTAINER = 148;

    private static final int LAYOUT_LAYOUTPRODUCTDETAILACHEIVMENT = 149;

    /**
     * Last code of group 2: (150 - 1) / 50 = 2. internalGetViewDataBinding2's case 150 builds the
     * binding for layout_product_detail_and_spec after its tag matches. Code 151 starts group 3.
     */
    private static final int LAYOUT_LAYOUTPRODUCTDETAILANDSPEC = 150;

    /**
     * Group 3 starts here, with (151 - 1) / 50 = 3, and runs to 200. internalGetViewDataBinding3
     * has a case for every code from 151 through 200. Any code the lookup yields in that range
     * therefore ends in a binding or an IllegalArgumentException, never in null.
     */
    private static final int LAYOUT_LAYOUTPRODUCTDETAILBRANDMALLINFO = 151;

    private static final int LAYOUT_LAYOUTPRODUCTDETAILBRANDMALLVIEWALL = 152;

    private static final int LAYOUT_LAYOUTPRODUCTDETAILCATALOGINFO = 153;

    private static final int LAYOUT_LAYOUTPRODUCTDETAILDELIVERY = 154;


  private static final int LAYOUT_LAYOUTPRODUCTDETAILFACTORYINFO = 155;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILFACTORYINFONEW = 156;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILIMAGEANDPRICE = 157;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILIMAGEANDPRICENEW = 158;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILMAIN = 159;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILMOREPRODUCTS = 160;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILNEEDHELP = 161;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILOFFERS = 162;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILRECOMMENDED = 163;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILRECOMMENDEDCONTAINER = 164;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILRETURNPOLICY = 165;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILSELLERINFO = 166;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILSIZESETS = 167;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILVARIANTIMAGE = 168;

  private static final int LAYOUT_LAYOUTPRODUCTSAMEQUALITIES = 169;

  private static final int LAYOUT_LAYOUTPRODUCTSIMILARDESIGN = 170;

  private static final int LAYOUT_LAYOUTPRODUCTWARRANTY = 171;

  /**
   * Code 172, for layout_shimmer_effect_type_1. The digit 1 belongs to the layout name, and the
   * tag checked for it is layout/layout_shimmer_effect_type_1_0. The group is (172 - 1) / 50 = 3.
   */
  private static final int LAYOUT_LAYOUTSHIMMEREFFECTTYPE1 = 172;

  private static final int LAYOUT_LOCALNOTIFICATIONLAYOUT = 173;

  private static final int LAYOUT_MASTERHOMEADAPTERAPPVERSION = 174;

  private static final int LAYOUT_MASTERHOMEADAPTERENTITYEMPTYITEMV3 = 175;

  private static final int LAYOUT_MASTERHOMEADAPTERGRIDPRODUCTLIST = 176;

  private static final int LAYOUT_MASTERHOMEADAPTERMYACCOUNT = 177;

  private static final int LAYOUT_MASTERHOMEADAPTERNOPRODUCTSADAPTER = 178;

  private static final int LAYOUT_MASTERHOMEADAPTERTYPE29SINGLEITEM = 179;

  private static final int LAYOUT_MASTERHOMEADAPTERTYPE40SINGLEITEM = 180;

  private static final int LAYOUT_MASTERHOMEADAPTERVIDEOPLAYERNEW = 181;

  private static final int LAYOUT_MASTERHOMEADAPTERYOUTUBEVIDEOPLAYER = 182;

  private static final int LAYOUT_NODATASINGLEITEMTRUCK = 183;

  private static final int LAYOUT_NOSEARCHRESULTCONTAINER = 184;

  /**
   * Code 185, for normal_toolbar. (185 - 1) / 50 = 3, so internalGetViewDataBinding3's case 185
   * accepts layout/normal_toolbar_0. In InnerLayoutIdLookup, the same tag string maps back to
   * R.layout.normal_toolbar.
   */
  private static final int LAYOUT_NORMALTOOLBAR = 185;

  private static final int LAYOUT_ORDERIDSINGLEITEM = 186;

  private static final int LAYOUT_ORDERPMTSUMMARYSINGLEITEM = 187;

  private static final int LAYOUT_PDPBESTPRICEBOTTOMSHEET = 188;

  private static final int LAYOUT_PRODUCTACHIEVEMENTADAPTERSINGLEITEMV2 = 189;

  private static final int LAYOUT_PRODUCTSAMPLINGGRIDSTYLESINGLEITEM = 190;

  private static final int LAYOUT_RESCHEDULEDELIVERYHOMEADAPTERITEMLAYOUT = 191;

  private static final int LAYOUT_RESCHEDULEDELIVERYHOMEADAPTERRVLAYOUT = 192;

  private static final int LAYOUT_SEARCHBANKLISTDATAITEM = 193;

  private static final int LAYOUT_SETSIZEHEADERSINGLEITEMTYPE3V2 = 194;

  private static final int LAYOUT_SETSIZESINGLEITEMTYPE2V2 = 195;

  private static final int LAYOUT_SETSIZESINGLEITEMTYPE3V2 = 196;

  private static final int LAYOUT_SIMILERITEMLAYOUT = 197;

  private static final int LAYOUT_SPECIFICATIONPRIMARYSINGLEITEM = 198;

  private static final int LAYOUT_SPECIFICATIONSINGLEHORIZONTALITEM = 199;

  /**
   * Code 200 gives (200 - 1) / 50 = 3, so specification_single_item is the last layout handled by
   * internalGetViewDataBinding3. Code 201 starts group 4, with (201 - 1) / 50 = 4.
   */
  private static final int LAYOUT_SPECIFICATIONSINGLEITEM = 200;

  private static final int LAYOUT_SPECSVIEWPAGER = 201;

  private static final int LAYOUT_SUBCATHEADERCONTAINER = 202;

  private static final int LAYOUT_TOPHOMECONTAINER = 203;

  private static final int LAYOUT_TRUCKADAPTERADDRESSHEADERITEM = 204;

  private static final int LAYOUT_TRUCKADAPTERNOADDRESSHEADERITEM = 205;

  private static final int LAYOUT_TRUCKADAPTERSINGLEITEM = 206;

  private static final int LAYOUT_TYPE28HOMEADAPTERSINGLEITEM = 207;

  private static final int LAYOUT_VARIANTIMAGEPRICESINGLEITEM = 208;

  private static final int LAYOUT_VARIANTORDERIMAGEFOOTERITEM = 209;

  private static final int LAYOUT_VARIANTORDERIMAGEITEM = 210;

  private static final int LAYOUT_VARIANTORDERRATINGIMAGEFOOTERITEM = 211;

  /**
   * Code 212 ends a run in which the constants are declared in value order. The next declaration
   * jumps to 223. Codes 213 to 222 appear further down, mixed in among the viewholder constants.
   */
  private static final int LAYOUT_VARIANTORDERRATINGIMAGEITEM = 212;

  /**
   * From here on the constants are declared in the order of their names, which contain no
   * underscores. The codes follow the layout file names instead. Among those names, view_holder_
   * sorts ahead of viewholder_ because an underscore comes before the letter h. That is why codes
   * 213 to 222, which belong to the view_holder_ layouts, are spread among the declarations of 223
   * and above. Only the declaration order differs; each value still matches the put for its
   * layout.
   */
  private static final int LAYOUT_VIEWHOLDERBIJNISSUPPORT = 223;

  private static final int LAYOUT_VIEWHOLDERBSADDRESSSELECTION = 224;

  private static final int LAYOUT_VIEWHOLDERBUYAGAIN = 225;

  private static final int LAYOUT_VIEWHOLDERBUYAGAINDS = 226;

  private static final int LAYOUT_VIEWHOLDERCODBLOCKHISTORY = 227;

  private static final int LAYOUT_VIEWHOLDERCODBLOCKQNA = 228;

  private static final int LAYOUT_VIEWHOLDERCODBLOCKVIDEO = 229;

  private static final int LAYOUT_VIEWHOLDERCODDISABLE = 230;

  private static final int LAYOUT_VIEWHOLDERCODHISTORYDESCRIPTION = 231;

  /**
   * Value 213 sits out of sequence between 231 and 232 and belongs to
   * view_holder_collection_selection. (213 - 1) / 50 = 4, so internalGetViewDataBinding4 handles
   * this code. That method matches it with the number literal 213 rather than with this constant.
   */
  private static final int LAYOUT_VIEWHOLDERCOLLECTIONSELECTION = 213;

  private static final int LAYOUT_VIEWHOLDERCOMPOSEVIEW = 232;

  private static final int LAYOUT_VIEWHOLDERCONNECTWITHRM = 233;

  private static final int LAYOUT_VIEWHOLDERCONTAINERQUALITYINFO = 234;

  private static final int LAYOUT_VIEWHOLDERCONTAINERQUALITYMATERIAL = 235;

  private static final int LAYOUT_VIEWHOLDERCONTAINERQUALITYVIDEO = 236;

  private static final int LAYOUT_VIEWHOLDERCONTAINERSAVEQUALITY = 237;

  /**
   * Value 214, for view_holder_create_collection, is declared after the container constants
   * because of its name. In the lookup and in internalGetViewDataBinding4 it sits in numeric
   * order, right after 213.
   */
  private static final int LAYOUT_VIEWHOLDERCREATECOLLECTION = 214;

  private static final int LAYOUT_VIEWHOLDERDARKSTOREPRODUCTVARIANTCARD = 238;

  private static final int LAYOUT_VIEWHOLDERDARKSTORESIZESETVARIANTCARD = 239;

  private static final int LAYOUT_VIEWHOLDERDARKSTORETRUCKPRODUCTCARD = 240;

  private static final int LAYOUT_VIEWHOLDERDOUBLEVIEWCOLLECTION = 215;

  private static final int LAYOUT_VIEWHOLDERDSPAYMENTSUMMARY = 241;

  /**
   * Declared ahead of 242 because FAVOURITESC sorts before FAVOURITESE. In the layout names,
   * viewholder_favourite_selection sorts before viewholder_favourites_collection, since an
   * underscore comes before s, so the codes run the other way. Both codes fall in group 4: (243 -
   * 1) / 50 = 4 and (242 - 1) / 50 = 4.
   */
  private static final int LAYOUT_VIEWHOLDERFAVOURITESCOLLECTION = 243;

  private static final int LAYOUT_VIEWHOLDERFAVOURITESELECTION = 242;

  private static final int LAYOUT_VIEWHOLDERFILTERPILL = 244;

  private static final int LAYOUT_VIEWHOLDERFILTERPILL50RADIUS = 245;

  /**
   * Value 216, for view_holder_filter_plp_card, follows the two filter pill constants by name
   * order. (216 - 1) / 50 = 4, so case 216 in internalGetViewDataBinding4 handles it.
   */
  private static final int LAYOUT_VIEWHOLDERFILTERPLPCARD = 216;

  private static final int LAYOUT_VIEWHOLDERGROUPNAME = 246;

  private static final int LAYOUT_VIEWHOLDERHOMEPAGEHEADER = 247;

  private static final int LAYOUT_VIEWHOLDERINDICATORINSIDECAROUSEL = 248;

  private static final int LAYOUT_VIEWHOLDERINFINITELOADER = 249;

  /**
   * Code 250 is the highest in group 4: (250 - 1) / 50 = 4. The next code, 251, is the first one
   * that internalGetViewDataBinding5 handles.
   */
  private static final int LAYOUT_VIEWHOLDERINFINITEPLPCLUSTERFILTER = 250;

  /**
   * From 251 up, these constants are used directly as case labels in internalGetViewDataBinding5;
   * the lower groups use literals instead. They are static final ints with constant initializers,
   * which makes them compile-time constants, and Java requires that for case labels. Changing this
   * value without changing the put for viewholder_infinite_plp_top_filter_tags would leave the
   * looked-up code with no matching case, so getDataBinder would return null for that layout.
   */
  private static final int LAYOUT_VIEWHOLDERINFINITEPLPTOPFILTERTAGS = 251;

  private static final int LAYOUT_VIEWHOLDERMATERIALTYPEBOTTOMSHEET = 252;

  private static final int LAYOUT_VIEWHOLDERMATERIALTYPEIMAGE = 253;

  private static final int LAYOUT_VIEWHOLDERMATERIALTYPETEXT = 254;

  private static final int LAYOUT_VIEWHOLDERMOREDETAILS = 255;

  private static final int LAYOUT_VIEWHOLDERMULTIPLEVIEWCOLLECTION = 217;

  private static final int LAYOUT_VIEWHOLDERNULLCOLLECTION = 218;

  private static final int LAYOUT_VIEWHOLDERONBOARDINGCATEGORIES = 256;

  private static final int LAYOUT_VIEWHOLDERORDERITEMDELIVERYRATING = 257;

  private static final int LAYOUT_VIEWHOLDERORDERREFUNDBREAKUP = 258;

  /**
   * Code 259, for viewholder_price_breakup, is used as a label in internalGetViewDataBinding5. Two
   * constants in that switch with equal values would not compile, because duplicate case labels
   * are rejected. That covers codes 251 to 281 only; the literal-based groups need the same
   * uniqueness kept by hand.
   */
  private static final int LAYOUT_VIEWHOLDERPRICEBREAKUP = 259;

  private static final int LAYOUT_VIEWHOLDERPRICEUNLOCKCONTAINER = 260;

  private static final int LAYOUT_VIEWHOLDERPRICEUNLOCKOBJECT = 261;

  private static final int LAYOUT_VIEWHOLDERPRODUCTCOUNT = 262;

  private static final int LAYOUT_VIEWHOLDERPRODUCTPREVIEW = 263;

  private static final int LAYOUT_VIEWHOLDERQUADRUPLEVIEWCOLLECTION = 219;

  private static final int LAYOUT_VIEWHOLDERQUALITYDETAIL = 264;

  private static final int LAYOUT_VIEWHOLDERQUALITYDETAILV2 = 265;

  private static final int LAYOUT_VIEWHOLDERREQUESTSIZESET = 266;

  private static final int LAYOUT_VIEWHOLDERRMCALLBACK = 267;

  private static final int LAYOUT_VIEWHOLDERRMCALLBACKDATEITEM = 268;

  private static final int LAYOUT_VIEWHOLDERSELECTBANKORID = 269;

  private static final int LAYOUT_VIEWHOLDERSELLERBRANDCATEGORY = 270;

  private static final int LAYOUT_VIEWHOLDERSELLERCATEGORYGROUPS = 271;

  private static final int LAYOUT_VIEWHOLDERSELLERCATEGORYITEMS = 272;

  private static final int LAYOUT_VIEWHOLDERSELLERRATING = 273;

  private static final int LAYOUT_VIEWHOLDERSELLERSHOPDISCOUNTINFO = 274;

  private static final int LAYOUT_VIEWHOLDERSINGLEVIEWCOLLECTION = 220;

  private static final int LAYOUT_VIEWHOLDERSKBRANDMALLVARIANTIMAGE = 275;

  private static final int LAYOUT_VIEWHOLDERSUPERCATHORIZONTALRAIL = 276;

  private static final int LAYOUT_VIEWHOLDERSUPERCATRAIL = 277;

  private static final int LAYOUT_VIEWHOLDERTRANSACTIONSTATUS = 278;

  private static final int LAYOUT_VIEWHOLDERTRIPLEVIEWCOLLECTION = 221;

  private static final int LAYOUT_VIEWHOLDERVIEWCOLLECTIONPAGE = 222;

  /**
   * Code 279 matches the starting capacity passed to INTERNAL_LAYOUT_ID_LOOKUP and to
   * InnerLayoutIdLookup.sKeys. Each of those tables receives 281 entries, one for every code from
   * 1 through 281, and grows past its starting size as the puts go in.
   */
  private static final int LAYOUT_VIEWHOLDERWALLETUSEDINORDER = 279;

  /**
   * The two highest codes, 280 and 281, are declared after the name-ordered run. (280 - 1) / 50 =
   * 5, so layout_empty_screen_new_design is handled in internalGetViewDataBinding5, by the case
   * labelled with this constant.
   */
  private static final int LAYOUT_LAYOUTEMPTYSCREENNEWDESIGN = 280;

  /**
   * Code 281 is the largest in the lookup: (281 - 1) / 50 = 5, the last case of getDataBinder's
   * switch. A code from 282 to 300 would also give 5 but has no case, so it would come back as
   * null. A code of 301 or more would give group 6, which getDataBinder's switch does not list.
   */
  private static final int LAYOUT_BILLITEMDARKSTORE = 281;

  // Maps layout resource ids to the internal integer codes used to pick a binding class.
  // The lookup table is filled once in a static block.

  /**
   * The capacity of 279 equals the number of put calls below, one for each code from 1 to 279, so
   * the backing arrays are sized once and the static block never has to grow them. The number is
   * only a starting size: entries past it still go in, and the arrays grow. The field must stay
   * declared above the static block. Java rejects a simple-name read of a static field in an
   * initializer placed before its declaration, so swapping the two stops the class compiling.
   *
   * Initial capacity 279 equals the highest index declared above. SparseIntArray still grows if
   * more entries are put, so this only sizes the first allocation. Its get returns 0 for a missing
   * key, and no index here is 0, so a 0 result never matches one of these constants.
   *
   * Maps each layout resource id to a local id in 1..279. The capacity matches that count, so
   * filling it does not have to grow the array.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(279);

  static {
    // Each put maps a resource id from R.layout to its code. SparseIntArray keeps its keys sorted
    // and finds them by binary search, so the order of these puts has no effect on lookup results.
    // Putting the same key twice keeps only the last value. Each resource id therefore appears
    // once, and each code belongs to one layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.activity_add_or_edit_address, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.activity_coddetails, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.activity_ds_intro, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.activity_get_rating_new2, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.activity_migrated_user_intro, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.activity_myorder_master, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.activity_old_order_details, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.activity_old_orders, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.activity_onboarding, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.activity_onboarding_v2, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.activity_onboarding_v3, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.activity_order_success, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.activity_pinch_zoom_product_details, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.activity_refund_status_details, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.activity_select_location, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.activity_splash, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.activity_toolbar, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.activity_tracking, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.activity_verfication, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.activity_web_view, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.activity_whole_saler_order_success, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.adapter_myorder_item, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.add_or_create_collection_bottom_sheet, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.add_to_truck_combo_single_item, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.add_to_truck_fixed_single_item, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.add_to_truck_single_item, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.address_single_item, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.amount_to_be_paid_home_layout, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.bottom_sheet_unlock_category, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.bottomsheet_add_new_transfer_mode, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.bottomsheet_address_selection, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.bottomsheet_darkstore_order_arriving, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.bottomsheet_edit_collection, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.bottomsheet_more, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.bottomsheet_my_truck_amount_details, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.bottomsheet_qualities_category, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.bottomsheet_qualities_material, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.bottomsheet_reload_darkstore_truck, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.bottomsheet_request_color, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.bottomsheet_request_sizeset, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.bottomsheet_share_product_detail, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.bottomsheet_unlock_price_category, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.bottomsheet_video_preview, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.brand_cluster_header_item, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.brand_shop_header_item, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.category_adapter_single_item_level4, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.color_list_single_item, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.container_brand_mall_brands_count, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.container_brand_mall_card, 49);
    // Code 50 must agree in three places: this put, case 50 in internalGetViewDataBinding0, and
    // LAYOUT_CONTAINERBRANDMALLEXPLOREBRANDS. Nothing checks that they agree. A mismatch shows up
    // only at run time, as a null binding or a tag exception.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.container_brand_mall_explore_brands, 50);
    // Code 51 is the first put that routes to the second group: getDataBinder computes (51 - 1) /
    // 50 = 1 for container_brand_mall_header.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.container_brand_mall_header, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.container_brand_mall_plp_header, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.container_brand_shop_header, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.container_buy_again, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.container_cluster_shop_header, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.container_plp_no_data, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.container_plp_no_data_after_filter_application, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.container_seller_shop_brands_and_categories, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.container_seller_shop_header, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.container_seller_shop_seller_discount, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.container_type_delivery_location, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.customer_feedback_single_item, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.description_single_item, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.dialog_confirm_back_from_transfer, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.dialog_full_screen_video_short, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.dialog_onboarding_pincode_selection, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.dialog_otp_confirmation, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.dialog_price_review, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.dialog_rm_request_callback, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.dialog_seller_rating, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.doc_verification_layout, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.edit_order_adapter_single_item, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.entity_fragment, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.entity_fragment_product_list, 74);
    // The layout name here is fragmen_search_dictionary, and it must be spelled the same way in
    // four places: this R.layout reference, the tag literal in internalGetViewDataBinding1, that
    // case's message, and the key in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragmen_search_dictionary, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_account, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_account_settings, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_add_to_truck_bottom_sheet, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_bank_details, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_brand_shop_v2, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_categories_v2, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_category_d_s, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_change_password, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_connection_request, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_create_favourite_collection, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_dark_store_truck, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_delete_account, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_dynamic_home, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_edit_order, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_entity_home, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_favourite_list, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_fractory_product_detail, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_gst, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_home_dashboard, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_hybrid_home, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_infinite_hybrid_product_list, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_login_v2, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_more_details, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_my_orders, 99);
    // fragment_new_account gets code 100, the last code handled by internalGetViewDataBinding1,
    // because (100 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_new_account, 100);
    // Code 101 starts the third group, with (101 - 1) / 50 = 2, beginning with
    // fragment_onboarding_verification.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_onboarding_verification, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_price_breakup_sheet, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_product_detail_v3, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_product_detail_video, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_product_list, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_product_list_compose, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_product_sampling, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_product_sampling_detail, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_product_video, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_product_video_shimmer, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_product_videos_master, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_profile, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_qualities_master, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_qualities_saved, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_rating_reason, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_rating_smiley, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_re_order, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_review_transfer_request, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_seach_bank_list, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_select_location, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_select_transfer_mode, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_track_orders, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_truck, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_verification, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_view_favourite_collection, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.generic_image_block_single_item, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.home_adapter_plp_top_filter_with_multiple_combinations_view, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.home_adapter_product_list_top_filter_view, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.home_adapter_product_list_view, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.home_adapter_product_view, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.hybrid_header_item, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.hybrid_home, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.hybrid_single_item, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.image_viewpager_item_v2, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.initiate_return_adapter_combo_single_item, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.initiate_return_adapter_single_item, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.item_brand_category, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.item_count_number_view, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.item_selection_bottom_sheet_layout, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.item_view_ds_locked_category, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.item_view_ds_locked_sub_category, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.item_view_ds_super_category, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.item_view_ds_unlocked_category, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.item_view_reorder_product, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.item_view_unlock_category_option, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.itemview_type29_inner_recyclerview, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.itemview_type40_chip_view, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_box_packaging_container, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_detail_acheivment, 149);
    // Code 150 closes group 2. Its layout, layout_product_detail_and_spec, is the last one
    // internalGetViewDataBinding2 constructs.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_detail_and_spec, 150);
    // Code 151 gives (151 - 1) / 50 = 3 and opens the range that internalGetViewDataBinding3
    // covers.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_detail_brand_mall_info, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_detail_brand_mall_view_all, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_detail_catalog_info, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_detail_delivery, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_detail_factory_info, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_detail_factory_info_new, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_detail_image_and_price, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_detail_image_and_price_new, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_detail_main, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_detail_more_products, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_detail_need_help, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_detail_offers, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_detail_recommended, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_detail_recommended_container, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_detail_return_policy, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_detail_seller_info, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_detail_size_sets, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_detail_variant_image, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_same_qualities, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_similar_design, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_warranty, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_shimmer_effect_type_1, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.local_notification_layout, 173);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.master_home_adapter_app_version, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.master_home_adapter_entity_empty_item_v3, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.master_home_adapter_grid_product_list, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.master_home_adapter_my_account, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.master_home_adapter_no_products_adapter, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.master_home_adapter_type_29_single_item, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.master_home_adapter_type_40_single_item, 180);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.master_home_adapter_video_player_new, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.master_home_adapter_youtube_video_player, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.no_data_single_item_truck, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.no_search_result_container, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.normal_toolbar, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.order_id_single_item, 186);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.order_pmt_summary_single_item, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.pdp_best_price_bottom_sheet, 188);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.product_achievement_adapter_single_item_v2, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.product_sampling_grid_style_single_item, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.reschedule_delivery_home_adapter_item_layout, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.reschedule_delivery_home_adapter_rv_layout, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.search_bank_list_data_item, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.set_size_header_single_item_type3_v2, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.set_size_single_item_type2_v2, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.set_size_single_item_type3_v2, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.similer_item_layout, 197);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.specification_primary_single_item, 198);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.specification_single_horizontal_item, 199);
    // Code 200 is the last code of group 3; 201 on the next line starts group 4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.specification_single_item, 200);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.specs_viewpager, 201);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.subcat_header_container, 202);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.top_home_container, 203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.truck_adapter_address_header_item, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.truck_adapter_no_address_header_item, 205);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.truck_adapter_single_item, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.type_28_home_adapter_single_item, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.variant_image_price_single_item, 208);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.variant_order_image_footer_item, 209);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.variant_order_image_item, 210);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.variant_order_rating_image_footer_item, 211);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.variant_order_rating_image_item, 212);
    // The view_holder_ layouts take codes 213 to 222 here, in put order, even though their
    // constants are declared among the codes of 223 and up. Only the numbers need to agree, not
    // where they are written in the file.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.view_holder_collection_selection, 213);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.view_holder_create_collection, 214);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.view_holder_double_view_collection, 215);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.view_holder_filter_plp_card, 216);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.view_holder_multiple_view_collection, 217);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.view_holder_null_collection, 218);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.view_holder_quadruple_view_collection, 219);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.view_holder_single_view_collection, 220);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.view_holder_triple_view_collection, 221);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.view_holder_view_collection_page, 222);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_bijnis_support, 223);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_bs_address_selection, 224);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_buy_again, 225);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_buy_again_ds, 226);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_cod_block_history, 227);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_cod_block_qna, 228);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_cod_block_video, 229);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_cod_disable, 230);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_cod_history_description, 231);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_compose_view, 232);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_connect_with_rm, 233);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_container_quality_info, 234);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_container_quality_material, 235);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_container_quality_video, 236);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_container_save_quality, 237);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_darkstore_product_variant_card, 238);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_darkstore_size_set_variant_card, 239);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_darkstore_truck_product_card, 240);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_ds_payment_summary, 241);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_favourite_selection, 242);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_favourites_collection, 243);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_filter_pill, 244);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_filter_pill_50_radius, 245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_group_name, 246);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_homepage_header, 247);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_indicator_inside_carousel, 248);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_infinite_loader, 249);
    // Code 250 is the last put that internalGetViewDataBinding4 handles by literal.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_infinite_plp_cluster_filter, 250);
    // Code 251 is the first put for group 5. getDataBinder computes (251 - 1) / 50 = 5 for it, and
    // internalGetViewDataBinding5 matches it against LAYOUT_VIEWHOLDERINFINITEPLPTOPFILTERTAGS.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_infinite_plp_top_filter_tags, 251);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_material_type_bottomsheet, 252);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_material_type_image, 253);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_material_type_text, 254);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_more_details, 255);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_onboarding_categories, 256);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_order_item_delivery_rating, 257);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_order_refund_breakup, 258);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_price_breakup, 259);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_price_unlock_container, 260);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_price_unlock_object, 261);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_product_count, 262);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_product_preview, 263);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_quality_detail, 264);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_quality_detail_v2, 265);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_request_size_set, 266);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_rm_callback, 267);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_rm_callback_date_item, 268);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_select_bank_or_id, 269);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_seller_brand_category, 270);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_seller_category_groups, 271);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_seller_category_items, 272);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_seller_rating, 273);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_seller_shop_discount_info, 274);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_sk_brand_mall_variant_image, 275);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_supercat_horizontal_rail, 276);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_supercat_rail, 277);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_transaction_status, 278);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_wallet_used_in_order, 279);
    // These are the 280th and 281st puts. Both codes fall in group 5 of getDataBinder's switch,
    // since (280 - 1) / 50 = 5 and (281 - 1) / 50 = 5, and each has a labelled case in
    // internalGetViewDataBinding5.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_empty_screen_new_design, 280);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.bill_item_darkstore, 281);
  }


  // Builds the generated binding for the given internal layout id after checking the view's layout tag.
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
        View view, int internalId, Object tag) {
    // internalId is expected to lie between 1 and 50. getDataBinder calls this method only when
    // (internalId - 1) / 50 is 0, and the lookup never yields 0 or less. Each case compares the
    // tag with one fixed string and then either constructs the binding or throws, so no case falls
    // into the next.
    switch(internalId) {
      // Case 1 is activity_add_or_edit_address. The same steps repeat in every case of every
      // group: compare the tag, construct the binding, or throw. What ties a code to its layout is
      // that the case's tag literal, the layout name in its message and its binding class all name
      // the same layout.
      case  1: {
        // equals is called on the literal, not on tag. A tag that is not a String therefore
        // compares false and ends in the exception below, not in a ClassCastException. tag cannot
        // be null here, because getDataBinder throws before dispatch when the root view has no
        // tag.
        if ("layout/activity_add_or_edit_address_0".equals(tag)) {
          // This line runs only on an exact tag match. Each call constructs a new binding from the
          // component and the root view. This method keeps no reference to the bindings it
          // creates.
          return new ActivityAddOrEditAddressBindingImpl(component, view);
        }
        // The string concatenation passes the tag through String.valueOf, so the message shows the
        // tag's toString. Reaching this line means the layout id mapped to code 1 but the root
        // view carries a different tag, for example one belonging to another layout.
        throw new IllegalArgumentException("The tag for activity_add_or_edit_address is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_coddetails_0".equals(tag)) {
          return new ActivityCoddetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coddetails is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_ds_intro_0".equals(tag)) {
          return new ActivityDsIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ds_intro is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_get_rating_new2_0".equals(tag)) {
          return new ActivityGetRatingNew2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_get_rating_new2 is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_migrated_user_intro_0".equals(tag)) {
          return new ActivityMigratedUserIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_migrated_user_intro is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_myorder_master_0".equals(tag)) {
          return new ActivityMyorderMasterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_myorder_master is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_old_order_details_0".equals(tag)) {
          return new ActivityOldOrderDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_old_order_details is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_old_orders_0".equals(tag)) {
          return new ActivityOldOrdersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_old_orders is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_onboarding_0".equals(tag)) {
          return new ActivityOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      // Case 10 shows the whole route. R.layout.activity_onboarding_v2 maps to 10, (10 - 1) / 50 =
      // 0 makes getDataBinder call this method, and only the exact string
      // layout/activity_onboarding_v2_0 is accepted. The tag for activity_onboarding_v3 would
      // throw here.
      case  10: {
        if ("layout/activity_onboarding_v2_0".equals(tag)) {
          return new ActivityOnboardingV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_v2 is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_onboarding_v3_0".equals(tag)) {
          return new ActivityOnboardingV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_v3 is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_order_success_0".equals(tag)) {
          return new ActivityOrderSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_success is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_pinch_zoom_product_details_0".equals(tag)) {
          return new ActivityPinchZoomProductDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pinch_zoom_product_details is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_refund_status_details_0".equals(tag)) {
          return new ActivityRefundStatusDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_refund_status_details is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_select_location_0".equals(tag)) {
          return new ActivitySelectLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_location is invalid. Received: " + tag);
      }
      // Case 16, activity_splash. The comparison is case-sensitive and covers the whole string, so
      // a tag that differs only in letter case or in its trailing characters still throws.
      case  16: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/activity_toolbar_0".equals(tag)) {
          return new ActivityToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_toolbar is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/activity_tracking_0".equals(tag)) {
          return new ActivityTrackingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tracking is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/activity_verfication_0".equals(tag)) {
          return new ActivityVerficationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verfication is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/activity_whole_saler_order_success_0".equals(tag)) {
          return new ActivityWholeSalerOrderSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_whole_saler_order_success is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/adapter_myorder_item_0".equals(tag)) {
          return new AdapterMyorderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_myorder_item is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/add_or_create_collection_bottom_sheet_0".equals(tag)) {
          return new AddOrCreateCollectionBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_or_create_collection_bottom_sheet is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/add_to_truck_combo_single_item_0".equals(tag)) {
          return new AddToTruckComboSingleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_to_truck_combo_single_item is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/add_to_truck_fixed_single_item_0".equals(tag)) {
          return new AddToTruckFixedSingleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_to_truck_fixed_single_item is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/add_to_truck_single_item_0".equals(tag)) {
          return new AddToTruckSingleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_to_truck_single_item is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/address_single_item_0".equals(tag)) {
          return new AddressSingleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for address_single_item is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/amount_to_be_paid_home_layout_0".equals(tag)) {
          return new AmountToBePaidHomeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for amount_to_be_paid_home_layout is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/bottom_sheet_unlock_category_0".equals(tag)) {
          return new BottomSheetUnlockCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_unlock_category is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/bottomsheet_add_new_transfer_mode_0".equals(tag)) {
          return new BottomsheetAddNewTransferModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_add_new_transfer_mode is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/bottomsheet_address_selection_0".equals(tag)) {
          return new BottomsheetAddressSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_address_selection is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/bottomsheet_darkstore_order_arriving_0".equals(tag)) {
          return new BottomsheetDarkstoreOrderArrivingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_darkstore_order_arriving is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/bottomsheet_edit_collection_0".equals(tag)) {
          return new BottomsheetEditCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_edit_collection is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/bottomsheet_more_0".equals(tag)) {
          return new BottomsheetMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_more is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/bottomsheet_my_truck_amount_details_0".equals(tag)) {
          return new BottomsheetMyTruckAmountDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_my_truck_amount_details is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/bottomsheet_qualities_category_0".equals(tag)) {
          return new BottomsheetQualitiesCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_qualities_category is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/bottomsheet_qualities_material_0".equals(tag)) {
          return new BottomsheetQualitiesMaterialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_qualities_material is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/bottomsheet_reload_darkstore_truck_0".equals(tag)) {
          return new BottomsheetReloadDarkstoreTruckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_reload_darkstore_truck is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/bottomsheet_request_color_0".equals(tag)) {
          return new BottomsheetRequestColorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_request_color is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/bottomsheet_request_sizeset_0".equals(tag)) {
          return new BottomsheetRequestSizesetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_request_sizeset is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/bottomsheet_share_product_detail_0".equals(tag)) {
          return new BottomsheetShareProductDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_share_product_detail is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/bottomsheet_unlock_price_category_0".equals(tag)) {
          return new BottomsheetUnlockPriceCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_unlock_price_category is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/bottomsheet_video_preview_0".equals(tag)) {
          return new BottomsheetVideoPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_video_preview is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/brand_cluster_header_item_0".equals(tag)) {
          return new BrandClusterHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for brand_cluster_header_item is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/brand_shop_header_item_0".equals(tag)) {
          return new BrandShopHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for brand_shop_header_item is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/category_adapter_single_item_level4_0".equals(tag)) {
          return new CategoryAdapterSingleItemLevel4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_adapter_single_item_level4 is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/color_list_single_item_0".equals(tag)) {
          return new ColorListSingleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for color_list_single_item is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/container_brand_mall_brands_count_0".equals(tag)) {
          return new ContainerBrandMallBrandsCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_brand_mall_brands_count is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/container_brand_mall_card_0".equals(tag)) {
          return new ContainerBrandMallCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_brand_mall_card is invalid. Received: " + tag);
      }
      // Case 50 is the last in this group. Code 51 is never passed here; it goes to
      // internalGetViewDataBinding1, since (51 - 1) / 50 = 1.
      case  50: {
        if ("layout/container_brand_mall_explore_brands_0".equals(tag)) {
          return new ContainerBrandMallExploreBrandsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_brand_mall_explore_brands is invalid. Received: " + tag);
      }
    }
    // This line runs only for an internalId that has no case above. Codes 1 to 50 all have cases,
    // and getDataBinder passes no other values here, so from that caller this method always
    // returns a binding or throws.
    return null;
  }


  // Creates the binding for layout ids 51..100 after checking the root view's tag; null for other ids.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Codes 51 to 100 arrive here. The internalId parameter carries the code that
    // INTERNAL_LAYOUT_ID_LOOKUP produced, not an R.layout value.
    switch(internalId) {
        // Case 51, container_brand_mall_header, is the first of this group; getDataBinder computes
        // (51 - 1) / 50 = 1 for it.
        case  51: {
          if ("layout/container_brand_mall_header_0".equals(tag)) {
            return new ContainerBrandMallHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for container_brand_mall_header is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/container_brand_mall_plp_header_0".equals(tag)) {
            return new ContainerBrandMallPlpHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for container_brand_mall_plp_header is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/container_brand_shop_header_0".equals(tag)) {
            return new ContainerBrandShopHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for container_brand_shop_header is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/container_buy_again_0".equals(tag)) {
            return new ContainerBuyAgainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for container_buy_again is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/container_cluster_shop_header_0".equals(tag)) {
            return new ContainerClusterShopHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for container_cluster_shop_header is invalid. Received: " + tag);
        }
        case  56: {
          if ("layout/container_plp_no_data_0".equals(tag)) {
            return new ContainerPlpNoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for container_plp_no_data is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/container_plp_no_data_after_filter_application_0".equals(tag)) {
            return new ContainerPlpNoDataAfterFilterApplicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for container_plp_no_data_after_filter_application is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/container_seller_shop_brands_and_categories_0".equals(tag)) {
            return new ContainerSellerShopBrandsAndCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for container_seller_shop_brands_and_categories is invalid. Received: " + tag);
        }
        case  59: {
          if ("layout/container_seller_shop_header_0".equals(tag)) {
            return new ContainerSellerShopHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for container_seller_shop_header is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/container_seller_shop_seller_discount_0".equals(tag)) {
            return new ContainerSellerShopSellerDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for container_seller_shop_seller_discount is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/container_type_delivery_location_0".equals(tag)) {
            return new ContainerTypeDeliveryLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for container_type_delivery_location is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/customer_feedback_single_item_0".equals(tag)) {
            return new CustomerFeedbackSingleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_feedback_single_item is invalid. Received: " + tag);
        }
        case  63: {
          if ("layout/description_single_item_0".equals(tag)) {
            return new DescriptionSingleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for description_single_item is invalid. Received: " + tag);
        }
        case  64: {
          if ("layout/dialog_confirm_back_from_transfer_0".equals(tag)) {
            return new DialogConfirmBackFromTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_back_from_transfer is invalid. Received: " + tag);
        }
        case  65: {
          if ("layout/dialog_full_screen_video_short_0".equals(tag)) {
            return new DialogFullScreenVideoShortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_full_screen_video_short is invalid. Received: " + tag);
        }
        case  66: {
          if ("layout/dialog_onboarding_pincode_selection_0".equals(tag)) {
            return new DialogOnboardingPincodeSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_onboarding_pincode_selection is invalid. Received: " + tag);
        }
        case  67: {
          if ("layout/dialog_otp_confirmation_0".equals(tag)) {
            return new DialogOtpConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_otp_confirmation is invalid. Received: " + tag);
        }
        case  68: {
          if ("layout/dialog_price_review_0".equals(tag)) {
            return new DialogPriceReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_price_review is invalid. Received: " + tag);
        }
        case  69: {
          if ("layout/dialog_rm_request_callback_0".equals(tag)) {
            return new DialogRmRequestCallbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rm_request_callback is invalid. Received: " + tag);
        }
        case  70: {
          if ("layout/dialog_seller_rating_0".equals(tag)) {
            return new DialogSellerRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_seller_rating is invalid. Received: " + tag);
        }
        case  71: {
          if ("layout/doc_verification_layout_0".equals(tag)) {
            return new DocVerificationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for doc_verification_layout is invalid. Received: " + tag);
        }
        case  72: {
          if ("layout/edit_order_adapter_single_item_0".equals(tag)) {
            return new EditOrderAdapterSingleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_order_adapter_single_item is invalid. Received: " + tag);
        }
        case  73: {
          if ("layout/entity_fragment_0".equals(tag)) {
            return new EntityFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entity_fragment is invalid. Received: " + tag);
        }
        case  74: {
          if ("layout/entity_fragment_product_list_0".equals(tag)) {
            return new EntityFragmentProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entity_fragment_product_list is invalid. Received: " + tag);
        }
        case  75: {
          // The literal spells the layout name exactly as R.layout does,
          // fragmen_search_dictionary. Since the check is a plain string comparison, a rename of
          // this layout has to change this literal, the message, the put and the
          // InnerLayoutIdLookup key together.
          if ("layout/fragmen_search_dictionary_0".equals(tag)) {
            return new FragmenSearchDictionaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragmen_search_dictionary is invalid. Received: " + tag);
        }
        case  76: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new FragmentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  77: {
          if ("layout/fragment_account_settings_0".equals(tag)) {
            return new FragmentAccountSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_settings is invalid. Received: " + tag);
        }
        case  78: {
          if ("layout/fragment_add_to_truck_bottom_sheet_0".equals(tag)) {
            return new FragmentAddToTruckBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_to_truck_bottom_sheet is invalid. Received: " + tag);
        }
        case  79: {
          if ("layout/fragment_bank_details_0".equals(tag)) {
            return new FragmentBankDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bank_details is invalid. Received: " + tag);
        }
        case  80: {
          if ("layout/fragment_brand_shop_v2_0".equals(tag)) {
            return new FragmentBrandShopV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_brand_shop_v2 is invalid. Received: " + tag);
        }
        case  81: {
          if ("layout/fragment_categories_v2_0".equals(tag)) {
            return new FragmentCategoriesV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_categories_v2 is invalid. Received: " + tag);
        }
        case  82: {
          if ("layout/fragment_category_d_s_0".equals(tag)) {
            return new FragmentCategoryDSBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_d_s is invalid. Received: " + tag);
        }
        case  83: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  84: {
          if ("layout/fragment_connection_request_0".equals(tag)) {
            return new FragmentConnectionRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connection_request is invalid. Received: " + tag);
        }
        case  85: {
          if ("layout/fragment_create_favourite_collection_0".equals(tag)) {
            return new FragmentCreateFavouriteCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_favourite_collection is invalid. Received: " + tag);
        }
        case  86: {
          if ("layout/fragment_dark_store_truck_0".equals(tag)) {
            return new FragmentDarkStoreTruckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dark_store_truck is invalid. Received: " + tag);
        }
        case  87: {
          if ("layout/fragment_delete_account_0".equals(tag)) {
            return new FragmentDeleteAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_account is invalid. Received: " + tag);
        }
        case  88: {
          if ("layout/fragment_dynamic_home_0".equals(tag)) {
            return new FragmentDynamicHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic_home is invalid. Received: " + tag);
        }
        case  89: {
          if ("layout/fragment_edit_order_0".equals(tag)) {
            return new FragmentEditOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_order is invalid. Received: " + tag);
        }
        case  90: {
          if ("layout/fragment_entity_home_0".equals(tag)) {
            return new FragmentEntityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_entity_home is invalid. Received: " + tag);
        }
        case  91: {
          if ("layout/fragment_favourite_list_0".equals(tag)) {
            return new FragmentFavouriteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favourite_list is invalid. Received: " + tag);
        }
        case  92: {
          if ("layout/fragment_fractory_product_detail_0".equals(tag)) {
            return new FragmentFractoryProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fractory_product_detail is invalid. Received: " + tag);
        }
        case  93: {
          if ("layout/fragment_gst_0".equals(tag)) {
            return new FragmentGstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gst is invalid. Received: " + tag);
        }
        case  94: {
          if ("layout/fragment_home_dashboard_0".equals(tag)) {
            return new FragmentHomeDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_dashboard is invalid. Received: " + tag);
        }
        case  95: {
          if ("layout/fragment_hybrid_home_0".equals(tag)) {
            return new FragmentHybridHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hybrid_home is invalid. Received: " + tag);
        }
        case  96: {
          if ("layout/fragment_infinite_hybrid_product_list_0".equals(tag)) {
            return new FragmentInfiniteHybridProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_infinite_hybrid_product_list is invalid. Received: " + tag);
        }
        case  97: {
          if ("layout/fragment_login_v2_0".equals(tag)) {
            return new FragmentLoginV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_v2 is invalid. Received: " + tag);
        }
        case  98: {
          if ("layout/fragment_more_details_0".equals(tag)) {
            return new FragmentMoreDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_details is invalid. Received: " + tag);
        }
        case  99: {
          if ("layout/fragment_my_orders_0".equals(tag)) {
            return new FragmentMyOrdersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_orders is invalid. Received: " + tag);
        }
        // Case 100 closes the second group, since (100 - 1) / 50 = 1. fragment_new_account is the
        // last layout this method constructs.
        case  100: {
          if ("layout/fragment_new_account_0".equals(tag)) {
            return new FragmentNewAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_account is invalid. Received: " + tag);
        }
    }
    // This line runs only for a code outside 51 to 100. Every code in that range has a case above,
    // so a call from getDataBinder never arrives here.
    return null;
  }


  /**
   * Maps a layout index to the matching view binding implementation, checking the layout tag first.
   * Returns null for indices outside this range.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // layoutId here holds the code from the lookup, between 101 and 150 when called from
    // getDataBinder, not an R.layout value. For example, R.layout.fragment_profile maps to 112,
    // (112 - 1) / 50 = 2, and case 112 below checks for layout/fragment_profile_0.
    switch(layoutId) {
      case 101: {
        if ("layout/fragment_onboarding_verification_0".equals(tag)) {
          return new FragmentOnboardingVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_verification is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/fragment_price_breakup_sheet_0".equals(tag)) {
          return new FragmentPriceBreakupSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_price_breakup_sheet is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/fragment_product_detail_v3_0".equals(tag)) {
          return new FragmentProductDetailV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_detail_v3 is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/fragment_product_detail_video_0".equals(tag)) {
          return new FragmentProductDetailVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_detail_video is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/fragment_product_list_0".equals(tag)) {
          return new FragmentProductListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_list is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/fragment_product_list_compose_0".equals(tag)) {
          return new FragmentProductListComposeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_list_compose is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/fragment_product_sampling_0".equals(tag)) {
          return new FragmentProductSamplingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_sampling is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/fragment_product_sampling_detail_0".equals(tag)) {
          return new FragmentProductSamplingDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_sampling_detail is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/fragment_product_video_0".equals(tag)) {
          return new FragmentProductVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_video is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/fragment_product_video_shimmer_0".equals(tag)) {
          return new FragmentProductVideoShimmerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_video_shimmer is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/fragment_product_videos_master_0".equals(tag)) {
          return new FragmentProductVideosMasterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_videos_master is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/fragment_qualities_master_0".equals(tag)) {
          return new FragmentQualitiesMasterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qualities_master is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/fragment_qualities_saved_0".equals(tag)) {
          return new FragmentQualitiesSavedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qualities_saved is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/fragment_rating_reason_0".equals(tag)) {
          return new FragmentRatingReasonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rating_reason is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/fragment_rating_smiley_0".equals(tag)) {
          return new FragmentRatingSmileyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rating_smiley is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/fragment_re_order_0".equals(tag)) {
          return new FragmentReOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_re_order is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/fragment_review_transfer_request_0".equals(tag)) {
          return new FragmentReviewTransferRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review_transfer_request is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/fragment_seach_bank_list_0".equals(tag)) {
          return new FragmentSeachBankListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_seach_bank_list is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/fragment_select_location_0".equals(tag)) {
          return new FragmentSelectLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_location is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/fragment_select_transfer_mode_0".equals(tag)) {
          return new FragmentSelectTransferModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_transfer_mode is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/fragment_track_orders_0".equals(tag)) {
          return new FragmentTrackOrdersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_track_orders is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/fragment_truck_0".equals(tag)) {
          return new FragmentTruckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_truck is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/fragment_verification_0".equals(tag)) {
          return new FragmentVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verification is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/fragment_view_favourite_collection_0".equals(tag)) {
          return new FragmentViewFavouriteCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_view_favourite_collection is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/generic_image_block_single_item_0".equals(tag)) {
          return new GenericImageBlockSingleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for generic_image_block_single_item is invalid. Received: " + tag);
      }
      case 127: {
        // This is the longest tag in the mapper. It must still match the root view's tag character
        // for character, including the trailing _0, or the case throws.
        if ("layout/home_adapter_plp_top_filter_with_multiple_combinations_view_0".equals(tag)) {
          return new HomeAdapterPlpTopFilterWithMultipleCombinationsViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_adapter_plp_top_filter_with_multiple_combinations_view is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/home_adapter_product_list_top_filter_view_0".equals(tag)) {
          return new HomeAdapterProductListTopFilterViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_adapter_product_list_top_filter_view is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/home_adapter_product_list_view_0".equals(tag)) {
          return new HomeAdapterProductListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_adapter_product_list_view is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/home_adapter_product_view_0".equals(tag)) {
          return new HomeAdapterProductViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_adapter_product_view is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/hybrid_header_item_0".equals(tag)) {
          return new HybridHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hybrid_header_item is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/hybrid_home_0".equals(tag)) {
          return new HybridHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hybrid_home is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/hybrid_single_item_0".equals(tag)) {
          return new HybridSingleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hybrid_single_item is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/image_viewpager_item_v2_0".equals(tag)) {
          return new ImageViewpagerItemV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_viewpager_item_v2 is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/initiate_return_adapter_combo_single_item_0".equals(tag)) {
          return new InitiateReturnAdapterComboSingleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for initiate_return_adapter_combo_single_item is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/initiate_return_adapter_single_item_0".equals(tag)) {
          return new InitiateReturnAdapterSingleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for initiate_return_adapter_single_item is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/item_brand_category_0".equals(tag)) {
          return new ItemBrandCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_category is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/item_count_number_view_0".equals(tag)) {
          return new ItemCountNumberViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_count_number_view is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/item_selection_bottom_sheet_layout_0".equals(tag)) {
          return new ItemSelectionBottomSheetLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selection_bottom_sheet_layout is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/item_view_ds_locked_category_0".equals(tag)) {
          return new ItemViewDsLockedCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_ds_locked_category is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/item_view_ds_locked_sub_category_0".equals(tag)) {
          return new ItemViewDsLockedSubCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_ds_locked_sub_category is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/item_view_ds_super_category_0".equals(tag)) {
          return new ItemViewDsSuperCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_ds_super_category is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/item_view_ds_unlocked_category_0".equals(tag)) {
          return new ItemViewDsUnlockedCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_ds_unlocked_category is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/item_view_reorder_product_0".equals(tag)) {
          return new ItemViewReorderProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_reorder_product is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/item_view_unlock_category_option_0".equals(tag)) {
          return new ItemViewUnlockCategoryOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_unlock_category_option is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/itemview_type29_inner_recyclerview_0".equals(tag)) {
          return new ItemviewType29InnerRecyclerviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for itemview_type29_inner_recyclerview is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/itemview_type40_chip_view_0".equals(tag)) {
          return new ItemviewType40ChipViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for itemview_type40_chip_view is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/layout_box_packaging_container_0".equals(tag)) {
          return new LayoutBoxPackagingContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_box_packaging_container is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/layout_product_detail_acheivment_0".equals(tag)) {
          return new LayoutProductDetailAcheivmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_acheivment is invalid. Received: " + tag);
      }
      // Case 150 ends group 2 because (150 - 1) / 50 = 2. Code 151 gives 3 and goes to
      // internalGetViewDataBinding3.
      case 150: {
        if ("layout/layout_product_detail_and_spec_0".equals(tag)) {
          return new LayoutProductDetailAndSpecBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_and_spec is invalid. Received: " + tag);
      }
    }
    // This line runs only for codes outside 101 to 150. Every code in that range has a case above,
    // so calls from getDataBinder end in a binding or an exception.
    return null;
  }

  /**
   * Builds the binding for codes 151 to 200, the group getDataBinder selects when (code - 1) / 50
   * is 3. As in the other groups, the root view's tag must equal the one string listed for the
   * code. A tag that does not match throws IllegalArgumentException naming the layout and the
   * received tag, and a code with no case here returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId is expected to lie between 151 and 200. For example, R.layout.normal_toolbar maps
    // to 185, (185 - 1) / 50 = 3, and case 185 checks for layout/normal_toolbar_0.
    switch(internalId) {
      case  151: {
        if ("layout/layout_product_detail_brand_mall_info_0".equals(tag)) {
          return new LayoutProductDetailBrandMallInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_brand_mall_info is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/layout_product_detail_brand_mall_view_all_0".equals(tag)) {
          return new LayoutProductDetailBrandMallViewAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_brand_mall_view_all is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/layout_product_detail_catalog_info_0".equals(tag)) {
          return new LayoutProductDetailCatalogInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_catalog_info is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/layout_product_detail_delivery_0".equals(tag)) {
          return new LayoutProductDetailDeliveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_delivery is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/layout_product_detail_factory_info_0".equals(tag)) {
          return new LayoutProductDetailFactoryInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_factory_info is invalid. Received: " + tag);
      }
      case  156: {
        if ("layout/layout_product_detail_factory_info_new_0".equals(tag)) {
          return new LayoutProductDetailFactoryInfoNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_factory_info_new is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/layout_product_detail_image_and_price_0".equals(tag)) {
          return new LayoutProductDetailImageAndPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_image_and_price is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/layout_product_detail_image_and_price_new_0".equals(tag)) {
          return new LayoutProductDetailImageAndPriceNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_image_and_price_new is invalid. Received: " + tag);
      }
      case  159: {
        if ("layout/layout_product_detail_main_0".equals(tag)) {
          return new LayoutProductDetailMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_main is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/layout_product_detail_more_products_0".equals(tag)) {
          return new LayoutProductDetailMoreProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_more_products is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/layout_product_detail_need_help_0".equals(tag)) {
          return new LayoutProductDetailNeedHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_need_help is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/layout_product_detail_offers_0".equals(tag)) {
          return new LayoutProductDetailOffersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_offers is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/layout_product_detail_recommended_0".equals(tag)) {
          return new LayoutProductDetailRecommendedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_recommended is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/layout_product_detail_recommended_container_0".equals(tag)) {
          return new LayoutProductDetailRecommendedContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_recommended_container is invalid. Received: " + tag);
      }
      case  165: {
        if ("layout/layout_product_detail_return_policy_0".equals(tag)) {
          return new LayoutProductDetailReturnPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_return_policy is invalid. Received: " + tag);
      }
      case  166: {
        if ("layout/layout_product_detail_seller_info_0".equals(tag)) {
          return new LayoutProductDetailSellerInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_seller_info is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/layout_product_detail_size_sets_0".equals(tag)) {
          return new LayoutProductDetailSizeSetsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_size_sets is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/layout_product_detail_variant_image_0".equals(tag)) {
          return new LayoutProductDetailVariantImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_variant_image is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/layout_product_same_qualities_0".equals(tag)) {
          return new LayoutProductSameQualitiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_same_qualities is invalid. Received: " + tag);
      }
      case  170: {
        if ("layout/layout_product_similar_design_0".equals(tag)) {
          return new LayoutProductSimilarDesignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_similar_design is invalid. Received: " + tag);
      }
      case  171: {
        if ("layout/layout_product_warranty_0".equals(tag)) {
          return new LayoutProductWarrantyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_warranty is invalid. Received: " + tag);
      }
      case  172: {
        // The layout name already ends in _1, and the tag adds _0 after it. Only the full string
        // layout/layout_shimmer_effect_type_1_0 is accepted.
        if ("layout/layout_shimmer_effect_type_1_0".equals(tag)) {
          return new LayoutShimmerEffectType1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_shimmer_effect_type_1 is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/local_notification_layout_0".equals(tag)) {
          return new LocalNotificationLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for local_notification_layout is invalid. Received: " + tag);
      }
      case  174: {
        if ("layout/master_home_adapter_app_version_0".equals(tag)) {
          return new MasterHomeAdapterAppVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for master_home_adapter_app_version is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/master_home_adapter_entity_empty_item_v3_0".equals(tag)) {
          return new MasterHomeAdapterEntityEmptyItemV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for master_home_adapter_entity_empty_item_v3 is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/master_home_adapter_grid_product_list_0".equals(tag)) {
          return new MasterHomeAdapterGridProductListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for master_home_adapter_grid_product_list is invalid. Received: " + tag);
      }
      case  177: {
        if ("layout/master_home_adapter_my_account_0".equals(tag)) {
          return new MasterHomeAdapterMyAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for master_home_adapter_my_account is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/master_home_adapter_no_products_adapter_0".equals(tag)) {
          return new MasterHomeAdapterNoProductsAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for master_home_adapter_no_products_adapter is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/master_home_adapter_type_29_single_item_0".equals(tag)) {
          return new MasterHomeAdapterType29SingleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for master_home_adapter_type_29_single_item is invalid. Received: " + tag);
      }
      case  180: {
        if ("layout/master_home_adapter_type_40_single_item_0".equals(tag)) {
          return new MasterHomeAdapterType40SingleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for master_home_adapter_type_40_single_item is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/master_home_adapter_video_player_new_0".equals(tag)) {
          return new MasterHomeAdapterVideoPlayerNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for master_home_adapter_video_player_new is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/master_home_adapter_youtube_video_player_0".equals(tag)) {
          return new MasterHomeAdapterYoutubeVideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for master_home_adapter_youtube_video_player is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/no_data_single_item_truck_0".equals(tag)) {
          return new NoDataSingleItemTruckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for no_data_single_item_truck is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/no_search_result_container_0".equals(tag)) {
          return new NoSearchResultContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for no_search_result_container is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/normal_toolbar_0".equals(tag)) {
          return new NormalToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for normal_toolbar is invalid. Received: " + tag);
      }
      case  186: {
        if ("layout/order_id_single_item_0".equals(tag)) {
          return new OrderIdSingleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_id_single_item is invalid. Received: " + tag);
      }
      case  187: {
        if ("layout/order_pmt_summary_single_item_0".equals(tag)) {
          return new OrderPmtSummarySingleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_pmt_summary_single_item is invalid. Received: " + tag);
      }
      case  188: {
        if ("layout/pdp_best_price_bottom_sheet_0".equals(tag)) {
          return new PdpBestPriceBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_best_price_bottom_sheet is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/product_achievement_adapter_single_item_v2_0".equals(tag)) {
          return new ProductAchievementAdapterSingleItemV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_achievement_adapter_single_item_v2 is invalid. Received: " + tag);
      }
      case  190: {
        if ("layout/product_sampling_grid_style_single_item_0".equals(tag)) {
          return new ProductSamplingGridStyleSingleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_sampling_grid_style_single_item is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/reschedule_delivery_home_adapter_item_layout_0".equals(tag)) {
          return new RescheduleDeliveryHomeAdapterItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reschedule_delivery_home_adapter_item_layout is invalid. Received: " + tag);
      }
      case  192: {
        if ("layout/reschedule_delivery_home_adapter_rv_layout_0".equals(tag)) {
          return new RescheduleDeliveryHomeAdapterRvLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reschedule_delivery_home_adapter_rv_layout is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/search_bank_list_data_item_0".equals(tag)) {
          return new SearchBankListDataItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_bank_list_data_item is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/set_size_header_single_item_type3_v2_0".equals(tag)) {
          return new SetSizeHeaderSingleItemType3V2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for set_size_header_single_item_type3_v2 is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/set_size_single_item_type2_v2_0".equals(tag)) {
          return new SetSizeSingleItemType2V2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for set_size_single_item_type2_v2 is invalid. Received: " + tag);
      }
      case  196: {
        if ("layout/set_size_single_item_type3_v2_0".equals(tag)) {
          return new SetSizeSingleItemType3V2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for set_size_single_item_type3_v2 is invalid. Received: " + tag);
      }
      case  197: {
        if ("layout/similer_item_layout_0".equals(tag)) {
          return new SimilerItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for similer_item_layout is invalid. Received: " + tag);
      }
      case  198: {
        if ("layout/specification_primary_single_item_0".equals(tag)) {
          return new SpecificationPrimarySingleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for specification_primary_single_item is invalid. Received: " + tag);
      }
      case  199: {
        if ("layout/specification_single_horizontal_item_0".equals(tag)) {
          return new SpecificationSingleHorizontalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for specification_single_horizontal_item is invalid. Received: " + tag);
      }
      // Case 200 is the last in group 3. Code 201 gives (201 - 1) / 50 = 4 and goes to
      // internalGetViewDataBinding4.
      case  200: {
        if ("layout/specification_single_item_0".equals(tag)) {
          return new SpecificationSingleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for specification_single_item is invalid. Received: " + tag);
      }
    }
    // This line is reached only for a code that has no case above. That cannot happen from
    // getDataBinder, because codes 151 to 200 are all listed.
    return null;
  }


  // Maps layout ids 201 through 250 to their generated binding implementations,
  // checking the supplied tag for each one.
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // bindingComponent is passed straight to each binding constructor and is not otherwise read
    // here. For example, R.layout.view_holder_filter_plp_card maps to 216, (216 - 1) / 50 = 4, and
    // case 216 checks its tag.
    switch (layoutId) {
      case 201: {
        if ("layout/specs_viewpager_0".equals(tag)) {
          return new SpecsViewpagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for specs_viewpager is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/subcat_header_container_0".equals(tag)) {
          return new SubcatHeaderContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for subcat_header_container is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/top_home_container_0".equals(tag)) {
          return new TopHomeContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for top_home_container is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/truck_adapter_address_header_item_0".equals(tag)) {
          return new TruckAdapterAddressHeaderItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for truck_adapter_address_header_item is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/truck_adapter_no_address_header_item_0".equals(tag)) {
          return new TruckAdapterNoAddressHeaderItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for truck_adapter_no_address_header_item is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/truck_adapter_single_item_0".equals(tag)) {
          return new TruckAdapterSingleItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for truck_adapter_single_item is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/type_28_home_adapter_single_item_0".equals(tag)) {
          return new Type28HomeAdapterSingleItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for type_28_home_adapter_single_item is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/variant_image_price_single_item_0".equals(tag)) {
          return new VariantImagePriceSingleItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for variant_image_price_single_item is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/variant_order_image_footer_item_0".equals(tag)) {
          return new VariantOrderImageFooterItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for variant_order_image_footer_item is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/variant_order_image_item_0".equals(tag)) {
          return new VariantOrderImageItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for variant_order_image_item is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/variant_order_rating_image_footer_item_0".equals(tag)) {
          return new VariantOrderRatingImageFooterItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for variant_order_rating_image_footer_item is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/variant_order_rating_image_item_0".equals(tag)) {
          return new VariantOrderRatingImageItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for variant_order_rating_image_item is invalid. Received: " + tag);
      }
      // Codes 213 to 222 belong to the view_holder_ layouts, whose constants are declared among
      // the higher codes. Here they are matched by literal, so the cases sit in numeric order.
      case 213: {
        if ("layout/view_holder_collection_selection_0".equals(tag)) {
          return new ViewHolderCollectionSelectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_collection_selection is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/view_holder_create_collection_0".equals(tag)) {
          return new ViewHolderCreateCollectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_create_collection is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/view_holder_double_view_collection_0".equals(tag)) {
          return new ViewHolderDoubleViewCollectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_double_view_collection is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/view_holder_filter_plp_card_0".equals(tag)) {
          return new ViewHolderFilterPlpCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_filter_plp_card is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/view_holder_multiple_view_collection_0".equals(tag)) {
          return new ViewHolderMultipleViewCollectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_multiple_view_collection is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/view_holder_null_collection_0".equals(tag)) {
          return new ViewHolderNullCollectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_null_collection is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/view_holder_quadruple_view_collection_0".equals(tag)) {
          return new ViewHolderQuadrupleViewCollectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_quadruple_view_collection is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/view_holder_single_view_collection_0".equals(tag)) {
          return new ViewHolderSingleViewCollectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_single_view_collection is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/view_holder_triple_view_collection_0".equals(tag)) {
          return new ViewHolderTripleViewCollectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_triple_view_collection is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/view_holder_view_collection_page_0".equals(tag)) {
          return new ViewHolderViewCollectionPageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_view_collection_page is invalid. Received: " + tag);
      }
      // The viewholder_ layouts begin at code 223. Group 4 stops at 250, so the viewholder_ cases
      // are split between this method and internalGetViewDataBinding5.
      case 223: {
        if ("layout/viewholder_bijnis_support_0".equals(tag)) {
          return new ViewholderBijnisSupportBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_bijnis_support is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/viewholder_bs_address_selection_0".equals(tag)) {
          return new ViewholderBsAddressSelectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_bs_address_selection is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/viewholder_buy_again_0".equals(tag)) {
          return new ViewholderBuyAgainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_buy_again is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/viewholder_buy_again_ds_0".equals(tag)) {
          return new ViewholderBuyAgainDsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_buy_again_ds is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/viewholder_cod_block_history_0".equals(tag)) {
          return new ViewholderCodBlockHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_cod_block_history is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/viewholder_cod_block_qna_0".equals(tag)) {
          return new ViewholderCodBlockQnaBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_cod_block_qna is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/viewholder_cod_block_video_0".equals(tag)) {
          return new ViewholderCodBlockVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_cod_block_video is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout/viewholder_cod_disable_0".equals(tag)) {
          return new ViewholderCodDisableBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_cod_disable is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/viewholder_cod_history_description_0".equals(tag)) {
          return new ViewholderCodHistoryDescriptionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_cod_history_description is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout/viewholder_compose_view_0".equals(tag)) {
          return new ViewholderComposeViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_compose_view is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/viewholder_connect_with_rm_0".equals(tag)) {
          return new ViewholderConnectWithRmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_connect_with_rm is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/viewholder_container_quality_info_0".equals(tag)) {
          return new ViewholderContainerQualityInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_container_quality_info is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/viewholder_container_quality_material_0".equals(tag)) {
          return new ViewholderContainerQualityMaterialBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_container_quality_material is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/viewholder_container_quality_video_0".equals(tag)) {
          return new ViewholderContainerQualityVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_container_quality_video is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/viewholder_container_save_quality_0".equals(tag)) {
          return new ViewholderContainerSaveQualityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_container_save_quality is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/viewholder_darkstore_product_variant_card_0".equals(tag)) {
          return new ViewholderDarkstoreProductVariantCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_darkstore_product_variant_card is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/viewholder_darkstore_size_set_variant_card_0".equals(tag)) {
          return new ViewholderDarkstoreSizeSetVariantCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_darkstore_size_set_variant_card is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/viewholder_darkstore_truck_product_card_0".equals(tag)) {
          return new ViewholderDarkstoreTruckProductCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_darkstore_truck_product_card is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/viewholder_ds_payment_summary_0".equals(tag)) {
          return new ViewholderDsPaymentSummaryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_ds_payment_summary is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout/viewholder_favourite_selection_0".equals(tag)) {
          return new ViewholderFavouriteSelectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_favourite_selection is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/viewholder_favourites_collection_0".equals(tag)) {
          return new ViewholderFavouritesCollectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_favourites_collection is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout/viewholder_filter_pill_0".equals(tag)) {
          return new ViewholderFilterPillBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_filter_pill is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/viewholder_filter_pill_50_radius_0".equals(tag)) {
          return new ViewholderFilterPill50RadiusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_filter_pill_50_radius is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/viewholder_group_name_0".equals(tag)) {
          return new ViewholderGroupNameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_group_name is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout/viewholder_homepage_header_0".equals(tag)) {
          return new ViewholderHomepageHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_homepage_header is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/viewholder_indicator_inside_carousel_0".equals(tag)) {
          return new ViewholderIndicatorInsideCarouselBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_indicator_inside_carousel is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/viewholder_infinite_loader_0".equals(tag)) {
          return new ViewholderInfiniteLoaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_infinite_loader is invalid. Received: " + tag);
      }
      // Case 250 is the last case of group 4. viewholder_infinite_plp_top_filter_tags, with code
      // 251, is handled in internalGetViewDataBinding5.
      case 250: {
        if ("layout/viewholder_infinite_plp_cluster_filter_0".equals(tag)) {
          return new ViewholderInfinitePlpClusterFilterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_infinite_plp_cluster_filter is invalid. Received: " + tag);
      }
    }
    // This line runs only for codes outside 201 to 250; all fifty codes in that range have cases
    // above.
    return null;
  }

  /**
   * Builds the binding for codes 251 to 281, the last group, chosen when (code - 1) / 50 is 5.
   * Unlike the other five methods, its case labels are the LAYOUT_ constants, so each constant's
   * value must equal the code put for the same layout. The cases have no braces or break
   * statements; each ends with return or throw, so control never runs from one case into the next.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // This group has 31 cases, not 50. Codes 282 to 300 would also give group index 5, but the
    // lookup holds no code above 281, so none of them reaches this switch.
    switch(internalId) {
      // Case 251. R.layout.viewholder_infinite_plp_top_filter_tags maps to 251, getDataBinder
      // computes (251 - 1) / 50 = 5, and this case accepts only the tag
      // layout/viewholder_infinite_plp_top_filter_tags_0.
      case  LAYOUT_VIEWHOLDERINFINITEPLPTOPFILTERTAGS:
        if ("layout/viewholder_infinite_plp_top_filter_tags_0".equals(tag)) {
          return new ViewholderInfinitePlpTopFilterTagsBindingImpl(component, view);
        }
        // The throw ends this case. Because this switch uses no break statements, a case that
        // could finish without a return or a throw would run on into the next label.
        throw new IllegalArgumentException("The tag for viewholder_infinite_plp_top_filter_tags is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERMATERIALTYPEBOTTOMSHEET:
        if ("layout/viewholder_material_type_bottomsheet_0".equals(tag)) {
          return new ViewholderMaterialTypeBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_material_type_bottomsheet is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERMATERIALTYPEIMAGE:
        if ("layout/viewholder_material_type_image_0".equals(tag)) {
          return new ViewholderMaterialTypeImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_material_type_image is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERMATERIALTYPETEXT:
        if ("layout/viewholder_material_type_text_0".equals(tag)) {
          return new ViewholderMaterialTypeTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_material_type_text is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERMOREDETAILS:
        if ("layout/viewholder_more_details_0".equals(tag)) {
          return new ViewholderMoreDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_more_details is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERONBOARDINGCATEGORIES:
        if ("layout/viewholder_onboarding_categories_0".equals(tag)) {
          return new ViewholderOnboardingCategoriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_onboarding_categories is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERORDERITEMDELIVERYRATING:
        if ("layout/viewholder_order_item_delivery_rating_0".equals(tag)) {
          return new ViewholderOrderItemDeliveryRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_order_item_delivery_rating is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERORDERREFUNDBREAKUP:
        if ("layout/viewholder_order_refund_breakup_0".equals(tag)) {
          return new ViewholderOrderRefundBreakupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_order_refund_breakup is invalid. Received: " + tag);
      // Case 259, worked through: the resource id for viewholder_price_breakup maps to 259, (259 -
      // 1) / 50 = 5 selects this method, and the label LAYOUT_VIEWHOLDERPRICEBREAKUP equals 259.
      case  LAYOUT_VIEWHOLDERPRICEBREAKUP:
        if ("layout/viewholder_price_breakup_0".equals(tag)) {
          return new ViewholderPriceBreakupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_price_breakup is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERPRICEUNLOCKCONTAINER:
        if ("layout/viewholder_price_unlock_container_0".equals(tag)) {
          return new ViewholderPriceUnlockContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_price_unlock_container is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERPRICEUNLOCKOBJECT:
        if ("layout/viewholder_price_unlock_object_0".equals(tag)) {
          return new ViewholderPriceUnlockObjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_price_unlock_object is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERPRODUCTCOUNT:
        if ("layout/viewholder_product_count_0".equals(tag)) {
          return new ViewholderProductCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_product_count is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERPRODUCTPREVIEW:
        if ("layout/viewholder_product_preview_0".equals(tag)) {
          return new ViewholderProductPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_product_preview is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERQUALITYDETAIL:
        if ("layout/viewholder_quality_detail_0".equals(tag)) {
          return new ViewholderQualityDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_quality_detail is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERQUALITYDETAILV2:
        if ("layout/viewholder_quality_detail_v2_0".equals(tag)) {
          return new ViewholderQualityDetailV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_quality_detail_v2 is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERREQUESTSIZESET:
        if ("layout/viewholder_request_size_set_0".equals(tag)) {
          return new ViewholderRequestSizeSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_request_size_set is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERRMCALLBACK:
        if ("layout/viewholder_rm_callback_0".equals(tag)) {
          return new ViewholderRmCallbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_rm_callback is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERRMCALLBACKDATEITEM:
        if ("layout/viewholder_rm_callback_date_item_0".equals(tag)) {
          return new ViewholderRmCallbackDateItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_rm_callback_date_item is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERSELECTBANKORID:
        if ("layout/viewholder_select_bank_or_id_0".equals(tag)) {
          return new ViewholderSelectBankOrIdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_select_bank_or_id is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERSELLERBRANDCATEGORY:
        if ("layout/viewholder_seller_brand_category_0".equals(tag)) {
          return new ViewholderSellerBrandCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_seller_brand_category is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERSELLERCATEGORYGROUPS:
        if ("layout/viewholder_seller_category_groups_0".equals(tag)) {
          return new ViewholderSellerCategoryGroupsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_seller_category_groups is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERSELLERCATEGORYITEMS:
        if ("layout/viewholder_seller_category_items_0".equals(tag)) {
          return new ViewholderSellerCategoryItemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_seller_category_items is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERSELLERRATING:
        if ("layout/viewholder_seller_rating_0".equals(tag)) {
          return new ViewholderSellerRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_seller_rating is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERSELLERSHOPDISCOUNTINFO:
        if ("layout/viewholder_seller_shop_discount_info_0".equals(tag)) {
          return new ViewholderSellerShopDiscountInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_seller_shop_discount_info is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERSKBRANDMALLVARIANTIMAGE:
        if ("layout/viewholder_sk_brand_mall_variant_image_0".equals(tag)) {
          return new ViewholderSkBrandMallVariantImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_sk_brand_mall_variant_image is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERSUPERCATHORIZONTALRAIL:
        if ("layout/viewholder_supercat_horizontal_rail_0".equals(tag)) {
          return new ViewholderSupercatHorizontalRailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_supercat_horizontal_rail is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERSUPERCATRAIL:
        if ("layout/viewholder_supercat_rail_0".equals(tag)) {
          return new ViewholderSupercatRailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_supercat_rail is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERTRANSACTIONSTATUS:
        if ("layout/viewholder_transaction_status_0".equals(tag)) {
          return new ViewholderTransactionStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_transaction_status is invalid. Received: " + tag);
      case  LAYOUT_VIEWHOLDERWALLETUSEDINORDER:
        if ("layout/viewholder_wallet_used_in_order_0".equals(tag)) {
          return new ViewholderWalletUsedInOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_wallet_used_in_order is invalid. Received: " + tag);
      // Case 280. It comes after LAYOUT_VIEWHOLDERWALLETUSEDINORDER (279) here, just as in the
      // declarations. The order of case labels has no effect on a switch; only their values
      // matter.
      case  LAYOUT_LAYOUTEMPTYSCREENNEWDESIGN:
        if ("layout/layout_empty_screen_new_design_0".equals(tag)) {
          return new LayoutEmptyScreenNewDesignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_screen_new_design is invalid. Received: " + tag);
      // Code 281 is the highest code the lookup yields and the last case of the last group: (281 -
      // 1) / 50 = 5.
      case  LAYOUT_BILLITEMDARKSTORE:
        if ("layout/bill_item_darkstore_0".equals(tag)) {
          return new BillItemDarkstoreBindingImpl(component, view);
        }
        // A mismatched tag throws here just as in the other cases, even though this is the final
        // label. The return below is not a fallback for a bad tag.
        throw new IllegalArgumentException("The tag for bill_item_darkstore is invalid. Received: " + tag);
    }
    // Only reached when internalId is not one of the 31 ids above. A listed id either returns a
    // binding or throws, never falling through to here.
    return null;
  }

  /**
   * Overrides DataBinderMapper to list the other mappers this one depends on. A new list is built
   * on every call, with capacity 1 for its single entry, so changing the returned list does not
   * affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The library's mapper has the same simple class name as this class, DataBinderMapperImpl, but
    // lives in another package. The fully qualified name selects the library's class; a simple
    // name here would refer to this mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a numeric bindable id into its name through InnerBrLookup, which holds ids 0 to 3. The
   * first call runs InnerBrLookup's static block, so that table is built on first use, not when
   * this mapper loads. For example, localId 2 returns title, while 4 or -1 returns null, because
   * SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpBrName = InnerBrLookup.sKeys.get(localId);
    return tmpBrName;
  }

  /**
   * The main path from a layout resource id and its inflated root view to a binding. The id is
   * mapped to a code, the root view must carry a tag, and the code picks one of six switch methods
   * that compare the tag and construct the binding. An unknown id returns null, a known id with a
   * null tag throws RuntimeException, and a known id with a wrong tag throws
   * IllegalArgumentException from the group method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_gst gives 93, while a resource id that was never put gives 0.
    // The test below then skips straight to the final return without reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive codes go on. For an unknown layout the view is not touched, so even a view
    // without a tag returns null instead of throwing.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so every comparison in the group method sees the
      // same object.
      final Object tag = view.getTag();
      // The null check here gives a missing tag its own RuntimeException before any group is
      // chosen. Without it, the group method would still compare its literal with null, get false
      // and throw IllegalArgumentException, only with a different message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into blocks of 50, each handled by its own lookup method
      switch((localizedLayoutId - 1) / 50) {
        // Case 0 covers codes 1 to 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0, while 51 gives 1.
        // Subtracting 1 first keeps 50, 100, 150, 200 and 250 in the group they close; without it,
        // 50 / 50 would be 1.
        case 0:{
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Codes 51 to 100. For example, fragment_my_orders is 99, and (99 - 1) / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Codes 101 to 150. For example, layout_box_packaging_container is 148, and (148 - 1) / 50
        // = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Codes 151 to 200. For example, similer_item_layout is 197, and (197 - 1) / 50 = 3.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        // Codes 201 to 250. For example, viewholder_cod_disable is 230, and (230 - 1) / 50 = 4.
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
        // Any code from 251 to 300 would land here, but the lookup holds codes only up to 281, and
        // internalGetViewDataBinding5 has cases for 251 to 281. For example,
        // layout_empty_screen_new_design is 280, and (280 - 1) / 50 = 5.
        case 5: {
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        }
      }
    }
    // This line is reached for an unknown layout id. For any code from 1 to 281, the switch above
    // returns or its group method throws.
    return null;
  }

  /**
   * A reverse lookup from a root view's tag string to its R.layout id, returning 0 when the tag is
   * null or not listed. The result is a resource id, so it can go straight back into
   * getDataBinder. For example, layout/fragment_gst_0 gives R.layout.fragment_gst, which the
   * lookup maps to 93, and case 93 in internalGetViewDataBinding1 checks that same string.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early means a null tag never touches InnerLayoutIdLookup, so it does not trigger
    // that holder class's static block.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys runs InnerLayoutIdLookup's static block. HashMap finds the key by
    // hashCode and String equality over the whole tag, so any difference in letter case or suffix
    // means the tag is not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException. The missing-key case is therefore
    // turned into 0 before the value is unboxed into the int return.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * An overload that takes the layout's root views as an array. Only the first view's tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so the array itself cannot cause
    // a NullPointerException or an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same code lookup as the single-view overload. An id missing from the table gives 0, and
    // then no tag is read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A known layout id whose first view has no tag throws the same "view must have a tag"
      // RuntimeException as the single-view path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  // Holds two nested lookup tables: one maps layout names to layout resource IDs, and the other
  // maps binding IDs to binding names.

  /**
   * Holder class: the JVM runs its static block once, on first use of the class, so the 279 puts
   * cost nothing until the table is first needed. Class initialization locking also makes the
   * filled map visible to every thread without extra synchronization. The shown code never writes
   * to sKeys after the static block, and that visibility only covers writes made inside it.
   *
   * Kept in a nested holder class so the map is built only when getLayoutId first reads sKeys, not
   * when this mapper class loads. Keys are full tags such as "layout/viewholder_price_breakup_0".
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the full tag string and holding the layout resource id, which is the reverse of the
     * direction the switch methods work in. The static block puts 281 pairs, one for each layout
     * the mapper knows. Because the nested class is private, getLayoutId is its only reader within
     * this mapper.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(279);

    static {
      // Each key is the exact tag string that the matching switch case checks. Each value is the
      // R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to that case's code. A layout added to one
      // of these tables but not the others breaks the round trip from tag to binding. Here,
      // layout/activity_add_or_edit_address_0 leads to the resource id that maps to code 1.
      sKeys.put("layout/activity_add_or_edit_address_0", R.layout.activity_add_or_edit_address);
      sKeys.put("layout/activity_coddetails_0", R.layout.activity_coddetails);
      sKeys.put("layout/activity_ds_intro_0", R.layout.activity_ds_intro);
      sKeys.put("layout/activity_get_rating_new2_0", R.layout.activity_get_rating_new2);
      sKeys.put("layout/activity_migrated_user_intro_0", R.layout.activity_migrated_user_intro);
      sKeys.put("layout/activity_myorder_master_0", R.layout.activity_myorder_master);
      sKeys.put("layout/activity_old_order_details_0", R.layout.activity_old_order_details);
      sKeys.put("layout/activity_old_orders_0", R.layout.activity_old_orders);
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/activity_onboarding_v2_0", R.layout.activity_onboarding_v2);
      sKeys.put("layout/activity_onboarding_v3_0", R.layout.activity_onboarding_v3);
      sKeys.put("layout/activity_order_success_0", R.layout.activity_order_success);
      sKeys.put("layout/activity_pinch_zoom_product_details_0", R.layout.activity_pinch_zoom_product_details);
      sKeys.put("layout/activity_refund_status_details_0", R.layout.activity_refund_status_details);
      sKeys.put("layout/activity_select_location_0", R.layout.activity_select_location);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_toolbar_0", R.layout.activity_toolbar);
      sKeys.put("layout/activity_tracking_0", R.layout.activity_tracking);
      sKeys.put("layout/activity_verfication_0", R.layout.activity_verfication);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/activity_whole_saler_order_success_0", R.layout.activity_whole_saler_order_success);
      sKeys.put("layout/adapter_myorder_item_0", R.layout.adapter_myorder_item);
      sKeys.put("layout/add_or_create_collection_bottom_sheet_0", R.layout.add_or_create_collection_bottom_sheet);
      sKeys.put("layout/add_to_truck_combo_single_item_0", R.layout.add_to_truck_combo_single_item);
      sKeys.put("layout/add_to_truck_fixed_single_item_0", R.layout.add_to_truck_fixed_single_item);
      sKeys.put("layout/add_to_truck_single_item_0", R.layout.add_to_truck_single_item);
      sKeys.put("layout/address_single_item_0", R.layout.address_single_item);
      sKeys.put("layout/amount_to_be_paid_home_layout_0", R.layout.amount_to_be_paid_home_layout);
      sKeys.put("layout/bottom_sheet_unlock_category_0", R.layout.bottom_sheet_unlock_category);
      sKeys.put("layout/bottomsheet_add_new_transfer_mode_0", R.layout.bottomsheet_add_new_transfer_mode);
      sKeys.put("layout/bottomsheet_address_selection_0", R.layout.bottomsheet_address_selection);
      sKeys.put("layout/bottomsheet_darkstore_order_arriving_0", R.layout.bottomsheet_darkstore_order_arriving);
      sKeys.put("layout/bottomsheet_edit_collection_0", R.layout.bottomsheet_edit_collection);
      sKeys.put("layout/bottomsheet_more_0", R.layout.bottomsheet_more);
      sKeys.put("layout/bottomsheet_my_truck_amount_details_0", R.layout.bottomsheet_my_truck_amount_details);
      sKeys.put("layout/bottomsheet_qualities_category_0", R.layout.bottomsheet_qualities_category);
      sKeys.put("layout/bottomsheet_qualities_material_0", R.layout.bottomsheet_qualities_material);
      sKeys.put("layout/bottomsheet_reload_darkstore_truck_0", R.layout.bottomsheet_reload_darkstore_truck);
      sKeys.put("layout/bottomsheet_request_color_0", R.layout.bottomsheet_request_color);
      sKeys.put("layout/bottomsheet_request_sizeset_0", R.layout.bottomsheet_request_sizeset);
      sKeys.put("layout/bottomsheet_share_product_detail_0", R.layout.bottomsheet_share_product_detail);
      sKeys.put("layout/bottomsheet_unlock_price_category_0", R.layout.bottomsheet_unlock_price_category);
      sKeys.put("layout/bottomsheet_video_preview_0", R.layout.bottomsheet_video_preview);
      sKeys.put("layout/brand_cluster_header_item_0", R.layout.brand_cluster_header_item);
      sKeys.put("layout/brand_shop_header_item_0", R.layout.brand_shop_header_item);
      sKeys.put("layout/category_adapter_single_item_level4_0", R.layout.category_adapter_single_item_level4);
      sKeys.put("layout/color_list_single_item_0", R.layout.color_list_single_item);
      sKeys.put("layout/container_brand_mall_brands_count_0", R.layout.container_brand_mall_brands_count);
      sKeys.put("layout/container_brand_mall_card_0", R.layout.container_brand_mall_card);
      sKeys.put("layout/container_brand_mall_explore_brands_0", R.layout.container_brand_mall_explore_brands);
      sKeys.put("layout/container_brand_mall_header_0", R.layout.container_brand_mall_header);
      sKeys.put("layout/container_brand_mall_plp_header_0", R.layout.container_brand_mall_plp_header);
      sKeys.put("layout/container_brand_shop_header_0", R.layout.container_brand_shop_header);
      sKeys.put("layout/container_buy_again_0", R.layout.container_buy_again);
      sKeys.put("layout/container_cluster_shop_header_0", R.layout.container_cluster_shop_header);
      sKeys.put("layout/container_plp_no_data_0", R.layout.container_plp_no_data);
      sKeys.put("layout/container_plp_no_data_after_filter_application_0", R.layout.container_plp_no_data_after_filter_application);
      sKeys.put("layout/container_seller_shop_brands_and_categories_0", R.layout.container_seller_shop_brands_and_categories);
      sKeys.put("layout/container_seller_shop_header_0", R.layout.container_seller_shop_header);
      sKeys.put("layout/container_seller_shop_seller_discount_0", R.layout.container_seller_shop_seller_discount);
      sKeys.put("layout/container_type_delivery_location_0", R.layout.container_type_delivery_location);
      sKeys.put("layout/customer_feedback_single_item_0", R.layout.customer_feedback_single_item);
      sKeys.put("layout/description_single_item_0", R.layout.description_single_item);
      sKeys.put("layout/dialog_confirm_back_from_transfer_0", R.layout.dialog_confirm_back_from_transfer);
      sKeys.put("layout/dialog_full_screen_video_short_0", R.layout.dialog_full_screen_video_short);
      sKeys.put("layout/dialog_onboarding_pincode_selection_0", R.layout.dialog_onboarding_pincode_selection);
      sKeys.put("layout/dialog_otp_confirmation_0", R.layout.dialog_otp_confirmation);
      sKeys.put("layout/dialog_price_review_0", R.layout.dialog_price_review);
      sKeys.put("layout/dialog_rm_request_callback_0", R.layout.dialog_rm_request_callback);
      sKeys.put("layout/dialog_seller_rating_0", R.layout.dialog_seller_rating);
      sKeys.put("layout/doc_verification_layout_0", R.layout.doc_verification_layout);
      sKeys.put("layout/edit_order_adapter_single_item_0", R.layout.edit_order_adapter_single_item);
      sKeys.put("layout/entity_fragment_0", R.layout.entity_fragment);
      sKeys.put("layout/entity_fragment_product_list_0", R.layout.entity_fragment_product_list);
      sKeys.put("layout/fragmen_search_dictionary_0", R.layout.fragmen_search_dictionary);
      sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
      sKeys.put("layout/fragment_account_settings_0", R.layout.fragment_account_settings);
      sKeys.put("layout/fragment_add_to_truck_bottom_sheet_0", R.layout.fragment_add_to_truck_bottom_sheet);
      sKeys.put("layout/fragment_bank_details_0", R.layout.fragment_bank_details);
      sKeys.put("layout/fragment_brand_shop_v2_0", R.layout.fragment_brand_shop_v2);
      sKeys.put("layout/fragment_categories_v2_0", R.layout.fragment_categories_v2);
      sKeys.put("layout/fragment_category_d_s_0", R.layout.fragment_category_d_s);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_connection_request_0", R.layout.fragment_connection_request);
      sKeys.put("layout/fragment_create_favourite_collection_0", R.layout.fragment_create_favourite_collection);
      sKeys.put("layout/fragment_dark_store_truck_0", R.layout.fragment_dark_store_truck);
      sKeys.put("layout/fragment_delete_account_0", R.layout.fragment_delete_account);
      sKeys.put("layout/fragment_dynamic_home_0", R.layout.fragment_dynamic_home);
      sKeys.put("layout/fragment_edit_order_0", R.layout.fragment_edit_order);
      sKeys.put("layout/fragment_entity_home_0", R.layout.fragment_entity_home);
      sKeys.put("layout/fragment_favourite_list_0", R.layout.fragment_favourite_list);
      sKeys.put("layout/fragment_fractory_product_detail_0", R.layout.fragment_fractory_product_detail);
      sKeys.put("layout/fragment_gst_0", R.layout.fragment_gst);
      sKeys.put("layout/fragment_home_dashboard_0", R.layout.fragment_home_dashboard);
      sKeys.put("layout/fragment_hybrid_home_0", R.layout.fragment_hybrid_home);
      sKeys.put("layout/fragment_infinite_hybrid_product_list_0", R.layout.fragment_infinite_hybrid_product_list);
      sKeys.put("layout/fragment_login_v2_0", R.layout.fragment_login_v2);
      sKeys.put("layout/fragment_more_details_0", R.layout.fragment_more_details);
      sKeys.put("layout/fragment_my_orders_0", R.layout.fragment_my_orders);
      sKeys.put("layout/fragment_new_account_0", R.layout.fragment_new_account);
      sKeys.put("layout/fragment_onboarding_verification_0", R.layout.fragment_onboarding_verification);
      sKeys.put("layout/fragment_price_breakup_sheet_0", R.layout.fragment_price_breakup_sheet);
      sKeys.put("layout/fragment_product_detail_v3_0", R.layout.fragment_product_detail_v3);
      sKeys.put("layout/fragment_product_detail_video_0", R.layout.fragment_product_detail_video);
      sKeys.put("layout/fragment_product_list_0", R.layout.fragment_product_list);
      sKeys.put("layout/fragment_product_list_compose_0", R.layout.fragment_product_list_compose);
      sKeys.put("layout/fragment_product_sampling_0", R.layout.fragment_product_sampling);
      sKeys.put("layout/fragment_product_sampling_detail_0", R.layout.fragment_product_sampling_detail);
      sKeys.put("layout/fragment_product_video_0", R.layout.fragment_product_video);
      sKeys.put("layout/fragment_product_video_shimmer_0", R.layout.fragment_product_video_shimmer);
      sKeys.put("layout/fragment_product_videos_master_0", R.layout.fragment_product_videos_master);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_qualities_master_0", R.layout.fragment_qualities_master);
      sKeys.put("layout/fragment_qualities_saved_0", R.layout.fragment_qualities_saved);
      sKeys.put("layout/fragment_rating_reason_0", R.layout.fragment_rating_reason);
      sKeys.put("layout/fragment_rating_smiley_0", R.layout.fragment_rating_smiley);
      sKeys.put("layout/fragment_re_order_0", R.layout.fragment_re_order);
      sKeys.put("layout/fragment_review_transfer_request_0", R.layout.fragment_review_transfer_request);
      sKeys.put("layout/fragment_seach_bank_list_0", R.layout.fragment_seach_bank_list);
      sKeys.put("layout/fragment_select_location_0", R.layout.fragment_select_location);
      sKeys.put("layout/fragment_select_transfer_mode_0", R.layout.fragment_select_transfer_mode);
      sKeys.put("layout/fragment_track_orders_0", R.layout.fragment_track_orders);
      sKeys.put("layout/fragment_truck_0", R.layout.fragment_truck);
      sKeys.put("layout/fragment_verification_0", R.layout.fragment_verification);
      sKeys.put("layout/fragment_view_favourite_collection_0", R.layout.fragment_view_favourite_collection);
      sKeys.put("layout/generic_image_block_single_item_0", R.layout.generic_image_block_single_item);
      // HashMap.put replaces the value for a key that is already present and returns the old one,
      // which is ignored here, so each tag must appear only once in this block for its layout to
      // keep the id meant for it.
      sKeys.put("layout/home_adapter_plp_top_filter_with_multiple_combinations_view_0", R.layout.home_adapter_plp_top_filter_with_multiple_combinations_view);
      sKeys.put("layout/home_adapter_product_list_top_filter_view_0", R.layout.home_adapter_product_list_top_filter_view);
      sKeys.put("layout/home_adapter_product_list_view_0", R.layout.home_adapter_product_list_view);
      sKeys.put("layout/home_adapter_product_view_0", R.layout.home_adapter_product_view);
      sKeys.put("layout/hybrid_header_item_0", R.layout.hybrid_header_item);
      sKeys.put("layout/hybrid_home_0", R.layout.hybrid_home);
      sKeys.put("layout/hybrid_single_item_0", R.layout.hybrid_single_item);
      sKeys.put("layout/image_viewpager_item_v2_0", R.layout.image_viewpager_item_v2);
      sKeys.put("layout/initiate_return_adapter_combo_single_item_0", R.layout.initiate_return_adapter_combo_single_item);
      sKeys.put("layout/initiate_return_adapter_single_item_0", R.layout.initiate_return_adapter_single_item);
      sKeys.put("layout/item_brand_category_0", R.layout.item_brand_category);
      sKeys.put("layout/item_count_number_view_0", R.layout.item_count_number_view);
      sKeys.put("layout/item_selection_bottom_sheet_layout_0", R.layout.item_selection_bottom_sheet_layout);
      sKeys.put("layout/item_view_ds_locked_category_0", R.layout.item_view_ds_locked_category);
      sKeys.put("layout/item_view_ds_locked_sub_category_0", R.layout.item_view_ds_locked_sub_category);
      sKeys.put("layout/item_view_ds_super_category_0", R.layout.item_view_ds_super_category);
      sKeys.put("layout/item_view_ds_unlocked_category_0", R.layout.item_view_ds_unlocked_category);
      sKeys.put("layout/item_view_reorder_product_0", R.layout.item_view_reorder_product);
      sKeys.put("layout/item_view_unlock_category_option_0", R.layout.item_view_unlock_category_option);
      sKeys.put("layout/itemview_type29_inner_recyclerview_0", R.layout.itemview_type29_inner_recyclerview);
      sKeys.put("layout/itemview_type40_chip_view_0", R.layout.itemview_type40_chip_view);
      sKeys.put("layout/layout_box_packaging_container_0", R.layout.layout_box_packaging_container);
      sKeys.put("layout/layout_product_detail_acheivment_0", R.layout.layout_product_detail_acheivment);
      sKeys.put("layout/layout_product_detail_and_spec_0", R.layout.layout_product_detail_and_spec);
      sKeys.put("layout/layout_product_detail_brand_mall_info_0", R.layout.layout_product_detail_brand_mall_info);
      sKeys.put("layout/layout_product_detail_brand_mall_view_all_0", R.layout.layout_product_detail_brand_mall_view_all);
      sKeys.put("layout/layout_product_detail_catalog_info_0", R.layout.layout_product_detail_catalog_info);
      sKeys.put("layout/layout_product_detail_delivery_0", R.layout.layout_product_detail_delivery);
      sKeys.put("layout/layout_product_detail_factory_info_0", R.layout.layout_product_detail_factory_info);
      sKeys.put("layout/layout_product_detail_factory_info_new_0", R.layout.layout_product_detail_factory_info_new);
      sKeys.put("layout/layout_product_detail_image_and_price_0", R.layout.layout_product_detail_image_and_price);
      sKeys.put("layout/layout_product_detail_image_and_price_new_0", R.layout.layout_product_detail_image_and_price_new);
      sKeys.put("layout/layout_product_detail_main_0", R.layout.layout_product_detail_main);
      sKeys.put("layout/layout_product_detail_more_products_0", R.layout.layout_product_detail_more_products);
      sKeys.put("layout/layout_product_detail_need_help_0", R.layout.layout_product_detail_need_help);
      sKeys.put("layout/layout_product_detail_offers_0", R.layout.layout_product_detail_offers);
      sKeys.put("layout/layout_product_detail_recommended_0", R.layout.layout_product_detail_recommended);
      sKeys.put("layout/layout_product_detail_recommended_container_0", R.layout.layout_product_detail_recommended_container);
      sKeys.put("layout/layout_product_detail_return_policy_0", R.layout.layout_product_detail_return_policy);
      sKeys.put("layout/layout_product_detail_seller_info_0", R.layout.layout_product_detail_seller_info);
      sKeys.put("layout/layout_product_detail_size_sets_0", R.layout.layout_product_detail_size_sets);
      sKeys.put("layout/layout_product_detail_variant_image_0", R.layout.layout_product_detail_variant_image);
      sKeys.put("layout/layout_product_same_qualities_0", R.layout.layout_product_same_qualities);
      sKeys.put("layout/layout_product_similar_design_0", R.layout.layout_product_similar_design);
      sKeys.put("layout/layout_product_warranty_0", R.layout.layout_product_warranty);
      sKeys.put("layout/layout_shimmer_effect_type_1_0", R.layout.layout_shimmer_effect_type_1);
      sKeys.put("layout/local_notification_layout_0", R.layout.local_notification_layout);
      sKeys.put("layout/master_home_adapter_app_version_0", R.layout.master_home_adapter_app_version);
      sKeys.put("layout/master_home_adapter_entity_empty_item_v3_0", R.layout.master_home_adapter_entity_empty_item_v3);
      sKeys.put("layout/master_home_adapter_grid_product_list_0", R.layout.master_home_adapter_grid_product_list);
      sKeys.put("layout/master_home_adapter_my_account_0", R.layout.master_home_adapter_my_account);
      sKeys.put("layout/master_home_adapter_no_products_adapter_0", R.layout.master_home_adapter_no_products_adapter);
      sKeys.put("layout/master_home_adapter_type_29_single_item_0", R.layout.master_home_adapter_type_29_single_item);
      sKeys.put("layout/master_home_adapter_type_40_single_item_0", R.layout.master_home_adapter_type_40_single_item);
      sKeys.put("layout/master_home_adapter_video_player_new_0", R.layout.master_home_adapter_video_player_new);
      sKeys.put("layout/master_home_adapter_youtube_video_player_0", R.layout.master_home_adapter_youtube_video_player);
      sKeys.put("layout/no_data_single_item_truck_0", R.layout.no_data_single_item_truck);
      sKeys.put("layout/no_search_result_container_0", R.layout.no_search_result_container);
      sKeys.put("layout/normal_toolbar_0", R.layout.normal_toolbar);
      sKeys.put("layout/order_id_single_item_0", R.layout.order_id_single_item);
      sKeys.put("layout/order_pmt_summary_single_item_0", R.layout.order_pmt_summary_single_item);
      sKeys.put("layout/pdp_best_price_bottom_sheet_0", R.layout.pdp_best_price_bottom_sheet);
      sKeys.put("layout/product_achievement_adapter_single_item_v2_0", R.layout.product_achievement_adapter_single_item_v2);
      sKeys.put("layout/product_sampling_grid_style_single_item_0", R.layout.product_sampling_grid_style_single_item);
      sKeys.put("layout/reschedule_delivery_home_adapter_item_layout_0", R.layout.reschedule_delivery_home_adapter_item_layout);
      sKeys.put("layout/reschedule_delivery_home_adapter_rv_layout_0", R.layout.reschedule_delivery_home_adapter_rv_layout);
      sKeys.put("layout/search_bank_list_data_item_0", R.layout.search_bank_list_data_item);
      sKeys.put("layout/set_size_header_single_item_type3_v2_0", R.layout.set_size_header_single_item_type3_v2);
      sKeys.put("layout/set_size_single_item_type2_v2_0", R.layout.set_size_single_item_type2_v2);
      sKeys.put("layout/set_size_single_item_type3_v2_0", R.layout.set_size_single_item_type3_v2);
      sKeys.put("layout/similer_item_layout_0", R.layout.similer_item_layout);
      sKeys.put("layout/specification_primary_single_item_0", R.layout.specification_primary_single_item);
      sKeys.put("layout/specification_single_horizontal_item_0", R.layout.specification_single_horizontal_item);
      sKeys.put("layout/specification_single_item_0", R.layout.specification_single_item);
      sKeys.put("layout/specs_viewpager_0", R.layout.specs_viewpager);
      sKeys.put("layout/subcat_header_container_0", R.layout.subcat_header_container);
      sKeys.put("layout/top_home_container_0", R.layout.top_home_container);
      sKeys.put("layout/truck_adapter_address_header_item_0", R.layout.truck_adapter_address_header_item);
      sKeys.put("layout/truck_adapter_no_address_header_item_0", R.layout.truck_adapter_no_address_header_item);
      sKeys.put("layout/truck_adapter_single_item_0", R.layout.truck_adapter_single_item);
      sKeys.put("layout/type_28_home_adapter_single_item_0", R.layout.type_28_home_adapter_single_item);
      sKeys.put("layout/variant_image_price_single_item_0", R.layout.variant_image_price_single_item);
      sKeys.put("layout/variant_order_image_footer_item_0", R.layout.variant_order_image_footer_item);
      sKeys.put("layout/variant_order_image_item_0", R.layout.variant_order_image_item);
      sKeys.put("layout/variant_order_rating_image_footer_item_0", R.layout.variant_order_rating_image_footer_item);
      sKeys.put("layout/variant_order_rating_image_item_0", R.layout.variant_order_rating_image_item);
      sKeys.put("layout/view_holder_collection_selection_0", R.layout.view_holder_collection_selection);
      sKeys.put("layout/view_holder_create_collection_0", R.layout.view_holder_create_collection);
      sKeys.put("layout/view_holder_double_view_collection_0", R.layout.view_holder_double_view_collection);
      sKeys.put("layout/view_holder_filter_plp_card_0", R.layout.view_holder_filter_plp_card);
      sKeys.put("layout/view_holder_multiple_view_collection_0", R.layout.view_holder_multiple_view_collection);
      sKeys.put("layout/view_holder_null_collection_0", R.layout.view_holder_null_collection);
      sKeys.put("layout/view_holder_quadruple_view_collection_0", R.layout.view_holder_quadruple_view_collection);
      sKeys.put("layout/view_holder_single_view_collection_0", R.layout.view_holder_single_view_collection);
      sKeys.put("layout/view_holder_triple_view_collection_0", R.layout.view_holder_triple_view_collection);
      sKeys.put("layout/view_holder_view_collection_page_0", R.layout.view_holder_view_collection_page);
      sKeys.put("layout/viewholder_bijnis_support_0", R.layout.viewholder_bijnis_support);
      sKeys.put("layout/viewholder_bs_address_selection_0", R.layout.viewholder_bs_address_selection);
      sKeys.put("layout/viewholder_buy_again_0", R.layout.viewholder_buy_again);
      sKeys.put("layout/viewholder_buy_again_ds_0", R.layout.viewholder_buy_again_ds);
      sKeys.put("layout/viewholder_cod_block_history_0", R.layout.viewholder_cod_block_history);
      sKeys.put("layout/viewholder_cod_block_qna_0", R.layout.viewholder_cod_block_qna);
      sKeys.put("layout/viewholder_cod_block_video_0", R.layout.viewholder_cod_block_video);
      sKeys.put("layout/viewholder_cod_disable_0", R.layout.viewholder_cod_disable);
      sKeys.put("layout/viewholder_cod_history_description_0", R.layout.viewholder_cod_history_description);
      sKeys.put("layout/viewholder_compose_view_0", R.layout.viewholder_compose_view);
      sKeys.put("layout/viewholder_connect_with_rm_0", R.layout.viewholder_connect_with_rm);
      sKeys.put("layout/viewholder_container_quality_info_0", R.layout.viewholder_container_quality_info);
      sKeys.put("layout/viewholder_container_quality_material_0", R.layout.viewholder_container_quality_material);
      sKeys.put("layout/viewholder_container_quality_video_0", R.layout.viewholder_container_quality_video);
      sKeys.put("layout/viewholder_container_save_quality_0", R.layout.viewholder_container_save_quality);
      sKeys.put("layout/viewholder_darkstore_product_variant_card_0", R.layout.viewholder_darkstore_product_variant_card);
      sKeys.put("layout/viewholder_darkstore_size_set_variant_card_0", R.layout.viewholder_darkstore_size_set_variant_card);
      sKeys.put("layout/viewholder_darkstore_truck_product_card_0", R.layout.viewholder_darkstore_truck_product_card);
      sKeys.put("layout/viewholder_ds_payment_summary_0", R.layout.viewholder_ds_payment_summary);
      sKeys.put("layout/viewholder_favourite_selection_0", R.layout.viewholder_favourite_selection);
      sKeys.put("layout/viewholder_favourites_collection_0", R.layout.viewholder_favourites_collection);
      sKeys.put("layout/viewholder_filter_pill_0", R.layout.viewholder_filter_pill);
      sKeys.put("layout/viewholder_filter_pill_50_radius_0", R.layout.viewholder_filter_pill_50_radius);
      sKeys.put("layout/viewholder_group_name_0", R.layout.viewholder_group_name);
      sKeys.put("layout/viewholder_homepage_header_0", R.layout.viewholder_homepage_header);
      sKeys.put("layout/viewholder_indicator_inside_carousel_0", R.layout.viewholder_indicator_inside_carousel);
      sKeys.put("layout/viewholder_infinite_loader_0", R.layout.viewholder_infinite_loader);
      sKeys.put("layout/viewholder_infinite_plp_cluster_filter_0", R.layout.viewholder_infinite_plp_cluster_filter);
      sKeys.put("layout/viewholder_infinite_plp_top_filter_tags_0", R.layout.viewholder_infinite_plp_top_filter_tags);
      sKeys.put("layout/viewholder_material_type_bottomsheet_0", R.layout.viewholder_material_type_bottomsheet);
      sKeys.put("layout/viewholder_material_type_image_0", R.layout.viewholder_material_type_image);
      sKeys.put("layout/viewholder_material_type_text_0", R.layout.viewholder_material_type_text);
      sKeys.put("layout/viewholder_more_details_0", R.layout.viewholder_more_details);
      sKeys.put("layout/viewholder_onboarding_categories_0", R.layout.viewholder_onboarding_categories);
      sKeys.put("layout/viewholder_order_item_delivery_rating_0", R.layout.viewholder_order_item_delivery_rating);
      sKeys.put("layout/viewholder_order_refund_breakup_0", R.layout.viewholder_order_refund_breakup);
      sKeys.put("layout/viewholder_price_breakup_0", R.layout.viewholder_price_breakup);
      sKeys.put("layout/viewholder_price_unlock_container_0", R.layout.viewholder_price_unlock_container);
      sKeys.put("layout/viewholder_price_unlock_object_0", R.layout.viewholder_price_unlock_object);
      sKeys.put("layout/viewholder_product_count_0", R.layout.viewholder_product_count);
      sKeys.put("layout/viewholder_product_preview_0", R.layout.viewholder_product_preview);
      sKeys.put("layout/viewholder_quality_detail_0", R.layout.viewholder_quality_detail);
      sKeys.put("layout/viewholder_quality_detail_v2_0", R.layout.viewholder_quality_detail_v2);
      sKeys.put("layout/viewholder_request_size_set_0", R.layout.viewholder_request_size_set);
      sKeys.put("layout/viewholder_rm_callback_0", R.layout.viewholder_rm_callback);
      sKeys.put("layout/viewholder_rm_callback_date_item_0", R.layout.viewholder_rm_callback_date_item);
      sKeys.put("layout/viewholder_select_bank_or_id_0", R.layout.viewholder_select_bank_or_id);
      sKeys.put("layout/viewholder_seller_brand_category_0", R.layout.viewholder_seller_brand_category);
      sKeys.put("layout/viewholder_seller_category_groups_0", R.layout.viewholder_seller_category_groups);
      sKeys.put("layout/viewholder_seller_category_items_0", R.layout.viewholder_seller_category_items);
      sKeys.put("layout/viewholder_seller_rating_0", R.layout.viewholder_seller_rating);
      sKeys.put("layout/viewholder_seller_shop_discount_info_0", R.layout.viewholder_seller_shop_discount_info);
      sKeys.put("layout/viewholder_sk_brand_mall_variant_image_0", R.layout.viewholder_sk_brand_mall_variant_image);
      sKeys.put("layout/viewholder_supercat_horizontal_rail_0", R.layout.viewholder_supercat_horizontal_rail);
      sKeys.put("layout/viewholder_supercat_rail_0", R.layout.viewholder_supercat_rail);
      sKeys.put("layout/viewholder_transaction_status_0", R.layout.viewholder_transaction_status);
      sKeys.put("layout/viewholder_wallet_used_in_order_0", R.layout.viewholder_wallet_used_in_order);
      // These last two pairs, for the layouts with codes 280 and 281, bring the map to 281
      // entries, the same count as INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/layout_empty_screen_new_design_0", R.layout.layout_empty_screen_new_design);
      sKeys.put("layout/bill_item_darkstore_0", R.layout.bill_item_darkstore);
    }
  }

  /**
   * Holds the names of bindable ids 0 to 3 for convertBrIdToString, which is its only reader
   * because the class is private to this mapper. As a nested class it is initialized on first
   * access, so its four puts run on the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The starting capacity is 3 and four puts follow. SparseArray grows as needed, so all four
     * entries are stored.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 maps to _all. The ids run without gaps from 0 to 3, so a lookup for any of those
      // values finds a name.
      sKeys.put(0, "_all");
      sKeys.put(1, "image");
      sKeys.put(2, "title");
      // Id 3, data, is the highest. convertBrIdToString(3) returns data, and any id above 3
      // returns null.
      sKeys.put(3, "data");
    }
  }
}
