package com.britetro.bizcrum;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Creates the binding for an inflated root view whose internal layout id is between 151 and 200.
   * Every matched id either returns a new binding or throws, so a matched id never yields null. An
   * id outside that range falls out of the switch and returns null, which tells the caller this
   * method does not handle the id; null does not mean the tag was bad.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Ids here run without gaps from 151 to 200 and follow the alphabetical order of the layout
    // names, from layout_product_detail_brand_mall_info to specification_single_item. Each id is
    // paired with exactly one tag string and one binding class. Changing any one of the three
    // without the other two makes that case throw for every view that reaches it.
    switch(internalId) {
      // This is the lowest id in this method. Ids below 151 return null at the end rather than
      // throwing.
      case  151: {
        // The literal is the receiver of equals(), so a null tag gives false and reaches the throw
        // below instead of a NullPointerException. The match is exact and whole-string: the tag
        // must be "layout/", then the layout name, then "_0". Any other value, null included, is
        // rejected, and no prefix or partial match is accepted.
        if ("layout/layout_product_detail_brand_mall_info_0".equals(tag)) {
          // The component and view are passed to the constructor as given. A fresh binding object
          // is built on every call and nothing is cached here, so calling twice for the same view
          // produces two separate bindings.
          return new LayoutProductDetailBrandMallInfoBindingImpl(component, view);
        }
        // IllegalArgumentException is unchecked, so it goes straight up to whoever asked for the
        // binding. The message names the layout without the "layout/" prefix and "_0" suffix and
        // then appends the received tag. When the view carried no tag, that tag prints as "null".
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
      // This tag differs from the one in case 155 only by "_new". Because equals() compares the
      // whole string, a view tagged for one of the pair never satisfies the other id. The same
      // holds for 157 and 158 (image_and_price) and for 163 and 164 (recommended and
      // recommended_container).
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
        // The "_1" is part of the layout name and only the final "_0" is the appended suffix, so
        // the full tag ends in "type_1_0". Likewise, the numbers in the type_29, type_40, type3
        // and type2 names are part of the names, and the suffix is still the single trailing "_0".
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
      // This is the last and highest id in this method. A layout whose name sorts after
      // specification_single_item would need an id above 200 and therefore falls outside this
      // switch.
      case  200: {
        if ("layout/specification_single_item_0".equals(tag)) {
          return new SpecificationSingleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for specification_single_item is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matched no case. For such ids the tag is never inspected, so
    // even a well-formed tag returns null here.
    return null;
  }
}
