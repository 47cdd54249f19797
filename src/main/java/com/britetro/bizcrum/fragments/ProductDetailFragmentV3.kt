/*
 * Shows one product variant's detail page. It asks the server for the variant in targetVariantId,
 * keeps the reply in productDetails and hands it to a MasterPdpAdapter, which draws every section
 * in a RecyclerView. The first onResume, a variant switch and the retry actions all go through
 * checkAndLoad and load, whose callbacks share onResponse and onFailure; onResponse routes each
 * reply by its body type. Size info observed from the view model sets the buy button's label and
 * the truck summary. Favourite, notify-me, share and truck-removal actions call the server and
 * send analytics, and event-bus subscriptions exist only between onStart and onStop.
 */
package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.generic.DescriptionAdapter
import com.britetro.bizcrum.adapters.generic.ReturnPolicyAdapter
import com.britetro.bizcrum.adapters.generic.SetSizeAdapter
import com.britetro.bizcrum.adapters.home.MasterPdpAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.analytics.branch_io.BranchIoHelper
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.HeaderData
import com.britetro.bizcrum.api.models.ProductDetailRequest
import com.britetro.bizcrum.api.models.ProductDetailsResponseV2
import com.britetro.bizcrum.api.models.ProductPriceBreakupResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.ShareInfo
import com.britetro.bizcrum.api.models.StateCityByPinResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.FragmentProductDetailV3Binding
import com.britetro.bizcrum.interfaces.AddToCollectionCallback
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.ProductPrice
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.productDetail.ProductDetailsV2
import com.britetro.bizcrum.util.ToolbarHeaderDataManager
import com.britetro.bizcrum.viewmodels.ProductDetailViewModel
import com.tooltip.Tooltip
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.content.res.ColorStateList
import android.graphics.Color
import com.britetro.bizcrum.api.models.NotifyMeResponse
import com.britetro.bizcrum.api.models.ProductSizeSetRequest
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.NotifyMeEvent
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.util.setBackgroundColorWithBottomRadiusToView
import androidx.recyclerview.widget.LinearLayoutManager
import com.britetro.bizcrum.tools.Methods
import android.widget.TextView
import com.britetro.bizcrum.analytics.CleverTapHandler
import com.britetro.bizcrum.api.models.AddToCollectionResponse
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.VariantCollectionRequest
import com.britetro.bizcrum.event.RegisterRequestEvent
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import android.graphics.Typeface
import android.os.Handler
import com.britetro.bizcrum.analytics.branch_io.ShareBean
import com.britetro.bizcrum.api.models.UtmEvent
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.SharingHelper
import io.branch.referral.util.ShareSheetStyle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.api.models.ApiConfig
import com.britetro.bizcrum.bottomsheet.att.AttBottomSheetData
import com.britetro.bizcrum.event.AttActionEvent
import com.britetro.bizcrum.models.SetSize
import com.britetro.bizcrum.models.SizeInfo
import com.britetro.bizcrum.models.VariantColorV2
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt
import com.squareup.otto.Subscribe
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.dranevik.utplayer.core.player.YouTubePlayer
import com.dranevik.utplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.dranevik.utplayer.core.player.views.YouTubePlayerView
import com.britetro.bizcrum.activities.PinchZoomProductDetailsActivity
import com.britetro.bizcrum.api.models.ATTRemoveResponse
import com.britetro.bizcrum.api.models.OrderIdRequest
import com.britetro.bizcrum.event.SyncTruckEvent
import com.britetro.bizcrum.models.TaggedImage
import com.britetro.bizcrum.models.VideoHelper
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import androidx.compose.runtime.internal.StabilityInferred
import com.britetro.bizcrum.enums.Status
import com.britetro.bizcrum.models.ColorItem
import com.britetro.bizcrum.util.makeStatusBarTransparent
import com.britetro.bizcrum.util.resetStatusBar
import android.net.Uri
import com.google.android.material.snackbar.Snackbar
import com.britetro.bizcrum.activities.AuthHostActivity
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.bottomsheet.ProductDetailShareBottomSheet
import com.britetro.bizcrum.customwidgets.DynamicComposeBottomSheet
import com.britetro.bizcrum.event.GenericEvent
import com.britetro.bizcrum.event.SyncTruckCountEvent
import com.britetro.bizcrum.models.InternalUtm
import com.britetro.bizcrum.models.ProductDetails

/**
 * Implements the callbacks that the detail adapter, image pages, return-policy rows and variant
 * lists call back into. Navigation goes out through InteractionListener, which the host activity
 * or the parent fragment must implement, as onAttach checks.
 */
