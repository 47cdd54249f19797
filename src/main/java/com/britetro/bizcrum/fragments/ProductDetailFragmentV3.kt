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

class ProductDetailFragmentV3 : ProductListDynamicConfigurationFragment(), ManualResumable,
    View.OnClickListener, ReturnPolicyAdapter.PolicyItemTapListener, VariantUnFavouriteListener,
    MasterPdpAdapter.Callback, ImageFragment.ItemActionCallback, TapListener<BaseItem> {

    private var productScore: Double = 0.0
    private var prodPosition: Double = 0.0
    private var productDetailRequest: ProductDetailRequest? = null
    private var mParam2: String? = null
    var targetVariantId: Long = 0
    private var sourceId: Long = 0
    private var mContext: Context? = null
    private var mListener: InteractionListener? = null
    private lateinit var detailV3Binding: FragmentProductDetailV3Binding
    private var sellerType: String? = null
    private var hasPromoVideo = false
    private var productDetails: ProductDetailsV2? = null
    private var mAdapter: MasterPdpAdapter? = null
    private var extraParams: ExtraParams? = null
    private var priceBreakupData: ArrayList<ProductPrice>? = null
    private var shareInfo: ShareInfo? = null
    private var mSetSizeAdapter: SetSizeAdapter? = null
    private var mDescriptionAdapter: DescriptionAdapter? = null
    private var isDarkStore: Boolean = false
    private var renderFewDataOnly: Boolean = false
    private var branchIoHelper: BranchIoHelper? = null
    private val attSource = "PDP"
    private var sellersTopProductList: ArrayList<SkVariant>? = null
    private var previousVariantId: Long = 0

    private var isEdit = false

    private val TAG = ProductDetailFragmentV3::class.java.simpleName

    private lateinit var viewModel: ProductDetailViewModel

    private var isFirstTime: Boolean = true
    private var sourceTitle: String = ""

    /**
     * Header data is fetched once, when the fragment is constructed.
     */
    private val headerData: HeaderData = ToolbarHeaderDataManager.getHeaderData()


    private fun checkZipCode(zipcode: String) {
        ApiClient.getApiInterface()?.updateBuyerAddByPincode(zipcode)?.let { call ->

            (call.request().tag() as? RequestTag)?.apply {
                // The tag is only labelled when it is a RequestTag; any other tag is left
                // untouched.
                source = "updateBuyerAddByPincode"
            }

            call.enqueue(object : Callback<StateCityByPinResponse> {

                override fun onFailure(call: Call<StateCityByPinResponse>, t: Throwable) {
                    // Both outcomes go to the fragment's shared handlers with the tagged call.
                    this@ProductDetailFragmentV3.onFailure(call, t)
                }

                override fun onResponse(
                    call: Call<StateCityByPinResponse>,
                    response: Response<StateCityByPinResponse>
                ) {
                    this@ProductDetailFragmentV3.onResponse(call, response)
                }
            })


            // The event is sent as soon as the call is queued, before any response arrives. A
            // missing title or brandCounter appears as the text null.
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
        // The casts pick the two-argument overload, so this call does not recurse into
        // handleNoData(View).
        handleNoData(null as String?, null as View?)
    }

    private fun load(isShowWaiting: Boolean) {
        // Clearing the previous product and edit state first keeps the old variant's data from
        // being read while the new one loads.
        productDetails = null
        isEdit = false


        // The request object is reused across loads and shared with loadPriceBreakup(). It is only
        // created when absent.
        if (productDetailRequest == null) {
            productDetailRequest = ProductDetailRequest()
        }

        productDetailRequest?.variantId = targetVariantId

        // Location fields are overwritten only for a valid location. Otherwise the values from an
        // earlier load stay in the request.
        PreferredGeoLocation.instance?.let {
            if (it.isValidGeoLocation()) {
                productDetailRequest?.state = it.state
                productDetailRequest?.zipCode = it.zipCode
                productDetailRequest?.city = it.city
                productDetailRequest?.ttl = it.getTTL()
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

            // The shimmer and price lookup start only when a call was built. Without an API
            // interface nothing is shown or sent.
            detailV3Binding.progress.visibility = View.VISIBLE
            detailV3Binding.progress.showShimmer(true)
            detailV3Binding.shimmerBackground.visibility = View.VISIBLE
            detailV3Binding.progress.startShimmer()

            viewModel.loadBestPrice(targetVariantId)

            if (isShowWaiting)
                showWaiting(null)
            // The call is registered under the same key as its tag source.
            putRunningCall("productDetails", call)
            detailV3Binding.attInfoLayout.visibility = View.GONE
            // Both outcomes hide the waiting dialog, even when isShowWaiting was false and none
            // was shown.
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
                    // A detached fragment makes requireContext() and requireActivity() below
                    // throw, so late responses are dropped before touching them.
                    if (!this@ProductDetailFragmentV3.isFragmentActive()) return
                    hideWaiting()
                    val priceBreakUpResponse = response.body() as BaseApiResponse
                    if (priceBreakUpResponse is ProductPriceBreakupResponse) {
                        // A null or empty breakup list falls through to the toast. A body of any
                        // other type shows nothing.
                        if (!priceBreakUpResponse.data.isNullOrEmpty()) {
                            priceBreakUpResponse.data?.let { data ->
                                priceBreakupData = data

                                // Each breakup row becomes one key/value map. Two rows give a
                                // price_breakup list of two maps next to variant_id.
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

    /**
     * Only the location fields are refreshed here. variantId keeps whatever the last load() wrote.
     */
    private fun loadPriceBreakup() {
        if (productDetailRequest == null) {
            productDetailRequest = ProductDetailRequest()
        }
        PreferredGeoLocation.instance?.let {
            if (it.isValidGeoLocation()) {
                productDetailRequest?.state = it.state
                productDetailRequest?.zipCode = it.zipCode
                productDetailRequest?.city = it.city
                productDetailRequest?.ttl = it.getTTL()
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



    companion object {
        const val ARG_PARAM1 = "param1"
        const val ARG_PARAM2 = "param2"
        const val ARG_PARAM3 = "param3"
        private const val ARG_PARAM4 = "param4"
        const val ARG_SOURCE = "source"

        @JvmStatic
        fun newInstance(
            extraParams: ExtraParams?,
            param1: Long, param2: String?, productScore: Double?, position: Int
        ): ProductDetailFragmentV3 {
            val fragment = ProductDetailFragmentV3()
            val args = Bundle()
            args.putLong(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            // A missing score is stored as 0.0, so the argument is always present.
            args.putDouble(ARG_PARAM3, productScore ?: 0.0)
            // Position is stored as an Int, while prodPosition is a Double.
            args.putInt(ARG_PARAM4, position)
            args.putParcelable(ARG_PARAM_EXTRA_PARAMS, extraParams)
            fragment.arguments = args
            return fragment
        }

        private fun reloadVariant(fragment: ProductDetailFragmentV3) {
            fragment.checkAndLoad()
        }

        /**
         * A no-op click handler.
         */
        private val ignoreClick: (view: View) -> Unit = {
        }
        /**
         * Dismisses the dialog and ignores the clicked view.
         */
        private val dismissDialog: (dialog: Dialog, view: View) -> Unit = { dialog, _ ->
            dialog.dismiss()
        }
        /**
         * This needs the view binding to exist. Calling it before the binding is set throws
         * UninitializedPropertyAccessException.
         */
        private fun resetFavouriteIcon(fragment: ProductDetailFragmentV3) {
            fragment.detailV3Binding.isFavouriteIV.setImageResource(R.drawable._favourite_off_big)

        }
    }

}
