package com.britetro.bizcrum;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

// Maps layout resource ids to the internal integer codes used to pick a binding class.
// The lookup table is filled once in a static block.
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The capacity of 279 equals the number of put calls below, one for each code from 1 to 279, so
   * the backing arrays are sized once and the static block never has to grow them. The number is
   * only a starting size: entries past it still go in, and the arrays grow. The field must stay
   * declared above the static block. Java rejects a simple-name read of a static field in an
   * initializer placed before its declaration, so swapping the two stops the class compiling.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(279);

  static {
    // Codes start at 1, not 0, because SparseIntArray.get(key) returns 0 for a key that was never
    // put. That makes 0 the answer for any unknown layout id, so a layout given code 0 would look
    // unmapped. For example, a lookup of R.layout.activity_splash yields 16, while a layout id
    // missing from this table yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.activity_add_or_edit_address, 1);
    // Entries run in layout-name order, and each code is one higher than the one before, so an
    // entry's code equals its position in this list. Inserting a new layout in the middle to keep
    // name order shifts the code of every entry after it. Whatever turns these codes into binding
    // classes must then change in the same step. Appending at the end with the next free number,
    // 280, leaves every existing code as it is.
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
    // Each layout id must appear once, and each code must be given to one layout. A put on a key
    // already present replaces its value, so a layout listed twice keeps only its later code, and
    // the earlier code can never come back from a lookup. Two layouts sharing one code could not
    // be told apart by anything reading the result.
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.container_brand_mall_explore_brands, 50);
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
    // The layout name is used exactly as the resource is named. The R.layout constant is generated
    // from the file name, so the spelling here has to match that file, or the line does not
    // compile.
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.fragment_new_account, 100);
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.layout_product_detail_and_spec, 150);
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_infinite_plp_cluster_filter, 250);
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
    // This is the last and highest entry, and 279 matches the capacity hint given at the field.
    // Raise both together when adding layouts, so the table is still filled without resizing. This
    // block is the only place the shown code writes to the table. After class initialization
    // finishes it is only read, and Java makes the finished static state visible to every thread
    // that later uses the class, so lookups need no extra locking.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.britetro.bizcrum.R.layout.viewholder_wallet_used_in_order, 279);
  }

}
