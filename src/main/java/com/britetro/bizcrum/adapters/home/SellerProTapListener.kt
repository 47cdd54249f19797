/*
 * Handles taps on variant items in a seller's product list on the product detail screen. Both
 * onItemTap overloads do the same work in the same order. First they ask the adapter's callback to
 * load the tapped variant after a delay of 150. Next they record internal UTM data built from the
 * seller shop name shown in the binding and post a container_click UtmEvent on the EventBus. Last
 * they send a Segment "Product Clicked" event. The overload with a source takes seller_id from the
 * item rather than from adapter.pD2 and adds product_score.
 */
package com.britetro.bizcrum.adapters.home

import com.segment.analytics.Properties
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.UtmEvent
import com.britetro.bizcrum.databinding.LayoutProductDetailSellerInfoBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.InternalUtm
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.tools.Methods

class SellerProTapListener(
    private val variants: List<SkVariant>,
    private val adapter: MasterPdpAdapter,
    private val binding: LayoutProductDetailSellerInfoBinding
) : TapListener<SkVariant> {

    override fun onItemTap(item: SkVariant) {
        item?.let {
            // Position is one-based, so the third item gives 3. An item not found in variants
            // gives indexOf -1, so its position is 0.
            val position: Int = variants.indexOf(item) + 1
            // When the callback is null, the variant load and the UTM update are skipped, but the
            // EventBus post and the Segment event below are still sent.
            adapter.callback?.loadVariantWithDelay(
                locSorted = true,
                variantId = item.id,
                delay = 150
            )
            // Built from the shop name text currently displayed, the fixed "product-details" label
            // and the variant id as text. Its utm fields then feed both the callback and the
            // UtmEvent.
            var internalUtm =
                InternalUtm(
                    binding.sellerShopNameTV.text.toString(),
                    "product-details",
                    item.id.toString()
                )
            adapter.callback?.setInternalUtmData(internalUtm)
            val clickEvent: UtmEvent = UtmEvent.builder("container_click")
                .utmTerms(internalUtm.utmTerms).utmContent(internalUtm.utmContent)
                .utmBrand(internalUtm.utmBrand).build()
            EventBus.getInstance()?.post(clickEvent)
            val segmentEvent = Properties()
            segmentEvent.put("seller_id", adapter.pD2.sellerId)
            segmentEvent.put("product_id", item.productId.toString())
            segmentEvent.put("variant_id", item.id.toString())
            segmentEvent.put("price", item.skPrice)
            // An MRP of zero or less is sent as null rather than as a number.
            segmentEvent.put("mrp", if (item.mrp > 0.0) item.mrp else null)
            // Methods.extractInt pulls the digits out of moq, and they are then parsed. A null
            // result leaves moq null, and a parse exception is caught and also stores null, so the
            // event is still sent.
            try {
                segmentEvent.put(
                    "moq", item.moq.let { Methods.extractInt(it)?.let { s -> Integer.parseInt(s) } })
            } catch (e: Exception) {
                segmentEvent.put("moq", null)
            }
            segmentEvent.put("position", position)
            segmentEvent.put("category", item.category)
            segmentEvent.put("sub_category", item.subCategory)
            segmentEvent.put("image_url", item.imageUrl)
            segmentEvent.put("name", item.title)
            segmentEvent.put("brand", adapter.pD2.title)
            segmentEvent.put("seller", item.extractSellerNameIfHasAnyPrefix())
            segmentEvent.put("variant_count", item.getvCount())
            segmentEvent.put("variant_tag", adapter.pD2.variantTag)
            // The source fields mark the click as coming from the seller shop section. They use
            // the seller of the product being viewed (pD2), not the tapped item.
            segmentEvent.put("source", SegmentHandlerV2.SOURCE.SELLER_SHOP_PDP)
            segmentEvent.put("source_id", adapter.pD2.sellerId)
            segmentEvent.put("source_title", adapter.pD2.sellerName)
            segmentEvent.put("l3category_id", item.subCategoryId)
            // darkStoreId is null when the adapter has no shared view model.
            segmentEvent.put("darkStoreId", adapter.sharedViewModel?.darkStoreSellerId)
            SegmentHandlerV2.sendEvent(adapter.context, "Product Clicked", segmentEvent, true)
        }
    }

    override fun onItemTap(source: String?, item: SkVariant) {
        item?.let {
            val position: Int = variants.indexOf(item) + 1
            adapter.callback?.loadVariantWithDelay(
                locSorted = true,
                variantId = item.id,
                delay = 150
            )
            var internalUtm =
                InternalUtm(
                    binding.sellerShopNameTV.text.toString(),
                    "product-details",
                    item.id.toString()
                )
            adapter.callback?.setInternalUtmData(internalUtm)
            val clickEvent: UtmEvent = UtmEvent.builder("container_click")
                .utmTerms(internalUtm.utmTerms).utmContent(internalUtm.utmContent)
                .utmBrand(internalUtm.utmBrand).build()
            EventBus.getInstance()?.post(clickEvent)
            val segmentEvent = Properties()
            // Unlike the other overload, seller_id comes from the tapped item here rather than
            // from pD2.
            segmentEvent.put("seller_id", item.sellerId)
            segmentEvent.put("product_id", item.productId.toString())
            segmentEvent.put("variant_id", item.id.toString())
            segmentEvent.put("price", item.skPrice)
            segmentEvent.put("mrp", if (item.mrp > 0.0) item.mrp else null)
            try {
                segmentEvent.put(
                    "moq", item.moq.let { Methods.extractInt(it)?.let { s -> Integer.parseInt(s) } })
            } catch (e: Exception) {
                segmentEvent.put("moq", null)
            }
            segmentEvent.put("position", position)
            segmentEvent.put("category", item.category)
            segmentEvent.put("sub_category", item.subCategory)
            segmentEvent.put("image_url", item.imageUrl)
            segmentEvent.put("name", item.title)
            segmentEvent.put("brand", adapter.pD2.title)
            segmentEvent.put("seller", item.extractSellerNameIfHasAnyPrefix())
            segmentEvent.put("variant_count", item.getvCount())
            segmentEvent.put("variant_tag", adapter.pD2.variantTag)
            // The product score is sent only when it is above zero, otherwise null. The other
            // overload does not send this key.
            segmentEvent.put("product_score", if (adapter.productScore > 0.0) adapter.productScore else null)
            segmentEvent.put("source", SegmentHandlerV2.SOURCE.SELLER_SHOP_PDP)
            segmentEvent.put("source_id", adapter.pD2.sellerId)
            segmentEvent.put("source_title", adapter.pD2.sellerName)
            segmentEvent.put("l3category_id", item.subCategoryId)
            segmentEvent.put("darkStoreId", adapter.sharedViewModel?.darkStoreSellerId)
            SegmentHandlerV2.sendEvent(adapter.context!!, "Product Clicked", segmentEvent, true)
        }
    }
}
