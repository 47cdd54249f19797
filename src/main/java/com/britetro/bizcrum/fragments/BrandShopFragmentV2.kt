/*
 * Shows a brand page made of a header (brand image, trusted badge and a grid of quality tiles), a
 * vertical list of home-style containers and a horizontal row of product cards. onCreateView calls
 * checkAndLoad, which runs loadBrandPage when online. That fills the header from a fixed JSON
 * string parsed on the spot, then fetches the home structure through Retrofit. The fragment is its
 * own Callback<BaseApiResponse>, so every result lands in one onResponse/onFailure pair that picks
 * what to render from the runtime type of the body. Product taps and favourite toggles go through
 * mListener, and favourite adds call the API and then send CleverTap and Segment events. While its
 * view exists the fragment is also the host activity's variantListener, and sharePageDetails
 * builds a Branch link from the request passed in its arguments.
 */
package com.britetro.bizcrum.fragments

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.BrandQualitiesAdapter
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.adapters.home.MasterHomeAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.CleverTapHandler
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.analytics.branch_io.BranchIoHelper
import com.britetro.bizcrum.analytics.branch_io.ShareBean
import com.britetro.bizcrum.api.models.AddToCollectionResponse
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.HomeResponse
import com.britetro.bizcrum.api.models.HomeStructRequest
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.ProductListResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.TypeIndicationOnViewpagerContainer
import com.britetro.bizcrum.api.models.VariantCollectionRequest
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.FragmentBrandShopV2Binding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.RegisterRequestEvent
import com.britetro.bizcrum.interfaces.AddToCollectionCallback
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.BrandInfoResponse
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.InternalUtm
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.tools.Methods
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.SharingHelper
import io.branch.referral.util.ShareSheetStyle
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implementing Callback<BaseApiResponse> directly lets calls with other body types share one
 * handler: the home-structure call is cast to this type, and onResponse then branches on the
 * body's class.
 */
