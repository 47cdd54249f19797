/*
 * Reacts to taps in the brand shop product list. A favourite tap either opens the
 * add-to-collection flow or, for a logged-in user, sends a request to mark the variant as
 * favourite, and FavouriteUpdateCallback handles the reply. An item tap tells the fragment,
 * remembers a scroll position to return to, and sends a product-click event to both CleverTap and
 * Segment. All state lives in the BrandShopFragment passed in, which this listener reads and
 * writes through its fields and static accessors.
 */
package com.britetro.bizcrum.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.segment.analytics.Properties;
import com.britetro.bizcrum.adapters.generic.SkProductAdapter;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.analytics.SegmentHandlerV2;
import com.britetro.bizcrum.api.models.AddToCollectionResponse;
import com.britetro.bizcrum.api.models.BUser;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.models.VariantCollectionRequest;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.api.utils.ApiInterface;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.event.RegisterRequestEvent;
import com.britetro.bizcrum.models.SkVariant;
import com.britetro.bizcrum.tools.Methods;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

class FavouriteTapListener implements SkProductAdapter.ProductTapListener<SkVariant> {
    final BrandShopFragment brandShopFragment;

    FavouriteTapListener(BrandShopFragment brandShopFragment) {
        this.brandShopFragment = brandShopFragment;
    }

    @Override
    public void onUpdateFavourite(SkVariant item, final int position,boolean isMarkedFavourite) {
        // A false flag sends the tap to add-to-collection and makes no request. Only a true flag
        // goes on to mark the variant as favourite.
        if (!isMarkedFavourite) {
            //handle add to collection
            BrandShopFragment.getInteractionListener(brandShopFragment).handleAddToCollection(item, position);
            return;
        }

        // mark as favourite, logged-in users only
        BUser user = BUser.getCurrentUser();
        // A missing user, a logged-out user or an invalid session token each stop the request.
        // Instead, a registration request tagged with the screen title is posted.
        if (user == null || !user.isLogin() || !Methods.valid(user.getSessionToken())) {
            EventBus.getInstance().post(new RegisterRequestEvent(brandShopFragment.getTitle()));
            return;
        }
        ApiInterface apiInterface = ApiClient.getApiInterface();
        VariantCollectionRequest request = new VariantCollectionRequest();
        // The request carries a one-element list holding only this variant's id.
        List<Long> variantId = new ArrayList<>();
        variantId.add(item.getId());
        request.setVariantIds(variantId);
        Call<AddToCollectionResponse> call = apiInterface.addVariantsToFavourite(request);
        // The source label is set only when the request's tag is a RequestTag; otherwise the call
        // goes out without it.
        if (call.request().tag() instanceof RequestTag) {
            ((RequestTag) call.request().tag()).setSource("updateFavRequest");
        }
        // Sent asynchronously. The callback keeps this listener, the variant and its position, so
        // the reply can update the variant and reuse the position.
        call.enqueue(new FavouriteUpdateCallback(this, item, position));
    }

    @Override
    public void onItemTap(SkVariant item) {
        if (item == null) return;
        // indexOf gives a zero-based index, or -1 when the item is not in variantList. Every
        // position reported below is index + 1, so the fifth item reports 5 and a missing item
        // reports 0.
        int index = brandShopFragment.variantList.indexOf(item);
        BrandShopFragment.onVariantTapped(brandShopFragment, item, (index + 1));
        BrandShopFragment.setItemTapped(brandShopFragment, true);
        // A LinearLayoutManager, including its subclass GridLayoutManager, gives the first visible
        // row to restore later. Any other layout manager falls back to the tapped index.
        if (BrandShopFragment.getRecyclerView(brandShopFragment).getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) BrandShopFragment.getRecyclerView(brandShopFragment).getLayoutManager();
            brandShopFragment.lastScrollPosition = layoutManager.findFirstVisibleItemPosition();
        } else {
            // On this path the stored position can be -1 when the item is missing from the list.
            brandShopFragment.lastScrollPosition = index;
        }
        // send cleverTapEvent of list_click
        new CleverTapEvent.Builder()
                .createEvent(brandShopFragment.getActivity(), "event_brandshop")
                .setAction("list_click_" + (index + 1))
                .setLabel("Brand Shop")
                .addCustomDimension("product_title", item.getTitle())
                .addCustomDimension("product_score", item.getProductScore())
                .addCustomDimension("brand_name", BrandShopFragment.getBrand(brandShopFragment) != null ? BrandShopFragment.getBrand(brandShopFragment).getTitle() : "NA", BrandShopFragment.getBrand(brandShopFragment) != null)
                .useCommonDimension()
                .build()
                .send();

