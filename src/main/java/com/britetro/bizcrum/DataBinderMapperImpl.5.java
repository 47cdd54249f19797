package com.britetro.bizcrum;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps a layout id and the tag on that layout's root view to the binding class built for that
 * layout. The method here covers ids 51 to 100 only.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 51..100 after checking the root view's tag; null for other ids.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The switch has no default. Any id outside 51..100 falls out of it and reaches the null
    // return at the end, which is the only way this method returns null.
    switch(internalId) {
        // Every case below follows one rule: return a new binding if the tag matches, otherwise
        // throw. No case can fall through to the next, so none needs a break. Keep that shape when
        // adding a case, or a mismatch would drop into the wrong layout's check.
        case  51: {
          // The literal is the receiver of equals, so a null tag just compares false and is
          // rejected by the throw below instead of raising a NullPointerException. The tag is an
          // Object, so a non-String tag also compares false. The match is exact and
          // case-sensitive: "layout/", then the layout name, then "_0".
          if ("layout/container_brand_mall_header_0".equals(tag)) {
            return new ContainerBrandMallHeaderBindingImpl(component, view);
          }
          // The message gives the bare layout name and the tag actually received. For example, id
          // 51 with a null tag fails with "The tag for container_brand_mall_header is invalid.
          // Received: null". A wrong tag here is an error rather than a null result, so a caller
          // can tell a known id with a bad view from an unknown id.
          throw new IllegalArgumentException("The tag for container_brand_mall_header is invalid. Received: " + tag);
        }
        // From here to 100, ids rise with the layout names in alphabetical order: 51
        // container_brand_mall_header, 56 container_plp_no_data, 57
        // container_plp_no_data_after_filter_application, 100 fragment_new_account. Each id must
        // match the layout and binding class paired with it here. Giving two layouts the same id
        // would not compile, since case labels must be unique.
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
        // This name only extends the one at id 56, but it gets its own id, tag and class. The tag
        // check is exact, so each view gets only the binding for its own layout.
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
        // The layout name is used exactly as it stands, in the tag, the message and the class
        // name. Changing its spelling in one place only would make every view of this layout fail
        // the tag check.
        case  75: {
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
        // The class name comes from the layout name: each underscore-separated part is capitalised
        // and the parts are joined. So fragment_brand_shop_v2 gives
        // FragmentBrandShopV2BindingImpl, with the digit kept.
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
        // With the same rule, the single-letter parts in fragment_category_d_s give
        // FragmentCategoryDSBindingImpl. The tag keeps the underscores,
        // "layout/fragment_category_d_s_0", so the class name cannot be turned back into the tag.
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
        // The layout name is used exactly as it stands here as well, in the tag, the message and
        // FragmentFractoryProductDetailBindingImpl.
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
        // This is the last id this method handles. Id 101 and above, and 50 and below, reach the
        // null return.
        case  100: {
          if ("layout/fragment_new_account_0".equals(tag)) {
            return new FragmentNewAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_account is invalid. Received: " + tag);
        }
    }
    // Only ids with no case above get here. Every handled id has either returned a binding or
    // thrown, so null means "not in 51..100" and never "bad tag". A caller must be ready for null
    // from this method.
    return null;
  }

}
