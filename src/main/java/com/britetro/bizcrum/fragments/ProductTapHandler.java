/*
 * Handles user actions from the DynamicHomeFragment product list by calling back into the
 * fragment's static helpers and its package-visible fields. A favourite toggle either opens the
 * fragment's collection flow or, for a logged-in user, sends an asynchronous favourite request. A
 * guest gets a registration request on the app event bus instead. A product tap opens the details
 * screen with a one-based position and saves a scroll position in the fragment's pendingCounter.
 * It then sends matching CleverTap and Segment click events built from the variant and the
 * fragment's page source, funnel info and shared view model.
 */
package com.britetro.bizcrum.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.segment.analytics.Properties;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.analytics.SegmentHandlerV2;
import com.britetro.bizcrum.api.models.AddToCollectionResponse;
import com.britetro.bizcrum.api.models.BUser;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.models.VariantCollectionRequest;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.api.utils.ApiInterface;
import com.britetro.bizcrum.customwidgets.FilterDialog;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.event.RegisterRequestEvent;
import com.britetro.bizcrum.models.GenericFilter;
import com.britetro.bizcrum.models.SkVariant;
import com.britetro.bizcrum.tools.Methods;

import java.util.ArrayList;

import retrofit2.Call;
import com.britetro.bizcrum.adapters.generic.SkProductAdapter;
import com.britetro.bizcrum.models.SelectedSuperCategory;

class ProductTapHandler implements DynamicHomeFragment.ProductTapListener<SkVariant> {

    /**
     * Every handler reads or writes this fragment's list, counters, analytics context or
     * listeners.
     */
    final DynamicHomeFragment fragment;
    final View view;

    ProductTapHandler(DynamicHomeFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    /**
     * The filter is passed straight to the fragment with no handling here.
     */
    @Override
    public void onFilterSelectedUi(GenericFilter filter) {
        fragment.onFilterSelected(filter);
    }

    @Override
    public void onUpdateFavourite(final SkVariant variant, final int position, boolean isFavourite) {
        // A false flag goes to the fragment's interaction listener, which handles adding to a
        // collection, instead of calling the API here.
        if (!isFavourite) {
            DynamicHomeFragment.getInteractionListener(fragment).handleAddToCollection(variant, position);
        } else {
            BUser user = BUser.getCurrentUser();
            // A missing user, a logged-out user or an invalid session token falls to the else
            // branch and posts a registration request.
            if (user != null && user.isLogin() && Methods.valid(user.getSessionToken())) {
                ApiInterface apiInterface = ApiClient.getApiInterface();
                VariantCollectionRequest request = new VariantCollectionRequest();
                // The request takes a list, which here holds just this one variant ID.
                ArrayList<Long> favVarIDs = new ArrayList<>();
                favVarIDs.add(variant.getId());
                request.setVariantIds(favVarIDs);
                Call<AddToCollectionResponse> call = apiInterface.addVariantsToFavourite(request);
                // The source is set only when the request carries a RequestTag, so a request with
                // no tag or another tag type is sent without it.
                if (call.request().tag() instanceof RequestTag) {
                    ((RequestTag) call.request().tag()).setSource("updateFavRequest");
                }
                // The call runs asynchronously, and HomeFavouriteUpdateCallback gets this handler,
                // the variant and its position to handle the response.
                call.enqueue(new HomeFavouriteUpdateCallback(this, variant, position));
            } else {
                // The fragment title is sent with the registration request.
                EventBus.getInstance().post(new RegisterRequestEvent(fragment.getTitle()));
            }
        }
    }

    /**
     * Delegates the bottom sheet to the fragment's static helper with the same arguments.
     */
    @Override
    public void showFilterBottomSheetUi(FilterDialog.FILTER_VIEW_TYPE filterViewType, int position, String filterType, GenericFilter filter, String paramName) {
        DynamicHomeFragment.showFilterBottomSheet(fragment, filterViewType, position, filterType, filter, paramName);
    }

    @Override
    public void onItemTap(SkVariant skProduct) {
        if (skProduct == null) {
            return;
        }
        // indexOf compares with equals and returns -1 for a variant not in the fragment's list, so
        // the reported one-based position would then be 0.
        int position = fragment.variantList.indexOf(skProduct);
        // Positions sent to details and analytics are one-based, so index 4 is sent as 5.
        DynamicHomeFragment.openProductDetails(fragment, skProduct, position + 1);
        RecyclerView.LayoutManager layoutManager = DynamicHomeFragment.getRecyclerView(fragment).getLayoutManager();
        // A LinearLayoutManager, including a GridLayoutManager, which extends it, stores the first
        // visible row. Any other layout manager stores the tapped index instead.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) DynamicHomeFragment.getRecyclerView(fragment).getLayoutManager();
            fragment.pendingCounter = linearLayoutManager.findFirstVisibleItemPosition();
        } else {
            fragment.pendingCounter = position;
        }
        // The action is built from the one-based position, so index 2 gives list_click_3. The
        // product score is sent as a Double dimension.
        new CleverTapEvent.Builder()
                .createEvent(fragment.getActivity(), "event_productlist")
                .setAction("list_click_" + (position + 1))
                .setLabel(skProduct.getTitle())
                .addCustomDimension("product_score", Double.valueOf(skProduct.getProductScore()))
                .useCommonDimension()
                .build()
                .send();
        // Segment properties for the same click. Missing or non-positive numbers are sent as null
        // rather than as zero.
        Properties properties = new Properties();
        properties.put("seller_id", skProduct.getSellerId());
        properties.put("brand", skProduct.getBrandName());
        properties.put("product_id", String.valueOf(skProduct.getProductId()));
        properties.put("variant_id", String.valueOf(skProduct.getId()));
        properties.put("price", skProduct.getSkPrice());
        // An MRP of 0 or less is reported as null.
        properties.put("mrp", skProduct.getMrp() > 0 ? skProduct.getMrp() : null);
        // Any exception while extracting or parsing the MOQ, such as an empty or non-numeric
        // result, stores null and lets the event still be sent.
        try {
            properties.put("moq", Integer.parseInt(Methods.extractInt(skProduct.getMoq())));
        } catch (Exception e) {
            properties.put("moq", null);
        }
        properties.put("position", position + 1);
        properties.put("category", skProduct.getCategory());
        properties.put("sub_category", skProduct.getSubCategory());
        properties.put("image_url", skProduct.getImageUrl());
        properties.put("name", skProduct.getTitle());
        properties.put("seller", skProduct.getSellerName());
        properties.put("variant_count", skProduct.getvCount());
        properties.put("variant_tag", skProduct.getVariantTag());
        properties.put("source", fragment.pageSource);
        // Only a positive product score is sent; 0 or a negative score becomes null.
        properties.put("product_score", skProduct.getProductScore() > 0 ? skProduct.getProductScore() : null);
        properties.put("l3category_id", skProduct.getSubCategoryId());
        // Funnel fields are added only when the fragment has CTR info with a funnel ID.
        // source_funnel_id also needs its own non-null value.
        if (fragment.ctrInfo != null && fragment.ctrInfo.getFunnelId() != null) {
            properties.put("funnel_id", fragment.ctrInfo.getFunnelId());
            properties.put("funnel_type", fragment.ctrInfo.getFunnelType());
            if (fragment.ctrInfo.getSourceFunnelId() != null)
                properties.put("source_funnel_id", fragment.ctrInfo.getSourceFunnelId());
        }
        // fragment.sharedViewModel is dereferenced here, so it must be set before any tap reaches
        // this handler.
        properties.put("darkStoreId", fragment.sharedViewModel.getDarkStoreSellerId());
        SegmentHandlerV2.sendEvent(fragment.getActivity(), "Product Clicked", properties, true);
    }

