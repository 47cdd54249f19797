/*
 * Reacts to user actions on variant rows in a product list, working through package-level hooks on
 * the ProductListFragment it is built with. A favourite change either goes to the fragment's
 * listener or, for a logged-in user, becomes an enqueued API request whose response is handled by
 * VariantFavouriteCallback. An item tap opens the product detail screen and saves a scroll
 * position so the fragment can restore it. It then sends a click event to CleverTap and another to
 * Segment, and both tap methods run the same steps.
 */
package com.britetro.bizcrum.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.britetro.bizcrum.adapters.generic.SkProductAdapter;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.analytics.SegmentHandlerV2;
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

import retrofit2.Call;

class VariantTapListener implements SkProductAdapter.ProductTapListener<SkVariant> {

    /**
     * Fragment whose list, recycler view, funnel info and shared view model every method here
     * reads or writes.
     */
    final ProductListFragment fragment;

    VariantTapListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateFavourite(SkVariant variant, int position, boolean isFavourite) {
        // A false flag is handed to the fragment's listener as an add-to-collection action, with
        // no login check.
        if (!isFavourite) {
            ProductListFragment.getListener(fragment).handleAddToCollection(variant, position);
            return;
        }

        BUser currentUser = BUser.getCurrentUser();
        // Without a user, a login, or a valid session token, a RegisterRequestEvent carrying the
        // fragment title is posted and no request is sent.
        if (currentUser == null || !currentUser.isLogin() || !Methods.valid(currentUser.getSessionToken())) {
            EventBus.getInstance().post(new RegisterRequestEvent(fragment.getTitle()));
            return;
        }

        ApiInterface apiInterface = ApiClient.getApiInterface();
        VariantCollectionRequest variantCollectionRequest = new VariantCollectionRequest();
        // The request carries a one-element list holding just this variant's id.
        ArrayList<Long> variantIds = new ArrayList<>();
        variantIds.add(variant.getId());
        variantCollectionRequest.setVariantIds(variantIds);
        Call call = apiInterface.addVariantsToFavourite(variantCollectionRequest);
        // The source label is set only when the request's tag is a RequestTag; a null or other tag
        // leaves the call as built.
        if (call.request().tag() instanceof RequestTag) {
            ((RequestTag) call.request().tag()).setSource("updateFavRequest");
        }
        // The call runs asynchronously, so the callback keeps this listener, the variant and its
        // adapter position to act on the response later.
        call.enqueue(new VariantFavouriteCallback(this, variant, position));
    }

