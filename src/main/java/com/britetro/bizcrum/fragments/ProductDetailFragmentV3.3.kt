package com.britetro.bizcrum.fragments

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.segment.analytics.Properties
import com.britetro.bizcrum.adapters.generic.ReturnPolicyAdapter
import com.britetro.bizcrum.adapters.home.MasterPdpAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.NotifyMeResponse
import com.britetro.bizcrum.databinding.FragmentProductDetailV3Binding
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.productDetail.ProductDetailsV2
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.viewmodels.ProductDetailViewModel

class ProductDetailFragmentV3 : ProductListDynamicConfigurationFragment(), ManualResumable,
    View.OnClickListener, ReturnPolicyAdapter.PolicyItemTapListener,
    VariantUnFavouriteListener, MasterPdpAdapter.Callback, ImageFragment.ItemActionCallback,
    TapListener<BaseItem> {

    //==========================================
    //       SECTION - Field
    //==========================================

    private lateinit var detailV3Binding: FragmentProductDetailV3Binding
    private var mAdapter: MasterPdpAdapter? = null
    internal var productDetails: ProductDetailsV2? = null

    private var previousVariantId: Long = 0
    private var prodPosition: Double = 0.0
    private var productScore: Double = 0.0
    internal var targetVariantId: Long = 0

    private lateinit var viewModel: ProductDetailViewModel

    private var sourceTitle: String = ""

    //==========================================
    //       END SECTION
    //==========================================

    private fun renderData(calledFromApi: Boolean) {
        // The bottom bar is shown even when productDetails is null and no buttons are set up
        // below.
        detailV3Binding.bottomView.visibility = View.VISIBLE
        // Page-load events fire only when the data came from the API, so a re-render from already
        // loaded data is not counted twice.
        if (calledFromApi) {
            CleverTapEvent.Builder()
                .createEvent(activity, "event_productdetailv2")
                .setAction("page_load")
                .setLabel("Product Detail")
                .addCustomDimension("product_name", productDetails?.canonicalProductTitle)
                .addCustomDimension("product_image", productDetails?.imageUrl)
                .addCustomDimension("main_category", productDetails?.category)
                .addCustomDimension("variant_id", targetVariantId)
                .addCustomDimension("group_name", productDetails?.subCategory)
                .addCustomDimension("sub_category", productDetails?.coreSubCategory)
                .addCustomDimension("seller_id", productDetails?.sellerId)
                .addCustomDimension("page_source", pageSource)
                .addCustomDimension("mrp", productDetails?.mrp.toString())
                .addCustomDimension("price", productDetails?.skPrice.toString())
                .addCustomDimension("product_moq", productDetails?.moq.toString())
                .addCustomDimension("retail_margin", productDetails?.retailMargin.toString())
                .addCustomDimension("super_category", productDetails?.superCategory)
                .addCustomDimension(
                    "seller_type", if (productDetails?.isBrand == true) "BRAND" else "BRAND_AGGREGATOR"
                )
                .useCommonDimension()
                .build()
                .send()

            // This second event carries the same fields minus product name, image and main
            // category.
            CleverTapEvent.Builder()
                .createEvent(activity, "event_productdetail")
                .setAction("page_load")
                .setLabel("Product Detail")
                .addCustomDimension("variant_id", targetVariantId)
                .addCustomDimension("group_name", productDetails?.subCategory)
                .addCustomDimension("sub_category", productDetails?.coreSubCategory)
                .addCustomDimension("seller_id", productDetails?.sellerId)
                .addCustomDimension("page_source", pageSource)
                .addCustomDimension("mrp", productDetails?.mrp.toString())
                .addCustomDimension("price", productDetails?.skPrice.toString())
                .addCustomDimension("product_moq", productDetails?.moq.toString())
                .addCustomDimension("retail_margin", productDetails?.retailMargin.toString())
                .addCustomDimension("super_category", productDetails?.superCategory)
                .addCustomDimension(
                    "seller_type", if (productDetails?.isBrand == true) "BRAND" else "BRAND_AGGREGATOR"
                )
                .useCommonDimension()
                .build()
                .send()
        }

        Methods.setAlphaAnimation(detailV3Binding.root)

        productDetails?.let {
            // The three branches are mutually exclusive. A subscribed user sees only notifyMeDone,
            // whatever the stock state. Each button gets its click listener only in the branch
            // that shows it.
            if (it.outOfStock && !it.isUserSubscribedToInStock) {
                detailV3Binding.notifyMeBT.visibility = View.VISIBLE
                detailV3Binding.buyBT.visibility = View.GONE
                detailV3Binding.notifyMeBT.setOnClickListener(this)
            } else if (!it.outOfStock && !it.isUserSubscribedToInStock) {
                detailV3Binding.buyBT.visibility = View.VISIBLE
                detailV3Binding.notifyMeBT.visibility = View.GONE
                detailV3Binding.buyBT.setOnClickListener(this)
            } else if (it.isUserSubscribedToInStock) {
                detailV3Binding.notifyMeDone.visibility = View.VISIBLE
                detailV3Binding.notifyMeBT.visibility = View.GONE
                detailV3Binding.buyBT.visibility = View.GONE
            }

            // Sort the containers in place by their ordering before the adapter is built, so the
            // adapter receives them in display order. sortBy is stable, so containers with equal
            // ordering keep their received order. Lists with zero or one item are left untouched.
            it.containers?.let { containers ->
                if (containers.size > 1)
                    containers.sortBy { containerInfo ->
                        containerInfo.containerParameters.ordering
                    }
            }

            // Set this before the adapter is constructed, because the adapter is handed the same
            // viewModel.
            viewModel.mSellerType = it.sellerType
            // A fresh adapter is built on every render from the current targetVariantId and
            // productScore. Both of these must be updated before renderData is called.
            mAdapter = MasterPdpAdapter(
                context,
                this,
                viewLifecycleOwner,
                viewModel,
                targetVariantId,
                it,
                getTitle() ?: "",
                productScore,
                isSmallScreen(),
                it.sellerType,
                childFragmentManager
            ).apply { sharedViewModel = this@ProductDetailFragmentV3.sharedViewModel }

            mAdapter?.setmListener(this)
            detailV3Binding.productDetailRv.layoutManager = LinearLayoutManager(activity)
            detailV3Binding.productDetailRv.adapter = mAdapter

            updateFavouriteUI()
        }
    }

    /**
     * Callers must set productDetails first, because the variant_tag read below uses !! and throws
     * on null. Other fields are read null-safely and are sent as null when missing.
     */
    private fun sendProductEvent(eventName: String, notifyMeResponse: NotifyMeResponse?) {
        val properties = Properties()

        properties.put("product_id", productDetails?.productId)
        properties.put("variant_id", targetVariantId.toString())
        properties.put("price", productDetails?.skPrice)
        // A missing or non-positive MRP is sent as null. For example, mrp 0.0 gives null, while
        // 499.0 is sent as is.
        properties.put("mrp", if ((productDetails?.mrp ?: 0.0) > 0.0) productDetails?.mrp else null)
        properties.put("name", productDetails?.title)
        properties.put("category", productDetails?.category)
        properties.put("sub_category", productDetails?.subCategory)
        properties.put("moq", productDetails?.moq)
        properties.put("brand", productDetails?.title)
        properties.put("image_url", productDetails?.imageUrl)
        properties.put("position", prodPosition)
        properties.put("variant", productDetails?.colorName)
        properties.put("quality_tag", productDetails?.qualityTag)
        properties.put("group_name", productDetails?.groupName)
        properties.put("super_category", productDetails?.superCategory)
        // A score of 0 or less is sent as null, so the default of 0.0 never appears as a real
        // score.
        properties.put("product_score", if (productScore > 0) productScore else null)
        properties.put("variant_tag", productDetails!!.variantTag)
        // variant_count is reported only when the images list is present.
        properties.put("variant_count", if (productDetails?.images != null) productDetails?.variantCount else null)
        // Replaces the string form put above with the numeric id
        properties.put("variant_id", targetVariantId)
        properties.put("variant_color", productDetails?.colorName)
        properties.put("group", productDetails?.subCategory)

        properties.put(
            "price_breakup",
            Properties().apply { put("total_price", productDetails?.skPrice) }
        )

        // stock_message is omitted when it is null or empty, rather than sent blank.
        if (productDetails?.stockMessage?.isNotEmpty() == true) {
            properties.put("stock_message", productDetails?.stockMessage)
        }

        val seller = Properties()
        if (productDetails?.isBrand == true) {
            seller.put("seller_type", "BRAND")
        } else {
            seller.put("seller_type", "BRAND_AGGREGATOR")
        }

        properties.apply {
            put("seller", seller)
            put("source", pageSource)
            // source_id is sent only for the compare_qualities source, where previousVariantId
            // names the variant the user came from.
            if (pageSource == "compare_qualities") {
                put("source_id", previousVariantId)
            }
            put("source_title", sourceTitle)
            ctrInfo?.let {
                put("funnel_id", it.funnelId)
                put("funnel_type", it.funnelType)

                // source_funnel_id is left out entirely when null, while funnel_id and funnel_type
                // are always sent once ctrInfo exists.
                if (it.sourceFunnelId != null) {
                    put("source_funnel_id", it.sourceFunnelId)
                }
            }

            // The match ignores case, so "brand_trading" also counts. A null productOwner never
            // matches.
            if (productDetails?.productOwner.equals("BRAND_TRADING", ignoreCase = true))
                put("mallProduct", "brand_mall_${productDetails?.title}")
            }

        notifyMeResponse?.let {
            val notifyMeProperties = Properties()
            notifyMeProperties.put("status", it.status)
            notifyMeProperties.put("message", it.message)

            // Optional notify-me fields are added only when present, so absent keys mean the
            // response lacked them.
            notifyMeResponse.data?.let { data ->
                if (!data.text.isNullOrEmpty()) notifyMeProperties.put("text", data.text)

                data.isButtonVisible?.let { isButtonVisible ->
                    notifyMeProperties.put("button_visible", isButtonVisible)
                }

                data.buttonTitle?.let { buttonTitle ->
                    notifyMeProperties.put("button_title", buttonTitle)
                }

                data.buttonSubTitle?.let { buttonSubtitle ->
                    notifyMeProperties.put("button_subtitle", buttonSubtitle)
                }
            }

            properties.put("notify_me", notifyMeProperties)
        }

        properties.put("darkStoreId", sharedViewModel.darkStoreSellerId)

        SegmentHandlerV2.sendEvent(activity, eventName, properties, true)
    }
}
