/*
 * Handles a tap on a variant in the brand-mall block of the product detail screen. It asks the
 * adapter's callback to load the tapped variant, records an internal UTM for it, posts a
 * container_click UtmEvent on the EventBus and sends a "Product Clicked" event through
 * SegmentHandlerV2. Both onItemTap overloads follow the same steps and read product data from the
 * adapter's pD2 and sharedViewModel. They differ only in where seller_id comes from and in whether
 * product_score is sent.
 */
package com.britetro.bizcrum.adapters.home

import com.segment.analytics.Properties
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.UtmEvent
import com.britetro.bizcrum.databinding.LayoutProductDetailBrandMallInfoBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.InternalUtm
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.tools.Methods

/**
 * variants must be the same list shown to the user, because a tap's reported position is the
 * item's index in it.
 */
class BrandMallVariantTapListener(val variants: List<SkVariant>, val adapter: MasterPdpAdapter, val binding: LayoutProductDetailBrandMallInfoBinding) : TapListener<SkVariant> {
    override fun onItemTap(item: SkVariant) {
        if (item != null) {
            // Position is 1-based: the third variant (index 2) reports 3, and an item not in the
            // list gives indexOf -1, so it reports 0.
            val position : Int = variants.indexOf(item) + 1
            adapter.callback?.loadVariantWithDelay(true, item.id, 150)
            // The seller shop name is read from the bound text view at tap time, so the UTM brand
            // matches what is on screen. The same UTM object is handed to the callback and used to
            // build the posted event.
            var utm = InternalUtm(binding.sellerShopNameTV.text.toString(), "product-details", item.id.toString())
            adapter.callback?.setInternalUtmData(utm)
            val internalUtmEvent = UtmEvent.builder("container_click")
                .utmTerms(utm.utmTerms)
                .utmContent(utm.utmContent)
                .utmBrand(utm.utmBrand)
                .build()
            EventBus.getInstance()?.post(internalUtmEvent)

            val properties = Properties()
            // This overload takes seller_id from the product shown (pD2), while the overload with
            // a source takes it from the tapped variant.
            properties.put("seller_id", adapter.pD2.sellerId)
            properties.put("product_id", item.productId.toString())
            properties.put("variant_id", item.id.toString());
            properties.put("price", item.skPrice)
            // An mrp of 0.0 or less is sent as null rather than as a zero price.
            properties.put("mrp", if(item.mrp > 0.0) item.mrp else null)
            // Any exception while reading moq yields null, so a bad value never stops the event
            // from being sent.
            properties.put("moq", try {
                Methods.extractInt(item.moq)?.toInt()
            } catch (e: Exception) {
                null
            })
            properties.put("position", position)
            properties.put("category", item.category)
            properties.put("sub_category", item.subCategory)
            properties.put("image_url", item.imageUrl)
            properties.put("name", item.title)
            properties.put("brand", adapter.pD2.title)
            properties.put("seller", item.extractSellerNameIfHasAnyPrefix())
            properties.put("variant_count", item.vCount)
            properties.put("variant_tag", adapter.pD2.variantTag)
            properties.put("source", SegmentHandlerV2.SOURCE.SELLER_SHOP_PDP)
            properties.put("source_id", adapter.pD2.sellerId)
            properties.put("source_title", adapter.pD2.sellerName)
            properties.put("l3category_id", item.subCategoryId)
            properties.put("darkStoreId", adapter.sharedViewModel?.darkStoreSellerId)
            SegmentHandlerV2.sendEvent(adapter.context, "Product Clicked", properties, true)
        }
    }

    override fun onItemTap(source: String?, item: SkVariant) {
        if (item != null) {
            val position : Int = variants.indexOf(item) + 1
            adapter.callback?.loadVariantWithDelay(true, item.id, 150)
            var utm = InternalUtm(binding.sellerShopNameTV.text.toString(), "product-details", item.id.toString())
            adapter.callback?.setInternalUtmData(utm)
            val internalUtmEvent = UtmEvent.builder("container_click")
                .utmTerms(utm.utmTerms)
                .utmContent(utm.utmContent)
                .utmBrand(utm.utmBrand)
                .build()
            EventBus.getInstance()?.post(internalUtmEvent)

            val properties = Properties()
            // Here seller_id comes from the variant itself, unlike the single-argument overload,
            // which uses the product's seller.
            properties.put("seller_id", item.sellerId)
            properties.put("product_id", item.productId.toString())
            properties.put("variant_id", item.id.toString());
            properties.put("price", item.skPrice)
            properties.put("mrp", if(item.mrp > 0.0) item.mrp else null)
            properties.put("moq", try {
                Methods.extractInt(item.moq)?.toInt()
            } catch (e: Exception) {
                null
            })
            properties.put("position", position)
            properties.put("category", item.category)
            properties.put("sub_category", item.subCategory)
            properties.put("image_url", item.imageUrl)
            properties.put("name", item.title)
            properties.put("brand", adapter.pD2.title)
            properties.put("seller", item.extractSellerNameIfHasAnyPrefix())
            properties.put("variant_count", item.vCount)
            properties.put("variant_tag", adapter.pD2.variantTag)
            // Only this overload sends product_score, and only when it is positive; otherwise it
            // sends null.
            properties.put("product_score", if(adapter.productScore > 0.0) adapter.productScore else null)
            properties.put("source", SegmentHandlerV2.SOURCE.SELLER_SHOP_PDP)
            properties.put("source_id", adapter.pD2.sellerId)
            properties.put("source_title", adapter.pD2.sellerName)
            properties.put("l3category_id", item.subCategoryId)
            properties.put("darkStoreId", adapter.sharedViewModel?.darkStoreSellerId)
            SegmentHandlerV2.sendEvent(adapter.context!!, "Product Clicked", properties, true)
        }
    }

}