class BrandShopFragmentV2 : BaseProductListFragment(),
    ManualResumable,Callback<BaseApiResponse>,
    SkProductAdapter.ProductTapListener<SkVariant>,
    VariantUnFavouriteListener {

    /**
     * Assigned in onCreateView, so touching it earlier (for example in onCreate) throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentBrandShopV2Binding
    /**
     * Read from the "param1" argument; it supplies brandId and the toolbar title, with "Brand
     * Page" used when its title is null.
     */
    private var baseItem: BaseItem? = null
    private var extraParams: ExtraParams? = null
    /**
     * Read from the "param2" argument and used only by sharePageDetails, where it is serialised
     * into the share link.
     */
    private var request: ProductListRequest? =null

    /**
     * Null is passed on as 0L by checkAndLoad and its retry callback.
     */
    private var brandId:Long? = null
    /**
     * Taken from extraParams and sent as the first argument of the home-structure API call.
     */
    private var sellerType:String? = null

    /**
     * When true, onVariantMarkedUnFavourite shifts adapter positions before indexing variantList.
     */
    private var hasInlineFilter = false
    /**
     * Public so the host can set it; while it is null, product taps do nothing and the snackbar's
     * add-to-collection action would throw.
     */
    var mListener: InteractionListener? = null
    private val TAG: String = BrandShopFragmentV2::class.java.simpleName
    /**
     * Only read in checkAndLoad, where its emptiness decides the first argument of showNoInternet.
     */
    private var list: List<HomeContainer>? = null

    /**
     * Starts the load when connectivity is reported, otherwise shows the offline state with a
     * retry that calls loadBrandPage directly without checking connectivity again.
     */
    private fun checkAndLoad(){
        if (Methods.isInternetConnected(requireContext())){
            loadBrandPage(brandId?:0L)
        }else{
            showNoInternet(list.isNullOrEmpty(), getString(R.string.please_check_your_internet_connection),
                object : RetryCallback() {
                    override fun onRetry() {
                        loadBrandPage(brandId?:0L)
                    }

                })
        }
    }

    /**
     * Returns a fixed JSON document in the BrandInfoResponse shape: gridCount 4 and four quality
     * tiles with priorities 1 to 4, so the grid shows as one row of four.
     */
    private fun getDummyBrandInfoData():String{
        return "{\n" +
                "  \"data\": {\n" +
                "    \"gridCount\":4,\n" +
                "    \"brandInfo\":{\n" +
                "    \"id\":930930,\n" +
                "    \"name\": \"Demo Brand\",\n" +
                "    \"imageUrl\": \"https://assets.example//buyer-app/icons/image+51.png\",\n" +
                "    \"isTrusted\":false\n" +
                "    },\n" +
                "    \"brandQualities\":[\n" +
                "      {\n" +
                "        \"title\":\"Products\",\n" +
                "        \"subtitle\":\"999\",\n" +
                "        \"priority\":1,\n" +
                "        \"imageUrl\":\"https://assets.example//buyer-app/icons/ic_product.png\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"title\":\"Rated\",\n" +
                "        \"subtitle\":\"4.5\",\n" +
                "        \"priority\":2,\n" +
                "        \"imageUrl\":\"https://assets.example//buyer-app/icons/ic_rated.png\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"title\":\"MOV\",\n" +
                "        \"subtitle\":\"₹3000\",\n" +
                "        \"priority\":3,\n" +
                "        \"imageUrl\":\"https://assets.example//buyer-app/icons/ic_mov.png\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"title\":\"Price Range\",\n" +
                "        \"subtitle\":\"₹2000-₹4000\",\n" +
                "        \"priority\":4,\n" +
                "        \"imageUrl\":\"https://assets.example//buyer-app/icons/ic_price_range.png\"\n" +
                "      }\n" +
                "      ]\n" +
                "  }\n" +
                "}"
    }

    /**
     * Builds one carousel container of the indicator-inside-carousel type holding three image-only
     * items, with appendUserId off and an id from Methods.randomIntegerUUID(8).
     */
    private fun getDummyHomeContainer():TypeIndicationOnViewpagerContainer{
        val typeIndicationOnViewpagerContainer = TypeIndicationOnViewpagerContainer()
        typeIndicationOnViewpagerContainer.appendUserId = false
        val list: MutableList<BaseItem> = ArrayList()
        val baseItem = BaseItem()
        baseItem.imageUrl =
            "https://storage.googleapis.com/gtv-videos-bucket/sample/images/ForBiggerEscapes.jpg"
        list.add(baseItem)
        val baseItem1 = BaseItem()
        baseItem1.imageUrl =
            "https://storage.googleapis.com/gtv-videos-bucket/sample/images/ForBiggerMeltdowns.jpg"
        list.add(baseItem1)
        val baseItem2 = BaseItem()
        baseItem2.imageUrl =
            "https://storage.googleapis.com/gtv-videos-bucket/sample/images/SubaruOutbackOnStreetAndDirt.jpg"
        list.add(baseItem2)
        typeIndicationOnViewpagerContainer.objectList = list
        typeIndicationOnViewpagerContainer.type = HomeContainer.CONTAINER_TYPE_INDICATOR_INSIDE_CAROUSEL
        typeIndicationOnViewpagerContainer.id = Methods.randomIntegerUUID(8)
        return typeIndicationOnViewpagerContainer
    }

    /**
     * Launch Product Details Screen
     */
    private fun launchProDetails(variant: SkVariant?) {
        // A null variant is ignored, so a tap on an unbound card opens nothing.
        if (variant == null) {
            return
        }

        // Navigation happens only through the listener; without one the tap is dropped.
        if (mListener != null) {
            // Navigate to product details screen
            val params = ExtraParams()
            params.title = title
            params.source = "product-listing"
            val internalUtm = InternalUtm()
            internalUtm.utmTerms = "Brand"
            internalUtm.utmContent = "product-listing"
            internalUtm.utmBrand = "Best Selling"
            params.internalUtm = internalUtm
            // Marks the details screen as opened from a product list for Segment page-source
            // tracking.
            params.appPageSource = SegmentHandlerV2.PDP_PAGE_SOURCE.PRODUCT_LIST.toString()
            params.segmentSourceTitle = title
            mListener?.navigateToProductDetails(params, variant.id)
        }
    }

    private fun loadBestSellingProducts(brandId: Long) {

    }

    /**
     * Parses the JSON from getDummyBrandInfoData and renders it into the header; the brandId
     * argument plays no part in the result.
     */
    private fun loadBrandData(brandId: Long) {
        val brandInfoResponse = Gson().fromJson(getDummyBrandInfoData(), BrandInfoResponse::class.java)
        brandInfoResponse?.let {
            // A missing brandInfo leaves the image and badge as they are, but the quality grid
            // below is still filled.
            if(it.data.brandInfo != null) {
                it.data.brandInfo?.let {brandInfo->
                    Glide.with(requireContext())
                        .load(brandInfo.imageUrl)
                        .into(binding.brandImageIv)
                    // isTrusted is nullable, so null counts as not trusted and hides the badge.
                    if (brandInfo.isTrusted == true){
                        binding.brandTrustedLl.visibility = View.VISIBLE
                    }else{
                        binding.brandTrustedLl.visibility = View.GONE
                    }
                }
            }
            it.data.brandQualities?.let { brandQualities ->
                val spanCount = it.data.gridCount ?: brandQualities.size
                binding.brandQualitiesRv.layoutManager =
                    GridLayoutManager(requireContext(), spanCount)
                // Tiles are sorted ascending by priority, so the fixed data shows Products, Rated,
                // MOV, then Price Range.
                binding.brandQualitiesRv.adapter =
                    BrandQualitiesAdapter(
                        requireContext(),
                        brandQualities.sortedBy { brandQuality -> brandQuality.priority })
            }
        }
    }

    /**
     * Enqueues the home-structure request; if the API interface is null nothing is sent and no
     * error state appears.
     */
    private fun loadHomeStructure(brandId: Long){
        Log.i(TAG, "Home Structure Loading started")
        // toInt keeps only the low 32 bits of the Long, so an id above Int.MAX_VALUE would wrap to
        // a different entity id.
        val call = ApiClient.getApiInterface()?.loadHomeStructure(sellerType,
            HomeStructRequest(entityId = brandId.toInt())
        )
        call?.let {
            // Tagging the request with source "brandInfo" is what onFailure checks to skip its
            // generic error screen and to offer a retry on host or connect errors.
            if (it.request().tag() is RequestTag) {
                val requestTag = it.request().tag() as RequestTag
                requestTag.source = "brandInfo"
            }
            it.enqueue(object : Callback<HomeResponse> {
                override fun onResponse(
                    call: Call<HomeResponse>,
                    response: Response<HomeResponse>
                ) {
                    // The casts are unchecked and pass because of type erasure; onResponse then
                    // inspects the body's real class, so a HomeResponse reaches its HomeResponse
                    // branch.
                    this@BrandShopFragmentV2.onResponse(
                        call as Call<BaseApiResponse>,
                        response as Response<BaseApiResponse>
                    )
                }

                override fun onFailure(call: Call<HomeResponse>, t: Throwable) {
                    this@BrandShopFragmentV2.onFailure(call as Call<BaseApiResponse>, t)
                }

            })
        }
    }

    /**
     * The header is filled synchronously before the home request is enqueued, so it appears even
     * if that request later fails.
     */
    fun loadBrandPage(brandId: Long){
        loadBrandData(brandId)
        loadHomeStructure(brandId)
        loadBestSellingProducts(brandId)
    }

    /**
     * Arguments are read before the toolbar is set because the title comes from baseItem.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            baseItem = it.getParcelable("param1")
            extraParams = it.getParcelable(ARG_PARAM_EXTRA_PARAMS)
            request = it.getParcelable("param2")
            brandId = baseItem?.id
            sellerType = extraParams?.sellerType
        }

        // Same toolbar setup as updateToolbar: share shown, call and bottom navigation hidden.
        applyToolbarOptions(BaseHomeActivity.ToolbarOptionBuilder()
            .setShowBottomNavigation(false)
            .setShowCall(false)
            .setShowShare(true)
            .setTitle(baseItem?.title ?: "Brand Page"))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBrandShopV2Binding.inflate(inflater, container, false)
        // Registers for unfavourite callbacks from the activity; onDestroyView undoes this.
        if (requireActivity() is DynamicHomeActivity){
            (requireActivity() as DynamicHomeActivity).variantListener = this
        }
        // Runs every time the view is created, so returning from the back stack reloads the page.
        checkAndLoad()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val host = activity as? DynamicHomeActivity
        // Clears the slot only if it still points here, so a newer fragment that registered later
        // keeps it.
        if (host != null && host.variantListener === this) {
            host.variantListener = null
        }
    }

    /**
     * Implemented by the host to handle navigation and the add-to-collection flow this fragment
     * delegates.
     */
    interface InteractionListener {
        fun handleAddToCollection(variant: SkVariant?, variantPositionInAdapter: Int)
        fun navigateToProductDetails(extraParams: ExtraParams?, variantId: Long)
        fun onContinueShopping()
    }

    /**
     * Handles failures of every call routed here; the error shown depends on the request tag and
     * the exception type.
     */
    override fun onFailure(call: Call<BaseApiResponse>, t: Throwable) {
        // Cancelled calls are not recorded as non-fatal errors.
        if (call.isCanceled == false)
            recordNonFatal(TAG, call,t)

        // Recording happens before this check, so failures are still logged after the fragment is
        // gone.
        if (!isFragmentActive())return

        if (call.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag?
            if (tag!!.source != "brandInfo") {
                hideWaiting()
                showNoData(
                    true, resources.getString(R.string.app_some_wrong),
                    object : RetryCallback() {
                        override fun onRetry() {
                            checkAndLoad()
                        }
                    })
            }
        }
        Log.e(TAG, t.toString())

        // A cancelled call closes the page through the activity's back handling.
        if (call.isCanceled) {
            Log.e(TAG, "request was cancelled")
            activity?.onBackPressed()
        }
        else if (t is SocketTimeoutException ||  t is SocketException) {
            // Timeouts and socket errors show the slow-network message with no retry callback.
            showNoInternet(
                true,
                getString(R.string.internet_is_slow_or_server_not_responding), null
            )
        } else if (t is UnknownHostException || t is ConnectException) {
            // Only the home-structure call gets a retry here; other calls show the offline message
            // without one.
            var callback: RetryCallback? = null
            val tag = call.request().tag() as? RequestTag
            if (tag?.source == "brandInfo") {
                callback = object : RetryCallback() {
                    override fun onRetry() {
                        checkAndLoad()
                    }
                }
            }
            showNoInternet(
                true, getString(R.string.please_check_your_internet_connection),
                callback
            )
        }
    }

    /**
     * Nothing is shown for a null body or a status of 0; such responses are ignored.
     */
    override fun onResponse(call: Call<BaseApiResponse>, response: Response<BaseApiResponse>) {
        if (!isFragmentActive()) return
        if (response.body() != null) {
            if (response.body()?.status != 0) {
                // Same rendering as loadBrandData, applied when the body is a BrandInfoResponse.
                if (response.body() is BrandInfoResponse) {
                    val brandInfoResponse = response.body() as BrandInfoResponse
                    brandInfoResponse?.let {
                        if(it.data.brandInfo != null) {
                            it.data.brandInfo?.let {brandInfo->
                                Glide.with(requireContext())
                                    .load(brandInfo.imageUrl)
                                    .into(binding.brandImageIv)
                                if (brandInfo.isTrusted == true){
                                    binding.brandTrustedLl.visibility = View.VISIBLE
                                }else{
                                    binding.brandTrustedLl.visibility = View.GONE
                                }
                            }
                        }
                        it.data.brandQualities?.let { brandQualities ->
                            val spanCount = it.data.gridCount ?: brandQualities.size
                            binding.brandQualitiesRv.layoutManager =
                                GridLayoutManager(requireContext(), spanCount)
                            binding.brandQualitiesRv.adapter =
                                BrandQualitiesAdapter(
                                    requireContext(),
                                    brandQualities.sortedBy { brandQuality -> brandQuality.priority })
                        }
                    }
                }
                // The list shown holds only the container from getDummyHomeContainer, and each
                // response replaces the layout manager and adapter.
                if (response.body() is HomeResponse){
                    val homeResponse = response.body() as HomeResponse
                    val value = ArrayList<HomeContainer>()
                    value.add(getDummyHomeContainer())
                    val adapter = MasterHomeAdapter(
                        requireContext(),
                        value
                    )
                    binding.brandContainerRv.layoutManager = LinearLayoutManager(requireContext())
                    // The shared view model must be set on the new adapter right after it is
                    // attached, because each response creates a fresh adapter.
                    binding.brandContainerRv.adapter = adapter
                    (binding.brandContainerRv.adapter as MasterHomeAdapter).setSharedViewModel(sharedViewModel)
                }
                // Product list results go into a horizontal, non-reversed row.
                if (response.body() is ProductListResponse){
                    val productListResponse = response.body() as ProductListResponse
                    binding.bestSellingContainerRv.layoutManager = LinearLayoutManager(
                        requireContext(),
                        RecyclerView.HORIZONTAL,
                        false
                    )
                    // The dark-store check picks the dark-store card layout and flag; in both
                    // cases a null payload still creates an adapter, with a null list.
                    val recyclerAdapter = if (Methods.getIsDarkStorePincode(context)){
                        if(productListResponse.payload != null) {
                            SkProductAdapter(
                                requireContext(),
                                productListResponse.payload,
                                R.layout.product_card_grid_style_single_item_darkstore_v3
                            ).setIsDarkStoreCard(true)
                        }else
                            SkProductAdapter(
                                requireContext(),
                                null,
                                R.layout.product_card_grid_style_single_item_darkstore_v3
                            ).setIsDarkStoreCard(true)
                    }else{
                        if(productListResponse.payload != null) {
                            SkProductAdapter(
                                requireContext(),
                                productListResponse.payload,
                                R.layout.product_card_grid_style_single_item_v3
                            )
                        }else
                            SkProductAdapter(
                                requireContext(),
                                null,
                                R.layout.product_card_grid_style_single_item_v3
                            )
                    }
                    // Setting the listener routes card taps to onItemTap on this fragment.
                    recyclerAdapter.listener = this
                    binding.bestSellingContainerRv.adapter = recyclerAdapter
                }
            }
        }
    }

    /**
     * addOp false hands the variant to the host's add-to-collection flow; true marks it as a
     * favourite through the API.
     */
    override fun onUpdateFavourite(skVariant: SkVariant?, position: Int, addOp: Boolean) {
        if (addOp == false) {
            mListener?.handleAddToCollection(skVariant, position)
        } else {
            val currentUser = BUser.getCurrentUser()
            // A missing user, a logged-out user or an invalid session token triggers the register
            // flow instead of the API call.
            if (currentUser == null || !currentUser.isLogin || !Methods.valid(currentUser.sessionToken)) {
                // call Register screen
                EventBus.getInstance().post(RegisterRequestEvent(title ?: ""))
                return
            }
            val apiInterface = ApiClient.getApiInterface()
            val request = VariantCollectionRequest()
            val idList: MutableList<Long> = ArrayList()
            // Throws NullPointerException if the variant is null on the add path.
            idList.add(skVariant!!.id)
            request.variantIds = idList
            // No API interface means no request and no feedback.
            val call = apiInterface?.addVariantsToFavourite(request)
                ?: return
            // Tagged so logging of this request can tell it apart from the page-load calls.
            if (call.request().tag() is RequestTag) {
                val tag = call.request().tag() as RequestTag?
                tag!!.source = "updateFavRequest"
            }
            call.enqueue(object : Callback<AddToCollectionResponse?> {
                override fun onResponse(
                    call: Call<AddToCollectionResponse?>,
                    response: Response<AddToCollectionResponse?>
                ) {
                    // Late responses after the view is gone are dropped, so getString and view are
                    // not used on a detached fragment.
                    if (!isFragmentActive()) {
                        return
                    }
                    // Any non-null body counts as success; its status is not checked.
                    if (response.body() != null) {
                        if (skVariant != null) {
                            // Only the model is updated here; no adapter notification follows.
                            skVariant!!.isFavourite = true
                            val favMessage = getString(R.string.fragment_seller_shop_mark_fav)
                            // The snackbar stays 5000 ms and offers an add-to-collection action
                            // that forwards to mListener, which must be non-null by then.
                            Methods.showFavouriteBlackSnackbar(
                                true,
                                favMessage,
                                view,
                                5000,
                                object : AddToCollectionCallback() {
                                    override fun onAddToCollectionOptionSelected() {
                                        mListener!!.handleAddToCollection(
                                            skVariant,
                                            position
                                        )
                                    }
                                })
                            CleverTapEvent.Builder()
                                .createEvent(activity, "event_brandshop")
                                .setAction("markfavorite_click")
                                .setLabel("Brand Shop")
                                .addCustomDimension("product_title", skVariant.title)
                                .addCustomDimension("product_score", skVariant.productScore)
                                .useCommonDimension()
                                .build()
                                .send()
                            // The unchecked cast to Map<String, Any> still carries any null
                            // values, such as a null seller id.
                            val clevertap_properties = HashMap<String, Any?>()
                            clevertap_properties["event_action"] = "favourite_click"
                            clevertap_properties["event_label"] = skVariant.title
                            clevertap_properties["variant_id"] = skVariant.id
                            clevertap_properties["seller_id"] = skVariant.sellerId
                            // Send to CleverTap
                            CleverTapHandler.getInstance()
                                ?.trackMarkFavourite(activity, clevertap_properties as Map<String, Any>)
                            // Records the favourite through the base fragment's addFavourite after
                            // the server accepts it.
                            addFavourite(skVariant.id)

                            // Track AddToWishlist Events
                            val addToWishlistProperty = Properties()
                            // The wishlist id is the current user's objectId, read again at
                            // response time.
                            addToWishlistProperty.put("wishlist_id", BUser.getCurrentUser()!!.objectId)
                            addToWishlistProperty.put("product_id", skVariant.productId.toString())
                            addToWishlistProperty.put("variant_id", skVariant.id.toString())
                            addToWishlistProperty.put("price", skVariant.skPrice)
                            // Non-positive values are sent as null; for example an mrp of 0 is
                            // reported as null rather than 0.
                            addToWishlistProperty.put("mrp",if (skVariant.mrp > 0) skVariant.mrp else null)
                            addToWishlistProperty.put("variant_count", skVariant.getvCount())
                            addToWishlistProperty.put("variant_tag", skVariant.variantTag)
                            addToWishlistProperty.put("variant", skVariant.colorName)
                            addToWishlistProperty.put("seller", skVariant.extractSellerNameIfHasAnyPrefix())
                            addToWishlistProperty.put("position", position)
                            addToWishlistProperty.put("category", skVariant.category)
                            addToWishlistProperty.put("sub_category", skVariant.subCategory)
                            addToWishlistProperty.put("name", skVariant.title)
                            addToWishlistProperty.put("image_url", skVariant.imageUrl)
                            addToWishlistProperty.put("product_score",if (skVariant.productScore > 0) skVariant.productScore else null)
                            addToWishlistProperty.put("source",SegmentHandlerV2.SOURCE.BRAND_SHOP)
                            addToWishlistProperty.put("source_title", title)
                            SegmentHandlerV2.sendEvent(activity,"Product Added to Wishlist",addToWishlistProperty,true)
                        }
                    } else {
                        // A null body is treated as a failure and shows the same toast as
                        // onFailure.
                        Toast.makeText(activity, getString(R.string.fragment_brand_shop_fav_error), Toast.LENGTH_SHORT)
                            .show()

                    }
                }

                // Failures show the same error message as an empty response.
                override fun onFailure(call: Call<AddToCollectionResponse?>, t: Throwable) {
                    // No toast is shown once the fragment is inactive.
                    if (!isFragmentActive()) {
                        return
                    }
                    Toast.makeText(activity, getString(R.string.fragment_brand_shop_fav_error), Toast.LENGTH_SHORT)
                        .show()
                }
            })
        }
    }

    /**
     * Both tap overloads open the details screen; the title passed to the second one is not used.
     */
    override fun onItemTap(variant: SkVariant) {
        launchProDetails(variant)
    }

    override fun onItemTap(title: String?, variant: SkVariant) {
        launchProDetails(variant)
    }

    /**
     * Clears the favourite flag on a row after the activity reports an unfavourite; does nothing
     * until the base class has an adapter and variantList.
     */
    override fun onVariantMarkedUnFavourite(id: Long, position: Int) {
        if (adapter != null && variantList != null) {
            val targetListSize: Int = variantList!!.size
            // Positions at or beyond the list size are ignored before any adjustment.
            if (position >= targetListSize) {
                return
            }
            // Inline filter rows shift adapter positions away from list indices
            val adjustedPosition =
                if (hasInlineFilter) if ((position >= 0) && position > 7 && position <= 13) {
                    position - 1
                } else if (position > 13 && position <= 20) {
                    position - 2
                } else {
                    position
                } else position
            // Rejects negative values, since only the 8–13 branch checks position >= 0.
            if (adjustedPosition < 0 || position < 0) {
                return
            }

            // safety Guards
            if (variantList!!.size <= adjustedPosition) return
            // Skips rows whose entry is null.
            if (variantList!![adjustedPosition] == null) return
            variantList!![adjustedPosition].isFavourite = false
            // The adapter is notified at the raw position, because adapter rows include the filter
            // rows that the list index skips.
            adapter!!.notifyItemChanged(position)
        }
    }

    companion object {
        /**
         * The argument keys here must match those read in onCreate, or the fragment starts without
         * a brand id or request.
         */
        @JvmStatic
        fun newInstance(extraParams: ExtraParams?,param1: BaseItem?, param2: ProductListRequest?) =
            BrandShopFragmentV2().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAM_EXTRA_PARAMS,extraParams)
                    putParcelable("param1", param1)
                    putParcelable("param2", param2)
                }
            }
    }
    /**
     *  Share ProductListing Pages to deep Link URL
     */
    override fun sharePageDetails() {
        // Builds a Branch deep link from the current request, shows the share sheet, then logs a
        // CleverTap share event.
        super.sharePageDetails()
        val branchIoHelper = BranchIoHelper()
        val shareBean = ShareBean()
        shareBean.canonicalIdentifier = title
        shareBean.title = title
        shareBean.description = title
        // The link's nid is the request's entity, or null when there is no request.
        shareBean.nid = request?.getEntity()
        shareBean.target = "product-listing"
        var appliedFilters: MutableList<GenericFilter?>? = null
        if (request != null) {
            // This is a copy of the request's list; the request's own list is restored after
            // serialisation.
            appliedFilters = request?.getAppliedFilters()?.toMutableList()
        }
        // Keeps the request's own list so it can be put back after serialisation.
        val originalFilters = request?.getAppliedFilters()

        val currentRequest = request
        // When a super-category filter is selected, it is appended to the copied list and set on
        // the request for serialisation only; for example one applied filter plus a selected super
        // category gives two filters in the link, and the request goes back to one. If the request
        // has no filter list, nothing is appended.
        if (request != null) {
            if (SelectedSuperCategory.getInstance() != null) {
                if (SelectedSuperCategory.getInstance()!!.superCategoryFilter != null && appliedFilters != null) {
                    appliedFilters.add(SelectedSuperCategory.getInstance()!!.superCategoryFilter!!)
                    currentRequest?.setAppliedFilters(appliedFilters)
                }
            }
        }
        // request and currentRequest are the same object, so this JSON includes any super-category
        // filter just set.
        shareBean.targetRequest = Gson().toJsonTree(request)
        // Restores the request's original list so later loads are not affected by the shared
        // link's extra filter.
        if (originalFilters != null) currentRequest?.setAppliedFilters(originalFilters)
        shareBean.type = "product-listing"
        // Throws if the helper returns no link object.
        val branchUniversalObject = branchIoHelper.createBranchLink(requireActivity(), shareBean)!!

        // Branch.io Tracking Parameters
        branchUniversalObject.addControlParameter("~channel", "Buyer_App")
        branchUniversalObject.addControlParameter("~campaign", "Product Listing")
        branchUniversalObject.addControlParameter("~feature", "Link_Share")
        // A custom title view with fixed color, size and padding heads the share sheet.
        val sharingTitle = TextView(requireActivity())
        sharingTitle.setTextColor(Color.parseColor("#1e88e5"))
        sharingTitle.text = getString(R.string.hybrid_share)
        sharingTitle.textSize = 18f
        sharingTitle.setPadding(25, 15, 10, 25)
        sharingTitle.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
        val drawable =
            requireActivity().getResources().getDrawable(R.drawable.more_option_icon)
        // The preferred options are listed first, and other apps appear under the "more..." entry;
        // a null title becomes an empty string.
        branchIoHelper.share(
            ShareSheetStyle(requireActivity(), title ?: "", title ?: "")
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
                .setIconSize(32).setMoreOptionStyle(drawable, "more...")
                .setDialogThemeResourceID(R.style.ShareAppDialogTheme)
                .setSharingTitle(sharingTitle), branchUniversalObject, requireActivity(),
            object : Branch.BranchLinkShareListener{
                override fun onShareLinkDialogLaunched() {

                }

                override fun onShareLinkDialogDismissed() {

                }

                // Only the chosen channel is logged; the link and error arguments are not used.
                override fun onLinkShareResponse(
                    sharedLink: String,
                    sharedChannel: String,
                    error: BranchError
                ) {
                    Log.e(TAG, "Branch.io Page Shared via: $sharedChannel")
                }

                override fun onChannelSelected(channelName: String) {
                }
            }
        )
            // Sent right after the share sheet is requested, so it counts opens of the sheet
            // rather than completed shares.
            CleverTapEvent.Builder()
            .createEvent(requireContext(), "event_toolbar")
            .setAction("share_click")
                .addCustomDimension("source", "PLP").useCommonDimension().build().send()
    }

    /**
     * Skips the update while detached or without a view, then applies the same toolbar setup as
     * onCreate.
     */
    override fun updateToolbar() {
        if (!isAdded || view == null){
            return
        }
        applyToolbarOptions(BaseHomeActivity.ToolbarOptionBuilder()
            .setShowBottomNavigation(false)
            .setShowCall(false)
            .setShowShare(true)
            .setTitle(baseItem?.title ?: "Brand Page"))
    }
}
