package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dranevik.utplayer.core.player.YouTubePlayer
import com.dranevik.utplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.dranevik.utplayer.core.player.views.YouTubePlayerView
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.PinchZoomProductDetailsActivity
import com.britetro.bizcrum.adapters.generic.ReturnPolicyAdapter
import com.britetro.bizcrum.adapters.home.MasterPdpAdapter
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.ATTRemoveResponse
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.NotifyMeResponse
import com.britetro.bizcrum.api.models.OrderIdRequest
import com.britetro.bizcrum.api.models.ProductDetailsResponseV2
import com.britetro.bizcrum.api.models.ProductSizeSetRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.FragmentProductDetailV3Binding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.SyncTruckEvent
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.SetSize
import com.britetro.bizcrum.models.TaggedImage
import com.britetro.bizcrum.models.VideoHelper
import com.britetro.bizcrum.models.productDetail.ProductDetailsV2
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.viewmodels.ProductDetailViewModel
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductDetailFragmentV3 : ProductListDynamicConfigurationFragment(), ManualResumable, View.OnClickListener,
    ReturnPolicyAdapter.PolicyItemTapListener, VariantUnFavouriteListener, MasterPdpAdapter.Callback,
    ImageFragment.ItemActionCallback, TapListener<BaseItem> {
    private val TAG = "ProductDetailFragmentV3"
    private var mListener : InteractionListener? = null
    private lateinit var viewModel: ProductDetailViewModel
    private var pD2 : ProductDetailsV2? = null

    private lateinit var detailV3Binding: FragmentProductDetailV3Binding

    private var targetVariantId : Long = 0


    /**
     * Does nothing once the fragment is inactive. Otherwise it always clears the loading shimmer
     * and shows the bottom bar before looking at the body, including when the body is null.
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
                    // A forbidden response alerts only if its showAlert flag says so. An
                    // unauthorised-only response always alerts.
                    baseResponse.isUnAuthorisedAccess || baseResponse.isForbidden -> {
                        userUnAuthorised(
                            if(baseResponse.isForbidden) baseResponse.showAlert else true,
                            baseResponse.message,
                            baseResponse.description
                        )
                    }
                    else -> {
                        // Only product details and notify-me bodies are handled. Any other
                        // successful body type is dropped without notice.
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
     * Failures are recorded before the active check, so they are logged even after the fragment
     * has gone. Cancelled calls are never recorded.
     */
    fun onFailure(call: Call<*>, t: Throwable) {
        if (call.isCanceled.not()) {
            super.recordNonFatal(TAG, call, t)
        }
        if (isFragmentActive().not()) return
        // Only tagged requests swap the shimmer for the error view. Its retry reloads through
        // checkAndLoad.
        if (call.request().tag() is RequestTag) {
            detailV3Binding.progress.hideShimmer()
            detailV3Binding.shimmerBackground.visibility = View.GONE
            detailV3Binding.progress.visibility = View.GONE
            showNoData(
                true,
                resources.getString(R.string.app_some_wrong),
                object : RetryCallback {
                    override fun onRetry() {
                        checkAndLoad()
                    }

                })
        }
        Log.e(TAG, t.toString())
        when {
            // A cancelled call leaves the screen through back navigation, but only while an
            // activity is attached.
            call.isCanceled -> {
                Log.e(TAG, "request was cancelled")
                if (activity != null) requireActivity().onBackPressed()
            }
            // Slow or broken connections show a message with no retry action.
            t is SocketTimeoutException || t is SocketException -> {
                showNoInternet(true, getString(R.string.internet_is_slow_or_server_not_responding), null)
            }
            // When the host cannot be reached, the next step depends on the request source.
            // "productDetails" gets a retry. "updateBuyerAddByPincode" only closes its dialog.
            // Every other source gets no retry.
            t is UnknownHostException || t is ConnectException -> {
                var retryCallback : RetryCallback? = null
                val requestTag = call.request().tag() as? RequestTag
                val source = requestTag?.source
                when (source) {
                    "productDetails" -> {
                        retryCallback = object : RetryCallback {
                            override fun onRetry() {
                                checkAndLoad()
                            }
                        }
                    }
                    "updateBuyerAddByPincode" -> {
                        // Any error while dismissing the dialog is logged, not thrown, so the
                        // no-internet message below still shows.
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
     * Removing these listeners means taps on buy and notify do nothing after a pause until
     * listeners are set again.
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
    override fun onImageItemClick(imageList: ArrayList<TaggedImage>, position: Int) {
        var ls = ArrayList<String>()
        // Null URLs become empty strings rather than being dropped. This keeps the list the same
        // length, so the position still points at the tapped image.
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

    override fun onPreferredGeoLocationUpdate(preferredGeoLocation: PreferredGeoLocation?) {
        super.onPreferredGeoLocationUpdate(preferredGeoLocation)
        // A reload is requested only when this fragment is not active.
        if (isFragmentActive().not()) {
            requestReloadByTag(ProductListFragment::class.java.simpleName)
        }
    }

    override fun onPlayVideoClicked(videoLink: String?) {
        // Null or empty links are ignored, as is any call while the fragment is inactive or
        // detached.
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
                    // The video loads only after the player reports ready, and it starts at 0
                    // seconds.
                    youTubePlayer.loadVideo(youtubeId, 0f)
                }
            })
            closeIv.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }
    fun onRemoveColor(setSize: SetSize) {
        val properties = Properties()
        val prodDetails = this.pD2
            properties.apply {
                // If details were never loaded, this sends the text "null" rather than omitting
                // the field.
                put("product_id", prodDetails?.productId.toString())
                put("price", prodDetails?.skPrice)
                put("image_url", prodDetails?.defaultImageUrl)
                put("name", prodDetails?.canonicalTitle)
                put("category", prodDetails?.category)
                put("sub_category", prodDetails?.subCategory)
                // The mall tag is added only for BRAND_TRADING owners. For example, brandNameId 12
                // gives "brand_mall_12".
                if(prodDetails?.productOwner != null) {
                    if(prodDetails.productOwner.equals("BRAND_TRADING", ignoreCase = true)) {
                        put("mallProduct", "brand_mall_" + prodDetails.brandNameId.toString())
                    }
                }
                // A missing or zero MRP is sent as null, never as 0.
                put("mrp", if((prodDetails?.mrp ?: 0.0) > 0)  prodDetails?.mrp else null)
                put("brand", prodDetails?.brandNameId)
                put("seller", prodDetails?.sellerName)
                // A missing variant count is sent as 0.
                put("variant_count", if(prodDetails?.variantCount != null) prodDetails.variantCount else 0)
                put("variant", prodDetails?.colorName)
                put("quantity", setSize.defaultSelectedUnits)
                put("total", setSize.subtotal)
            }
        SegmentHandlerV2.sendEvent(activity, "Product Removed", properties, true)
    }
    override fun onRemoveItemFromTruck(item: SetSize?, position: Int) {
        // If no API interface is available, this returns before any waiting indicator is shown.
        val call = ApiClient.getApiInterface()?.removeItemFromTruck(OrderIdRequest().apply {
            sizeID = item?.id
            variantID = targetVariantId
        }) ?: return
        if(call.request().tag() is RequestTag) {
            val tag : RequestTag = (call.request().tag() as RequestTag)
            // The source tag set here identifies this request as a truck removal.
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
                // The server message is shown for every response. A missing body shows the text
                // "null".
                baseActivity?.showSnackbar("${result?.message}",-1,null)
                when {
                    // Only status 1 counts as success. Any other status leaves the local state
                    // unchanged.
                    result?.status == 1 -> {
                        // Units are reset to 0 before the item goes to the view model, so the
                        // updated row shows it as removed. Size sets are then reloaded for
                        // targetVariantId.
                        item?.defaultSelectedUnits = 0
                        viewModel.updateSizeInfo(item!!, position)
                        viewModel.checkAndLoadProductSizeSets(
                            ProductSizeSetRequest(
                                targetVariantId,
                                pD2?.productId ?: 0
                            )
                        )
                        // This tells other listeners that the truck contents have changed.
                        EventBus.getInstance().post(SyncTruckEvent())
                        onRemoveColor(item)
                    }
                }

            }

        })
    }
    companion object {
        @JvmStatic
        fun newInstance(
            extraParams: ExtraParams?,
            param1: Long,
            param2: String?,
            productScore: Double?,
            position: Int
        ): ProductDetailFragmentV3 {
            return ProductDetailFragmentV3().apply {
                arguments = Bundle().apply {
                    // Arguments are stored under the keys param1 to param4. A null productScore is
                    // stored as 0.0.
                    putLong("param1", param1)
                    putString("param2", param2)
                    putDouble("param3", productScore ?: 0.0)
                    putInt("param4", position)
                    putParcelable(ARG_PARAM_EXTRA_PARAMS, extraParams)
                }
            }
        }
    }
}