class ProductDetailFragmentV3 : ProductListDynamicConfigurationFragment(), ManualResumable,
    View.OnClickListener, ReturnPolicyAdapter.PolicyItemTapListener, VariantUnFavouriteListener,
    MasterPdpAdapter.Callback, ImageFragment.ItemActionCallback, TapListener<BaseItem> {

    /**
     * Score from argument param3; it is 0.0 when the caller passed null. Analytics send it only
     * when it is above zero and send null otherwise.
     */
    private var productScore: Double = 0.0
    /**
     * List position from argument param4, stored as a Double because it is only written into
     * analytics properties and navigation ExtraParams.
     */
    private var prodPosition: Double = 0.0
    private var productDetailRequest: ProductDetailRequest? = null
    private var mParam2: String? = null
    /**
     * The variant on screen. loadVariantWithDelay replaces it and moves the old value to
     * previousVariantId. Every request built here uses it: details, size sets, notify-me,
     * favourites and truck removal.
     */
    var targetVariantId: Long = 0
    private var sourceId: Long = 0
    private var mContext: Context? = null
    /**
     * Host activity or parent fragment resolved in onAttach and cleared in onDetach, so every use
     * goes through a safe call or a null check.
     */
    private var mListener: InteractionListener? = null
    /**
     * Inflated in onCreateView. Code that can run before that or after the view is gone checks
     * isInitialized first, as onDestroy and syncTruckCount do.
     */
    private lateinit var detailV3Binding: FragmentProductDetailV3Binding
    /**
     * Seller type from ExtraParams in onCreate; it is passed to the share bottom sheet and the
     * share link.
     */
    private var sellerType: String? = null
    private var hasPromoVideo = false
    /**
     * The last successful details reply. load clears it before each request, so between a variant
     * switch and its reply the methods that read it return early or hide the favourite icon.
     */
    private var productDetails: ProductDetailsV2? = null
    /**
     * Built anew in every renderData call and dropped in onDestroyView together with the view.
     */
    private var mAdapter: MasterPdpAdapter? = null
    private var extraParams: ExtraParams? = null
    private var priceBreakupData: ArrayList<ProductPrice>? = null
    private var shareInfo: ShareInfo? = null
    private var mSetSizeAdapter: SetSizeAdapter? = null
    private var mDescriptionAdapter: DescriptionAdapter? = null
    /**
     * Read once in onCreate from the shared view model, then kept in step with its live value from
     * onViewCreated. It chooses between the fragment's own toolbar and the host toolbar, and it
     * picks the status bar style.
     */
    private var isDarkStore: Boolean = false
    private var renderFewDataOnly: Boolean = false
    /**
     * Created on first use in branchIoShareOptions and reused after that.
     */
    private var branchIoHelper: BranchIoHelper? = null
    /**
     * Tag given to the ATT bottom sheet; onAttSubmit reacts only to ATT events that carry this
     * same tag.
     */
    private val attSource = "PDP"
    private var sellersTopProductList: ArrayList<SkVariant>? = null
    /**
     * The variant shown before the last switch; sendProductEvent reports it as source_id for the
     * compare-qualities source.
     */
    private var previousVariantId: Long = 0

    private var isEdit = false

    private val TAG = ProductDetailFragmentV3::class.java.simpleName

    /**
     * Created in onCreate only when both list configs exist. load, onViewCreated and the size-set
     * refreshes use it without a check.
     */
    private lateinit var viewModel: ProductDetailViewModel

    /**
     * True until the first onResume, which always loads the details. Later resumes reload only on
     * request.
     */
    private var isFirstTime: Boolean = true
    /**
     * Segment source title from ExtraParams, empty when absent; it is sent with every product
     * event.
     */
    private var sourceTitle: String = ""

    /**
     * Read once when the fragment is constructed. The dark-store toolbar tint, its background and
     * the status bar style come from it.
     */
    private val headerData: HeaderData = ToolbarHeaderDataManager.getHeaderData()


    private fun checkZipCode(zipcode: String) {
        ApiClient.getApiInterface()?.updateBuyerAddByPincode(zipcode)?.let { call ->

            (call.request().tag() as? RequestTag)?.apply {
                source = "updateBuyerAddByPincode"
            }

            call.enqueue(object : Callback<StateCityByPinResponse> {

                override fun onFailure(call: Call<StateCityByPinResponse>, t: Throwable) {
                    this@ProductDetailFragmentV3.onFailure(call, t)
                }

                override fun onResponse(
                    call: Call<StateCityByPinResponse>,
                    response: Response<StateCityByPinResponse>
                ) {
                    this@ProductDetailFragmentV3.onResponse(call, response)
                }
            })


            CleverTapEvent.Builder()
                .createEvent(activity, "event_productdetail")
                .setAction("checkpincode_click")
                .setLabel("Product Detail")
                .addCustomDimension(
                    "product_title",
                    "${(productDetails?.title)} ${productDetails?.brandCounter}"
                )
                .addCustomDimension(
                    "pin_code",
                    zipcode
                )
                .useCommonDimension().build().send()
        }
    }


    private fun handleNoData(view: View) {
        view.visibility = View.GONE
        handleNoData(null as String?, null as View?)
    }

    private fun load(isShowWaiting: Boolean) {
        productDetails = null
        isEdit = false


        if (productDetailRequest == null) {
            productDetailRequest = ProductDetailRequest()
        }

        productDetailRequest?.variantId = targetVariantId

        PreferredGeoLocation.getInstance()?.let {
            if (it.isValidGeoLocation) {
                productDetailRequest?.state = it.state
                productDetailRequest?.zipCode = it.zipCode
                productDetailRequest?.city = it.city
                productDetailRequest?.ttl = it.tTL
            }
        }

        Log.e(TAG, "Loading Product Details")
        val call = ApiClient.getApiInterface()?.loadProductDetailsV3("webp", productDetailRequest)

        if (call != null) {
            (call.request().tag() as? RequestTag)?.apply {
                source = "productDetails"
            }

            (call.request().tag() as? RequestTag)?.apply {
                requestInfo = "variantId: $targetVariantId"
            }

            detailV3Binding.progress.visibility = View.VISIBLE
            detailV3Binding.progress.showShimmer(true)
            detailV3Binding.shimmerBackground.visibility = View.VISIBLE
            detailV3Binding.progress.startShimmer()

            viewModel.loadBestPrice(targetVariantId)

            if (isShowWaiting)
                showWaiting(null)
            putRunningCall("productDetails", call)
            detailV3Binding.attInfoLayout.visibility = View.GONE
            call.enqueue(object : Callback<ProductDetailsResponseV2> {
                override fun onFailure(call: Call<ProductDetailsResponseV2>, t: Throwable) {
                    hideWaiting()
                    this@ProductDetailFragmentV3.onFailure(call, t)
                }

                override fun onResponse(
                    call: Call<ProductDetailsResponseV2>,
                    response: Response<ProductDetailsResponseV2>
                ) {
                    hideWaiting()
                    this@ProductDetailFragmentV3.onResponse(call, response)
                }
            })
        }
    }


    private fun loadPriceBreakUpDetail() {
        showWaiting(null)
        ApiClient.getApiInterface()?.loadProductPriceBreakup(
            sellerType,
            productDetailRequest?.priceRequest
        )?.let { call ->

            (call.request().tag() as RequestTag).source = "activePriceBreakUps"

            call.enqueue(object : Callback<ProductPriceBreakupResponse> {
                override fun onFailure(call: Call<ProductPriceBreakupResponse>, t: Throwable) {
                    Log.e(TAG, t.toString())
                    hideWaiting()
                    mContext?.let {
                        Toast.makeText(it, getString(R.string.error_null_cursor), Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                override fun onResponse(
                    call: Call<ProductPriceBreakupResponse>,
                    response: Response<ProductPriceBreakupResponse>
                ) {
                    if (!this@ProductDetailFragmentV3.isFragmentActive()) return
                    hideWaiting()
                    val priceBreakUpResponse = response.body() as? BaseApiResponse
                    if (priceBreakUpResponse is ProductPriceBreakupResponse) {
                        if (!priceBreakUpResponse.data.isNullOrEmpty()) {
                            priceBreakUpResponse.data?.let { data ->
                                priceBreakupData = data

                                val props = Properties()
                                props.put("variant_id", targetVariantId)
                                val priceArrayList: ArrayList<Properties> = ArrayList()
                                priceBreakupData?.forEach {
                                    val propArr = Properties()
                                    propArr.put("key", it.key)
                                    propArr.put("value", it.value)
                                    priceArrayList.add(propArr)
                                }
                                props.put("price_breakup", priceArrayList)
                                SegmentHandlerV2.sendEvent(requireContext(), "Price Breakup Viewed", props, true)

                                (requireActivity() as DynamicHomeActivity).openBottomPriceBreakupSheet(data)
                            }
                            return
                        }
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.error_null_cursor),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            })
        }
    }

    private fun loadPriceBreakup() {
        if (productDetailRequest == null) {
            productDetailRequest = ProductDetailRequest()
        }
        PreferredGeoLocation.getInstance()?.let {
            if (it.isValidGeoLocation) {
                productDetailRequest?.state = it.state
                productDetailRequest?.zipCode = it.zipCode
                productDetailRequest?.city = it.city
                productDetailRequest?.ttl = it.tTL
            }
        }

        Log.e(TAG, "Loading Product Price Breakup")

        loadPriceBreakUpDetail()
    }


    private inline fun showPincodeTooltip(view: View) {
        Tooltip.Builder(view)
            .setDismissOnClick(true)
            .setGravity(Gravity.BOTTOM)
            .setText("Something went wrong, enter correct pincode and try again.")
            .setTextColor(view.context.resources.getColor(R.color.appWhite))
            .setBackgroundColor(view.context.resources.getColor(R.color.tooltipBackground))
            .setCancelable(true)
            .show()
    }



    /**
     * Argument keys written by newInstance. onCreate reads the same keys by their literal strings.
     */
    companion object {
        const val ARG_PARAM1 = "param1"
        const val ARG_PARAM2 = "param2"
        const val ARG_PARAM3 = "param3"
        private const val ARG_PARAM4 = "param4"
        const val ARG_SOURCE = "source"

        /**
         * Packs the arguments: variant id, a string, the score (null becomes 0.0), the list
         * position and the ExtraParams parcel. Example: newInstance(params, 42L, null, null, 3)
         * gives a fragment that loads variant 42 with score 0.0 and position 3.0.
         */
        @JvmStatic
        fun newInstance(
            extraParams: ExtraParams?,
            param1: Long, param2: String?, productScore: Double?, position: Int
        ): ProductDetailFragmentV3 {
            val fragment = ProductDetailFragmentV3()
            val args = Bundle()
            args.putLong(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            args.putDouble(ARG_PARAM3, productScore ?: 0.0)
            args.putInt(ARG_PARAM4, position)
            args.putParcelable(ARG_PARAM_EXTRA_PARAMS, extraParams)
            fragment.arguments = args
            return fragment
        }

        private fun reloadVariant(fragment: ProductDetailFragmentV3) {
            fragment.checkAndLoad()
        }

        private val ignoreClick: (view: View) -> Unit = {
        }
        private val dismissDialog: (dialog: Dialog, view: View) -> Unit = { dialog, _ ->
            dialog.dismiss()
        }
        private fun resetFavouriteIcon(fragment: ProductDetailFragmentV3) {
            fragment.detailV3Binding.isFavouriteIV.setImageResource(R.drawable._favourite_off_big)

        }

        private fun updateToolbarAction(view: View) {

        }

        private fun updateFavouriteUiAction(fragment: ProductDetailFragmentV3) {
            val isFav = fragment.pD2?.isFavourite == true
            if (isFav) {
                fragment.detailV3Binding.isFavouriteIV.setImageResource(R.drawable._favourite_on_big)
                fragment.addFavourite(fragment.targetVariantId)
            } else {
                fragment.removeFavourite(fragment.targetVariantId)
                fragment.detailV3Binding.isFavouriteIV.setImageResource(R.drawable._favourite_off_big)
            }
        }
    }

    /**
     * Handles the notify-me reply routed here from onResponse. The analytics event is sent first
     * in both cases. On success the details are marked subscribed, the done state replaces both
     * buttons and the reply data is posted on the event bus. Otherwise the button comes back in
     * place of the spinner and the server's message is toasted.
     */
    private fun processNotifyMeResponse(notifyMeResponse: NotifyMeResponse?) {
        sendProductEvent("Product Notify Me", notifyMeResponse)
        if (notifyMeResponse != null && notifyMeResponse.isApiSuccess) {
            productDetails?.isUserSubscribedToInStock = true
            detailV3Binding.notifyMeDone.visibility = View.VISIBLE
            detailV3Binding.notifyMeBT.visibility = View.GONE
            detailV3Binding.buyBT.visibility = View.GONE
            detailV3Binding.notifyMeProgress.visibility = View.GONE
            notifyMeResponse.data?.let {
                EventBus.getInstance()?.post(NotifyMeEvent(it))
            }
        } else {
            restoreNotifyMeButton()
            Toast.makeText(context, notifyMeResponse?.message1, Toast.LENGTH_LONG).show()
        }
    }

    private fun processResponseData(response: ProductDetailsResponseV2?) {
        Log.e(TAG, "handling Product Details response")
        if (!isFragmentActive) {
            return
        }
        // A reply counts as good only when it is not an API error and carries data; a null reply
        // falls through to the error screen.
        if (response != null && !response.isApiError() && response.data != null) {
            productDetails = response.data
            // A reply without share info keeps the earlier value, so the share sheet may still use
            // the previous variant's share info.
            if (productDetails?.shareInfo != null) {
                shareInfo = productDetails?.shareInfo
            }
            // The product id comes from the reply, so size sets can only be requested once the
            // details have arrived; 0 is used when the reply has none. The size-info observer then
            // updates the buy button.
            viewModel.checkAndLoadProductSizeSets(ProductSizeSetRequest(targetVariantId, productDetails?.productId
                    ?: 0L))

            val message = response.message
            Log.d("message", message ?: "")
            Log.d("Status", response.status.toString())

            renderData(true)
        } else {
            // show the error; its retry action closes this screen
            notifyUser(!isDarkStore, response?.message, response?.description, R.drawable.no_data_generic_icon, object : RetryCallback() {
                override fun onRetry() {
                    closeSelf()
                }

            })
        }
    }

    /**
     * Taps on the dark store toolbar's own background are consumed here, so they do not fall
     * through to the page drawn beneath it; its icons have their own handlers.
     */
    private fun onDarkstoreToolbarClick(toolbar: View) {
        Log.d(TAG, "Dark store toolbar tapped: " + toolbar.id)
    }

    /**
     * Styles and wires the fragment's own toolbar. When headerData.lightTheme is true, the icons
     * and title get one fixed colour; false or null gives the other. Each icon tap becomes a
     * BaseItem with a target and the product-details page source and is handed to mListener. The
     * back icon is the exception, going to the activity's back press, and share opens the share
     * sheet.
     */
    private fun renderDarkstoreToolbar(binding: FragmentProductDetailV3Binding) {
        if (headerData.lightTheme == true) {
            binding.truckIv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")))
            binding.shareIv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")))
            binding.searchIv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")))
            binding.favouritesIv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")))
            binding.backBtn.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")))
            binding.toolbarTitle.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            binding.truckIv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")))
            binding.shareIv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")))
            binding.searchIv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")))
            binding.favouritesIv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")))
            binding.backBtn.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")))
            binding.toolbarTitle.setTextColor(Color.parseColor("#000000"))
        }
        binding.toolbarTitle.setText(title)
        // keeps the truck badge in the toolbar in step with the shared truck count
        sharedViewModel?.truckCount?.observe(viewLifecycleOwner) { count ->
            binding.fragTruckCountTv.text = count?.toString()
        }
        // The toolbar background uses headerData's second colour and its orientation, drawn by the
        // shared helper with a radius of 10f.
        binding.toolbarCl.setBackgroundColorWithBottomRadiusToView(headerData.backgroundColor2, headerData.orientation, 10f)
        binding.backBtn.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.shareIv.setOnClickListener {
            sharePageDetails()
        }
        binding.favouritesIv.setOnClickListener {
            val item = with(BaseItem()) {
                target = "my-favourites"
                appPageSource = "product-details"
                this
            }
            mListener?.onItemTap(item)
        }
        binding.searchIv.setOnClickListener {
            val item = with(BaseItem()) {
                target = "search-page"
                appPageSource = "product-details"
                this
            }
            mListener?.onItemTap(item)
        }
        binding.truckIv.setOnClickListener {
            val item = with(BaseItem()) {
                target = "mytruck"
                appPageSource = "product-details"
                this
            }
            mListener?.onItemTap(item)
        }
    }

    //==========================================
    //       END SECTION
    //==========================================

    private fun renderData(calledFromApi: Boolean) {
        // Draws the page from productDetails. It is called with true after a server reply and with
        // false from onViewCreated when a retained instance already holds details. The page-load
        // events are therefore sent once per reply and not again when the view is rebuilt.
        detailV3Binding.bottomView.visibility = View.VISIBLE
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

            // A second page-load event under the older event name, with the same dimensions minus
            // the product name, image and main category.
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
            // The three branches cover every mix of stock and subscription. A subscribed user sees
            // the done state whatever the stock; otherwise out of stock gives the notify-me button
            // and in stock the buy button. Only the button shown gets this fragment as its
            // listener here; onResume sets both again.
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

            // Sort the containers in place by descending priority (the model's PrioritySorter)
            // before the adapter is built, so the adapter receives them in display order. sortWith
            // is stable, so containers with equal priority keep their received order. Lists with
            // zero or one item are left untouched.
            it.containers?.let { containers ->
                if (containers.size > 1)
                    containers.sortWith(it.PrioritySorter())
            }

            // The seller type is written to the view model before the adapter is built, and the
            // adapter receives that same view model.
            viewModel.mSellerType = it.sellerType
            // A new adapter is built on every render, so a variant switch replaces the whole list
            // rather than updating it. The shared view model is set on the adapter right after
            // construction.
            mAdapter = MasterPdpAdapter(
                context,
                this,
                viewLifecycleOwner,
                viewModel,
                targetVariantId,
                it,
                title ?: "",
                productScore,
                isSmallScreen(),
                it.sellerType,
                childFragmentManager
            ).apply { sharedViewModel = this@ProductDetailFragmentV3.sharedViewModel }

            mAdapter?.setmListener(this)
            detailV3Binding.productDetailRv.layoutManager = LinearLayoutManager(activity)
            detailV3Binding.productDetailRv.adapter = mAdapter

            // Shows the heart and picks its drawable from the new details.
            updateFavouriteUI()
        }
    }

    /**
     * Builds the product event sent as 'Product Viewed' and 'Product Notify Me'. Some missing
     * values are sent as null rather than left out. mrp and product score are sent only when above
     * zero, and variant count only when the details list images. Example: mrp 0.0 with score 1.5
     * sends mrp null and product_score 1.5.
     */
    private fun sendProductEvent(eventName: String, notifyMeResponse: NotifyMeResponse?) {
        val properties = Properties()

        properties.put("product_id", productDetails?.productId)
        properties.put("variant_id", targetVariantId.toString())
        properties.put("price", productDetails?.skPrice)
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
        properties.put("product_score", if (productScore > 0) productScore else null)
        properties.put("variant_tag", productDetails!!.variantTag)
        properties.put("variant_count", if (productDetails?.images != null) productDetails?.variantCount else null)
        // Replaces the string form put above with the numeric id
        properties.put("variant_id", targetVariantId)
        properties.put("variant_color", productDetails?.colorName)
        properties.put("group", productDetails?.subCategory)

        // The nested breakup carries only the selling price, as its total.
        properties.put(
            "price_breakup",
            Properties().apply { put("total_price", productDetails?.skPrice) }
        )

        // Stock message is left out, rather than sent empty, when it is blank or absent.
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
            // source_id is sent only for the compare-qualities source, and then it holds the
            // variant shown before the last switch.
            if (pageSource == "compare_qualities") {
                put("source_id", previousVariantId)
            }
            put("source_title", sourceTitle)
            ctrInfo?.let {
                put("funnel_id", it.funnelId)
                put("funnel_type", it.funnelType)

                if (it.sourceFunnelId != null) {
                    put("source_funnel_id", it.sourceFunnelId)
                }
            }

            // The match ignores case. A null product owner never matches, so no mall tag is sent.
            if (productDetails?.productOwner.equals("BRAND_TRADING", ignoreCase = true))
                put("mallProduct", "brand_mall_${productDetails?.title}")
            }

        // The nested notify_me block appears only when a reply is passed. Its text and button
        // fields are each added only when the server sent them.
        notifyMeResponse?.let {
            val notifyMeProperties = Properties()
            notifyMeProperties.put("status", it.status)
            notifyMeProperties.put("message", it.message)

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

    /**
     * Read-only alias for productDetails. Each read sees the current value, so a lambda that runs
     * later sees whatever details are loaded by then.
     */
    private val pD2 : ProductDetailsV2? get() = productDetails

    private fun setCategoryUI(mainCategoryTV: TextView) {
        if (Methods.valid(pD2?.category)) {
            mainCategoryTV.text = pD2?.category
            val category: String? = pD2?.category?.lowercase(Locale.getDefault())?.trim { it <= ' ' }
            var background = R.drawable.category_men_background_pdp

            if (category != null) {
                when (category) {
                    "men" -> {
                        mainCategoryTV.setTextColor(resources.getColor(R.color.category_men_text_pdp_color))
                    }
                    "women" -> {
                        mainCategoryTV.setTextColor(resources.getColor(R.color.category_women_text_pdp_color))
                        background = R.drawable.category_women_background_pdp
                    }
                    "kids" -> {
                        mainCategoryTV.setTextColor(resources.getColor(R.color.category_kids_text_pdp_color))
                        background = R.drawable.category_kids_background_pdp
                    }
                    else -> {
                        mainCategoryTV.setTextColor(resources.getColor(R.color.category_men_text_pdp_color))
                    }
                }
            } else {
                mainCategoryTV.setTextColor(resources.getColor(R.color.category_men_text_pdp_color))
            }

            mainCategoryTV.setBackgroundResource(background)
        }
    }

    /**
     * Sends the favourite analytics after a successful add: a CleverTap favourite track,
     * addFavourite for the variant, a CleverTap click event and the Segment wishlist event.
     * Nothing is sent when the details are null. Unlike sendProductEvent, position is always 1
     * here, and variant_count is 0 rather than null when images are absent.
     */
    private fun shootEventVariantAddedToFavourite(productDetails: ProductDetailsV2?) {
        if (productDetails == null) {
            return
        }

        val bundle: MutableMap<String, Any?> = HashMap<String, Any?>()
        bundle["event_action"] = "favourite_click"
        bundle["variant_id"] = targetVariantId
        bundle["event_label"] = productDetails.title
        CleverTapHandler.getInstance()?.trackMarkFavourite(activity, bundle as Map<String, Any>)

        addFavourite(targetVariantId)
        CleverTapEvent.Builder()
            .createEvent(activity, "event_productdetail")
            .setAction("markfavorite_click")
            .setLabel("Product Detail")
            .addCustomDimension("product_title", productDetails.title + " " + productDetails.brandCounter)
            .useCommonDimension()
            .build().send()

        val properties = com.segment.analytics.Properties()

        properties.put("wishlist_id", BUser.getCurrentUser()?.objectId.toString())
        properties.put("product_id", productDetails.productId.toString())
        properties.put("variant_id", targetVariantId.toString())
        properties.put("price", productDetails.skPrice)
        properties.put("mrp", if (productDetails.mrp > 0) productDetails.mrp else null)
        properties.put("variant_count", if (productDetails.images != null) productDetails.variantCount else 0)
        properties.put("variant_tag", productDetails.variantTag)
        properties.put("variant", productDetails.colorName)
        properties.put("brand", productDetails.title)
        if (productDetails.productOwner.equals("BRAND_TRADING", ignoreCase = true)) {
            properties.put("mallProduct", "brand_mall_" + productDetails.title)
        }

        properties.put("position", 1)
        properties.put("category", productDetails.category)
        properties.put("sub_category", productDetails.subCategory)
        properties.put("name", productDetails.title)
        properties.put("image_url", productDetails.imageUrl)
        properties.put("source", SegmentHandlerV2.SOURCE.PRODUCT_DETAILS)

        SegmentHandlerV2.sendEvent(activity, "Product Added to Wishlist", properties, true)
    }

    private fun triggerBuyOld() {
        if (pD2 == null) return
        val buser = BUser.getCurrentUser()
        if (buser == null || !buser.isValidLoginSession || !buser.isLogin) {
            isReloadRequired = true
            EventBus.getInstance()?.post(RegisterRequestEvent(title ?: ""))
            return
        }
        if (mListener == null) return
        val everLightEx = ExtraParams()
        everLightEx.title = title
        everLightEx.internalUtm = internalUtm
        everLightEx.position = prodPosition

        ctrInfo?.let { everLightEx.ctrInfo = it }
        mListener?.navigateToATTFragment(
            everLightEx,
            pD2!!.productId,
            targetVariantId,
            productScore,
            pD2!!.variantTag
        )
    }

    /**
     * Runs when the notify-me button is tapped. It asks the server for an in-stock alert on
     * targetVariantId. The reply goes through the shared onResponse, which hands a
     * NotifyMeResponse body to processNotifyMeResponse.
     */
    private fun triggerNotifyMe() {
        // The spinner replaces the button before the request is made. The button is restored when
        // the request fails or the reply is not a success.
        detailV3Binding.notifyMeProgress.visibility = View.VISIBLE
        detailV3Binding.notifyMeBT.visibility = View.GONE
        val apiInterface = ApiClient.getApiInterface()


        val restService = apiInterface?.notifyMe(
            "VARIANT_IN_STOCK_FOR_BUYER",
            "variant",
            targetVariantId) ?: return

        (restService.request().tag() as? RequestTag)?.source = "updateBuyerAddByPincode"

        restService.enqueue(object : Callback<NotifyMeResponse> {
            override fun onResponse(call: Call<NotifyMeResponse>, response: Response<NotifyMeResponse>) {
                // A reply with no body never reaches processNotifyMeResponse, because onResponse
                // only logs it, so the button is restored here. The active check keeps a detached
                // fragment's binding untouched.
                if (response.body() == null && isFragmentActive()) restoreNotifyMeButton()
                this@ProductDetailFragmentV3.onResponse(call, response)
            }

            override fun onFailure(call: Call<NotifyMeResponse>, t: Throwable) {
                if (isFragmentActive()) restoreNotifyMeButton()
                this@ProductDetailFragmentV3.onFailure(call, t)
            }
        })
    }

    private fun restoreNotifyMeButton() {
        detailV3Binding.notifyMeProgress.visibility = View.GONE
        detailV3Binding.notifyMeBT.visibility = View.VISIBLE
    }

    /**
     * Runs on a heart tap. A variant that is already a favourite goes to the listener's
     * add-to-collection flow with no server call. Otherwise, a logged-in user with a session token
     * gets the variant added to favourites, and anyone else triggers a registration request on the
     * event bus.
     */
    private fun updateFavourite() {
        if (pD2?.isFavourite == true) {
            if (pD2 != null && mListener != null) {
                pD2?.let {
                    mListener?.handleAddToCollection(it, targetVariantId);
                }
            }
        } else {
            val buser = BUser.getCurrentUser()
            if (buser == null || !buser.isLogin || !Methods.valid(buser.sessionToken)) {
                EventBus.getInstance()?.post(RegisterRequestEvent(title ?: ""))
                return
            }
            val apiInterface = ApiClient.getApiInterface()
            val operatedIdRequest = VariantCollectionRequest()
            val operatedIds = ArrayList<Long>()
            operatedIds.add(targetVariantId)
            operatedIdRequest.variantIds = operatedIds
            val call = apiInterface?.addVariantsToFavourite(operatedIdRequest) ?: return
            if (call.request().tag() is RequestTag) (call.request().tag() as RequestTag?)?.source = "updateFavRequest"
            call.enqueue(object : Callback<AddToCollectionResponse> {
                override fun onResponse(call: Call<AddToCollectionResponse>, response: Response<AddToCollectionResponse>) {
                    if (!isFragmentActive) return
                    // Any non-null body counts as success. The details must still be loaded when
                    // the reply comes; otherwise nothing changes on screen.
                    if (response.body() != null) {
                        if (pD2 != null) {
                            pD2?.isFavourite = true
                            updateFavouriteUI()



                            val message = getString(R.string.fragment_seller_shop_mark_fav)

                            // The snackbar lasts 2000 ms. Its action offers collections for
                            // whichever details are loaded at the moment it is tapped.
                            Methods.showFavouriteBlackSnackbar(true, message, view,
                                2000, FavouriteSnackbarAction(this@ProductDetailFragmentV3));
                            shootEventVariantAddedToFavourite(pD2)
                        }
                    } else Toast.makeText(activity, "Error while Update Favourite", Toast.LENGTH_SHORT).show()

                }

                override fun onFailure(call: Call<AddToCollectionResponse>, t: Throwable) {
                    if (!isFragmentActive) return
                }
            })
        }
    }

    /**
     * Opens the Branch share sheet for the current details and then sends share analytics. The
     * details must be loaded, because the title, link and events read them with non-null
     * assertions.
     */
    fun branchIoShareOptions() {
        if (branchIoHelper == null) {
            branchIoHelper = BranchIoHelper()
        }
        val shareBean = ShareBean()
        shareBean.canonicalIdentifier = productDetails!!.productId.toString()
        // A blank or missing share title falls back to one composed from the product title,
        // category and sub-category with the page's share strings. A missing message falls back to
        // that title plus the category.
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
        // The share image falls back to the product image when the share info has none.
        shareBean.imageUrl = shareInfo?.imageUrl ?: productDetails?.imageUrl.toString()
        shareBean.description = productDetails?.title
        shareBean.nid = targetVariantId.toString()
        shareBean.type = "product-details"
        shareBean.target = "product-details"
        // The control parameters set the channel, campaign and feature recorded with the generated
        // link.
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

        // The share sheet lists these channels first, in this order, with 32 as the icon size and
        // a 'more...' entry for the rest.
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

            // Only logs the chosen channel; the other listener callbacks do nothing.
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

        // The Segment event reads the details through a local. mrp and score are sent as null when
        // not above zero, and variant_count as null when the details list no images.
        val product = productDetails ?: return
        val properties = Properties()
        properties.put("product_id", product.productId.toString())
        properties.put("variant_id", targetVariantId.toString())
        properties.put("price", product.skPrice)
        properties.put("mrp", product.mrp.takeIf { mrp -> mrp > 0 })
        properties.put("name", product.title)
        properties.put("category", product.category)
        properties.put("sub_category", product.subCategory)
        properties.put("moq", product.moq)
        properties.put("product_score", productScore.takeIf { score -> score > 0 })
        properties.put("image_url", productDetails?.imageUrl)
        properties.put("brand", product.title)
        properties.put("variant", productDetails?.colorName)
        properties.put("variant_tag", product.variantTag)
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

    /**
     * Dials customer care. The dark-store flag picks which of two number resources is used, and a
     * toolbar event is logged afterwards.
     */
    override fun callOnPhone() {
        Methods.requestForCall(
            requireContext(),
            getString(
                if (sharedViewModel.isDarkStorePincode == true) {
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
     * Entry point for loading and reloading the details. Without a connection it shows the
     * no-internet screen, whose retry calls this again with the same flag, so retries repeat until
     * a connection exists. With a connection it calls load.
     */
    fun checkAndLoad(showProgress: Boolean = true) {
        if (Methods.isInternetConnected(requireContext())) {
            load(showProgress)
        } else {
            showNoInternet(true, getString(R.string.please_check_your_internet_connection),
                object : RetryCallback() {
                    override fun onRetry() {
                        checkAndLoad(showProgress)
                    }
                })
        }
    }

    /**
     * Splits a list into consecutive pieces of chunkSize items, with the last piece holding the
     * rest. Example: five items with chunkSize 2 give [0,1], [2,3] and [4]. The pieces are subList
     * views of the input, so they follow later changes to it. An empty list gives an empty result,
     * and a size of zero or less throws.
     */
    fun <T> chunkList(list: List<T>, chunkSize: Int): List<List<T>> {
        val chunks = mutableListOf<List<T>>()
        if (chunkSize <= 0) {
            throw IllegalArgumentException("Invalid chunk size: $chunkSize")
        }

        var i = 0
        while (i < list.size) {
            var end = i + chunkSize
            // Clamps the last piece to the end of the list.
            if (end >= list.size) {
                end = list.size
            }
            chunks.add(list.subList(i, end))
            i = end
        }
        return chunks
    }

    /**
     * Fires the pdp_view event at most once per details object. The flag lives on productDetails,
     * and load replaces that object, so each variant switch can fire again. The same call also
     * sends the Segment 'Product Viewed' event.
     */
    override fun fireUtmEventForPdpView(position: Int) {
        val product = productDetails ?: return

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

                // The rating is added only when the details carry rating info.
                if (productDetails?.hasRatingInfo() == true) {
                    attributes.add("productItemRating" to
                            productDetails?.ratingInfo?.rating
                    )
                }

                val utmEvent = UtmEvent.builder("pdp_view")
                    .setAttributes(attributes.toMap() as Map<String, Any>)
                    .build()

                // UTM Attribution
                internalUtm?.let { utm ->
                    utmEvent.apply {
                        // UTM brand, terms and content are copied only when an internal UTM was
                        // set through setInternalUtmData.
                        utmBrand = utm.utmBrand
                        utmTerms = utm.utmTerms
                        utmContent = utm.utmContent
                    }
                }

                // Marks the details so that later calls stop at the eventFired check above.
                productDetails?.eventFired = true
                EventBus.getInstance()?.post(utmEvent)
                Log.i(TAG, "UTM { pdp_view } has been fired for variantId:$targetVariantId")

                sendProductEvent("Product Viewed", null)
            }

        }
    }

    /**
     * Switches the page to another variant. The same variant without forceLoad only scrolls to the
     * main view. Otherwise the source becomes the page source, the old id moves to
     * previousVariantId, and checkAndLoad runs at once or after the delay. Example: variantId 7
     * with delay 300 while showing 5 sets previousVariantId to 5 and targetVariantId to 7, then
     * loads 300 ms later.
     */
    override fun loadVariantWithDelay(
        scrollToTop: Boolean,
        variantId: Long,
        delay: Long,
        source: String?,
        forceLoad: Boolean,
    ) {
        if (!forceLoad && targetVariantId == variantId) {
            scrollToView("PDP_Main_View")
        } else {
            pageSource = source
            if (scrollToTop) {
                detailV3Binding.productDetailRv.scrollTo(0, 0)
            }
            previousVariantId = targetVariantId
            targetVariantId = variantId
            // A delay of 0 or less loads at once. A positive delay posts the load through a
            // Handler on the calling thread's looper.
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

    /**
     * Refreshes the size sets after the ATT sheet submits, but only for events tagged with this
     * page's attSource. The product id falls back to 0 when no details are loaded. The event
     * arrives only while registered, between onStart and onStop.
     */
    @Subscribe
    fun onAttSubmit(event: AttActionEvent) {
        if (event.source == attSource) {
            val request = ProductSizeSetRequest(targetVariantId, (productDetails?.productId?.toLong()) ?: 0)
            viewModel.checkAndLoadProductSizeSets(request)
        }
    }

    /**
     * Resolves mListener. The activity wins over the parent fragment, and attaching under neither
     * throws, so any host must implement InteractionListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mListener = if (context is InteractionListener) {
            context
        } else if (parentFragment is InteractionListener) {
            parentFragment as InteractionListener?
        } else {
            throw RuntimeException("$context must implement InteractionListener")
        }
    }

    /**
     * Dispatches taps by view id for every view that has this fragment as its click listener,
     * including the buy, notify-me and heart buttons wired in renderData, onResume and
     * updateFavouriteUI.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btShare -> {
                sharePageDetails()
            }

            R.id.buyBT -> {
                // If the ATT info layout is visible go to the truck, else scroll to the size sets
                if (detailV3Binding.attInfoLayout.visibility == View.VISIBLE) {
                    // Wholesalers go to a web-view page with the user id appended instead of the
                    // truck, whatever the size info holds.
                    if (BUser.isWholesaler()) {
                        if (mListener != null) {
                            val item = BaseItem().apply {
                                title =
                                    getString(R.string.creat_purchase_order)
                                appendUserId = true
                                target = "web-view"
                                targetContent = "https://www.shop.example/create-estimate/"
                            }
                            mListener?.onItemTap(item)
                        }
                        return
                    }

                    val navigationParams = ExtraParams().apply {
                        title = this@ProductDetailFragmentV3.title
                        internalUtm = this@ProductDetailFragmentV3.internalUtm
                        position = prodPosition
                        if (this@ProductDetailFragmentV3.ctrInfo != null) {
                            ctrInfo = this@ProductDetailFragmentV3.ctrInfo!!
                        }
                    }

                    // The size info only picks the analytics action: go_to_truck when the variant
                    // is in the truck and in stock with at least one pair, add_to_truck otherwise.
                    // Navigation is the same in both cases.
                    val sizeInfo = viewModel.sizeInfo?.value?.data
                    if ( sizeInfo != null && sizeInfo.inTruckAndInStock && sizeInfo.totalPairs > 0) {
                        CleverTapEvent.Builder()
                            .createEvent(requireContext(), "event_addtotrucknavigation")
                            .setAction("go_to_truck_click")
                            .addCustomDimension("source", "PDP")
                            .addCustomDimension("variantId", targetVariantId)
                            .useCommonDimension()
                            .build()
                            .send()
                    } else {
                        CleverTapEvent.Builder()
                            .createEvent(requireContext(), "event_addtotrucknavigation")
                            .setAction("add_to_truck_click")
                            .addCustomDimension("source", "PDP")
                            .addCustomDimension("variantId", targetVariantId)
                            .useCommonDimension()
                            .build()
                            .send()
                    }

                    // Needs loaded details, because the product id and variant tag are read with
                    // non-null assertions.
                    mListener?.navigateToTruckFragment(
                        navigationParams,
                        productDetails!!.productId,
                        targetVariantId,
                        productScore,
                        productDetails!!.variantTag)
                } else {
                    // scrollToView also blinks the size sets row once it is on screen.
                    scrollToView("Get_SizeSet")
                    CleverTapEvent.Builder()
                        .createEvent(requireContext(), "event_addtotrucknavigation")
                        .setAction("add_to_truck_click")
                        .addCustomDimension("source", "PDP")
                        .addCustomDimension("variantId", targetVariantId)
                        .useCommonDimension()
                        .build()
                        .send()
                }
            }

            R.id.shareBT -> {
                if (productDetails == null) return
                sharePageDetails()
            }

            R.id.isFavouriteIV -> {
                if (productDetails == null) return
                updateFavourite()
            }

            R.id.notifyMeBT -> {
                triggerNotifyMe()
            }

            // The policy button carries its target in its view tag. Only a BaseItem tag is
            // navigated to, but the click event is sent either way.
            R.id.viewPolicyBT -> {
                val tag = v.tag
                if (tag is BaseItem) {
                    mListener?.onItemTap(title, tag)
                }

                CleverTapEvent.Builder()
                    .createEvent(activity, "event_productdetail")
                    .setAction("viewpolicy_click")
                    .setLabel("Product Detail")
                    .addCustomDimension(
                        "product_title",
                        productDetails?.title + " " + productDetails?.brandCounter
                    )
                    .useCommonDimension()
                    .build()
                    .send()
            }

            R.id.viewMoreSetSizesTV -> {
                mSetSizeAdapter?.setShowAll(!(mSetSizeAdapter?.isShowAll ?: false),true)
            }
        }
    }

    /**
     * Opens the ATT bottom sheet through the listener for the chosen size set, tagged with
     * attSource so that its submit event comes back to onAttSubmit. Product fields come from the
     * current details. Minimum lead time and brand name are passed as null, and the sheet data's
     * text as an empty string.
     */
    override fun onAddEditSizeSet(
        parentIndex: Int,
        itemIndex: Int,
        isCombo: Int,
        variantId: Long,
        productId: Long,
        setSize: SetSize?,
        viewType: Int,
        sizeInfo: SizeInfo?
    ) {

        val data = AttBottomSheetData(
            itemIndex,
            viewType,
            "",
            sizeInfo)

        if (mListener != null) {
            mListener?.showAttBottomSheet(
                attSource,
                parentIndex,
                itemIndex,
                isCombo,
                variantId,
                productId,
                internalUtm,
                ctrInfo,
                setSize,
                data,
                productDetails?.canonicalProductTitle,
                productDetails?.sellerName,
                productDetails?.sellerId,
                productDetails?.superCategory,
                productDetails?.mainCategory,
                productDetails?.skPrice.toString(),
                productDetails?.mrp.toString(),
                productDetails?.subCategory,
                productDetails?.isLeather,
                productDetails?.isMultiColor,
                null,
                productDetails?.moq.toString(),
                productDetails?.canonicalTitle,
                null)
        }
    }

    /**
     * Switches to the chosen colour variant. When load runs, it clears productDetails at once, so
     * updateFavouriteUI right after hides the heart until the reply renders. pageSource is
     * overwritten after the switch, so the page-load events sent with the reply carry the
     * colour-options source. A null colour does nothing.
     */
    override fun onColorSelected(variantColor: VariantColorV2?, position: Int) {
        Log.d(TAG, "Color Selected: $variantColor")
        if (variantColor == null) return
        renderFewDataOnly = true
        hasPromoVideo = false
        loadVariantWithDelay(true, variantColor.id, 0)
        updateFavouriteUI()
        pageSource = SegmentHandlerV2.PDP_PAGE_SOURCE.COLOR_OPTIONS.toString()

        CleverTapEvent.Builder()
            .createEvent(activity, "event_productdetail")
            .setAction("newcolor_click")
            .setLabel("Product Detail")
            .useCommonDimension()
            .addCustomDimension("color_name", variantColor.colorName)
            .addCustomDimension("product_title", productDetails?.title + " " + productDetails?.brandCounter)
            .addCustomDimension("seller_name", productDetails?.sellerName)
            .build()
            .send()
    }

    /**
     * retainInstance keeps this object, and so productDetails, across configuration changes.
     * onViewCreated then re-renders from the kept details without a request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        isDarkStore = sharedViewModel.isDarkStorePincode == true
        // Arguments as written by newInstance; a missing param1 gives variant 0.
        if (arguments != null) {
            targetVariantId = requireArguments().getLong("param1", 0)
            mParam2 = requireArguments().getString("param2")
            productScore = requireArguments().getDouble("param3")
            prodPosition = requireArguments().getInt("param4",0).toDouble()
            extraParams = requireArguments().getParcelable(BaseFragment.ARG_PARAM_EXTRA_PARAMS)
            // ExtraParams supply the page source, source id, Segment source title (empty when
            // absent), seller type and CTR info. The current CTR info is replaced only when the
            // params carry one.
            if (extraParams != null) {
                pageSource = extraParams!!.appPageSource
                sourceId = extraParams!!.sourceId
                sourceTitle = extraParams!!.segmentSourceTitle ?: ""
                sellerType = extraParams!!.sellerType
                if (extraParams!!.ctrInfo != null) {
                    ctrInfo = extraParams!!.ctrInfo
                }
            }
        }

        // Registers this fragment as the activity's variant listener, but only when the host is a
        // DynamicHomeActivity.
        if (activity != null && activity is DynamicHomeActivity) {
            (requireActivity() as DynamicHomeActivity).variantListener = this
        }
        sellersTopProductList = ArrayList()
        title = getString(R.string.fragment_pdp_title)

        // The view model is created only when both list configs exist, and it gets the context,
        // the PDPV3 page source and both configs.
        val recommendedConfig: ApiConfig? = getRecommendedListApiConfig()
        val listingConfig: ApiConfig? = getListApiConfig()
        if (recommendedConfig != null && listingConfig != null) {
            viewModel = ViewModelProvider(this).get(ProductDetailViewModel::class.java).apply {
                mContext = requireContext()
                pageSource = "PDPV3"
                this.recommendedApiConfig = recommendedConfig
                this.listingApiConfig = listingConfig
            }
        }
        // Asks the truck and edit-order screens, by their tags, to reload.
        requestReloadByTag(TruckFragment::class.java.simpleName)
        requestReloadByTag(EditOrderFragment::class.java.simpleName)
    }

    /**
     * Inflates the layout and picks the toolbar. A dark-store pincode shows the fragment's own
     * toolbar and hides the host's. Otherwise the fragment's toolbar is hidden and the host
     * toolbar shows truck, search, wishlist and share, without bottom navigation or call.
     * updateToolbar repeats the same choice later.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        detailV3Binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_product_detail_v3, container, false
        )

        val toolbarOptionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
        if (isDarkStore) {
            detailV3Binding.toolbarCl.showIt()
            detailV3Binding.toolbarCl.setOnClickListener {
                onDarkstoreToolbarClick(it)
            }

            renderDarkstoreToolbar(detailV3Binding)

            // The host toolbar is hidden but still receives the title and the theme flag.
            toolbarOptionBuilder.setTitle(title)
                .setShowToolbar(false)
                .setIsLightTheme(headerData.lightTheme == true);
        } else {
            detailV3Binding.toolbarCl.hideIt()

            toolbarOptionBuilder.setTitle(title)
            .setShowTruck(true)
            .setShowBottomNavigation(false)
            .setShowCall(false)
            .setShowSearch(true)
            .setShowSamplingTag(false)
            .setShowWishlist(true)
            .setShowShare(true)
            .setShowToolbar(true)
        }

        applyToolbarOptions(toolbarOptionBuilder);
        return detailV3Binding.root
    }

    /**
     * Hides the waiting dialog. The binding check is there because onCreateView may never have
     * run.
     */
    override fun onDestroy() {
        Log.e(TAG, "OnDestroy Called")
        hideWaiting()
        if (this::detailV3Binding.isInitialized)detailV3Binding.progress.visibility = View.GONE
        super.onDestroy()
    }

    /**
     * The adapter holds the old view's lifecycle owner, so it is dropped together with the view.
     * Because the instance is retained, renderData builds a new adapter for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        detailV3Binding.productDetailRv.adapter = null
        mAdapter = null
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Shared reply handler for the calls enqueued here. It returns at once for an inactive
     * fragment, then stops the shimmer and shows the bottom bar. A null body is only logged. An
     * unauthorised or forbidden reply sends the user to sign-in; forbidden uses the server's
     * showAlert, while unauthorised always alerts. Other replies go by body type, and any other
     * type is ignored.
     */
    fun onResponse(call: Call<*>, response: Response<*>) {
        if (isFragmentActive().not()) return
        detailV3Binding.progress.hideShimmer()
        detailV3Binding.shimmerBackground.visibility = View.GONE
        detailV3Binding.progress.visibility = View.GONE
        detailV3Binding.bottomView.visibility = View.VISIBLE
        when {
            response.body() == null -> {
                Log.e(TAG, "Response is NULL")
            }
            else -> {
                val baseResponse = response.body() as BaseApiResponse
                when {
                    baseResponse.isUnAuthorisedAccess || baseResponse.isForbidden -> {
                        userUnAuthorised(
                            if(baseResponse.isForbidden) baseResponse.showAlert else true,
                            baseResponse.message,
                            baseResponse.description
                        )
                    }
                    else -> {
                        when (baseResponse) {
                            is ProductDetailsResponseV2 -> processResponseData(baseResponse)
                            is NotifyMeResponse -> processNotifyMeResponse(baseResponse)
                        }
                    }
                }

            }
        }
    }

    /**
     * Shared failure handler. Every non-cancelled failure is recorded as non-fatal, even for an
     * inactive fragment. When the request's tag is a RequestTag, the shimmer stops and a generic
     * error with a reload retry is shown. The error type then picks the follow-up.
     */
    fun onFailure(call: Call<*>, t: Throwable) {
        if (call.isCanceled.not()) {
            super.recordNonFatal(TAG, call, t)
        }
        if (isFragmentActive().not()) return
        if (call.request().tag() is RequestTag) {
            detailV3Binding.progress.hideShimmer()
            detailV3Binding.shimmerBackground.visibility = View.GONE
            detailV3Binding.progress.visibility = View.GONE
            showNoData(
                true,
                resources.getString(R.string.app_some_wrong),
                object : RetryCallback() {
                    override fun onRetry() {
                        checkAndLoad()
                    }

                })
        }
        Log.e(TAG, t.toString())
        when {
            // A cancelled call leaves the screen through a back press.
            call.isCanceled -> {
                Log.e(TAG, "request was cancelled")
                if (activity != null) requireActivity().onBackPressed()
            }
            // A timeout or socket error shows the slow-network message with no retry.
            t is SocketTimeoutException || t is SocketException -> {
                showNoInternet(true, getString(R.string.internet_is_slow_or_server_not_responding), null)
            }
            // A missing host or refused connection shows no-internet. Only the details request
            // gets a reload retry; other sources show it with none.
            t is UnknownHostException || t is ConnectException -> {
                var retryCallback : RetryCallback? = null
                val requestTag = call.request().tag() as? RequestTag
                val source = requestTag?.source
                when (source) {
                    "productDetails" -> {
                        retryCallback = object : RetryCallback() {
                            override fun onRetry() {
                                checkAndLoad()
                            }
                        }
                    }
                    "updateBuyerAddByPincode" -> {
                        // For requests tagged with this source, an open dialog is closed; an error
                        // while dismissing is only logged.
                        try {
                            val d = dialog
                            if (d != null && d.isShowing) {
                                d.dismiss()
                            }
                        }catch (ex : java.lang.Exception){
                            Log.e(TAG,ex.toString(),ex)
                        }
                    }
                }
                showNoInternet(true, getString(R.string.please_check_your_internet_connection), retryCallback)
            }

        }
    }

    /**
     * Stops the shimmer, hides the keyboard and removes the buy and notify-me listeners, so taps
     * between pause and resume do nothing.
     */
    override fun onPause() {
        super.onPause()
        detailV3Binding.progress.hideShimmer()
        detailV3Binding.shimmerBackground.visibility = View.GONE
        detailV3Binding.progress.visibility = View.GONE
        Methods.hideSoftKeyboard(requireActivity())
        detailV3Binding.buyBT.setOnClickListener(null)
        detailV3Binding.notifyMeBT.setOnClickListener(null)
    }

    /**
     * Missing image URLs become empty strings rather than being dropped, so position still points
     * at the tapped image in the zoom screen.
     */
    override fun onImageItemClick(imageList: ArrayList<TaggedImage>, position: Int) {
        var ls = ArrayList<String>()
        ls.addAll(imageList.map { it.imageUrl ?: "" })
        val intent = Intent(activity, PinchZoomProductDetailsActivity::class.java)
        intent.putExtra("itemPosition", position)
        intent.putExtra("imagesList", ls)
        startActivity(intent)
    }

    override fun onKeyValueItemTap(item: Any) {
        if (isFragmentActive().not()) return
        mListener?.onItemTap(this.title, item)
    }

    /**
     * When a location update arrives while this page is not active, only the product list is asked
     * to reload. An active page does nothing beyond the base class.
     */
    override fun onPreferredGeoLocationUpdate(preferredGeoLocation: PreferredGeoLocation?) {
        super.onPreferredGeoLocationUpdate(preferredGeoLocation)
        if (isFragmentActive().not()) {
            requestReloadByTag(ProductListFragment::class.java.simpleName)
        }
    }

    /**
     * Plays a video link in a full-screen, transparent, cancelable dialog. Nothing happens for a
     * null or empty link or for an inactive fragment. The YouTube id is taken from the link and
     * loaded from 0 seconds once the player reports it is ready.
     */
    override fun onPlayVideoClicked(videoLink: String?) {
        if (isFragmentActive() && context != null && !videoLink.isNullOrEmpty()) {
            val dialog = Dialog(requireContext())
            dialog.setContentView(R.layout.dialog_qualities_material_type_video)
            if (dialog.window != null) {
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val closeIv: ImageView = dialog.findViewById(R.id.ic_close_iv)
            val youtubeId = VideoHelper.extractYoutubeVideoId(videoLink)
            val youTubePlayerView : YouTubePlayerView = dialog.findViewById(R.id.qualityVideoYoutubeYPV)
            youTubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    youTubePlayer.loadVideo(youtubeId, 0f)
                }
            })
            closeIv.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    /**
     * Sends the Segment 'Product Removed' event for a size set taken out of the truck, using the
     * set's selected units as quantity and its subtotal as total. mrp is null when not above zero,
     * and variant_count is 0 when missing.
     */
    fun onRemoveColor(setSize: SetSize) {
        val properties = Properties()
        val prodDetails = this.pD2
            properties.apply {
                put("product_id", prodDetails?.productId.toString())
                put("price", prodDetails?.skPrice)
                put("image_url", prodDetails?.getDefaultImageUrl())
                put("name", prodDetails?.canonicalTitle)
                put("category", prodDetails?.category)
                put("sub_category", prodDetails?.subCategory)
                if(prodDetails?.productOwner != null) {
                    if(prodDetails.productOwner.equals("BRAND_TRADING", ignoreCase = true)) {
                        put("mallProduct", "brand_mall_" + prodDetails.brandNameId.toString())
                    }
                }
                put("mrp", if((prodDetails?.mrp ?: 0.0) > 0)  prodDetails?.mrp else null)
                put("brand", prodDetails?.brandNameId)
                put("seller", prodDetails?.sellerName)
                put("variant_count", if(prodDetails?.variantCount != null) prodDetails.variantCount else 0)
                put("variant", prodDetails?.colorName)
                put("quantity", setSize.defaultSelectedUnits)
                put("total", setSize.subtotal)
            }
        SegmentHandlerV2.sendEvent(activity, "Product Removed", properties, true)
    }

    /**
     * Removes one size set of this variant from the truck. The server message is shown either way,
     * and only status 1 counts as removed. On removal the local set is reset to 0 units, the view
     * model is updated at the given position, the size sets are reloaded, a truck sync is posted
     * and the removal event is sent.
     */
    override fun onRemoveItemFromTruck(item: SetSize?, position: Int) {
        val call = ApiClient.getApiInterface()?.removeItemFromTruck(OrderIdRequest().apply {
            sizeID = item?.id
            variantID = targetVariantId
        }) ?: return
        if(call.request().tag() is RequestTag) {
            val tag : RequestTag = (call.request().tag() as RequestTag)
            tag.source = "removeFromTruck"
        }
        showWaiting(null)
        call.enqueue(object : Callback<ATTRemoveResponse> {
            override fun onFailure(call: Call<ATTRemoveResponse>, t: Throwable) {
                hideWaiting()
                baseActivity?.showSnackbar("${t.message}",-1,null)
            }

            override fun onResponse(
                call: Call<ATTRemoveResponse>,
                response: Response<ATTRemoveResponse>
            ) {
                hideWaiting()
                val result = response.body()
                baseActivity?.showSnackbar("${result?.message}",-1,null)
                when {
                    result?.status == 1 -> {
                        item?.defaultSelectedUnits = 0
                        viewModel.updateSizeInfo(item!!, position)
                        viewModel.checkAndLoadProductSizeSets(
                            ProductSizeSetRequest(
                                targetVariantId,
                                pD2?.productId ?: 0
                            )
                        )
                        EventBus.getInstance().post(SyncTruckEvent())
                        onRemoveColor(item)
                    }
                }

            }

        })
    }

    /**
     * Also called directly from updateToolbar. For a dark store the status bar turns transparent
     * using the header theme, light when unset. The first resume always loads; later ones reload
     * only when isReloadRequired is set, and clear it. Each resume with details refreshes the size
     * sets, so coming back from the truck updates the summary and the button label.
     */
    override fun onResume() {
        super.onResume()
        if (isDarkStore) {
            makeStatusBarTransparent(headerData.lightTheme ?: true)
        } else {
            resetStatusBar()
        }
        detailV3Binding.progress.hideShimmer()
        detailV3Binding.shimmerBackground.visibility = View.GONE

        detailV3Binding.progress.visibility = View.GONE
        if (isFirstTime) {
            isFirstTime = false
            checkAndLoad()
        } else {
            if (isReloadRequired) {
                renderFewDataOnly = false
                isReloadRequired = false
                checkAndLoad()
            }
        }
        productDetails?.let {
            viewModel.checkAndLoadProductSizeSets(
                ProductSizeSetRequest(
                    targetVariantId, it.productId
                )
            )
        }
        // Restores the listeners removed in onPause.
        detailV3Binding.buyBT.setOnClickListener(this@ProductDetailFragmentV3)
        detailV3Binding.notifyMeBT.setOnClickListener(this@ProductDetailFragmentV3)
    }

    /**
     * Ignored when the item is null, the fragment is inactive or no listener is attached.
     */
    override fun onReturnPolicyItemTap(item: BaseItem?) {
        if (item == null || !isFragmentActive() || mListener == null) {
            return
        }
        mListener?.onItemTap(title, item)
    }

    /**
     * Registers for bus events such as onAttSubmit and syncTruckCount only while started. onStop
     * unregisters before the base stop runs.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getInstance()?.register(this)
    }

    override fun onStop() {
        EventBus.getInstance()?.unregister(this)
        super.onStop()
    }

    /**
     * Called for a variant shown in the page's lists. A false flag hands the variant straight to
     * the listener's collection flow. A true flag adds it to favourites on the server for a
     * logged-in user with a session token, and posts a registration request otherwise. On success
     * the variant and the page's product are both marked favourite, and the icon, a toast and the
     * analytics follow.
     */
    override fun onUpdateFavourite(variant: SkVariant?, position: Int, isFavourite: Boolean) {
        if (!isFavourite) {
            mListener?.handleAddToCollection(variant, position)
            return
        }
        val user = BUser.getCurrentUser()
        if (user != null && user.isLogin && Methods.valid(user.sessionToken)) {
            val apiInterface = ApiClient.getApiInterface()
            val request = VariantCollectionRequest()
            val variantIds = ArrayList<Long>()
            variantIds.add(variant?.id ?: 0L)
            request.variantIds = variantIds

            val call = apiInterface?.addVariantsToFavourite(request) ?: return
            if (call.request().tag() is RequestTag) {
                val requestTag = call.request().tag() as RequestTag
                requestTag.source = "updateFavRequest"
            }
            call.enqueue(object : Callback<AddToCollectionResponse> {
                override fun onResponse(
                    call: Call<AddToCollectionResponse>,
                    response: Response<AddToCollectionResponse>
                ) {
                    if (!isFragmentActive()) {
                        return
                    }
                    if (response.body() != null) {
                        if (variant != null) {
                            if (productDetails != null) {
                                mListener?.handleAddToCollection(variant, position)
                                variant.isFavourite = true
                                productDetails?.isFavourite = true
                                updateFavouriteUI()
                                Toast.makeText(
                                    activity,
                                    getString(R.string.fragment_seller_shop_mark_fav),
                                    Toast.LENGTH_SHORT
                                ).show()
                                shootEventVariantAddedToFavourite(productDetails)
                            }
                        }
                    } else {
                        Toast.makeText(activity, "Error while Update Favourite", Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                override fun onFailure(call: Call<AddToCollectionResponse>, t: Throwable) {
                    isFragmentActive()
                }
            })
        } else {
            EventBus.getInstance()?.post(RegisterRequestEvent(title ?: ""))
        }
    }

    /**
     * The icon is refreshed after 150 ms, and updateFavouriteUI waits another 150 ms before
     * swapping the drawable. The empty heart therefore shows about 300 ms after this call.
     */
    override fun onVariantMarkedUnFavourite(variantId: Long, position: Int) {
        detailV3Binding.isFavouriteIV.visibility = View.VISIBLE
        this.productDetails?.isFavourite = false
        Handler().postDelayed({
            updateFavouriteUI()
        }, 150)
    }

    /**
     * Re-renders retained details, keeps isDarkStore live and binds the size info to the buy
     * button and the truck summary.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (productDetails != null) {
            renderData(false)
        }
        sharedViewModel.isDarkStorePincodeLive()
            .observe(viewLifecycleOwner) { isDarkstore: Boolean? ->
                this.isDarkStore = isDarkstore ?: false
            }

        // Size info for the current variant. A success whose data shows the variant in the truck
        // and in stock with more than zero pairs shows the summary and the 'go to' label. Any
        // other success hides the summary and uses the 'add to' label, with purchase-order wording
        // for wholesalers. Loading leaves the screen unchanged, and every other status hides the
        // summary.
        viewModel.sizeInfo?.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            when (it.status) {
                Status.SUCCESS -> {
                    if (it.data == null) {
                        detailV3Binding.attInfoLayout.visibility = View.GONE
                    } else {
                        val sizeInfo = it.data
                        if (sizeInfo!!.inTruckAndInStock && sizeInfo.totalPairs > 0) {
                            detailV3Binding.addMoreItems.setOnClickListener {
                                scrollToView("Get_SizeSet")
                                CleverTapEvent.Builder().createEvent(
                                        requireContext(), "event_addtotrucknavigation"
                                    ).setAction("add_to_truck_more_items_click")
                                    .addCustomDimension(
                                        "source",
                                        "PDP"
                                    )
                                    .addCustomDimension(
                                        "variantId",
                                        targetVariantId
                                    )
                                    .useCommonDimension()
                                    .build()
                                    .send()
                            }
                            if (BUser.isWholesaler()) {
                                detailV3Binding.buyBT.text = getString(R.string.go_to_purchase_order)
                            } else {
                                detailV3Binding.buyBT.text = getString(R.string.go_to_truck)
                            }
                            detailV3Binding.attInfoLayout.visibility = View.VISIBLE
                            // Example: totalPairs 12 shows '12 Pairs'. The amount is a currency
                            // sign followed by Methods' formatting of totalPrice.
                            detailV3Binding.pairCount.text =
                                sizeInfo.totalPairs.toString() + " Pairs"
                            detailV3Binding.totalAmount.text =
                                "\u20B9" + Methods.getFormattedAmountV3(
                                    sizeInfo.totalPrice
                                )
                        } else {
                            detailV3Binding.attInfoLayout.visibility = View.GONE
                            if (BUser.isWholesaler()) {
                                detailV3Binding.buyBT.text =
                                    getString(R.string.add_to_purchase_order)
                            } else {
                                detailV3Binding.buyBT.text = getString(R.string.add_to_truck)
                            }
                        }
                    }
                }

                Status.ERROR -> {
                    detailV3Binding.attInfoLayout.visibility = View.GONE
                }

                Status.LOADING -> {
                }

                Status.NO_INTERNET -> {
                    detailV3Binding.attInfoLayout.visibility = View.GONE
                }

                Status.UNAUTHORIZED -> {
                    detailV3Binding.attInfoLayout.visibility = View.GONE
                }

                Status.NO_DATA -> {
                    detailV3Binding.attInfoLayout.visibility = View.GONE
                }

                else -> {
                    detailV3Binding.attInfoLayout.visibility = View.GONE
                }
            }
        }
        detailV3Binding.productDetailRv.isNestedScrollingEnabled = false
        // This is the default label before any size info arrives. LiveData delivers to an observer
        // only once the view lifecycle is started, which happens after this method returns, so a
        // cached size-info value replaces this label.
        if (BUser.isWholesaler()) {
            detailV3Binding.buyBT.text = getString(R.string.add_to_purchase_order)
        } else {
            detailV3Binding.buyBT.text = getString(R.string.add_to_truck)
        }
    }

    override fun onViewMoreTap(title: String, list: ArrayList<ColorItem>?) {
        showColorListDialog(title, list)
    }

    /**
     * Opens a WhatsApp chat with support, with the dark-store flag picking the number. When the
     * fragment in the container is an order-details page with an order id, the chat is prefilled
     * with that id and a prompt, URL-encoded; otherwise no text is sent. The main app package is
     * tried first, then the second one, and a toast appears when neither is installed. The toolbar
     * event is sent in all cases.
     */
    override fun openWhatsApp() {
        val context = requireContext()
        val number = "91" + if (sharedViewModel.isDarkStorePincode == true) "9000000001" else "9000000002"

        val fragment = parentFragmentManager.findFragmentById(R.id.fragment_container)
        val orderId: String? = if (fragment is OrderDetailsFragment) fragment.skOrderId else null
        val message = if (!orderId.isNullOrBlank()) "Order ID: $orderId \nPlease write your issue here..." else ""

        val baseUrl = "https://api.whatsapp.com/send?phone=$number"
        val encodedMessage = Uri.encode(message)
        val url = if (message.isNotEmpty()) {
            "$baseUrl&text=$encodedMessage"
        } else {
            baseUrl
        }

        val packageManager = context.packageManager
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        i.setPackage("com.whatsapp")

        if (i.resolveActivity(packageManager) != null) {
            startActivity(i)
        } else {
            i.setPackage("com.whatsapp.w4b")
            if (i.resolveActivity(packageManager) != null) {
                startActivity(i)
            } else {
                Toast.makeText(context, getString(R.string.app_install_whatsapp), Toast.LENGTH_SHORT)
                    .show()
            }
        }

        CleverTapEvent.Builder()
            .createEvent(activity, "event_toolbar")
            .setAction("WhatsApp")
            .setLabel("WhatsApp")
            .useCommonDimension()
            .build()
            .send()
    }

    /**
     * Scrolls the list to the first container whose viewTag equals type, and only with a
     * LinearLayoutManager. The size-sets row, when outside the visible range, is scrolled to 200
     * px below the top and blinked 500 ms later; a visible row blinks at once. Example: with rows
     * 2 to 5 visible, size sets at 8 scroll and then blink, while at 3 they only blink.
     */
    override fun scrollToView(type: String) {
        val index = pD2?.containers?.indexOfFirst { type == it?.viewTag }

        if (detailV3Binding.productDetailRv.layoutManager != null) {

            if (detailV3Binding.productDetailRv.layoutManager is LinearLayoutManager) {

                val layoutManager =
                    detailV3Binding.productDetailRv.layoutManager as LinearLayoutManager

                if (type == "Get_SizeSet") {

                    index?.let {

                        val firstVisibleItemPosition =
                            layoutManager.findFirstVisibleItemPosition()
                        val lastVisibleItemPosition =
                            layoutManager.findLastVisibleItemPosition()

                        // The delayed lambda reaches the adapter through this reference when it
                        // runs, so a null adapter after the view is destroyed skips the blink.
                        val v = this

                        if (it < firstVisibleItemPosition) {
                            try {
                                layoutManager.scrollToPositionWithOffset(it, 200)

                                Handler().postDelayed({

                                    v.mAdapter?.blinkItem(
                                        it,
                                        detailV3Binding.productDetailRv
                                    )
                                }, 500)

                            } catch (e: Exception) {
                                Log.e(TAG, "while smooth scroll: $e")
                            }
                        } else if (it > lastVisibleItemPosition) {

                            try {
                                layoutManager.scrollToPositionWithOffset(it, 200)
                                Handler().postDelayed({
                                    v.mAdapter?.blinkItem(
                                        it,
                                        detailV3Binding.productDetailRv
                                    )
                                }, 500)
                            } catch (e: Exception) {
                                Log.e(TAG, "while smooth scroll: $e")
                            }
                        } else {
                            v.mAdapter?.blinkItem(it, detailV3Binding.productDetailRv)
                        }
                    }
                } else {
                    layoutManager.scrollToPositionWithOffset(index ?: 0, 200)
                }
            }
        }
    }

    override fun setInternalUtmData(internalUtm: InternalUtm) {
        this.internalUtm = internalUtm
    }

    /**
     * Opens the share bottom sheet for the loaded details. It does nothing without details or a
     * fragment manager.
     */
    override fun sharePageDetails() {

        if (pD2 == null) {
            return
        }

        ProductDetailShareBottomSheet(
            pD2!!,
            shareInfo,
            sellerType,
            targetVariantId,
            productScore
        ).show(fragmentManager ?: return, "SHARE_PROD_DETAIL")

    }

    /**
     * A null list shows nothing; the sheet is shown on the activity's fragment manager.
     */
    override fun showColorListDialog(title: String, list: ArrayList<ColorItem>?) {

        if (list == null) return

        DynamicComposeBottomSheet.newInstance(
            title,
            list
        ).show(activity?.supportFragmentManager ?: return, "COLOR_ITEMS")

    }

    /**
     * Shows a snackbar on the main layout with an error or a success icon.
     */
    override fun showSnackbar(isError: Boolean?, message: String?) {

        // A null isError counts as success and gets the check icon.
        when (isError == true) {
            true -> showSnackBar(
                detailV3Binding.mainLayout,
                R.drawable.circle_error_red,
                message,
                Snackbar.LENGTH_SHORT
            )
            false -> showSnackBar(
                detailV3Binding.mainLayout,
                R.drawable.circle_check_green,
                message,
                Snackbar.LENGTH_SHORT
            )
        }
    }

    /**
     * Bus event that writes the new count into the truck badge, but only once the binding exists.
     */
    @Subscribe
    fun syncTruckCount(event: SyncTruckCountEvent) {
        if (this::detailV3Binding.isInitialized) {
            detailV3Binding.fragTruckCountTv.text = event.count.toString()
        }
    }

    /**
     * Without details the heart is hidden. Otherwise it is shown at once, and 150 ms later the
     * filled or light heart is chosen from isFavourite as it is then, so a change made in between
     * is picked up. The click listener is reset to this fragment each time.
     */
    override fun updateFavouriteUI() {
        if (pD2 == null) {
            detailV3Binding.isFavouriteIV.visibility = View.GONE
            return
        }

        detailV3Binding.isFavouriteIV.visibility = View.VISIBLE

        val v = this

        Handler().postDelayed({

            v.detailV3Binding.isFavouriteIV.setImageResource(

                if (v.pD2?.isFavourite == true)

                    R.drawable.pink_heart_filled_r1

                else

                    R.drawable.light_pink_heart_r1

            )

        }, 150)

        detailV3Binding.isFavouriteIV.setOnClickListener(this)

    }

    /**
     * Reapplies the toolbar choice made in onCreateView, for a fragment that is added and has a
     * view, using the current isDarkStore, which the live observer may have changed. It ends by
     * calling onResume directly, which re-runs the status bar setup, the shimmer hide, the reload
     * check, the size-set refresh and the button listeners.
     */
    override fun updateToolbar() {

        if (!isAdded || view == null) {
            return
        }

        val toolbarOptionBuilder: BaseHomeActivity.ToolbarOptionBuilder = BaseHomeActivity
            .ToolbarOptionBuilder()

        if (isDarkStore) {

            detailV3Binding.toolbarCl.showIt()

            // Swallows taps on the toolbar container
            detailV3Binding.toolbarCl.setOnClickListener { }

            renderDarkstoreToolbar(detailV3Binding)

            toolbarOptionBuilder.setTitle(title)
                .setShowToolbar(false).setIsLightTheme(headerData.lightTheme == true)

            applyToolbarOptions(toolbarOptionBuilder)

        } else {

            detailV3Binding.toolbarCl.hideIt()

            toolbarOptionBuilder.setTitle(title)
                .setShowTruck(true)
                .setShowBottomNavigation(false)
                .setShowCall(false)
                .setShowSearch(true)
                .setShowSamplingTag(false)
                .setShowWishlist(true)
                .setShowShare(true)
                .setShowToolbar(true)


            applyToolbarOptions(toolbarOptionBuilder)
        }

        onResume()
    }

    /**
     * Sends the user to the auth screen on tab index 1 with a session reset and the server's alert
     * texts, then finishes the current activity. Nothing happens for an inactive fragment.
     */
    override fun userUnAuthorised(showAlert: Boolean?, message: String?, description: String?) {
        if (isFragmentActive()) {
            val i = Intent(activity, AuthHostActivity::class.java)
            i.putExtra("defaultTabIndex", 1)
            i.putExtra("resetSession", true)
            i.putExtra(
                "showAlert",
                showAlert
            )
            i.putExtra(
                "errorMessage",
                message
            )
            i.putExtra(
                "errorDescription",
                description
            )
            startActivity(i)
            requireActivity().finish()
        }
    }

    private fun handleNoData(layout: View?, message: String?) {
        handleNoData(message, null)
    }

    private fun handleNoData(message: String?, tooltipView: View?) {
        if (message != null) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
        tooltipView?.setOnClickListener { }
    }

    /**
     * Taps from the adapter that carry no source go out on the event bus as a GenericEvent tagged
     * with the page title, not through mListener.
     */
    override fun onItemTap(item: BaseItem) {
        EventBus.getInstance()?.post(GenericEvent(item).setSource(title))
    }

    override fun onItemTap(source: String?, item: BaseItem) {
        if (mListener == null) {
            return
        }
        mListener?.onItemTap(source, item)
    }

    /**
     * Image taps from the adapter open the zoom screen.
     */
    override fun onItemTap(list: ArrayList<TaggedImage>, position: Int) {
        onImageItemClick(list, position)
    }

    /**
     * Implemented by the host activity or the parent fragment, as onAttach checks; this page
     * navigates only through it.
     */
    interface InteractionListener : BaseFragment.BaseInteractionListener {

        /**
         * Two overloads exist: this one for a variant from the page's lists with its list
         * position, the next for the page's own product with its variant id.
         */
        fun handleAddToCollection(variant: SkVariant?, position: Int)

        fun handleAddToCollection(variant: ProductDetailsV2, variantId: Long)

        fun navigateToATTFragment(
            extraParams: ExtraParams?,
            productId: Long,
            variantId: Long,
            productScore: Double,
            variantTag: String?
        )

        fun navigateToATTFragment(
            extraParams: ExtraParams?,
            productDetails: ProductDetails?,
            isEdit: Boolean
        )

        fun playVideoInDialog(promoInfo: BaseItem?, imageView: ImageView?)

        fun navigateToTruckFragment(
            extraParams: ExtraParams?,
            productId: Long,
            variantId: Long,
            productScore: Double,
            variantTag: String?
        )

        fun navigateToSearch(extraParams: ExtraParams?, query: String?)

        /**
         * Receives the product context the ATT sheet needs, with prices and MOQ as strings because
         * onAddEditSizeSet converts them before the call.
         */
        fun showAttBottomSheet(
            source: String?,
            parentIndex: Int,
            itemIndex: Int,
            isCombo: Int,
            variantId: Long,
            productId: Long,
            internalUtm: InternalUtm?,
            ctrInfo: CtrInfo?,
            setSize: SetSize?,
            attBottomSheetData: AttBottomSheetData?,
            productName: String?,
            sellerName: String?,
            sellerId: Long?,
            superCat: String?,
            mainCat: String?,
            skPrice: String?,
            mrp: String?,
            subcategory: String?,
            isLeather: Boolean?,
            isMultiColor: Boolean?,
            minLeadTime: String?,
            moq: String?,
            canonicalTitle: String?,
            brandName: String?
        )

    }


    /**
     * The favourite snackbar's "Add to Collection": offers the collections for the product just
     * marked favourite.
     */
    private class FavouriteSnackbarAction(private val fragment: ProductDetailFragmentV3) : AddToCollectionCallback() {
        /**
         * Reads the fragment's details at the moment of the tap, so it acts on whatever is loaded
         * then; nothing happens when no details are loaded or no listener is attached.
         */
        override fun onAddToCollectionOptionSelected() {
            fragment.pD2?.let { fragment.mListener?.handleAddToCollection(it, fragment.targetVariantId) }
        }
    }
}
