/*
 * Shows the tracking screen for one order and, below it, a list of server-driven containers for
 * that order's seller type. Arguments from newInstance give a page source, an order card and
 * optional tracking data, which onViewCreated turns into the header, the step list and a Compose
 * live-tracking card. On the first resume, checkAndLoad requests the containers.
 * processHomeResponseData deserializes them, and processResponse stamps internal UTM fields,
 * inserts each into searchContainers, sends one analytics event and refreshes the
 * MasterHomeAdapter that was built over that list. searchContainers must exist, from onCreate,
 * before onCreateView hands it to the adapter, and its size is the paging offset of every request.
 */
package com.britetro.bizcrum.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.GsonBuilder
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.AuthHostActivity
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.activities.WebViewActivity
import com.britetro.bizcrum.adapters.home.MasterHomeAdapter
import com.britetro.bizcrum.adapters.orders.TrackOrderAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.HomeResponse
import com.britetro.bizcrum.api.models.HomeStructRequest
import com.britetro.bizcrum.api.models.MyNewOrdersCard
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.TrackOrderData
import com.britetro.bizcrum.api.models.UpdateFavRequest
import com.britetro.bizcrum.api.models.UpdateFavResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.HomePayloadDeserializer
import com.britetro.bizcrum.databinding.FragmentTrackOrdersBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.RegisterRequestEvent
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.InternalUtm
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.Type10Container
import com.britetro.bizcrum.models.Type14Container
import com.britetro.bizcrum.models.Type4Container
import com.britetro.bizcrum.models.Type6Container
import com.britetro.bizcrum.models.Type7Container
import com.britetro.bizcrum.models.TypeEntityContainer
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.ui.theme.BijnisAppMainTheme
import com.britetro.bizcrum.util.isNull
import com.britetro.bizcrum.viewmodels.HomeDashboardViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.britetro.bizcrum.ui.theme.colorAppBoxBackground
import com.britetro.bizcrum.ui.theme.colorAppDescription
import com.britetro.bizcrum.ui.theme.colorLightGrayDivider
import com.britetro.bizcrum.ui.theme.colorLiveTrackingCard
import com.britetro.bizcrum.ui.theme.poppins
import com.britetro.bizcrum.ui.theme.composewidgets.BijSubmitButton

class TrackOrdersFragment : ProductListDynamicConfigurationFragment(), ManualResumable, MasterHomeAdapter.ProductListCallback, MasterHomeAdapter.Callback, TapListener<Any> {

    /**
     * Sent as the page_source dimension of the close event that onCancelContainer records when a
     * type-102 container is dismissed.
     */
    private val SOURCE_NAME = "Order Tracking"

    /**
     * Read from ARG_PARAM2 in onCreate. Its sellerType selects the tracking structure to load, and
     * its fields fill the header and the live-tracking card. When it is null, contentLayout stays
     * hidden.
     */
    private var ordersCard: MyNewOrdersCard? = null

    /**
     * Read from ARG_TRACK_ORDER_DATA_PARAM in onCreate. When present, its orderTracking steps are
     * shown instead of the order card's own steps.
     */
    private var trackOrderData:TrackOrderData?=null

    private lateinit var binding: FragmentTrackOrdersBinding
    /**
     * Created only when still null in onCreateView, so a recreated view reuses the same adapter
     * and its containers instead of building a new one.
     */
    private var mAdapter: MasterHomeAdapter? = null
    /**
     * The host activity, captured in onAttach and cleared in onDetach. Every tap callback below is
     * forwarded to it only while it is non-null.
     */
    private var mListener: InteractionListener? = null
    /**
     * Containers shown in the tracking list, newly created in each onCreate. Its current size is
     * sent as the start offset of the next request, and it is cleared before a reload so paging
     * restarts at 0.
     */
    private var searchContainers: ArrayList<HomeContainer>? = null

    /**
     * Lets onResume load unconditionally once. Later resumes reload only when isReloadRequired has
     * been set.
     */
    var isFirstTime = true