        // The Segment properties mirror the CleverTap event. mrp and product_score are sent as
        // null when they are zero or negative.
        Properties properties = new Properties();
        properties.put("product_id", String.valueOf(item.getProductId()));
        properties.put("variant_id", String.valueOf(item.getId()));
        properties.put("image_url", item.getImageUrl());
        properties.put("name", item.getTitle());
        properties.put("position", index + 1);
        try {
            // extractInt pulls a number out of the moq text before it is parsed. If either step
            // throws, moq is sent as null and the rest of the event still goes out.
            int moq = Integer.parseInt(Methods.extractInt(item.getMoq()));
            properties.put("moq", moq);
        } catch (Exception e) {
            properties.put("moq", null);
        }
        properties.put("price", item.getSkPrice());
        properties.put("mrp", item.getMrp() > 0 ? item.getMrp() : null);
        properties.put("category", item.getCategory());
        properties.put("sub_category", item.getSubCategory());
        properties.put("variant_count", item.getvCount());
        properties.put("variant_tag", item.getVariantTag());
        properties.put("source", SegmentHandlerV2.SOURCE.BRAND_SHOP);
        properties.put("source_title", brandShopFragment.getTitle());
        properties.put("product_score", item.getProductScore() > 0 ? item.getProductScore() : null);
        properties.put("l3category_id", item.getSubCategoryId());
        // Funnel fields are added only when both ctrInfo and its funnel id are present.
        if(brandShopFragment.ctrInfo != null && brandShopFragment.ctrInfo.getFunnelId() != null) {
            properties.put("funnel_id", brandShopFragment.ctrInfo.getFunnelId());
            properties.put("funnel_type", brandShopFragment.ctrInfo.getFunnelType());
        }
        properties.put("darkStoreId", brandShopFragment.sharedViewModel.getDarkStoreSellerId());
        SegmentHandlerV2.sendEvent(brandShopFragment.getActivity(), "Product Clicked", properties, true);
    }

    /**
     * Same flow as the single-argument onItemTap, with three differences: the CleverTap label is
     * the product title, the seller name is added, and funnel fields are never sent.
     */
    @Override
    public void onItemTap(String source, SkVariant item) {
        if (item == null) return;
        int index = brandShopFragment.variantList.indexOf(item);
        BrandShopFragment.onVariantTapped(brandShopFragment, item, (index + 1));
        BrandShopFragment.setItemTapped(brandShopFragment, true);
        if (BrandShopFragment.getRecyclerView(brandShopFragment).getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) BrandShopFragment.getRecyclerView(brandShopFragment).getLayoutManager();
            brandShopFragment.lastScrollPosition = layoutManager.findFirstVisibleItemPosition();
        } else {
            brandShopFragment.lastScrollPosition = index;
        }
        // send cleverTapEvent of list_click_
        new CleverTapEvent.Builder()
                .createEvent(brandShopFragment.getActivity(), "event_brandshop")
                .setAction("list_click_" + (index + 1))
                .setLabel(item.getTitle())
                .addCustomDimension("product_title", item.getTitle())
                .addCustomDimension("product_score", item.getProductScore())
                .addCustomDimension("brand_name", BrandShopFragment.getBrand(brandShopFragment) != null ? BrandShopFragment.getBrand(brandShopFragment).getTitle() : "NA", BrandShopFragment.getBrand(brandShopFragment) != null)
                .useCommonDimension()
                .build()
                .send();

        Properties properties = new Properties();
        properties.put("product_id", String.valueOf(item.getProductId()));
        properties.put("variant_id", String.valueOf(item.getId()));
        properties.put("seller", item.getSellerName());
        properties.put("image_url", item.getImageUrl());
        properties.put("name", item.getTitle());
        properties.put("position", index+1);
        try {
            int moq = Integer.parseInt(Methods.extractInt(item.getMoq()));
            properties.put("moq", moq);
        } catch (Exception e) {
            properties.put("moq", null);
        }
        properties.put("price", item.getSkPrice());
        properties.put("mrp", item.getMrp() > 0 ? item.getMrp() : null);
        properties.put("category", item.getCategory());
        properties.put("sub_category", item.getSubCategory());
        properties.put("variant_count", item.getvCount());
        properties.put("variant_tag", item.getVariantTag());
        properties.put("source", SegmentHandlerV2.SOURCE.BRAND_SHOP);
        properties.put("source_title", brandShopFragment.getTitle());
        properties.put("product_score", item.getProductScore() > 0 ? item.getProductScore() : null);
        properties.put("l3category_id", item.getSubCategoryId());
        properties.put("darkStoreId", brandShopFragment.sharedViewModel.getDarkStoreSellerId());
        SegmentHandlerV2.sendEvent(brandShopFragment.getActivity(), "Product Clicked", properties, true);
    }
}
