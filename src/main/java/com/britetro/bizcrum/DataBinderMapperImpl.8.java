package com.britetro.bizcrum;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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
import com.britetro.bizcrum.databinding.ViewholderFavouriteSelectionBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderFavouritesCollectionBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderFilterPill50RadiusBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderFilterPillBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderGroupNameBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderHomepageHeaderBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderIndicatorInsideCarouselBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderInfiniteLoaderBindingImpl;
import com.britetro.bizcrum.databinding.ViewholderInfinitePlpClusterFilterBindingImpl;

/**
 * Mapper from numeric layout ids to the binding class generated for each layout. Each binding is
 * built only when the view's tag names the same layout the id stands for.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout ids 201 through 250 to their generated binding implementations,
  // checking the supplied tag for each one.
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // Every case either returns or throws, so no case falls through into the next one. Only ids
    // that match no case reach the return after the switch.
    switch (layoutId) {
      case 201: {
        // The literal comes first so that a view with no tag (null) fails this check instead of
        // throwing a NullPointerException. The match is an exact string comparison, so a tag with
        // any other prefix or suffix is rejected.
        if ("layout/specs_viewpager_0".equals(tag)) {
          return new SpecsViewpagerBindingImpl(bindingComponent, view);
        }
        // A known id with a mismatched tag is a hard error, not a null result. That way a binding
        // is never attached to a view inflated from a different layout. The message shows the tag
        // as received, or "null" if the view had none.
        throw new IllegalArgumentException("The tag for specs_viewpager is invalid. Received: " + tag);
      }
      case 202: {
        // The tag literal, the binding class and the name in the error message all refer to one
        // layout. Renaming that layout means changing all three in this case together.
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
        // The layout name keeps the underscore before 28, while the class name drops it. Search by
        // the tag string, not the class name, when tracing this case.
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
        // This null_collection is part of a layout name like any other. It is not a branch for
        // null input, and it needs its exact tag like every other case.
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
        // Tags are matched whole, so view_holder_null_collection cannot be confused with the other
        // *_collection layouts nearby.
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
        // Same layout family as case 244, but a separate id, tag and binding class. A view
        // inflated from one of the two layouts is rejected under the other's id.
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
      // The highest id handled here. A layout added past 250 needs its own case and a matching
      // change to the range stated above this method.
      case 250: {
        if ("layout/viewholder_infinite_plp_cluster_filter_0".equals(tag)) {
          return new ViewholderInfinitePlpClusterFilterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_infinite_plp_cluster_filter is invalid. Received: " + tag);
      }
    }
    // Ids outside 201 through 250 come back as null rather than an exception. Callers must treat
    // null as "not handled here", not as a failed bind.
    return null;
  }
}
