/*
 * Receives the Retrofit result of a favourite request for one product-list variant. While the
 * owning fragment is still active, a non-null response body marks the variant favourite, shows a
 * two-second snackbar with an add-to-collection option, and sends one CleverTap event and one
 * Segment event. A null body or a network failure only shows an error toast. The variant and its
 * list position are fixed at construction and reused by the snackbar handler and the analytics.
 */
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
 * Handles the response of marking a variant as favourite.
 *
 */
class VariantFavouriteCallback implements Callback<AddToCollectionResponse> {

    /**
     * Supplies the fragment used for the activity check, toasts, strings, the snackbar view and
     * addFavourite.
     */
    final VariantTapListener tapListener;

    final SkVariant variant;

    /**
     * Index of the variant in the list, reported as the Segment position property.
     */
    final int position;

    VariantFavouriteCallback(VariantTapListener tapListener, SkVariant variant, int position) {
        this.tapListener = tapListener;
        this.variant = variant;
        this.position = position;
    }

    @Override
    public void onFailure(Call<AddToCollectionResponse> call, Throwable t) {
        // The callback can arrive after the fragment is gone, so returning early keeps it from
        // touching a detached activity.
        if (!tapListener.fragment.isFragmentActive()) {
            return;
        }
        Toast.makeText(tapListener.fragment.getActivity(), "Error while Update Favourite", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<AddToCollectionResponse> call,
            Response<AddToCollectionResponse> response) {
        if (!tapListener.fragment.isFragmentActive()) {
            return;
        }
        if (response == null && response.body() == null) {
            return;
        }
        AddToCollectionResponse apiResponse = response.body();
        // Any non-null body counts as success, and its contents are not read.
        if (apiResponse != null) {
            // If the variant is null, a successful response changes nothing and shows nothing.
            if (variant != null) {
                variant.setFavourite(true);
                // The snackbar lasts 2000 ms, and this callback is handed to its collection option
                // handler so the handler can reach the same variant and position.
                Methods.showFavouriteBlackSnackbar(true,
                        tapListener.fragment.getString(R.string.fragment_seller_shop_mark_fav),
                        tapListener.fragment.getView(),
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
                tapListener.fragment.addFavourite(variant.getId());
                com.segment.analytics.Properties props = new com.segment.analytics.Properties();
                // The current user's object id is sent as the wishlist id.
                props.put("wishlist_id", String.valueOf(BUser.getCurrentUser().getObjectId()));
                props.put("seller_id", variant.getSellerId());
                props.put("brand", variant.getBrandName());
                props.put("product_id", String.valueOf(variant.getProductId()));
                props.put("variant_id", String.valueOf(variant.getId()));
                props.put("price", variant.getSkPrice());
                // A non-positive MRP is sent as null, not 0; for example, 0 becomes null while 499
                // is kept.
                props.put("mrp", variant.getMrp() > 0 ? variant.getMrp() : null);
                props.put("variant_count", variant.getvCount());
                props.put("variant_tag", variant.getVariantTag());
                props.put("variant", variant.getColorName());
                props.put("source", SegmentHandlerV2.SOURCE.PRODUCT_LIST);
                props.put("seller", variant.extractSellerNameIfHasAnyPrefix());
                props.put("position", position);
                props.put("category", variant.getCategory());
                props.put("sub_category", variant.getSubCategory());
                props.put("name", variant.getTitle());
                props.put("image_url", variant.getImageUrl());
                // The same rule applies to the score: a score of 0 or below is sent as null.
                props.put("product_score", variant.getProductScore() > 0 ? variant.getProductScore() : null);
                SegmentHandlerV2.sendEvent(tapListener.fragment.getActivity(), "Product Added to Wishlist", props, true);
            }
        } else {
            // This is reached when a response exists but its body is null.
            Toast.makeText(tapListener.fragment.getActivity(), "Error while Update Favourite", Toast.LENGTH_SHORT).show();
        }
    }

}
