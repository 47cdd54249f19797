package com.britetro.bizcrum;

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

/**
 * Maps the internal layout ids 1 to 50 to their binding classes. The mapper keeps no state, so
 * each call builds a new binding from the component and view it is given. The same id always
 * yields the same binding type.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Builds the generated binding for the given internal layout id after checking the view's layout tag.
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
        View view, int internalId, Object tag) {
    // Ids are contiguous from 1 to 50 and follow the alphabetical order of the layout names. Each
    // case ties one id to one tag string and one binding class. Renumbering or renaming a layout
    // means changing all three together, or an id will reach the wrong tag check.
    switch(internalId) {
      // Every case has the same shape: an exact tag match returns a new binding, and anything else
      // throws. No case falls through to the next, because each block ends in either a return or a
      // throw.
      case  1: {
        // The literal comes first in equals, so a view with a null tag simply fails the check and
        // reaches the throw as "Received: null", rather than causing a NullPointerException. The
        // match is exact and case-sensitive, including the "layout/" prefix and the "_0" suffix. A
        // bare "activity_add_or_edit_address" tag is rejected.
        if ("layout/activity_add_or_edit_address_0".equals(tag)) {
          return new ActivityAddOrEditAddressBindingImpl(component, view);
        }
        // Throwing here, rather than returning null, separates two failures. A known id with a
        // view of the wrong tag fails loudly with the offending tag in the message. An unknown id
        // gets null at the end of the method.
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
        // The "_0" suffix follows the layout name's own trailing digit. The tag is therefore
        // "activity_get_rating_new2_0", and the "2" belongs to the name, not to the suffix.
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
      case  10: {
        // The onboarding, onboarding_v2 and onboarding_v3 layouts each have their own id, tag and
        // class. A view tagged for one version is rejected under the id of another.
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
        // "verfication" is spelled identically in the tag, the message and the class name.
        // Correcting only one of them would make this check fail for every view.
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
        // "bottom_sheet_unlock_category" sorts before every "bottomsheet_" name because '_' (0x5F)
        // is lower than 's' (0x73). That is why it takes id 29, ahead of the bottomsheet group at
        // 30 to 43.
        if ("layout/bottom_sheet_unlock_category_0".equals(tag)) {
          // The two unlock layouts differ by more than the prefix. This one is
          // "bottom_sheet_unlock_category" at id 29, and the other is
          // "bottomsheet_unlock_price_category" at id 42. Each has its own binding class.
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
        // "level4" is part of the layout name, so the accepted tag is
        // "category_adapter_single_item_level4_0".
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
      case  50: {
        if ("layout/container_brand_mall_explore_brands_0".equals(tag)) {
          return new ContainerBrandMallExploreBrandsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_brand_mall_explore_brands is invalid. Received: " + tag);
      }
    }
    // Any id outside 1 to 50 leaves the switch without matching and returns null, and that
    // includes 0 and negative values. No tag check runs for such ids, so the view is never
    // inspected. Callers have to handle a null result rather than expect an exception.
    return null;
  }

}
