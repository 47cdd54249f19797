/*
 * Handles the reply to a mark-as-favourite request started by FavouriteTapListener. A reply with a
 * body marks the variant as favourite locally, shows a snackbar that offers add-to-collection,
 * passes the variant id to the fragment, and records the event in CleverTap and Segment. A reply
 * without a body, or a failed call, shows an error toast. Each path first checks that the fragment
 * is still active, because it uses the fragment's views and resources.
 */
package com.britetro.bizcrum.fragments;

import android.widget.Toast;

import com.segment.analytics.Properties;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.analytics.CleverTapHandler;
import com.britetro.bizcrum.analytics.SegmentHandlerV2;
import com.britetro.bizcrum.api.models.AddToCollectionResponse;
import com.britetro.bizcrum.api.models.BUser;
import com.britetro.bizcrum.models.SkVariant;
import com.britetro.bizcrum.tools.Methods;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

class FavouriteUpdateCallback implements retrofit2.Callback<AddToCollectionResponse>{
    /**
     * The favourited variant and the position the adapter passed in, kept so the snackbar's
     * FavouriteOptionCallback can reuse them.
     */
    final SkVariant variant;
    final int position;
    final FavouriteTapListener listener;

    FavouriteUpdateCallback(FavouriteTapListener listener, SkVariant variant, int position) {
        this.listener = listener;
        this.variant = variant;
        this.position = position;
    }

    @Override
    public void onResponse(Call<AddToCollectionResponse> call, Response<AddToCollectionResponse> response) {
        // Returns silently when the fragment is no longer active, so no views, strings or activity
        // are used after it has gone.
        if (!listener.brandShopFragment.isFragmentActive()) return;
        if (!(response != null || response.body() != null)) {
            return;
        }
        // Retrofit leaves the body null for unsuccessful HTTP responses, so this is the success
        // test. Every other case gets the error toast.
        if (response.body() != null) {
            if (variant != null) {
                variant.setFavourite(true);
                // The snackbar stays for 2000 ms and gets a FavouriteOptionCallback wrapping this
                // object. That is how its add-to-collection option reaches the variant and
                // position.
                Methods.showFavouriteBlackSnackbar(true, listener.brandShopFragment.getString(R.string.fragment_seller_shop_mark_fav), BrandShopFragment.getSnackbarView(listener.brandShopFragment), 2000, new FavouriteOptionCallback(this));
                new CleverTapEvent.Builder()
                        .createEvent(listener.brandShopFragment.getActivity(), "event_brandshop")
                        .setAction("markfavorite_click")
                        .setLabel("Brand Shop")
                        .addCustomDimension("product_title", variant.getTitle())
                        .addCustomDimension("product_score", variant.getProductScore())
                        .useCommonDimension()
                        .build()
                        .send();
                Map favMap = new HashMap<>();
                favMap.put("event_action", "favourite_click");
                favMap.put("event_label", variant.getTitle());
                favMap.put("variant_id", variant.getId());
                favMap.put("seller_id", variant.getSellerId());
                CleverTapHandler.getInstance().trackMarkFavourite(listener.brandShopFragment.getActivity(), favMap);

                BrandShopFragment.onFavouriteAdded(listener.brandShopFragment, variant.getId());
                Properties properties = new Properties();
                // wishlist_id is the current user's object id. position here is the raw value
                // received, not the index + 1 used by the click events.
                properties.put("wishlist_id",BUser.getCurrentUser().getObjectId());
                properties.put("product_id", String.valueOf(variant.getProductId()));
                properties.put("variant_id", String.valueOf(variant.getId()));
                properties.put("price", variant.getSkPrice());
                properties.put("mrp", variant.getMrp() > 0 ? variant.getMrp() : null);
                properties.put("variant_count", variant.getvCount());
                properties.put("variant_tag", variant.getVariantTag());
                properties.put("variant", variant.getColorName());
                properties.put("seller", variant.extractSellerNameIfHasAnyPrefix());
                properties.put("position", position);
                properties.put("category", variant.getCategory());
                properties.put("sub_category", variant.getSubCategory());
                properties.put("name", variant.getTitle());
                properties.put("image_url", variant.getImageUrl());
                properties.put("product_score", variant.getProductScore() > 0 ? variant.getProductScore() : null);
                properties.put("source", SegmentHandlerV2.SOURCE.BRAND_SHOP);
                properties.put("source_title", listener.brandShopFragment.getTitle());
                SegmentHandlerV2.sendEvent(listener.brandShopFragment.getActivity(), "Product Added to Wishlist", properties, true);
            }
        } else {
            // Reached when the reply has no body, such as a non-2xx response.
            Toast.makeText(listener.brandShopFragment.getActivity(), listener.brandShopFragment.getString(R.string.fragment_brand_shop_fav_error), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFailure(Call<AddToCollectionResponse> call, Throwable t) {
        // Network or conversion failures get the same error toast, again only while the fragment
        // is active.
        if (!listener.brandShopFragment.isFragmentActive()) return;
        Toast.makeText(listener.brandShopFragment.getActivity(), listener.brandShopFragment.getString(R.string.fragment_brand_shop_fav_error), Toast.LENGTH_SHORT).show();
    }
}
