package com.britetro.bizcrum.fragments

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.Toast
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.ReturnPolicyAdapter
import com.britetro.bizcrum.adapters.home.MasterPdpAdapter
import com.britetro.bizcrum.api.models.HeaderData
import com.britetro.bizcrum.api.models.NotifyMeResponse
import com.britetro.bizcrum.api.models.ProductDetailsResponseV2
import com.britetro.bizcrum.api.models.ProductSizeSetRequest
import com.britetro.bizcrum.api.models.ShareInfo
import com.britetro.bizcrum.databinding.FragmentProductDetailV3Binding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.NotifyMeEvent
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.productDetail.ProductDetailsV2
import com.britetro.bizcrum.util.setBackgroundColorWithBottomRadiusToView
import com.britetro.bizcrum.viewmodels.ProductDetailViewModel

class ProductDetailFragmentV3 : ProductListDynamicConfigurationFragment(), ManualResumable, View.OnClickListener, ReturnPolicyAdapter.PolicyItemTapListener,
        VariantUnFavouriteListener, MasterPdpAdapter.Callback, ImageFragment.ItemActionCallback, TapListener<BaseItem> {


    private lateinit var detailV3Binding: FragmentProductDetailV3Binding
    var targetVariantId: Long = 0L
    var productDetails: ProductDetailsV2? = null
    private lateinit var viewModel: ProductDetailViewModel
    private var isDarkStore = false
    private var shareInfo: ShareInfo? = null
    var mListener: InteractionListener? = null
    private val headerData: HeaderData = HeaderData()
    private val TAG: String = ""
    /**
     * Handles the notify-me reply: success marks the product as subscribed and swaps the notify
     * and buy buttons for the done marker.
     */
    private fun processNotifyMeResponse(notifyMeResponse: NotifyMeResponse?) {
        sendProductEvent("Product Notify Me", notifyMeResponse)
        // A null response also takes the error branch, and the toast then shows a null message.
        if (notifyMeResponse != null && notifyMeResponse.isApiSuccess) {
            productDetails?.setUserSubscribedToInStock(true)
            detailV3Binding.notifyMeDone.visibility = View.VISIBLE
            detailV3Binding.notifyMeBT.visibility = View.GONE
            detailV3Binding.buyBT.visibility = View.GONE
            detailV3Binding.notifyMeProgress.visibility = View.GONE
            // The event is posted only when the reply carries data; the view changes above happen
            // either way.
            notifyMeResponse.data?.let {
                EventBus.getInstance()?.post(NotifyMeEvent(it))
            }
        } else {
            Toast.makeText(context, notifyMeResponse?.message1, Toast.LENGTH_LONG).show()
        }
    }

    private fun processResponseData(response: ProductDetailsResponseV2?) {
        Log.e(TAG, "handling Product Details response")
        // A response that arrives after the fragment is no longer active is dropped without
        // showing anything, so no views are touched.
        if (!isFragmentActive) {
            return
        }
        if (response != null && !response.isApiError && response.data != null) {
            productDetails = response.data
            // An earlier shareInfo is kept when the new details carry none.
            if (productDetails?.shareInfo != null) {
                shareInfo = productDetails?.shareInfo
            }
            // The size-set request falls back to product id 0 when the details lack one.
            viewModel.checkAndLoadProductSizeSets(ProductSizeSetRequest(targetVariantId, productDetails?.getProductId()
                    ?: 0L))

            val message = response.message
            Log.d("message", message ?: "")
            Log.d("Status", response.status.toString())

            renderData(true)
        } else {
            // show the error; its retry action closes this screen
            notifyUser(!isDarkStore, response?.message, response?.description, R.drawable.no_data_generic_icon, object : RetryCallback {
                override fun onRetry() {
                    closeSelf()
                }

            })
        }
    }

    /**
     * Tints the toolbar to the header theme, sets the title and wires the back, share, favourites,
     * search and truck actions.
     */
    private fun renderDarkstoreToolbar(binding: FragmentProductDetailV3Binding) {
        // lightTheme is a nullable flag, so only an explicit true gives white icons and title;
        // false and null both give black.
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
            binding.truckCountTv.text = count?.toString()
        }
        // Rounds only the bottom corners of the toolbar, with a 10f radius, using the header's
        // second background colour and orientation.
        binding.toolbarCl.setBackgroundColorWithBottomRadiusToView(headerData.backgroundColor2, headerData.orientation, 10f)
        binding.backBtn.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.shareIv.setOnClickListener {
            sharePageDetails()
        }
        binding.favouritesIv.setOnClickListener {
            // with() returns this, so item is the configured BaseItem; the tap does nothing while
            // mListener is null.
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

}
