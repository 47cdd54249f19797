/*
 * Reacts to a tap on a variant in the catalog block of the product detail screen. Each tap loads
 * that variant through the adapter's callback and stores an internal UTM built from the displayed
 * seller shop name. It then posts a container_click UtmEvent on the EventBus and sends a "Product
 * Clicked" analytics event via SegmentHandlerV2, with data taken partly from the variant and
 * partly from the adapter's pD2. The two onItemTap overloads run the same sequence, but the one
 * that takes a source adds product_score and uses the variant's own seller id.
 */
package com.britetro.bizcrum.adapters.home

import com.segment.analytics.Properties
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.UtmEvent
import com.britetro.bizcrum.databinding.LayoutProductDetailCatalogInfoBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.InternalUtm
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.tools.Methods

/**
 * Both handlers need variants to be set when a tap arrives, because they look up the tapped item's
 * position in it.
 */
class CatalogVariantTapListener(val variants: List<SkVariant>?, val adapter: MasterPdpAdapter, val binding: LayoutProductDetailCatalogInfoBinding) : TapListener<SkVariant> {
    override fun onItemTap(item: SkVariant) {
        if(item!=null) {
            // Adding one to indexOf makes the position 1-based, e.g. index 0 reports 1, and a
            // variant missing from the list reports 0.
            val position : Int = variants!!.indexOf(item) + 1
            // When the adapter has no callback set, nothing is loaded or stored, but the analytics
            // below are still sent.
            adapter.callback?.loadVariantWithDelay(true, item.id, 150)
            // The UTM's three parts are the shop name as currently displayed, the fixed string
            // "product-details" and the variant id.
            var utm = InternalUtm(binding.sellerShopNameTV.text.toString(), "product-details", item.id.toString())
            adapter.callback?.setInternalUtmData(utm)
            val internalUtmEvent = UtmEvent.builder("container_click")
                .utmTerms(utm.utmTerms)
                .utmContent(utm.utmContent)
                .utmBrand(utm.utmBrand)
                .build()
            EventBus.getInstance()?.post(internalUtmEvent)

            val properties = Properties()
            properties.put("seller_id", adapter.pD2.sellerId)
            properties.put("product_id", item.productId.toString())
            properties.put("variant_id", item.id.toString());
            properties.put("price", item.skPrice)
            // Only a positive mrp is reported, e.g. 0.0 goes out as null.
            properties.put("mrp", if(item.mrp > 0.0) item.mrp else null)
            // moq is parsed with Methods.extractInt and converted to Int; a null result or any
            // thrown exception reports null.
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
            val position : Int = variants!!.indexOf(item) + 1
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
            // Unlike the other overload, the seller id here is the tapped variant's, not the
            // product's.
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
            // product_score is added only in this overload and is null unless the adapter's score
            // is above zero.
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
