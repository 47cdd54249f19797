package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.ReturnPolicyAdapter
import com.britetro.bizcrum.adapters.home.MasterPdpAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.AddToCollectionResponse
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.HeaderData
import com.britetro.bizcrum.api.models.ProductSizeSetRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.VariantCollectionRequest
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.FragmentProductDetailV3Binding
import com.britetro.bizcrum.enums.Status
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.RegisterRequestEvent
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ColorItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.productDetail.ProductDetailsV2
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.makeStatusBarTransparent
import com.britetro.bizcrum.util.resetStatusBar
import com.britetro.bizcrum.viewmodels.ProductDetailViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@StabilityInferred(parameters = 0)
class ProductDetailFragmentV3() : ProductListDynamicConfigurationFragment(),
    ManualResumable, View.OnClickListener, ReturnPolicyAdapter.PolicyItemTapListener,
    VariantUnFavouriteListener, MasterPdpAdapter.Callback, ImageFragment.ItemActionCallback,
    TapListener<BaseItem> {
    private lateinit var detailV3Binding: FragmentProductDetailV3Binding
    private var isDarkStore: Boolean = false
    private var mListener: InteractionListener? = null

    private var productDetails: ProductDetailsV2? = null
    private var renderFewDataOnly: Boolean = false
    private var targetVariantId: Long = 0
    private lateinit var viewModel: ProductDetailViewModel

    private var isFirstTime: Boolean = false

    private val headerData: HeaderData = HeaderData()


    override fun onResume() {
        super.onResume()
        if (isDarkStore) {
            // A missing theme value is treated as light.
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
            // A reload forces a full render, not the reduced one, and clears the flag so it
            // happens once.
            if (isReloadRequired()) {
                renderFewDataOnly = false
                setReloadRequired(false)
                checkAndLoad()
            }
        }
        // Size sets are re-queried on every resume once details exist, so the summary reflects
        // changes made elsewhere.
        productDetails?.let {
            viewModel.checkAndLoadProductSizeSets(
                ProductSizeSetRequest(
                    targetVariantId, it.productId
                )
            )
        }
        detailV3Binding.buyBT.setOnClickListener(this@ProductDetailFragmentV3)
        detailV3Binding.notifyMeBT.setOnClickListener(this@ProductDetailFragmentV3)
    }

    override fun onReturnPolicyItemTap(item: BaseItem?) {
        if (item == null || !isFragmentActive() || mListener == null) {
            return
        }
        mListener?.onItemTap(title, item)
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so bus events reach this fragment only while it is
        // started.
        EventBus.getInstance()?.register(this)
    }

    override fun onStop() {
        EventBus.getInstance()?.unregister(this)
        super.onStop()
    }

    override fun onUpdateFavourite(variant: SkVariant?, position: Int, isFavourite: Boolean) {
        // Un-favouriting makes no request here and is handed entirely to the listener.
        if (!isFavourite) {
            mListener?.handleAddToCollection(variant, position)
            return
        }
        val user = BUser.getCurrentUser()
        if (user != null && user.isLogin() && Methods.valid(user.sessionToken)) {
            val apiInterface = ApiClient.getApiInterface()
            val request = VariantCollectionRequest()
            val variantIds = ArrayList<Long>()
            // A null variant is sent as id 0.
            variantIds.add(variant?.id ?: 0L)
            request.variantIds = variantIds

            // With no API interface this returns quietly, with no toast and no register prompt.
            val call = apiInterface?.addVariantsToFavourite(request) ?: return
            // Only a RequestTag is relabelled, so the request can be told apart by its source.
            if (call.request().tag() is RequestTag) {
                val requestTag = call.request().tag() as RequestTag
                requestTag.source = "updateFavRequest"
            }
            call.enqueue(object : Callback<AddToCollectionResponse> {
                override fun onResponse(
                    call: Call<AddToCollectionResponse>,
                    response: Response<AddToCollectionResponse>
                ) {
                    // The response can arrive after the fragment has left, so views and getString
                    // must not be touched then.
                    if (!isFragmentActive()) {
                        return
                    }
                    // A null body counts as failure. A body with a null variant or no loaded
                    // product details changes nothing and shows no message.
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
            // Users who are not logged in, or who have no valid session token, are asked to
            // register instead of being sent a request.
            EventBus.getInstance()?.post(RegisterRequestEvent(title ?: ""))
        }
    }

    override fun onVariantMarkedUnFavourite(variantId: Long, position: Int) {
        detailV3Binding.isFavouriteIV.visibility = View.VISIBLE
        this.productDetails?.isFavourite = false
        // The flag is cleared and the icon shown at once, but the follow-up runs 150 ms later on
        // the looper of the calling thread, so this must be called from a thread that has one.
        Handler().postDelayed({
            onVariantMarkedUnFavouriteDelayed()
        }, 150)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Details kept from an earlier view are rendered again when the view is recreated.
        if (productDetails != null) {
            renderData(false)
        }
        // The value is read in onResume to pick the status bar style. Null counts as not a dark
        // store.
        sharedViewModel.isDarkStorePincodeLive()
            .observe(viewLifecycleOwner) { isDarkstore: Boolean? ->
                this.isDarkStore = isDarkstore ?: false
            }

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
                        // Both conditions must hold. An in-stock variant with zero pairs still
                        // gets the "add" text and a hidden summary.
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
                            // For example, 12 pairs reads "12 Pairs".
                            detailV3Binding.pairCount.text =
                                sizeInfo.totalPairs.toString() + " Pairs"
                            // The amount is prefixed with the rupee sign.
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

                // Loading leaves the summary as it was.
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
        // This default text is set before the observer above can fire. LiveData delivers only once
        // the view lifecycle is started, so a held size-info value later replaces this text.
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
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ProductDetailFragmentV3.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            extraParams: ExtraParams?,
            param1: Long,
            param2: String?,
            productScore: Double?,
            position: Int
        ): ProductDetailFragmentV3 {
            val fragment = ProductDetailFragmentV3()
            val args = Bundle()
            args.putLong("param1", param1)
            args.putString("param2", param2)
            // A null score is stored as 0.0. The keys param1 to param4 must match the ones used
            // when the arguments are read.
            args.putDouble("param3", productScore ?: 0.0)
            args.putInt("param4", position)
            args.putParcelable(ARG_PARAM_EXTRA_PARAMS, extraParams)
            fragment.arguments = args
            return fragment
        }
    }
}
