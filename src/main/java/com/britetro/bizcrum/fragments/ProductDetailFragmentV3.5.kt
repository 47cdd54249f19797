package com.britetro.bizcrum.fragments

import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.TextView
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.DescriptionAdapter
import com.britetro.bizcrum.adapters.generic.ReturnPolicyAdapter
import com.britetro.bizcrum.adapters.home.MasterPdpAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.analytics.branch_io.BranchIoHelper
import com.britetro.bizcrum.analytics.branch_io.ShareBean
import com.britetro.bizcrum.api.models.ShareInfo
import com.britetro.bizcrum.api.models.UtmEvent
import com.britetro.bizcrum.databinding.FragmentProductDetailV3Binding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.productDetail.ProductDetailsV2
import com.britetro.bizcrum.tools.Methods
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.SharingHelper
import io.branch.referral.util.ShareSheetStyle

class ProductDetailFragmentV3 : ProductListDynamicConfigurationFragment(),
        ManualResumable, View.OnClickListener, ReturnPolicyAdapter.PolicyItemTapListener,
        VariantUnFavouriteListener, MasterPdpAdapter.Callback, ImageFragment.ItemActionCallback,
        TapListener<BaseItem> {
    private val TAG = ProductDetailFragmentV3::class.java.simpleName
    private var previousVariantId = 0L
    var targetVariantId = 0L
    private var productScore = 0.0
    /**
     * Readable from outside, but only this class can change it.
     */
    var renderFewDataOnly: Boolean = false
        private set
    private lateinit var detailV3Binding: FragmentProductDetailV3Binding

    private var branchIoHelper: BranchIoHelper? = null

    internal var productDetails: ProductDetailsV2? = null
    private var mDescriptionAdapter: DescriptionAdapter? = null

    private var shareInfo: ShareInfo? = null

    var isFirstTime = false

    private var sellerType: String? = null

    /**
     * Builds the Branch share sheet and link for the current product and variant, then sends share
     * analytics. It needs productDetails set, since it is dereferenced with !!.
     */
    fun branchIoShareOptions() {
        // The helper is created on first share and reused afterwards.
        if (branchIoHelper == null) {
            branchIoHelper = BranchIoHelper()
        }
        val shareBean = ShareBean()
        shareBean.canonicalIdentifier = productDetails!!.productId.toString()
        // The generated title is used when the share info title is null or empty. The message
        // below falls back only when the share info message is null, so an empty message is kept.
        val title = if (shareInfo?.title.isNullOrEmpty()) {
            productDetails!!.title + " " + this.getString(R.string.fragment_pdp_buy) + " " +
                    productDetails!!.category + "'s  " + productDetails!!.subCategory +
                    " " + this.getString(R.string.fragment_pdp_delivery_msg) + ". " + this.getString(
                        R.string.fragment_pdp_share3
                    )
        } else {
            shareInfo?.title ?: ""
        }

        val message = shareInfo?.message ?: (title + " " + productDetails?.category + " " +
                this.getString(R.string.fragment_pdp_share3))
        shareBean.sellerType = sellerType
        shareBean.imageUrl = shareInfo?.imageUrl ?: productDetails?.imageUrl.toString()
        shareBean.description = productDetails?.title
        shareBean.nid = targetVariantId.toString()
        shareBean.type = "product-details"
        val pdpLinkProperties = branchIoHelper!!.createBranchLink(activity, shareBean)
        pdpLinkProperties?.addControlParameter("~channel", "Buyer_App")
        pdpLinkProperties?.addControlParameter("~campaign", "Product Detail")
        pdpLinkProperties?.addControlParameter("~feature", "Link_Share")
        val sharingTitleView = TextView(activity)
        sharingTitleView.setTextColor(Color.parseColor("#1e88e5"))
        sharingTitleView.text = this.getString(R.string.fragment_pdp_share)
        sharingTitleView.textSize = 18f
        sharingTitleView.setPadding(25, 15, 10, 25)
        sharingTitleView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)

        val drawable = requireActivity().resources.getDrawable(R.drawable.more_option_icon)

        val productData = ShareSheetStyle(requireActivity(), title, message)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.MESSAGE)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.WHATS_APP)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.TWITTER)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK_MESSENGER)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.GMAIL)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.EMAIL)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.HANGOUT)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.INSTAGRAM)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.PINTEREST)
                .setIconSize(32)
                .setMoreOptionStyle(drawable, "more...")
                .setDialogThemeResourceID(R.style.ShareAppDialogTheme)
                .setSharingTitle(sharingTitleView)

        branchIoHelper!!.share(productData, pdpLinkProperties,
                activity, object : Branch.BranchLinkShareListener {

            override fun onShareLinkDialogLaunched() {
            }

            override fun onShareLinkDialogDismissed() {
            }

            override fun onLinkShareResponse(
                sharedLink: String?,
                sharedChannel: String?,
                error: BranchError?
            ) {
                Log.e(TAG, "Branch.io Product Details Shared via: $sharedChannel")
                if (error == null) {
                    productDetails?.let { product ->

                    }
                }
            }

            override fun onChannelSelected(channelName: String) {
            }
        })

        CleverTapEvent.Builder().createEvent(activity, "event_productdetail")
                .setAction("sharebutton_click")
                .setLabel("Product Detail")
                .addCustomDimension("product_title",
                        productDetails!!.title + " " + productDetails!!.brandCounter)
                .useCommonDimension()
                .build().send()

        val product = productDetails ?: return
        val properties = Properties()
        properties.put("product_id", product.productId.toString())
        properties.put("variant_id", targetVariantId.toString())
        properties.put("price", product.skPrice)
        // takeIf sends null instead of a non-positive value, so a zero MRP is not reported as a
        // price.
        properties.put("mrp", product.mrp.takeIf { mrp -> mrp > 0 })
        properties.put("name", product.title)
        properties.put("category", product.category)
        properties.put("sub_category", product.subCategory)
        properties.put("moq", product.moq)
        // productScore keeps its 0.0 default until set. Here that default is reported as null.
        properties.put("product_score", productScore.takeIf { score -> score > 0 })
        properties.put("image_url", productDetails?.imageUrl)
        properties.put("brand", product.title)
        properties.put("variant", productDetails?.colorName)
        properties.put("variant_tag", product.variantTag)
        // variant_count is reported only when images is non-null, otherwise null is sent
        // explicitly.
        if (product.images != null) {
            properties.put("variant_count", product.variantCount)
        } else {
            properties.put("variant_count", null)
        }
        SegmentHandlerV2.sendEvent(activity, "Product Shared", properties, true)


        //clevertap toolbar source tracking
        CleverTapEvent.Builder().createEvent(requireContext(), "event_toolbar")
                .setAction("share_click")
                .addCustomDimension("source", "PDP")
                .useCommonDimension()
                .build().send()

    }

    fun getShareInfo(): ShareInfo? {
        return shareInfo
    }


    override fun callOnPhone() {
        Methods.requestForCall(
            requireContext(),
            getString(
                if (sharedViewModel.isDarkStorePincode() == true) {
                    R.string.customer_care_contact_number_ds
                } else {
                    R.string.customer_care_contact_number
                }
            )
        )

        CleverTapEvent.Builder().createEvent(activity, "event_toolbar")
                .setAction("Call Us")
                .setLabel("Call Us")
                .useCommonDimension()
                .build().send()

    }


    /**
     * On the no-internet path, retry calls this method again, so connectivity is checked on every
     * attempt and the original showProgress choice is kept.
     */
    fun checkAndLoad(showProgress: Boolean = true) {
        if (Methods.isInternetConnected(requireContext())) {
            load(showProgress)
        } else {
            showNoInternet(true, getString(R.string.please_check_your_internet_connection),
                object : RetryCallback {
                    override fun onRetry() {
                        checkAndLoad(showProgress)
                    }
                })
        }
    }


    /**
     * Splits list into consecutive slices of at most chunkSize items, in order. For example, 5
     * items with chunkSize 2 give [0,1], [2,3], [4]. An empty list gives an empty result. Each
     * slice comes from subList, so it is a view over list, not a copy.
     */
    fun <T> chunkList(list: List<T>, chunkSize: Int): List<List<T>> {
        val chunks = mutableListOf<List<T>>()
        // Rejected before the loop, because with a size of 0 the index would never advance and the
        // loop would not end.
        if (chunkSize <= 0) {
            throw IllegalArgumentException("Invalid chunk size: $chunkSize")
        }

        var i = 0
        while (i < list.size) {
            var end = i + chunkSize
            // Clamps the last slice to the list end, so a short tail such as [4] is still
            // returned.
            if (end >= list.size) {
                end = list.size
            }
            chunks.add(list.subList(i, end))
            i = end
        }
        return chunks
    }

    override fun fireUtmEventForPdpView(position: Int) {
        val product = productDetails ?: return

        // eventFired makes pdp_view fire at most once per loaded product object, even if this is
        // called for several positions.
        if (!product.eventFired) {
            productDetails?.let { pdp->
                val attributes = listOf(
                    "productId" to productDetails?.productId,
                    "variantId" to targetVariantId,
                    "productName" to productDetails?.title + " " + productDetails?.brandCounter,
                    "mainCategory" to productDetails?.category,
                    "subCategory" to productDetails?.subCategory,
                    "isLeather" to productDetails?.isLeather,
                    "pageSource" to pageSource,
                    "mrp" to productDetails?.mrp,
                    "skPrice" to productDetails?.skPrice,
                    "lotSize" to productDetails?.lotSize,
                    "style" to productDetails?.findStyle(mDescriptionAdapter?.list),
                    "sole" to productDetails?.findSole(mDescriptionAdapter?.list)
                ).toMutableList()

                // Rating is added only when rating info exists, so the attribute is absent rather
                // than null otherwise.
                if (productDetails?.hasRatingInfo() == true) {
                    attributes.add("productItemRating" to
                            productDetails?.ratingInfo?.rating
                    )
                }

                val utmEvent = UtmEvent.builder("pdp_view")
                    .setAttributes(attributes.toMap())
                    .build()

                // UTM Attribution
                internalUtm?.let { utm ->
                    utmEvent.apply {
                        utmBrand = utm.utmBrand
                        utmTerms = utm.utmTerms
                        utmContent = utm.utmContent
                    }
                }

                // The flag is set before posting, so a re-entrant call during posting cannot fire
                // a second event.
                productDetails?.eventFired = true
                EventBus.getInstance()?.post(utmEvent)
                Log.i(TAG, "UTM { pdp_view } has been fired for variantId:$targetVariantId")

                trackPdpEvent("Product Viewed")
            }

        }
    }

    override fun loadVariantWithDelay(
        scrollToTop: Boolean,
        variantId: Long,
        delay: Long,
        source: String?,
        forceLoad: Boolean,
    ) {
        // Asking again for the variant already shown only scrolls to the main view. forceLoad is
        // the only way to reload the same variant.
        if (!forceLoad && targetVariantId == variantId) {
            scrollToView("PDP_Main_View")
        } else {
            pageSource = source
            if (scrollToTop) {
                detailV3Binding.productDetailRv.scrollTo(0, 0)
            }
            // The current target is saved as previousVariantId before it is overwritten by the new
            // variant.
            previousVariantId = targetVariantId
            targetVariantId = variantId
            // A positive delay defers the load through a main-thread Handler. Zero or a negative
            // delay loads at once.
            if (delay > 0) {
                Handler().postDelayed({
                    checkAndLoad()
                }, delay)
            } else {
                checkAndLoad()
            }
        }
    }

    override fun noInternet(
        showOverlayStyle: Boolean,
        message: String?,
        retryCallback: RetryCallback?
    ) {
        showNoInternet(showOverlayStyle, message, retryCallback)
    }


}
