package com.britetro.bizcrum;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These local ids run without gaps from 251 to 279. They all sit in the block that
   * internalGetViewDataBinding5 handles, which is (id - 1) / 50 == 5, covering 251..300. An id
   * added outside that range would be sent to a different block method and would not be found
   * there.
   */
  private static final int LAYOUT_VIEWHOLDERINFINITEPLPTOPFILTERTAGS = 251;

  private static final int LAYOUT_VIEWHOLDERMATERIALTYPEBOTTOMSHEET = 252;

  private static final int LAYOUT_VIEWHOLDERMATERIALTYPEIMAGE = 253;

  private static final int LAYOUT_VIEWHOLDERMATERIALTYPETEXT = 254;

  private static final int LAYOUT_VIEWHOLDERMOREDETAILS = 255;

  private static final int LAYOUT_VIEWHOLDERONBOARDINGCATEGORIES = 256;

  private static final int LAYOUT_VIEWHOLDERORDERITEMDELIVERYRATING = 257;

  private static final int LAYOUT_VIEWHOLDERORDERREFUNDBREAKUP = 258;

  private static final int LAYOUT_VIEWHOLDERPRICEBREAKUP = 259;

  private static final int LAYOUT_VIEWHOLDERPRICEUNLOCKCONTAINER = 260;

  private static final int LAYOUT_VIEWHOLDERPRICEUNLOCKOBJECT = 261;

  private static final int LAYOUT_VIEWHOLDERPRODUCTCOUNT = 262;

  private static final int LAYOUT_VIEWHOLDERPRODUCTPREVIEW = 263;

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

  private static final int LAYOUT_VIEWHOLDERSKBRANDMALLVARIANTIMAGE = 275;

  private static final int LAYOUT_VIEWHOLDERSUPERCATHORIZONTALRAIL = 276;

  private static final int LAYOUT_VIEWHOLDERSUPERCATRAIL = 277;

  private static final int LAYOUT_VIEWHOLDERTRANSACTIONSTATUS = 278;

  private static final int LAYOUT_VIEWHOLDERWALLETUSEDINORDER = 279;

  /**
   * Maps each layout resource id to a local id in 1..279. The capacity matches that count, so
   * filling it does not have to grow the array.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(279);

  /**
   * Handles local ids 251..279. The view's tag must be exactly "layout/<layout name>_0" for its
   * layout, or an IllegalArgumentException names the layout and the tag that came in. An id this
   * switch does not list returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_VIEWHOLDERINFINITEPLPTOPFILTERTAGS:
        // The constant string is the receiver of equals, so a tag of any type, or even null, just
        // fails the match instead of throwing NullPointerException.
        if ("layout/viewholder_infinite_plp_top_filter_tags_0".equals(tag)) {
          return new ViewholderInfinitePlpTopFilterTagsBindingImpl(component, view);
        }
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
    }
    // Only reached when internalId is not one of the 29 ids above. A listed id either returns a
    // binding or throws, never falling through to here.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added. Listing the base-adapters mapper lets
    // layouts and ids that belong to that library be resolved through it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpBrName = InnerBrLookup.sKeys.get(localId);
    return tmpBrName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for a layout id it does not hold. That is why 0 is never used
    // as a local id, and why any layout not listed here falls through to null instead of being
    // dispatched.
    if(localizedLayoutId > 0) {
      // The tag decides which binding class is built, so a view with no tag fails here, before any
      // block method runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into blocks of 50, each handled by its own lookup method
      switch((localizedLayoutId - 1) / 50) {
        case 0:{
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
        case 5: {
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP, and also for local ids
    // that no block switch matches.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value an unknown tag gets, so callers see a single "no such
    // layout" result.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a tag that is not listed. That is turned into 0 here so the
    // unboxing to int cannot throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so the array index cannot fail.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout whose first view has no tag throws,
      // just as in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Kept in a nested holder class so the map is built only when getLayoutId first reads sKeys, not
   * when this mapper class loads. Keys are full tags such as "layout/viewholder_price_breakup_0".
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(279);
  }
}
