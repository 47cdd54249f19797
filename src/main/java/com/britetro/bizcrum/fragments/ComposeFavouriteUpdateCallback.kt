/*
 * Handles the server's reply after a product variant's favourite state is toggled in
 * ProductListFragmentCompose's list. When a body arrives, the reported favouriteStatus is written
 * into the variant and a toast is shown. A CleverTap event is then sent, the fragment is told
 * through addFavourite or removeFavourite, and a Segment wishlist event is sent. Finally the row
 * at position is redrawn. Each callback first checks that the fragment is still active, so a late
 * reply does nothing. A failed call or an empty body only shows an error toast.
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
 * variant may be null, and then only the row refresh runs. position is the row's adapter index and
 * is also reported to Segment.
 */
class ComposeFavouriteUpdateCallback(
        private val fragment: ProductListFragmentCompose,
        private val variant: SkVariant?,
        private val position: Int
) : Callback<UpdateFavResponse?> {
    /**
     * Called when the request could not complete; the variant keeps its previous state.
     */
    override fun onFailure(call: Call<UpdateFavResponse?>, t: Throwable) {
        if (!fragment.isFragmentActive()) return
        Toast.makeText(fragment.activity,"Error while Update Favourite",Toast.LENGTH_SHORT).show()
    }

    override fun onResponse(call: Call<UpdateFavResponse?>, response: Response<UpdateFavResponse?>) {
        // Without this check, a reply that arrives after the screen closed could find
        // fragment.activity null and make getString throw.
        if (!fragment.isFragmentActive()) return
        val body = response.body()
        // A non-2xx response also has a null body, so it lands here.
        if (body == null) {
            Toast.makeText(fragment.activity,"Error while Update Favourite",Toast.LENGTH_SHORT).show()
        } else {
            if (variant != null) {
                // The variant takes the state the server reports rather than a locally flipped
                // value.
                variant.isFavourite = body.favouriteStatus
                Toast.makeText(fragment.activity, if (body.favouriteStatus) fragment.getString(R.string.fragment_seller_shop_mark_fav) else fragment.getString(R.string.fragment_seller_shop_unmark_fav), Toast.LENGTH_SHORT).show()
                // Build and send the clevertap event
                CleverTapEvent.Builder()
                        .createEvent(fragment.activity, "event_productlist")
                        .setAction(if (body.favouriteStatus) "favourite_click" else "un_favourite_click")
                        .setLabel(variant.title)
                        .addCustomDimension("product_score", variant.productScore)
                        .useCommonDimension()
                        .build().send()
                // Send segment event for add and remove from the favourite(wishlist)
                if (body.favouriteStatus) {
                    fragment.addFavourite(variant.id)
                    val segmentEventProperty = Properties()
                    val currentUser = BUser.getCurrentUser()
                    // With no signed-in user, toString on the null id sends the text "null".
                    segmentEventProperty.put("wishlist_id", currentUser?.objectId.toString())
                    segmentEventProperty.put("seller_id", variant.sellerId)
                    segmentEventProperty.put("brand", variant.brandName)
                    segmentEventProperty.put("product_id", variant.productId.toString())
                    segmentEventProperty.put("variant_id", variant.id.toString())
                    segmentEventProperty.put("price", variant.skPrice)
                    // A zero or negative MRP is sent as null, so mrp 0 yields no value rather than
                    // 0.
                    segmentEventProperty.put("mrp", if (variant.mrp > 0) variant.mrp else null)
                    segmentEventProperty.put("variant_count", variant.getvCount())
                    segmentEventProperty.put("variant_tag", variant.variantTag)
                    segmentEventProperty.put("variant", variant.colorName)
                    segmentEventProperty.put("seller", variant.extractSellerNameIfHasAnyPrefix())
                    segmentEventProperty.put("position", position)
                    segmentEventProperty.put("category", variant.category)
                    segmentEventProperty.put("sub_category", variant.subCategory)
                    segmentEventProperty.put("name", variant.title)
                    segmentEventProperty.put("image_url", variant.imageUrl)
                    // Same rule as mrp: a productScore of 0 or less is sent as null.
                    segmentEventProperty.put("product_score", if (variant.productScore > 0) variant.productScore else null)

                    SegmentHandlerV2.sendEvent(
                            fragment.activity,
                            "Product Added to Wishlist",
                            segmentEventProperty, true)
                } else {
                    // Sends the same properties as the add branch and differs only in the fragment
                    // call and the event name, so keep both branches in step.
                    fragment.removeFavourite(variant.id)
                    val segmentEventProperty = Properties()
                    val currentUser = BUser.getCurrentUser()
                    segmentEventProperty.put("wishlist_id", currentUser?.objectId.toString())
                    segmentEventProperty.put("seller_id", variant.sellerId)
                    segmentEventProperty.put("brand", variant.brandName)
                    segmentEventProperty.put("product_id", variant.productId.toString())
                    segmentEventProperty.put("variant_id", variant.id.toString())
                    segmentEventProperty.put("price", variant.skPrice)
                    segmentEventProperty.put("mrp", if (variant.mrp > 0) variant.mrp else null)
                    segmentEventProperty.put("variant_count", variant.getvCount())
                    segmentEventProperty.put("variant_tag", variant.variantTag)
                    segmentEventProperty.put("variant", variant.colorName)
                    segmentEventProperty.put("seller", variant.extractSellerNameIfHasAnyPrefix())
                    segmentEventProperty.put("position", position)
                    segmentEventProperty.put("category", variant.category)
                    segmentEventProperty.put("sub_category", variant.subCategory)
                    segmentEventProperty.put("name", variant.title)
                    segmentEventProperty.put("image_url", variant.imageUrl)
                    segmentEventProperty.put("product_score", if (variant.productScore > 0) variant.productScore else null)

                    SegmentHandlerV2.sendEvent(
                            fragment.activity,
                            "Product Removed from Wishlist",
                            segmentEventProperty, true)
                }
            }
            // Runs whenever a body arrived, even with a null variant. The size check skips the
            // refresh if the list has shrunk since the tap: for example, position 5 with 3 items
            // is skipped.
            if (fragment.adapter != null) {
                val variantList = fragment.variantList
                if (variantList != null && position < variantList.size) fragment.adapter?.notifyItemChanged(position)
            }
        }
    }
}