    /**
     * With a connection it fires the container request. Without one it shows the no-internet
     * overlay, whose retry runs this same check again, so repeated retries keep showing the
     * overlay until connectivity returns. newFilter is only passed on to that retry.
     */
    private fun checkAndLoad(newFilter: Boolean = true) {
        if (Methods.isInternetConnected(requireContext())) {
            searchContainerList()
        } else {
            showNoInternet(true, getString(R.string.please_check_your_internet_connection), object : RetryCallback() {
                override fun onRetry() {
                    checkAndLoad(newFilter)
                }
            })
        }
    }

    /**
     * Builds a Gson instance with HomePayloadDeserializer registered for HomeContainer and
     * converts each payload element on its own, keeping only non-null results. The tracking
     * section is shown only when at least one container survived.
     */
    private fun processHomeResponseData(homeResponse: HomeResponse) {
        // Declared as a List but backed by an ArrayList, which is what lets the cast below add to
        // it.
        var homeContainers: List<HomeContainer?> = ArrayList()
        try {
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(HomeContainer::class.java, HomePayloadDeserializer())
            val gson = gsonBuilder.create()
            val payload = homeResponse.payload
            if (payload != null && !payload.isNull()) {
                for (element in payload) {
                    val payloadContainer = gson.fromJson(element, HomeContainer::class.java)
                    if (payloadContainer != null) {
                        (homeContainers as ArrayList<HomeContainer?>).add(payloadContainer)
                    }
                }
            }
        } catch (t: Exception) {
            // An exception stops parsing, but containers added before it are kept and still
            // displayed.
            Log.e(TAG, "" + t.localizedMessage, t)
        }
        // For example, a payload of three elements that all deserialize to null leaves the list
        // empty, so the section is hidden and processResponse is not called.
        if (homeContainers.isNotEmpty()) {
            binding.trackingContainer.visibility = View.VISIBLE
            processResponse(homeContainers)
        } else {
            binding.trackingContainer.visibility = View.GONE
        }
    }

