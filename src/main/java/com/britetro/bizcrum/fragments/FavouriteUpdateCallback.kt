/*
 * Retrofit callbacks for the add-to-favourites request, one for the dynamic home fragment and one
 * for the infinite product list fragment. On a response with a body, both mark the variant as a
 * favourite and redraw its row. They then show a snackbar that can open the add-to-collection
 * flow, send a CleverTap event and send a "Product Added to Wishlist" Segment event. A missing
 * body or a failed call shows an error toast. Every path first returns quietly if the fragment is
 * no longer active.
 */
package com.britetro.bizcrum.fragments

import android.view.View
import android.widget.Toast
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.AddToCollectionResponse
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.interfaces.AddToCollectionCallback
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.tools.Methods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.britetro.bizcrum.api.models.UpdateFavResponse

/**
 * The position is the adapter index of the variant. It is used both to redraw that row and as the
 * position reported to analytics.
 */
class UpdateFavouriteCallback(
    private val fragment: DynamicHomeFragmentV2,
    private val variant: SkVariant?,
    private val position: Int,
    private val view: View?
) : Callback<AddToCollectionResponse> {
    override fun onFailure(call: Call<AddToCollectionResponse>, t: Throwable) {
        // The response can arrive after the fragment has gone. Returning here keeps the fragment's
        // activity from being used for the toast.
        if (!fragment.isFragmentActive()) {
            return
        }
        Toast.makeText(fragment.activity, "Error while Update Favourite", Toast.LENGTH_SHORT)
            .show()
    }

    override fun onResponse(
        call: Call<AddToCollectionResponse>,
        response: Response<AddToCollectionResponse>
    ) {
        if (!fragment.isFragmentActive()) {
            return
        }
        // A non-null body counts as success, and its contents are not checked. When the variant is
        // null, nothing happens at all: there is no UI update, no event and no error toast.
        if (response.body() != null) {
            if (variant != null) {
                variant.isFavourite = true
                // The row is redrawn after isFavourite is set, so the adapter binds the new
                // favourite state.
                fragment.mAdapter?.notifyItemChanged(position)
                val message: String = fragment.getString(R.string.fragment_seller_shop_mark_fav)
                Methods.showFavouriteBlackSnackBarWithBottomMargin(true, message, view,
                    2000, object : AddToCollectionCallback() {
                        override fun onAddToCollectionOptionSelected() {
                            if (fragment.mListener != null) {
                                fragment.mListener?.handleAddToCollection(variant, position);
                            }
                        }
                    })

                CleverTapEvent.Builder().createEvent(fragment.activity, "event_productlist")
                    .setAction("favourite_click").setLabel(
                        variant.title
                    )
                    .addCustomDimension("product_score", variant.productScore)
                    .addCustomDimension("product_is_locked", variant.isLocked)
                    .addCustomDimension("dark_store_seller_id", fragment.darkStoreId)
                    .useCommonDimension()
                    .build().send()
                // Records the variant id with the fragment after the CleverTap event has been
                // sent.
                fragment.addFavourite(variant.id)
                val props = Properties()
                // When there is no current user, toString on the null id sends the text "null" as
                // wishlist_id.
                props.put("wishlist_id", BUser.getCurrentUser()?.objectId.toString())
                props.put("seller_id", variant.sellerId)
                props.put("brand", variant.brandName)
                props.put("product_id", variant.productId.toString())
                props.put("variant_id", variant.id.toString())
                props.put("price", variant.skPrice)
                // A price or score that is zero or negative is sent as null. For example, an mrp
                // of 0.0 becomes null.
                props.put("mrp", if (variant.mrp > 0.0) variant.mrp else null)
                props.put("variant_count", variant.getvCount())
                props.put("variant_tag", variant.variantTag)
                props.put("variant", variant.colorName)
                props.put("source", SegmentHandlerV2.SOURCE.PRODUCT_LIST)
                props.put("seller", variant.extractSellerNameIfHasAnyPrefix())
                props.put("position", position)
                props.put("category", variant.category)
                props.put("sub_category", variant.subCategory)
                props.put("name", variant.title)
                props.put("image_url", variant.imageUrl)
                props.put("product_score", if (variant.productScore > 0.0) variant.productScore else null)
                SegmentHandlerV2.sendEvent(fragment.activity, "Product Added to Wishlist", props, true)
            }
        } else {
            Toast.makeText(fragment.activity, "Error while Update Favourite", Toast.LENGTH_SHORT)
                .show()
        }
    }
}

/**
 * This callback has the same flow as UpdateFavouriteCallback, with three differences: the snackbar
 * is anchored to the fragment's own view, the CleverTap event has no dark_store_seller_id
 * dimension, and there is no addFavourite call.
 */
class InfiniteFavouriteUpdateCallback internal constructor(
    private val fragment: InfiniteHybridProductListFragment,
    private val variant: SkVariant?,
    private val position: Int
) : Callback<AddToCollectionResponse> {

    override fun onResponse(
        call: Call<AddToCollectionResponse>,
        response: Response<AddToCollectionResponse>
    ) {
        if (!fragment.isFragmentActive) return
        if (response.body() != null) {
            if (variant != null) {
                variant.isFavourite = true

                fragment.mAdapter?.notifyItemChanged(position)
                Methods.showFavouriteBlackSnackBarWithBottomMargin(
                    true,
                    fragment.getString(R.string.fragment_seller_shop_mark_fav),
                    fragment.view,
                    2000,
                    object : AddToCollectionCallback() {
                        override fun onAddToCollectionOptionSelected() {
                            fragment.mListener?.handleAddToCollection(variant, position)
                        }
                    })
                CleverTapEvent.Builder().createEvent(fragment.activity, "event_productlist")
                    .setAction("favourite_click")
                    .setLabel(variant.title)
                    .addCustomDimension("product_score", variant.productScore)
                    .addCustomDimension("product_is_locked", variant.isLocked)
                    .useCommonDimension()
                    .build()
                    .send()

                val properties = Properties()
                // Properties is filled with the index operator here, which stores the same keys as
                // the put calls above.
                properties["wishlist_id"] = BUser.currentUser?.objectId.toString()
                properties["seller_id"] = variant.sellerId
                properties["brand"] = variant.brandName
                properties["product_id"] = variant.productId.toString()
                properties["variant_id"] = variant.id.toString()
                properties["price"] = variant.skPrice
                properties["mrp"] = if (variant.mrp > 0) variant.mrp else null
                properties["variant_count"] = variant.getvCount()
                properties["variant_tag"] = variant.variantTag
                properties["variant"] = variant.colorName
                properties["source"] = SegmentHandlerV2.SOURCE.PRODUCT_LIST
                properties["seller"] = variant.extractSellerNameIfHasAnyPrefix()
                properties["position"] = position
                properties["category"] = variant.category
                properties["sub_category"] = variant.subCategory
                properties["name"] = variant.title
                properties["image_url"] = variant.imageUrl
                properties["product_score"] = if (variant.productScore > 0) variant.productScore else null
                SegmentHandlerV2.sendEvent(fragment.activity, "Product Added to Wishlist", properties, true)
            }
        } else {
            Toast.makeText(
                fragment.activity,
                "Error while Update Favourite",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onFailure(
        call: Call<AddToCollectionResponse>,
        t: Throwable
    ) {
        if (!fragment.isFragmentActive) return
        Toast.makeText(
            fragment.activity,
            "Error while Update Favourite",
            Toast.LENGTH_SHORT
        ).show()
    }
}