    @Override
    public void onItemTap(SkVariant variant) {
        // A null variant does nothing: no screen launch, no scroll saving, no analytics.
        if (variant == null) {
            return;
        }
        // indexOf gives -1 when the variant is not in variantList, so the 1-based position becomes
        // 0. Otherwise index 4 gives position 5, used for the detail launch, the CleverTap action
        // "list_click_5" and the Segment "position".
        int currentPosition = fragment.variantList.indexOf(variant);
        ProductListFragment.callLaunchProDetails(fragment, variant, currentPosition + 1);
        // Set before leaving the list so the fragment knows to return to lastScrollPosition.
        ProductListFragment.setScrollToLastPositionRequired(fragment, true);
        // A LinearLayoutManager, or a subclass such as GridLayoutManager, saves the first visible
        // item. Any other layout manager saves the tapped item's index instead.
        if (ProductListFragment.getRecyclerView(fragment).getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) ProductListFragment.getRecyclerView(fragment).getLayoutManager());
            fragment.lastScrollPosition = layoutManager.findFirstVisibleItemPosition();
        } else {
            fragment.lastScrollPosition = currentPosition;
        }
        new CleverTapEvent.Builder().createEvent(fragment.getActivity(), "event_productlist")
                .setAction("list_click_" + (currentPosition + 1))
                .setLabel(variant.getTitle())
                .addCustomDimension("product_score", variant.getProductScore())
                .addCustomDimension("product_is_locked", variant.isLocked())
                .useCommonDimension()
                .build()
                .send();
        com.segment.analytics.Properties props = new com.segment.analytics.Properties();
        props.put("seller_id", variant.getSellerId());
        props.put("brand", variant.getBrandName());
        props.put("product_id", String.valueOf(variant.getProductId()));
        props.put("variant_id", String.valueOf(variant.getId()));
        props.put("price", variant.getSkPrice());
        // An MRP of zero or less is sent as null rather than as a number.
        props.put("mrp", variant.getMrp() > 0 ? variant.getMrp() : null);
        // Any exception while extracting or parsing the minimum-order text, for example text with
        // no number, sends moq as null instead of aborting the tap.
        try {
            props.put("moq", Integer.parseInt(Methods.extractInt(variant.getMoq())));
        } catch (Exception e) {
            props.put("moq", null);
        }
        props.put("position", currentPosition + 1);
        props.put("category", variant.getCategory());
        props.put("sub_category", variant.getSubCategory());
        props.put("image_url", variant.getImageUrl());
        props.put("name", variant.getTitle());
        props.put("seller", variant.getSellerName());
        props.put("variant_count", variant.getvCount());
        props.put("variant_tag", variant.getVariantTag());
        props.put("source", ProductListFragment.getAppPageSource(fragment));
        // Only a positive product score is sent; zero or negative becomes null.
        props.put("product_score", variant.getProductScore() > 0 ? variant.getProductScore() : null);
        props.put("l3category_id", variant.getSubCategoryId());
        // Funnel fields are added only when ctrInfo and its funnel id are both present. The source
        // funnel id is added only when it is set as well.
        if (fragment.ctrInfo != null && fragment.ctrInfo.getFunnelId() != null) {
            props.put("funnel_id", fragment.ctrInfo.getFunnelId());
            props.put("funnel_type", fragment.ctrInfo.getFunnelType());
            if (fragment.ctrInfo.getSourceFunnelId() != null){
                props.put("source_funnel_id", fragment.ctrInfo.getSourceFunnelId());
            }
        }
        props.put("darkStoreId",fragment.sharedViewModel.getDarkStoreSellerId());
        // Everything above is sent as one "Product Clicked" event.
        SegmentHandlerV2.sendEvent(fragment.getActivity(), "Product Clicked", props, true);
    }

    @Override
    public void onItemTap(String widgetName, SkVariant variant) {
        if (variant == null) {
            return;
        }
        // The same steps as the single-argument onItemTap follow. The position is again indexOf +
        // 1, so a variant missing from variantList reports 0.
        int currentPosition = fragment.variantList.indexOf(variant);
        ProductListFragment.callLaunchProDetails(fragment, variant, currentPosition + 1);
        ProductListFragment.setScrollToLastPositionRequired(fragment, true);
        // Same rule as above: a linear layout saves the first visible item, any other layout saves
        // the tapped index.
        if (ProductListFragment.getRecyclerView(fragment).getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) ProductListFragment.getRecyclerView(fragment).getLayoutManager());
            fragment.lastScrollPosition = layoutManager.findFirstVisibleItemPosition();
        } else {
            fragment.lastScrollPosition = currentPosition;
        }
        new CleverTapEvent.Builder().createEvent(fragment.getActivity(), "event_productlist")
                .setAction("list_click_" + (currentPosition + 1))
                .setLabel(variant.getTitle())
                .addCustomDimension("product_score", variant.getProductScore())
                .addCustomDimension("product_is_locked", variant.isLocked())
                .useCommonDimension()
                .build()
                .send();
        com.segment.analytics.Properties props = new com.segment.analytics.Properties();
        props.put("seller_id", variant.getSellerId());
        props.put("brand", variant.getBrandName());
        props.put("product_id", String.valueOf(variant.getProductId()));
        props.put("variant_id", String.valueOf(variant.getId()));
        props.put("price", variant.getSkPrice());
        // A non-positive MRP is sent as null.
        props.put("mrp", variant.getMrp() > 0 ? variant.getMrp() : null);
        // A failed moq extraction or parse is caught and sent as null.
        try {
            props.put("moq", Integer.parseInt(Methods.extractInt(variant.getMoq())));
        } catch (Exception e) {
            props.put("moq", null);
        }
        props.put("position", currentPosition + 1);
        props.put("category", variant.getCategory());
        props.put("sub_category", variant.getSubCategory());
        props.put("image_url", variant.getImageUrl());
        props.put("name", variant.getTitle());
        props.put("seller", variant.getSellerName());
        props.put("variant_count", variant.getvCount());
        props.put("variant_tag", variant.getVariantTag());
        props.put("source", ProductListFragment.getAppPageSource(fragment));
        props.put("product_score", variant.getProductScore() > 0 ? variant.getProductScore() : null);
        props.put("l3category_id", variant.getSubCategoryId());
        // Funnel ids are attached only when present, with the source funnel id also required to be
        // non-null.
        if (fragment.ctrInfo != null && fragment.ctrInfo.getFunnelId() != null) {
            props.put("funnel_id", fragment.ctrInfo.getFunnelId());
            props.put("funnel_type", fragment.ctrInfo.getFunnelType());
            if (fragment.ctrInfo.getSourceFunnelId() != null){
                props.put("source_funnel_id", fragment.ctrInfo.getSourceFunnelId());
            }
        }
        // The dark-store seller id from the shared view model is added to every click event, then
        // the event is sent.
        props.put("darkStoreId",fragment.sharedViewModel.getDarkStoreSellerId());
        SegmentHandlerV2.sendEvent(fragment.getActivity(), "Product Clicked", props, true);
    }

}