    /**
     * For each non-null container it tags the container and/or its items with internal UTM values,
     * places the container in searchContainers and collects an analytics map. After the loop it
     * sends a single "Container Viewed" event. The adapter is refreshed afterwards even when the
     * response is null.
     */
    private fun processResponse(response: List<HomeContainer?>?) {
        if (response == null) {
            Log.e(TAG, "API Response is NUll")
        }

        if (response != null) {
            val properties = Properties()
            val containersList = ArrayList<Any>()
            for (container in response) {
                if (container != null) {
                    // For Type4 and Type10, sellers without a variant list are skipped. A seller
                    // with variants is always marked fromContainer, but its UTM fields are only
                    // overwritten when it has no valid internal UTM already. Neither branch tags
                    // anything while searchContainers is null.
                    if (container is Type4Container) {
                        val objectList = container.objectList
                        if (searchContainers != null && objectList != null) {
                            for (skSeller in objectList) {
                                if (skSeller.variantList != null) {
                                    skSeller.fromContainer = true
                                    if (!skSeller.hasValidInternalUtm()) {
                                        // Seller and variant UTM values are the container title as
                                        // terms, the item's own target as content and its id as
                                        // brand.
                                        skSeller.utmTerms = container.title
                                        skSeller.utmContent = skSeller.target
                                        skSeller.utmBrand = skSeller.id.toString()
                                    }
                                    val variants = skSeller.variantList
                                    if (variants != null) {
                                        for (skVariant in variants) {
                                            // Variants are checked one by one, so a variant with
                                            // valid UTM keeps it even when its seller was
                                            // retagged.
                                            if (skVariant != null && !skVariant.hasValidInternalUtm()) {
                                                skVariant.fromContainer = true
                                                skVariant.utmTerms = container.title
                                                skVariant.utmContent = skVariant.target
                                                skVariant.utmBrand = skVariant.id.toString()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (container is Type10Container) {
                        val objectList = container.objectList
                        if (searchContainers != null && objectList != null) {
                            for (skSeller in objectList) {
                                // Type10 sellers may be null, hence the safe call before the
                                // variant check.
                                if (skSeller?.variantList != null) {
                                    skSeller.fromContainer = true
                                    if (!skSeller.hasValidInternalUtm()) {
                                        skSeller.utmTerms = container.title
                                        skSeller.utmContent = skSeller.target
                                        skSeller.utmBrand = skSeller.id.toString()
                                    }
                                    val variants = skSeller.variantList
                                    if (variants != null) {
                                        for (skVariant in variants) {
                                            if (skVariant != null && !skVariant.hasValidInternalUtm()) {
                                                skVariant.fromContainer = true
                                                skVariant.utmTerms = container.title
                                                skVariant.utmContent = skVariant.target
                                                skVariant.utmBrand = skVariant.id.toString()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (container is Type6Container) {
                        // Type6, Type7 and Type14 containers are tagged themselves with brand
                        // "Home", while each of their items without valid UTM gets its own id as
                        // brand.
                        container.fromContainer = true
                        container.utmTerms = container.title
                        container.utmContent = container.target
                        container.utmBrand = "Home"

                        val objectList = container.objectList
                        if (objectList != null) {
                            var j = 0
                            val objectListSize = objectList.size
                            while (j < objectListSize) {
                                val skVariant = objectList[j]
                                if (skVariant != null && !skVariant.hasValidInternalUtm()) {
                                    skVariant.fromContainer = true
                                    skVariant.utmTerms = container.title
                                    skVariant.utmContent = skVariant.target
                                    skVariant.utmBrand = skVariant.id.toString()
                                }
                                j++
                            }
                        }
                    } else if (container is Type7Container) {
                        container.fromContainer = true
                        container.utmTerms = container.title
                        container.utmContent = container.target
                        container.utmBrand = "Home"

                        val objectList = container.objectList
                        if (objectList != null) {
                            var j = 0
                            val objectListSize = objectList.size
                            while (j < objectListSize) {
                                val baseItem = objectList[j]
                                if (baseItem != null && !baseItem.hasValidInternalUtm()) {
                                    baseItem.fromContainer = true
                                    baseItem.utmTerms = container.title
                                    baseItem.utmContent = baseItem.target
                                    baseItem.utmBrand = baseItem.id.toString()
                                }
                                j++
                            }
                        }
                    } else if (container is Type14Container) {
                        container.fromContainer = true
                        container.utmTerms = container.title
                        container.utmContent = container.target
                        container.utmBrand = "Home"

                        val containerObjectList = container.objectList
                        if (containerObjectList != null) {
                            var j = 0
                            val containerObjectListSize = containerObjectList.size
                            while (j < containerObjectListSize) {
                                val product = containerObjectList[j]
                                if (product != null && !product.hasValidInternalUtm()) {
                                    product.fromContainer = true
                                    product.utmTerms = container.title
                                    product.utmContent = product.target
                                    product.utmBrand = product.id.toString()
                                }
                                j++
                            }
                        }
                    } else if (container is TypeEntityContainer) {
                        // Entity containers differ in two ways: the item terms join the container
                        // title and the item title with an underscore (a container "Deals" and an
                        // item "Shoes" give "Deals_Shoes"), and the item brand is "Home" rather
                        // than the item id.
                        container.fromContainer = true
                        container.utmTerms = container.title
                        container.utmContent = container.target
                        container.utmBrand = "Home"
                        val objectListEn = container.objectList
                        if (objectListEn != null) {
                            var j = 0
                            val objectListEnSize = objectListEn.size
                            while (j < objectListEnSize) {
                                val product = objectListEn[j]
                                if (product != null && !product.hasValidInternalUtm()) {
                                    product.fromContainer = true
                                    product.utmTerms = container.title + "_" + product.title
                                    product.utmContent = product.target
                                    product.utmBrand = "Home"
                                }
                                j++
                            }
                        }
                    }

                    // insert at the inject position when it lies within the list, else append
                    if (container.injectPosition > -1) {
                        // A negative position means no preferred slot.
                        val injectPosition = container.injectPosition
                        // With three containers already in the list, injectPosition 1 inserts this
                        // one as the second entry, and injectPosition 3 or more appends it. While
                        // searchContainers is null, the size counts as 0 and both add calls do
                        // nothing.
                        if (injectPosition < searchContainers?.size ?: 0) {
                            searchContainers?.add(injectPosition, container)
                        } else {
                            searchContainers?.add(container)
                        }
                    } else {
                        searchContainers?.add(container)
                    }

                    // for analytics purpose

                    val containerData: MutableMap<String, Any?> = Properties()
                    // The comparison ignores case, and only these two values are recorded. Any
                    // other sourceType leaves source_type out of the map.
                    if ("object".equals(container.sourceType, ignoreCase = true)) {
                        containerData["source_type"] = "object"
                    } else if ("structure".equals(container.sourceType, ignoreCase = true)) {
                        containerData["source_type"] = "structure"
                    }
                    containerData["source_id"] = container.id
                    // Falls back to the numeric id when _id is null or empty, so source_id_new is
                    // always filled.
                    containerData["source_id_new"] = if (container._id.isNullOrEmpty()) container.id else container._id
                    containerData["id"] = container.id
                    containerData["priority"] = container.priority
                    containerData["entity_id"] = container.entityId
                    containerData["title"] = container.title
                    // Taken from the shared category singleton; it is null when no instance or
                    // name is available.
                    containerData["super_category"] = SelectedSuperCategory.getInstance()?.categoryName
                    containersList.add(containerData)
                }
            }
            // Event-level fields wrap the per-container maps. The entity type is fixed to "Home"
            // with id 0 on this screen.
            properties["entity_type"] = "Home"
            properties["entity_type_id"] = 0
            properties["container"] = containersList
            properties["darkStoreId"] = Methods.getIsDarkStore(requireContext())
            SegmentHandlerV2.sendEvent(activity, "Container Viewed", properties, true)
        }
        // Repaints the whole list, because insertions above may have shifted positions anywhere.
        refilterAndUpdateList()
    }

    private fun refilterAndUpdateList() {
        // Skipped when no adapter exists yet or the fragment is detached.
        if (mAdapter != null && context != null) {
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Requests the tracking structure for the order card's seller type. Responses are applied only
     * while the fragment is active, and any unusable result hides the tracking section.
     */
    private fun searchContainerList() {

        val call: Call<HomeResponse>? =
            ApiClient.getApiInterface()?.loadTrackingStructure(
                ordersCard?.sellerType,
                HomeStructRequest().apply {
                    // A fixed build number is sent with every request.
                    appBuildNo = 300
                    // Paging offset: after a reload has cleared the list this is 0, otherwise it
                    // is the number of containers already shown.
                    start = searchContainers?.size ?: 0
                }
            )
        call?.enqueue(object : Callback<HomeResponse> {
            override fun onResponse(call: Call<HomeResponse>, response: Response<HomeResponse>) {
                // The view binding may be gone once the fragment is inactive, so late responses
                // are dropped.
                if (!isFragmentActive) {
                    return
                }
                val homeResponse = response.body()
                // A missing body, a non-success flag or a null payload all hide the section
                // instead of showing stale or empty content.
                if (homeResponse != null && homeResponse.isApiSuccess && homeResponse.payload != null) {
                    processHomeResponseData(homeResponse)
                } else {
                    binding.trackingContainer.visibility = View.GONE
                }
            }

            override fun onFailure(call: Call<HomeResponse>, e: Throwable) {
                Log.e("TAG", e.toString())
                if (!isFragmentActive) {
                    return
                }
                // A network failure also hides the section; nothing is retried here.
                binding.trackingContainer.visibility = View.GONE
            }
        })
    }

    override fun noInternet(
        showOverlayStyle: Boolean,
        message: String?,
        retryCallback: RetryCallback?
    ) {
        // Connectivity failures reported by the base class use the same overlay as checkAndLoad.
        showNoInternet(showOverlayStyle, message, retryCallback)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement InteractionListener; any other host fails immediately with a
        // RuntimeException.
        if (context is InteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(
                "$context must implement InteractionListener"
            )
        }
    }

    /**
     * Only type-102 containers are removed on close, together with a close-click event. Containers
     * of other types are kept and the list is just refreshed. A null container is ignored.
     */
    override fun onCancelContainer(sourceTitle: String?, container: HomeContainer?) {
        if (container == null) {
            return
        }
        if (container.type == 102) {
            if (searchContainers != null) {
                // The index is taken before removal so notifyItemRemoved receives the position the
                // row had on screen.
                val pos = searchContainers!!.indexOf(container)
                searchContainers!!.remove(container)
                if (mAdapter != null) {
                    mAdapter?.notifyItemRemoved(pos)
                }
                CleverTapEvent.Builder().createEvent(activity, "event_home")
                    .setAction("update_close_click").setLabel("Close")
                    .addCustomDimension("page_source", SOURCE_NAME).useCommonDimension()
                    .build().send()
            }
            return
        }
        refilterAndUpdateList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title is set before onCreateView, which puts it into the toolbar.
        title = getString(R.string.track_order)
        if (arguments != null) {
            // pageSource is null when no page source was passed.
            pageSource = requireArguments().getString(ARG_PARAM1,null)
            ordersCard = requireArguments().getParcelable(ARG_PARAM2)
            trackOrderData = requireArguments().getParcelable(ARG_TRACK_ORDER_DATA_PARAM)
        }
        // Must run before onCreateView, because the adapter is built over this list instance.
        searchContainers = ArrayList()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Shows the title with the call action enabled; updateToolbar repeats the same options.
        val builder = BaseHomeActivity.ToolbarOptionBuilder()
        builder.setTitle(title)
            .setShowCall(true)
        applyToolbarOptions(builder)
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_track_orders, container, false)
        // Layout for the order's tracking steps, which get their adapter in onViewCreated.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        val trackingListRv = binding.trackingContainerRV
        trackingListRv?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        trackingListRv?.setHasFixedSize(true)
        // Nested scrolling is turned off so the inner list does not scroll on its own within the
        // screen.
        trackingListRv?.isNestedScrollingEnabled = false
        // On the first view this assigns null; the adapter is attached again once it exists.
        trackingListRv?.adapter = mAdapter
        // Built only once. The dashboard view model is fetched and given the recommended-list
        // config only when one exists; otherwise the adapter receives null.
        if (mAdapter == null) {
            val containerListFinal = searchContainers
            val lifecycleOwner = viewLifecycleOwner
            var homeDashboardViewModel: HomeDashboardViewModel? = null
            val apiConfig = getSearchRecommendedListApiConfig()
            if (apiConfig != null) {
                // Scoped to the activity, so the config set here is visible to other users of the
                // same view model in that activity.
                homeDashboardViewModel = ViewModelProvider(requireActivity()).get(
                    HomeDashboardViewModel::class.java
                )
                homeDashboardViewModel.recommendedApiConfig = apiConfig
            }
            mAdapter = MasterHomeAdapter(
                activity,
                containerListFinal,
                lifecycleOwner,
                homeDashboardViewModel
            )
            mAdapter?.setSharedViewModel(sharedViewModel)
        }
        // These settings are reapplied on every view creation, including for a reused adapter.
        mAdapter?.useRecyclerViewPool(true)
        mAdapter?.setPageSource("Order_Tracking_Page")
        mAdapter?.setAppPageSource("Order_Tracking_Page")
        // Passes the same seller type that selects the loaded structure.
        mAdapter?.setSellerType(ordersCard?.sellerType)
        if (binding.trackingContainerRV?.layoutManager == null) {
            val linearLayout = LinearLayoutManager(activity)
            binding.trackingContainerRV?.layoutManager = linearLayout
            binding.trackingContainerRV?.itemAnimator = DefaultItemAnimator()
        }
        binding.trackingContainerRV?.adapter = mAdapter
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Stops callbacks from reaching a host the fragment has left.
        mListener = null
    }

    override fun onItemTap(item: Any) {
        // The single-argument tap is forwarded with an empty item type.
        if (mListener != null) {
            mListener?.onItemTap("", item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Callbacks are reattached on every resume so taps, product actions and container actions
        // come back to this fragment.
        if (mAdapter != null) {
            mAdapter?.callback = this
            mAdapter?.setmListener(this)
            mAdapter?.setProductCallback(this)
        }
        mAdapter?.onResume()
        // The first resume loads directly. A later resume with isReloadRequired clears the list,
        // resets the adapter's API state and reloads from offset 0; otherwise nothing is fetched.
        if(isFirstTime) {
            isFirstTime = false
            checkAndLoad()
        } else if (isReloadRequired) {
            searchContainers?.clear()
            mAdapter?.resetApi()
            // Cleared before loading, so another resume does not start a second reload.
            isReloadRequired = false
            checkAndLoad()
        }
    }

    override fun onSingleItemTap(sourceTitle: String?, baseItem: Any?) {
        if (mListener != null) {
            mListener?.onItemTap(sourceTitle, baseItem)
        }
    }

    override fun onSliderTap(sourceTitle: String?, baseItem: BaseItem?) {
        if (mListener != null) {
            mListener?.onItemTap(sourceTitle, baseItem)
        }
    }

    /**
     * Signed-out users, or users without a valid session token, only trigger a register request
     * event carrying the title. Otherwise the variant id is sent, and the variant's flag is set
     * from the server's favouriteStatus rather than from the requested value.
     */
    override fun onUpdateFavourite(skVariant: SkVariant, position: Int, favourite: Boolean) {
        val buser = BUser.getCurrentUser()
        if (buser == null || !buser.isLogin || !Methods.valid(buser.sessionToken)) {
            EventBus.getInstance().post(RegisterRequestEvent(title ?: ""))
            return
        }
        val request = UpdateFavRequest()
        request.variantId = skVariant.id
        // Without an API interface the tap is silently ignored.
        val call = ApiClient.getApiInterface()?.updateFavouriteV6(request) ?: return
        // The tag is labelled only when it is a RequestTag; other tags are left as they are.
        if (call.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag
            tag.source = "updateFavRequest"
        }
        call.enqueue(object : Callback<UpdateFavResponse> {
            override fun onResponse(call: Call<UpdateFavResponse>, response: Response<UpdateFavResponse>) {
                if (!isFragmentActive) {
                    return
                }
                val updateFavResponse = response.body()
                if (updateFavResponse != null) {
                    skVariant.isFavourite = updateFavResponse.favouriteStatus
                    // The toast text follows the returned status: one message for marked, another
                    // for unmarked.
                    Toast.makeText(
                        activity,
                        if (updateFavResponse.favouriteStatus) getString(R.string.fragment_seller_shop_mark_fav) else getString(
                            R.string.fragment_seller_shop_unmark_fav
                        ), Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(activity, "Error while Update Favourite", Toast.LENGTH_SHORT).show()
                }
            }

            // Failures change neither the variant nor the UI.
            override fun onFailure(call: Call<UpdateFavResponse>, t: Throwable) {
                if (!isFragmentActive) {
                    return
                }
            }
        })
    }

    /**
     * A type-102 container is removed from the list, the host is told to drop its update info, and
     * a download-click event is sent. Every call, including one with a null container, is then
     * forwarded to the host's onViewAllTap.
     */
    override fun onViewAll(message: String?, container: HomeContainer?) {
        if (container != null && container.type == 102) {
            if (searchContainers != null) {
                val pos = searchContainers!!.indexOf(container)
                searchContainers!!.remove(container)
                if (mAdapter != null) {
                    mAdapter?.notifyItemRemoved(pos)
                }
                if (mListener != null) {
                    mListener?.destroyUpdateInfo()
                }
            }
            CleverTapEvent.Builder().createEvent(activity, "event_home")
                .setAction("download_now_click").setLabel("Inapp download")
                .addCustomDimension("page_source", message).useCommonDimension().build()
                .send()
        }
        if (mListener != null) {
            mListener!!.onViewAllTap(message, container)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden by default, so a fragment created without an order card shows none of the order
        // details.
        binding.contentLayout.visibility = View.GONE


        if(ordersCard != null){
            binding.contentLayout.visibility = View.VISIBLE

            // String templates render a null name or id as the text "null".
            binding.sellerNameTv.text = "${ordersCard?.sellerName}"
            binding.skOrderIDTv.text = "ID: ${ordersCard?.skOrderID}"

            // The tracking steps come with the tracking data, else with the order card itself.
            // The list gets an adapter only when steps are present; otherwise it stays empty.
            val steps = trackOrderData?.orderTracking ?: ordersCard?.orderTracking?.let { ArrayList(it) }
            if (steps != null) {
                // With no activity the adapter is null and the step list stays empty.
                val adapter = activity?.let { TrackOrderAdapter(it, steps) }
                binding.recyclerView.adapter = adapter
            }
            // The live-tracking card appears only when the order card carries live tracking info.
            if (ordersCard?.liveTrackingInfo!=null){
                binding.liveTrackingComposeUi.visibility = View.VISIBLE
                binding.liveTrackingComposeUi.setContent {
                    BijnisAppMainTheme {
                        // The button is enabled only when the tracking URL passes isValidUrl. A
                        // tap opens that URL in WebViewActivity under the title "Track Order",
                        // with this fragment's title as the source.
                        LiveTrackingLayout(deliveryPartnerName = "${ordersCard?.liveTrackingInfo?.deliveryPartner}",
                            cartons = "${ordersCard?.liveTrackingInfo?.getCartonCountText()}",
                            trackingId = "${ordersCard?.liveTrackingInfo?.trackingId}",
                            enabled = Methods.isValidUrl(ordersCard?.liveTrackingInfo?.trackingUrl),
                            onClick = {
                                val intent = Intent(activity, WebViewActivity::class.java)
                                intent.putExtra("WEB_URL", ordersCard?.liveTrackingInfo?.trackingUrl)
                                intent.putExtra("SCREEN_TITLE", "Track Order")
                                intent.putExtra("M_SOURCE", this@TrackOrdersFragment.title)
                                startActivity(intent)
                            }
                        )
                    }
                }
            }else{
                binding.liveTrackingComposeUi.visibility = View.GONE
            }

            // A page-load event is sent on each view creation that has an order card, tagged with
            // the page source from the arguments.
            CleverTapEvent.Builder().createEvent(
                activity,
                "event_trackorders"
            ).setAction("page_load").setLabel("Track Order")
                .addCustomDimension(
                    "page_source",
                    pageSource
                ).useCommonDimension().build().send()

        }
    }
    override fun setInternalUtmData(internalUtm: InternalUtm) {
        this.internalUtm = internalUtm
    }

    override fun updateToolbar() {
        // Skipped while detached or before a view exists, when toolbar options cannot be applied.
        if (!isAdded || view == null) {
            return
        }
        val builder = BaseHomeActivity.ToolbarOptionBuilder()
        builder.setTitle(title)
                .setShowCall(true)
        applyToolbarOptions(builder)
    }

    override fun userUnAuthorised(
        showAlert: Boolean?,
        message: String?,
        description: String?
    ) {
        // Only while active: opens the auth screen at tab index 1 with a session reset and the
        // given alert flag and texts, then finishes the current activity so the user cannot return
        // to this screen.
        if (isFragmentActive()){
            val intent = Intent(activity, AuthHostActivity::class.java)
            intent.putExtra("defaultTabIndex", 1)
            intent.putExtra("resetSession", true)
            intent.putExtra("showAlert", showAlert)
            intent.putExtra("errorMessage", message)
            intent.putExtra("errorDescription", description)
            startActivity(intent)
            requireActivity().finish()
        }
    }

    override fun onItemTap(itemType: String?, item: Any) {
        // Forwards the typed tap unchanged to the host.
        if (mListener != null) {
            mListener?.onItemTap(itemType, item)
        }
    }

    /**
     * Contract the host activity must fulfil, adding a hook to discard update info when an update
     * container is acted on.
     */
    interface InteractionListener : BaseFragment.BaseInteractionListener {
        fun destroyUpdateInfo()
    }

    companion object {

        private val TAG = TrackOrdersFragment::class.java.simpleName
        /**
         * Bundle keys shared by newInstance and onCreate; both sides must use the same constants.
         */
        private const val ARG_PARAM1 = "param1"

        private const val ARG_PARAM2 = "param2"
        private const val ARG_TRACK_ORDER_DATA_PARAM = "trackOrderDataParam"

        /**
         * Creates a new instance of this fragment with the given page source, order card and tracking data.
         */
        @JvmStatic
        fun newInstance(param1: String?, ordersCard: MyNewOrdersCard?,trackOrderData:TrackOrderData?): TrackOrdersFragment {
            // All three values are placed in the arguments bundle, and onCreate reads them back
            // with the same keys.
            val fragment = TrackOrdersFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putParcelable(ARG_PARAM2, ordersCard)
            args.putParcelable(ARG_TRACK_ORDER_DATA_PARAM, trackOrderData)
            fragment.arguments = args
            return fragment
        }
    }
}

/**
 * A thick divider above a tinted row. The left column shows the partner and carton count, and the
 * right column shows the tracking id above a fixed-width button. The button passes enabled
 * through, and its tap invokes onClick.
 */
@Composable
fun LiveTrackingLayout(
    deliveryPartnerName: String, cartons: String, trackingId: String, enabled: Boolean = true,
    onClick: () -> Unit) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Divider(Modifier.fillMaxWidth(), thickness = 5.dp, colorLightGrayDivider)
        Row(
            Modifier
                .fillMaxWidth()
                .background(colorLiveTrackingCard)
                .padding(horizontal = 22.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                TitleSubtitleLayout(Modifier, "Delivery Partner", deliveryPartnerName)
                TitleSubtitleLayout(Modifier.padding(top = 12.dp), "Count", cartons)
            }
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                TitleSubtitleLayout(Modifier, "Tracking Id", trackingId)
                val shape = RoundedCornerShape(6.dp)
                BijSubmitButton(
                    "LIVE TRACKING",
                    Modifier
                        .width(200.dp)
                        .padding(top = 12.dp),
                    shape, enabled
                ) {
                        onClick()
                }
            }
        }
    }
}

/**
 * A small regular-weight label stacked above a larger semi-bold value, in the same dark colour,
 * with right text alignment.
 */
@Composable
fun TitleSubtitleLayout(modifier: Modifier, title: String, subtitle: String) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = title,
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = poppins,
                fontWeight = FontWeight(400),
                color = Color(0xFF252525),
                textAlign = TextAlign.Right,
            )
        )
        Text(
            text = subtitle, style = TextStyle(
                fontSize = 14.sp,
                fontFamily = poppins,
                fontWeight = FontWeight(600),
                color = Color(0xFF252525),
                textAlign = TextAlign.Right,
            )
        )
    }
}

/**
 * Seller name and order id share one row in a 70/30 width split. The name scrolls as a marquee
 * when it is too long, and the id stays on one line aligned right.
 */
@Composable
fun TrackOrderHeaderLayout(sellerName: String, orderId: String) {
    Row(Modifier.fillMaxWidth().background(colorAppBoxBackground).padding(horizontal = 18.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(modifier = Modifier.basicMarquee().weight(0.7f),
            text = sellerName, style = TextStyle(color = Color(0XFF252525), fontSize = 14.sp,
            fontFamily = poppins, fontWeight = FontWeight(600), textAlign = TextAlign.Left))
        Text(modifier = Modifier.weight(0.3f).fillMaxWidth(),
            text = orderId, style = TextStyle(color = colorAppDescription, fontSize = 12.sp,
            fontFamily = poppins, fontWeight = FontWeight(400), letterSpacing = 0.5.sp,
            textAlign = TextAlign.Right), maxLines = 1)
    }
}
