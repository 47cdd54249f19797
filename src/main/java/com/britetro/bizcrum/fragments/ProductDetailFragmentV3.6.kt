package com.britetro.bizcrum.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.generic.ReturnPolicyAdapter
import com.britetro.bizcrum.adapters.generic.SetSizeAdapter
import com.britetro.bizcrum.adapters.home.MasterPdpAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.ApiConfig
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.HeaderData
import com.britetro.bizcrum.api.models.ProductSizeSetRequest
import com.britetro.bizcrum.bottomsheet.att.AttBottomSheetData
import com.britetro.bizcrum.databinding.FragmentProductDetailV3Binding
import com.britetro.bizcrum.event.AttActionEvent
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.SetSize
import com.britetro.bizcrum.models.SizeInfo
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.VariantColorV2
import com.britetro.bizcrum.models.productDetail.ProductDetailsV2
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.viewmodels.ProductDetailViewModel
import com.squareup.otto.Subscribe

class ProductDetailFragmentV3 : ProductListDynamicConfigurationFragment(),
    ManualResumable, View.OnClickListener,
    MasterPdpAdapter.Callback, ImageFragment.ItemActionCallback,
    TapListener<BaseItem>, ReturnPolicyAdapter.PolicyItemTapListener, VariantUnFavouriteListener {

    private val TAG = "ProductDetailFragmentV3"

    private lateinit var viewModel: ProductDetailViewModel
    private lateinit var detailV3Binding: FragmentProductDetailV3Binding

    private var sellersTopProductList: ArrayList<SkVariant>? = null
    private val headerData = HeaderData()

    private var hasPromoVideo = false
    private var isDarkStore = false
    private var sellerType: String? = null
    private var extraParams: ExtraParams? = null
    private var mParam2: String? = null

    private var mAdapter: MasterPdpAdapter? = null
    private var renderFewDataOnly = false
    var targetVariantId: Long = 0
    private var productScore = 0.0

    private var mContext: Context? = null
    internal var mListener: InteractionListener? = null
    internal var productDetails: ProductDetailsV2? = null
    private var sourceTitle: String = ""
    private var sourceId: Long = 0

    private var prodPosition : Double = 0.0
    private val attSource: String = AttBottomSheetData.SOURCE_PDP_ATT_OPT

    private var mSetSizeAdapter: SetSizeAdapter? = null

    @Subscribe
    fun onAttSubmit(event: AttActionEvent) {
        // The bus is shared, so only ATT submissions raised from this PDP reload size sets; events
        // tagged with other sources are ignored.
        if (event.source == attSource) {
            // A missing product id is sent as 0 rather than skipping the request.
            val request = ProductSizeSetRequest(targetVariantId, (productDetails?.productId?.toLong()) ?: 0)
            viewModel.checkAndLoadProductSizeSets(request)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The listener is taken from the host activity first, then the parent fragment; any other
        // host fails fast at attach time.
        mListener = if (context is InteractionListener) {
            context
        } else if (parentFragment is InteractionListener) {
            parentFragment as InteractionListener?
        } else {
            throw RuntimeException("$context must implement InteractionListener")
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btShare -> {
                sharePageDetails()
            }

            R.id.buyBT -> {
                // If the ATT info layout is visible go to the truck, else scroll to the size sets
                if (detailV3Binding.attInfoLayout.visibility == View.VISIBLE) {
                    // Wholesalers get a purchase-order web view instead of the truck, and the
                    // early return skips both the analytics event and truck navigation.
                    if (BUser.isWholesaler()) {
                        if (mListener != null) {
                            val item = BaseItem().apply {
                                title =
                                    getString(R.string.creat_purchase_order)
                                isAppendUserId = true
                                target = "web-view"
                                targetContent = "https://www.shop.example/create-estimate/"
                            }
                            mListener?.onItemTap(item)
                        }
                        return
                    }

                    val navigationParams = ExtraParams().apply {
                        title = this@ProductDetailFragmentV3.getTitle()
                        internalUtm = this@ProductDetailFragmentV3.internalUtm
                        position = prodPosition
                        // ctrInfo is copied only when present, so a null value never overwrites
                        // the default in the new ExtraParams.
                        if (this@ProductDetailFragmentV3.ctrInfo != null) {
                            ctrInfo = this@ProductDetailFragmentV3.ctrInfo!!
                        }
                    }

                    val sizeInfo = viewModel.sizeInfo?.value?.data
                    // Reported as "go_to_truck_click" only when size info says the variant is
                    // already in the truck, in stock and has at least one pair; every other case,
                    // including size info not loaded yet, counts as "add_to_truck_click".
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

                    mListener?.navigateToTruckFragment(
                        navigationParams,
                        productDetails!!.productId,
                        targetVariantId,
                        productScore,
                        productDetails!!.variantTag)
                } else {
                    // With no ATT info shown, the button scrolls to the size set section instead
                    // of navigating, and is still logged as an add-to-truck click.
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
                // Share and favourite do nothing until product details have loaded.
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

            R.id.viewPolicyBT -> {
                val tag = v.tag
                // The button carries its policy target as a BaseItem tag; the analytics event is
                // sent even when no tag is set.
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
                // Toggles between showing all set sizes and the shorter list; an adapter that is
                // not yet created is treated as not showing all.
                mSetSizeAdapter?.setShowAll(!(mSetSizeAdapter?.isShowAll ?: false),true)
            }
        }
    }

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

    override fun onColorSelected(variantColor: VariantColorV2?, position: Int) {
        Log.d(TAG, "Color Selected: $variantColor")
        if (variantColor == null) return
        // Set before loading the new variant so the reload renders only part of the data and does
        // not keep the previous variant's promo video.
        renderFewDataOnly = true
        hasPromoVideo = false
        loadVariantWithDelay(true, variantColor.id, 0)
        updateFavouriteUI()
        // Later analytics for this page attribute the view to the color picker rather than the
        // original entry source.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retained across configuration changes, so the fields below keep their values and
        // onCreate does not run again for the same instance; only the view is rebuilt.
        retainInstance = true
        // Read once per instance; it decides in onCreateView whether the layout's own toolbar or
        // the activity toolbar is used.
        isDarkStore = sharedViewModel.isDarkStorePincode() == true
        if (arguments != null) {
            targetVariantId = requireArguments().getLong("param1", 0)
            mParam2 = requireArguments().getString("param2")
            productScore = requireArguments().getDouble("param3")
            // The position arrives as an Int and is stored as a Double to match
            // ExtraParams.position.
            prodPosition = requireArguments().getInt("param4",0).toDouble()
            extraParams = requireArguments().getParcelable(BaseFragment.ARG_PARAM_EXTRA_PARAMS)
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

        if (activity != null && activity is DynamicHomeActivity) {
            (requireActivity() as DynamicHomeActivity).variantListener = this
        }
        sellersTopProductList = ArrayList()
        title = getString(R.string.fragment_pdp_title)

        val recommendedConfig: ApiConfig? = recommendedListApiConfig
        val listingConfig: ApiConfig? = listApiConfig
        // viewModel is created only when both API configs are present; otherwise it stays
        // uninitialized and any later access to it, such as in onAttSubmit or the buy button,
        // throws.
        if (recommendedConfig != null && listingConfig != null) {
            viewModel = ViewModelProvider(this).get(ProductDetailViewModel::class.java).apply {
                mContext = requireContext()
                pageSource = "PDPV3"
                this.recommendedApiConfig = recommendedConfig
                this.listingApiConfig = listingConfig
            }
        }
        // Truck and order edit screens are asked to reload, since actions on this page can change
        // their contents.
        requestReloadByTag(TruckFragment::class.java.simpleName)
        requestReloadByTag(EditOrderFragment::class.java.simpleName)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        detailV3Binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_product_detail_v3, container, false
        )

        val toolbarOptionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
        // The dark store layout draws its own toolbar, so the activity toolbar is hidden and only
        // its title and theme are passed on.
        if (isDarkStore) {
            detailV3Binding.toolbarCl.showIt()
            detailV3Binding.toolbarCl.setOnClickListener {
                onDarkstoreToolbarClick(it)
            }

            renderDarkstoreToolbar(detailV3Binding)

            toolbarOptionBuilder.setTitle(getTitle())
                .setShowToolbar(false)
                .setIsLightTheme(headerData.lightTheme == true);
        } else {
            detailV3Binding.toolbarCl.hideIt()

            toolbarOptionBuilder.setTitle(getTitle())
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

    override fun onDestroy() {
        Log.e(TAG, "OnDestroy Called")
        hideWaiting()
        // The binding exists only once onCreateView has run, so the check keeps onDestroy from
        // throwing when no view was ever created.
        if (this::detailV3Binding.isInitialized)detailV3Binding.progress.visibility = View.GONE
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its views, so the adapter is released here and rebuilt with the
        // next view instead of holding the old RecyclerView.
        detailV3Binding.productDetailRv.adapter = null
        mAdapter = null
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the detached fragment keeps no reference to the host activity or parent
        // fragment.
        mListener = null
    }
}