    /**
     * Repeats the one-argument handler step for step, taking the reported position from the
     * fragment's list lookup.
     */
    @Override
    public void onItemTap(String position, SkVariant skProduct) {
        if (skProduct == null) {
            return;
        }
        // As above, a variant missing from the list gives -1 here and a reported position of 0.
        int position2 = fragment.variantList.indexOf(skProduct);
        DynamicHomeFragment.openProductDetails(fragment, skProduct, position2 + 1);
        RecyclerView.LayoutManager layoutManager = DynamicHomeFragment.getRecyclerView(fragment).getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) DynamicHomeFragment.getRecyclerView(fragment).getLayoutManager();
            // The same scroll rule applies: the first visible row for linear and grid layouts, the
            // tapped index otherwise.
            fragment.pendingCounter = linearLayoutManager.findFirstVisibleItemPosition();
        } else {
            fragment.pendingCounter = position2;
        }
        new CleverTapEvent.Builder()
                .createEvent(fragment.getActivity(), "event_productlist")
                .setAction("list_click_" + (position2 + 1))
                .setLabel(skProduct.getTitle())
                .addCustomDimension("product_score", Double.valueOf(skProduct.getProductScore()))
                .useCommonDimension()
                .build()
                .send();
        Properties properties = new Properties();
        properties.put("seller_id", skProduct.getSellerId());
        properties.put("brand", skProduct.getBrandName());
        properties.put("product_id", String.valueOf(skProduct.getProductId()));
        properties.put("variant_id", String.valueOf(skProduct.getId()));
        properties.put("price", skProduct.getSkPrice());
        properties.put("mrp", skProduct.getMrp() > 0 ? skProduct.getMrp() : null);
        // An MOQ that cannot be read as an integer is sent as null instead of dropping the event.
        try {
            properties.put("moq", Integer.parseInt(Methods.extractInt(skProduct.getMoq())));
        } catch (Exception e) {
            properties.put("moq", null);
        }
        properties.put("position", position2 + 1);
        properties.put("category", skProduct.getCategory());
        properties.put("sub_category", skProduct.getSubCategory());
        properties.put("image_url", skProduct.getImageUrl());
        properties.put("name", skProduct.getTitle());
        properties.put("seller", skProduct.getSellerName());
        properties.put("variant_count", skProduct.getvCount());
        properties.put("variant_tag", skProduct.getVariantTag());
        properties.put("source", fragment.pageSource);
        properties.put("product_score", skProduct.getProductScore() > 0 ? skProduct.getProductScore() : null);
        properties.put("l3category_id", skProduct.getSubCategoryId());
        // The funnel ID is required before any funnel property is added.
        if (fragment.ctrInfo != null && fragment.ctrInfo.getFunnelId() != null) {
            properties.put("funnel_id", fragment.ctrInfo.getFunnelId());
            properties.put("funnel_type", fragment.ctrInfo.getFunnelType());
            if (fragment.ctrInfo.getSourceFunnelId() != null)
                properties.put("source_funnel_id", fragment.ctrInfo.getSourceFunnelId());
        }
        // The dark-store seller ID comes from the shared view model, which must be non-null.
        properties.put("darkStoreId", fragment.sharedViewModel.getDarkStoreSellerId());
        SegmentHandlerV2.sendEvent(fragment.getActivity(), "Product Clicked", properties, true);
    }
}
