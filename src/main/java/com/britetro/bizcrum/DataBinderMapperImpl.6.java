package com.britetro.bizcrum;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Resolves a binding object for a view from its layout index and the tag on its root view. Each
 * index from 101 to 150 maps to exactly one layout and one binding class, and the cases run in
 * alphabetical order of layout name. An index, its tag string and its class must be edited
 * together, or views of that layout will be rejected or bound with the wrong class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a layout index to the matching view binding implementation, checking the layout tag first.
   * Returns null for indices outside this range.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Only indices 101 through 150 are handled. Any other value, including 0 or a negative number,
    // falls through to the null return, so null here means the index is outside this range and
    // never that a tag was wrong.
    switch(layoutId) {
      case 101: {
        // Putting the literal first means a null tag simply fails the match and reaches the throw
        // below, with no NullPointerException. The match is exact and case-sensitive, so a tag
        // with any other prefix, suffix or casing is rejected too.
        if ("layout/fragment_onboarding_verification_0".equals(tag)) {
          // The binding is constructed only after the tag check passes, so the constructor never
          // receives a root view that carries another layout's tag.
          return new FragmentOnboardingVerificationBindingImpl(component, view);
        }
        // A known index with a mismatched tag is an error and never a null result. The message
        // names the expected layout and echoes the received tag, printed as "null" when absent, so
        // the wrongly passed view can be identified.
        throw new IllegalArgumentException("The tag for fragment_onboarding_verification is invalid. Received: " + tag);
      }
      // Every case below repeats this check-then-construct pattern. The layout name in the tag,
      // the class created and the name in the error message must all refer to the same layout.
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
        // This tag keeps the layout's own spelling ("seach") and is compared exactly. Changing the
        // spelling here alone would make every view of this layout fail the check and throw.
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
        // This tag keeps the layout's own spelling ("acheivment") and is compared exactly.
        // Changing the spelling here alone would make every view of this layout fail the check and
        // throw.
        if ("layout/layout_product_detail_acheivment_0".equals(tag)) {
          return new LayoutProductDetailAcheivmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_acheivment is invalid. Received: " + tag);
      }
      case 150: {
        if ("layout/layout_product_detail_and_spec_0".equals(tag)) {
          return new LayoutProductDetailAndSpecBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_detail_and_spec is invalid. Received: " + tag);
      }
    }
    // This is reached only for indices outside 101–150. Every handled index either returns a
    // binding or throws, so a null return never signals a tag mismatch.
    return null;
  }
}
