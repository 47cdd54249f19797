package com.britetro.bizcrum.fragments;

import android.widget.Toast;

import com.segment.analytics.Properties;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.analytics.SegmentHandlerV2;
import com.britetro.bizcrum.api.models.AddToCollectionResponse;
import com.britetro.bizcrum.api.models.BUser;
import com.britetro.bizcrum.models.SelectedSuperCategory;
import com.britetro.bizcrum.models.SkVariant;
import com.britetro.bizcrum.tools.Methods;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to favouriting one variant; the position is reported to analytics exactly as
 * the adapter passed it.
 */
class FavouriteCallback implements Callback<AddToCollectionResponse> {

    final SkVariant variant;
    final int position;

    final EntityProductTapHandler handler;

    FavouriteCallback(EntityProductTapHandler handler, SkVariant variant, int position) {
        this.handler = handler;
        this.variant = variant;
        this.position = position;
    }

    @Override
    public void onResponse(Call<AddToCollectionResponse> call, Response<AddToCollectionResponse> response) {
        // The reply can arrive after the fragment is gone, so all UI and analytics work is skipped
        // once it is inactive.
        if (!handler.fragment.isFragmentActive()) return;

        if ((response == null) && (response.body() == null)) return;
        if (response.body() != null) {
            // The local flag is set first so the list and the snackbar agree that the variant is
            // now a favourite.
            if (this.variant != null) {
                this.variant.setFavourite(true);
                Methods.showFavouriteBlackSnackbar(true, handler.fragment.getString(R.string.fragment_seller_shop_mark_fav), EntityProductListFragment.getView(handler.fragment), 2000, new CollectionOptionCallback(this));
                new CleverTapEvent.Builder().createEvent(handler.fragment.getActivity(), "event_productlist")
                        .setAction("favourite_click")
                        .setLabel(this.variant.getTitle())
                        .addCustomDimension("product_score", this.variant.getProductScore())
                        .addCustomDimension("super_category", (SelectedSuperCategory.getInstance().getCategoryName() == null) ? "No Selected SuperCategory" : SelectedSuperCategory.getInstance().getCategoryName())
                        .addCustomDimension("seller_type", EntityProductListFragment.getSellerType(handler.fragment))
                        .useCommonDimension()
                        .build()
                        .send();

                // Refreshes the favourite state by variant id, so every entry sharing that id is
                // affected.
                handler.fragment.updateFavouriteState(this.variant.getId());
                Properties properties = new Properties();
                properties.put("wishlist_id", String.valueOf(BUser.getCurrentUser().getObjectId()));
                properties.put("seller_id", variant.getSellerId());
                properties.put("brand", variant.getBrandName());
                properties.put("product_id", String.valueOf(variant.getProductId()));
                properties.put("variant_id", String.valueOf(variant.getId()));
                properties.put("price", variant.getSkPrice());
                // An mrp of zero or less is sent as null rather than 0.
                properties.put("mrp", variant.getMrp() > 0 ? variant.getMrp() : null);
                properties.put("variant_count", variant.getvCount());
                properties.put("variant_tag", variant.getVariantTag());
                properties.put("variant", variant.getColorName());
                // Catalog entity requests report the literal source "catalog"; all others report
                // the product list source.
                if(EntityProductListFragment.getOriginalRequest(handler.fragment).hasValidEntityType() && EntityProductListFragment.getOriginalRequest(handler.fragment).getEntityType().equals("CATALOG")){
                    properties.put("source", "catalog");
                }
                else {
                    properties.put("source", SegmentHandlerV2.SOURCE.PRODUCT_LIST);
                }
                if(EntityProductListFragment.isBrandMall(handler.fragment) || EntityProductListFragment.isBrandMallBrands(handler.fragment) || EntityProductListFragment.isBrandMallPLP(handler.fragment))
                {
                    properties.put("mallProduct",  "brand_mall_"+handler.fragment.getTitle());
                }
                // The seller name here has any prefix stripped, unlike the tap events, which send
                // getSellerName as is.
                properties.put("seller", variant.extractSellerNameIfHasAnyPrefix());
                // Sent unshifted, unlike the tap events, which add one to the list index.
                properties.put("position", position);
                properties.put("category", variant.getCategory());
                properties.put("sub_category", variant.getSubCategory());
                properties.put("name", variant.getTitle());
                properties.put("image_url",variant.getImageUrl());
                properties.put("product_score", (variant.getProductScore() > 0) ? variant.getProductScore() : null);
                SegmentHandlerV2.sendEvent(handler.fragment.getActivity(), "Product Added to Wishlist", properties, true);
            }
        } else {
            // A response without a body counts as a failed update.
            Toast.makeText(handler.fragment.getActivity(), "Error while Update Favourite", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<AddToCollectionResponse> call, Throwable t) {
        // On failure nothing is shown and the variant stays unmarked.
        if (!handler.fragment.isFragmentActive()) return;
    }
}

/**
 * Handles the response of marking a variant as favourite.
 *
 */
class VariantFavouriteCallback implements Callback<AddToCollectionResponse> {

    final VariantTapListener tapListener;

    final SkVariant variant;

    final int position;

    VariantFavouriteCallback(VariantTapListener tapListener, SkVariant variant, int position) {
        this.tapListener = tapListener;
        this.variant = variant;
        this.position = position;
    }

    @Override
    public void onFailure(Call<AddToCollectionResponse> call, Throwable t) {
        if (!tapListener.fragment.isFragmentActive()) {
            return;
        }
    }

    @Override
    public void onResponse(Call<AddToCollectionResponse> call,
            Response<AddToCollectionResponse> response) {
        // Retrofit can deliver the response after the fragment has gone, when getString and
        // getActivity would fail, so it is dropped.
        if (!tapListener.fragment.isFragmentActive()) {
            return;
        }
        if (response == null && response.body() == null) {
            return;
        }
        AddToCollectionResponse apiResponse = response.body();
        // An error status leaves the body null, so the user sees a toast and the variant keeps its
        // favourite flag.
        if (apiResponse != null) {
            if (variant != null) {
                // The variant is marked favourite only after the server confirms. The snackbar's
                // collection option then reuses this callback's variant and position.
                variant.setFavourite(true);
                Methods.showFavouriteBlackSnackbar(true,
                        tapListener.fragment.getString(R.string.fragment_seller_shop_mark_fav),
                        ProductListFragment.getRootView(tapListener.fragment),
                        2000,
                        new VariantAddToCollectionOptionCallback(this));
                new CleverTapEvent.Builder().createEvent(tapListener.fragment.getActivity(), "event_productlist")
                        .setAction("favourite_click")
                        .setLabel(variant.getTitle())
                        .addCustomDimension("product_score", variant.getProductScore())
                        .addCustomDimension("product_is_locked", variant.isLocked())
                        .useCommonDimension()
                        .build()
                        .send();
                tapListener.fragment.incrementCollectionCount(variant.getId());
                com.segment.analytics.Properties props = new com.segment.analytics.Properties();
                // The wishlist is keyed by the current user's id. The tap listener checked login
                // before sending the request.
                props.put("wishlist_id", String.valueOf(BUser.getCurrentUser().getObjectId()));
                props.put("seller_id", variant.getSellerId());
                props.put("brand", variant.getBrandName());
                props.put("product_id", String.valueOf(variant.getProductId()));
                props.put("variant_id", String.valueOf(variant.getId()));
                props.put("price", variant.getSkPrice());
                // An MRP of zero or less is sent as null so analytics treats it as absent rather
                // than as a price of 0.
                props.put("mrp", variant.getMrp() > 0 ? variant.getMrp() : null);
                props.put("variant_count", variant.getvCount());
                props.put("variant_tag", variant.getVariantTag());
                props.put("variant", variant.getColorName());
                props.put("source", SegmentHandlerV2.SOURCE.PRODUCT_LIST);
                props.put("seller", variant.extractSellerNameIfHasAnyPrefix());
                // Sent as received from the adapter, without the +1 that onItemTap adds for the
                // Product Clicked event.
                props.put("position", position);
                props.put("category", variant.getCategory());
                props.put("sub_category", variant.getSubCategory());
                props.put("name", variant.getTitle());
                props.put("image_url", variant.getImageUrl());
                props.put("product_score", variant.getProductScore() > 0 ? variant.getProductScore() : null);
                SegmentHandlerV2.sendEvent(tapListener.fragment.getActivity(), "Product Added to Wishlist", props, true);
            }
        } else {
            Toast.makeText(tapListener.fragment.getActivity(), "Error while Update Favourite", Toast.LENGTH_SHORT).show();
        }
    }

}
