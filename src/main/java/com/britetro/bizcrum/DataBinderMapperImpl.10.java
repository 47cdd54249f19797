package com.britetro.bizcrum;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

// Holds two nested lookup tables: one maps layout names to layout resource IDs, and the other
// maps binding IDs to binding names.
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Holder class: the JVM runs its static block once, on first use of the class, so the 279 puts
   * cost nothing until the table is first needed. Class initialization locking also makes the
   * filled map visible to every thread without extra synchronization. The shown code never writes
   * to sKeys after the static block, and that visibility only covers writes made inside it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity 279 equals the number of put calls below. HashMap rounds it up to 512 buckets,
     * so the resize threshold is 512 * 0.75 = 384. All 279 entries fit without a rehash, and up to
     * 105 more could be added before one happens. When adding or removing a layout, keep this
     * number equal to the entry count. A stale value costs only a resize or wasted buckets, not
     * correctness.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(279);

    static {
      // Every key is "layout/" plus the layout file name plus "_0", and its value is the R.layout
      // constant of the same name. For example, "layout/activity_splash_0" maps to
      // R.layout.activity_splash. Nothing checks that the two names agree, so a mismatched pair
      // silently hands back the wrong resource ID. A repeated key makes the later put replace the
      // earlier one, and the map then holds fewer entries than there are lines. A name that is not
      // listed makes HashMap.get return null rather than an ID. Entries run in alphabetical order
      // of the layout name. HashMap ignores that order, but keeping it makes duplicates and gaps
      // easy to spot when editing.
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
      // The key repeats the resource name exactly as it is spelled, here
      // "fragmen_search_dictionary". Changing the spelling on only one side breaks the pairing,
      // and a key edit alone makes lookups by the file name miss.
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
      // Same rule as above: "fragment_seach_bank_list" must match the R.layout name character for
      // character.
      sKeys.put("layout/fragment_seach_bank_list_0", R.layout.fragment_seach_bank_list);
      sKeys.put("layout/fragment_select_location_0", R.layout.fragment_select_location);
      sKeys.put("layout/fragment_select_transfer_mode_0", R.layout.fragment_select_transfer_mode);
      sKeys.put("layout/fragment_track_orders_0", R.layout.fragment_track_orders);
      sKeys.put("layout/fragment_truck_0", R.layout.fragment_truck);
      sKeys.put("layout/fragment_verification_0", R.layout.fragment_verification);
      sKeys.put("layout/fragment_view_favourite_collection_0", R.layout.fragment_view_favourite_collection);
      sKeys.put("layout/generic_image_block_single_item_0", R.layout.generic_image_block_single_item);
      // Long names are kept whole in the key; there is no shortening, so the key grows with the
      // file name.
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
      // This is the last of the 279 entries counted by the initial capacity given to the map.
      sKeys.put("layout/viewholder_wallet_used_in_order_0", R.layout.viewholder_wallet_used_in_order);
    }
  }

  /**
   * Holder class for the second table, initialized lazily and once, like the layout table.
   * SparseArray maps int keys to values without boxing the keys into Integer objects.
   */
  private static class InnerBrLookup {
    /**
     * The capacity 3 matches the three entries below, so the backing arrays never grow during
     * initialization.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Keys are put in ascending order 0, 1, 2. SparseArray keeps its keys sorted and finds them
      // by binary search, so each ascending put appends at the end instead of shifting earlier
      // entries. Because the keys are 0 to 2 with no gaps, the index of each entry equals its key,
      // so keyAt(i) == i and valueAt(i) == get(i). Any key outside 0 to 2 makes get return null. A
      // key added out of order would still be placed correctly, just with an array shift.
      sKeys.put(0, "_all");
      // The binding names are plain strings. They must match the names that other code looks up,
      // because no check here ties them to anything else.
      sKeys.put(1, "image");
      sKeys.put(2, "title");
    }
  }

}
