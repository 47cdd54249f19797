/*
 * Builds Segment properties for a "Best Price Clicked" event from the product's id and category
 * levels plus the adapter's current variant and seller type, then sends them through
 * SegmentHandlerV2 with the adapter's context.
 */
package com.britetro.bizcrum.adapters.home

import com.segment.analytics.Properties
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.models.productDetail.ProductDetailsV2

fun sendBestPriceClickedEvent(productDetails: ProductDetailsV2,adapter: MasterPdpAdapter) {
    val segmentEvent = Properties()
    segmentEvent.put("product_id", productDetails.productId)
    segmentEvent.put("variant_id", adapter.variantId)
    segmentEvent.put("group", productDetails.groupName)
    segmentEvent.put("sub_category", productDetails.subCategory)
    segmentEvent.put("main_category", productDetails.mainCategory)
    segmentEvent.put("super_category", productDetails.superCategory)
    segmentEvent.put("seller_type", adapter.sellerType)
    SegmentHandlerV2.sendEvent(adapter.context,"Best Price Clicked", segmentEvent,true)
}
