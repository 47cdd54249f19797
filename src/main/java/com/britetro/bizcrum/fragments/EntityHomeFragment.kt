/*
 * Shows a pageable home screen for one entity, built from containers fetched from a remote API and
 * rendered by a MasterHomeAdapter. Loading starts in onResume or on a downward scroll:
 * checkAndLoad checks connectivity, then loadHomeStructure sends a request offset by the number of
 * counted containers. Results go through onResponse or onFailure, then processHomeResponseData and
 * processResponse. processResponse tags utm fields, places each container in the list by its
 * injectPosition, sends analytics, and finally runs refilterAndUpdateList to hide skipped
 * containers. The isLoading and hasMoreData flags gate paging, onViewCreated must run first so the
 * list and adapter exist, and taps go to the host's InteractionListener.
 */
package com.britetro.bizcrum.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.home.MasterHomeAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.CleverTapHandler
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.EntityHomeRequest
import com.britetro.bizcrum.api.models.HomeResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.HomePayloadDeserializer
import com.britetro.bizcrum.databinding.FragmentEntityHomeBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.SkSeller
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.SkVariantV2
import com.britetro.bizcrum.models.Type10Container
import com.britetro.bizcrum.models.Type14Container
import com.britetro.bizcrum.models.Type4Container
import com.britetro.bizcrum.models.Type6Container
import com.britetro.bizcrum.models.Type7Container
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.viewmodels.HomeDashboardViewModel
import com.britetro.bizcrum.viewmodels.MasterHomeVM
import com.squareup.otto.Bus
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Arrays
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Entity Home Fragment
 */
class EntityHomeFragment : BaseHomeFragment(), ManualResumable, MasterHomeAdapter.Callback, View.OnClickListener, TapListener<Any> {
    // ---------------- Fields ----------------

    private lateinit var binding : FragmentEntityHomeBinding
    /**
     * Containers in display order. It stays null until onViewCreated creates it and passes it to
     * the adapter, and keeps its contents across view recreation. processResponse adds to it, and
     * a geo location update clears it.
     */
    private var list: ArrayList<HomeContainer>? = null
    /**
     * Set to false once a response arrives with status 0. Nothing in this class sets it back to
     * true, so the scroll listener stops asking for further pages after that.
     */
    private var hasMoreData = true
    /**
     * True until the first onResume, which uses it to trigger the initial load. setFirst lets the
     * owner force that load again.
     */
    private var isFirst = true
    /**
     * Read from the ARG_PARAM3 argument, or created empty when absent. Its start field is
     * overwritten before each request.
     */
    private var entityHomeRequest: EntityHomeRequest? = null
    private var mParam1: String? = null
    private var mParam2: String? = null
    /**
     * Container ids the user dismissed. onCreate creates the list, onCancelContainer adds to it
     * and persists it, and refilterAndUpdateList reloads it from storage.
     */
    private var skipConatinerIdsList: ArrayList<String>? = null
    private var mAdapter: MasterHomeAdapter? = null
    /**
     * The host activity, set in onAttach and cleared in onDetach. Every tap and navigation forward
     * checks it for null first, so events after detach are dropped.
     */
    private var mListener: InteractionListener? = null
    /**
     * True while a request is in flight. The scroll listener and onResume check it so a second
     * request is not started.
     */
    private var isLoading: Boolean = false
    /**
     * Only taken from ExtraParams when those params carry a ctrInfo. Otherwise it stays empty and
     * onViewCreated passes "BRAND" in its place.
     */
    private var sellerType: String? = ""
    private var viewModel: HomeDashboardViewModel? = null


    // ---------------- Companion ----------------

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"
        private const val ARG_PARAM4 = "pageType"
        private const val ARG_PARAM_SOURCE = "source"
        /**
         * Lives in the companion, so one value is shared by every instance. The most recent
         * onCreate overwrites it for all of them.
         */
        var pageType: String? = null
            private set
        private const val SOURCE_NAME = "Entity Home"
        private val TAG = EntityHomeFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(extraParams: ExtraParams?, param1: String?, param2: BaseItem?, param3: EntityHomeRequest?, pageType: String?): EntityHomeFragment {
            val fragment = EntityHomeFragment()
            val args = Bundle()
            args.putParcelable(BaseFragment.ARG_PARAM_EXTRA_PARAMS, extraParams)
            args.putString(ARG_PARAM1, param1)
            args.putParcelable(ARG_PARAM2, param2)
            args.putParcelable(ARG_PARAM3, param3)
            args.putString(ARG_PARAM4, pageType)
            fragment.arguments = args
            return fragment
        }


        /**
         * Does nothing when the view is null or its layout params are not MarginLayoutParams.
         * requestLayout is needed so the new margins are applied on the next layout pass.
         */
        fun setMargins(v: View?, l: Int, t: Int, r: Int, b: Int) {
            if (v != null && v.layoutParams is ViewGroup.MarginLayoutParams) {
                val p = v.layoutParams as ViewGroup.MarginLayoutParams
                p.setMargins(l, t, r, b)
                v.requestLayout()
            }
        }
    }
    /**
     * Linear scan over the skip list with string equality. Returns false while the skip list is
     * still null, before onCreate.
     */
    private fun containsSkipId(cId: String): Boolean {
        if (skipConatinerIdsList != null) {
            for (s in skipConatinerIdsList!!) {
                if (s == cId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * We want to exclude containers which were dynamically added from count.
     */
    private fun getListSizeForLoadMore(): Int {
        // The result is used as the paging offset. Example: 10 containers, 2 of them flagged
        // isDynamicallyInjected and 1 of type 104, gives a count of 7, so the next request asks
        // from start 7. Containers hidden by the skip list keep their entry and still count.
        val list = this.list

        if (list == null || list.isEmpty()) {
            return 0
        }

        // every container which isn't dynamically added and isn't of type 102 or 104 gets counted.
        var count = 0
        for (c in list) {
            val viewType = c.type
            if (!c.isDynamicallyInjected &&
                viewType != HomeContainer.CONTAINER_TYPE_APP_UPDATE_BANNER && viewType != 104) {
                count++
            }
        }
        return count
    }


    /**
     * Fetch homeStructure from the API
     */
    private fun loadHomeStructure() {
        // Runs for the first page and for every later page. The offset alone tells the server
        // which page is wanted.
        Log.i(TAG, "Home Structure Loading started")
        // Set before the call is built, so a scroll event or onResume arriving meanwhile sees a
        // load in progress.
        isLoading = true
        if (entityHomeRequest == null) {
            entityHomeRequest = EntityHomeRequest()
        }
        val position = getListSizeForLoadMore()
        // An empty or missing list gives start 0, which is the case after a geo location update
        // clears the list.
        entityHomeRequest!!.start = position
        // Returns without sending anything when ApiClient has no interface to offer.
        val call = ApiClient.getApiInterface()
            ?.loadEntityHomeStructure(entityHomeRequest)
            ?: return
        // Both callbacks delegate to the fragment's public onFailure and onResponse, so this
        // request and any other caller share the same handling.
        call.enqueue(object : Callback<HomeResponse?> {
            override fun onFailure(call: Call<HomeResponse?>, t: Throwable) {
                this@EntityHomeFragment.onFailure(call, t)
            }

            override fun onResponse(call: Call<HomeResponse?>, response: Response<HomeResponse?>) {
                this@EntityHomeFragment.onResponse(call, response)
            }
        })
    }

    /**
     * Turns one API page into containers. A status of 0 marks the last page, but that page's
     * payload is still parsed and shown.
     */
    private fun processHomeResponseData(response: HomeResponse) {
        if (response.status == 0) {
            hasMoreData = false
        }

        var containers: Array<HomeContainer>? = null

        try {
            // The custom deserializer is registered for HomeContainer, so each array element is
            // built by HomePayloadDeserializer rather than by Gson's default reflection.
            val gson = GsonBuilder()
                .registerTypeAdapter(HomeContainer::class.java, HomePayloadDeserializer())
                .create()
            containers = gson.fromJson<Array<HomeContainer>>(
                response.payload,
                Array<HomeContainer>::class.java
            )
        } catch (e: Exception) {
            // A malformed payload is only logged. containers stays null and the rest of the flow
            // runs as for an empty response.
            Log.e(TAG, "" + e.localizedMessage, e)
        }
        var responseData: MutableList<HomeContainer?>? = null
        if (containers != null) {
            // Arrays.asList gives a fixed-size view over the array. processResponse only reads
            // from it.
            responseData = Arrays.asList(*containers)
        }

        // Only for the first page, while the list is still empty, are CleverTap native UI
        // templates for this screen and entity id looked up. A missing entity id is passed as 0.
        if (list == null || list!!.isEmpty()) {
            //Add CT Native Ui's if Found
            val templates = CleverTapHandler
                .findCTapNativeUiContainers(activity, CleverTapHandler.ScreenTag.ENTITY_HOME_PAGE, entityHomeRequest?.entityId ?: 0)
            // The double negative means: no templates, or an empty template list.
            if (templates == null || !templates.isNotEmpty()) {
                Log.d(TAG, "No CleverTap native Ui found")
                processResponse(responseData)
            } else {
                // Server containers go first and templates are appended after them. Example: 5
                // server containers plus 2 templates passes 7 items, and each template's
                // injectPosition can still move it.
                val temptemptFinal = ArrayList<HomeContainer?>()
                if (responseData != null) {
                    for (i in responseData.indices) {
                        temptemptFinal.add(responseData[i])
                    }
                }
                for (j in templates.indices) {
                    temptemptFinal.add(templates.get(j))
                }
                processResponse(temptemptFinal)
            }
        } else {
            processResponse(responseData)
        }
    }

    /**
     * Handles one batch. Each non-null container gets utm tagging and is placed in the list, and
     * one analytics entry is built per container. A single "Container Viewed" event is sent per
     * batch, even for an empty batch. A null batch skips all of that but still hides the progress
     * bar and refilters, which is how onFailure uses it.
     */
    private fun processResponse(response: List<HomeContainer?>?) {
        if (response == null) {
            // Response from Server is null
            Log.e(TAG, "API Response is NUll");
        }

        var saveFirst: Boolean = false
        // Captured before any container is added, so the page_load event at the end fires only for
        // the batch that filled an empty list.
        if (list == null || list!!.isEmpty()) saveFirst = true
        // analytics for home containers
        if (response != null) {
            val properties = Properties()
            val containerArr = ArrayList<Any>()
            for (index in response.indices) {
                var hc = response[index]
                if (hc != null) {
                    // Seller containers: only sellers with a variant list are touched, and only
                    // while the list exists. fromContainer is set on every such seller. The utm
                    // fields are filled from the container title and the seller's own target and
                    // id only when the seller lacks a valid internal utm.
                    if (hc is Type4Container) {
                        var tc4: Type4Container? = hc
                        // The first component of the container is read as its seller list.
                        var sellerList: List<SkSeller>? = tc4?.component1();
                        if (list != null && sellerList != null) {
                            for (seller in sellerList) {
                                if (seller.variantList != null) {
                                    seller.fromContainer = true;
                                    if (!seller.hasValidInternalUtm()) {
                                        seller.utmTerms = tc4!!.title
                                        seller.utmContent = seller!!.target
                                        seller.utmBrand = seller!!.id.toString()
                                    }
                                    var variants: List<SkVariantV2?>? = seller.variantList
                                    if (variants != null) {
                                        for (variant in variants) {
                                            if (variant != null) {
                                                // For variants, fromContainer is only set together
                                                // with the utm fields, so a variant that already has
                                                // a valid internal utm keeps its flag as it was.
                                                if (!variant.hasValidInternalUtm()) {
                                                    variant.fromContainer = true
                                                    variant.utmTerms = tc4!!.title
                                                    variant.utmContent = variant!!.target
                                                    variant.utmBrand = variant!!.id.toString()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (hc is Type10Container) {
                        // Same tagging as the Type4 branch, but the seller list may hold nulls,
                        // which the safe call on variantList skips.
                        var tc10: Type10Container? = hc
                        var sellerList: List<SkSeller?>? = tc10!!.component1()
                        if (list != null && sellerList != null) {
                            for (seller in sellerList) {
                                if (seller?.variantList != null) {
                                    seller.fromContainer = true;
                                    if (!seller.hasValidInternalUtm()) {
                                        seller.utmTerms = tc10.title
                                        seller.utmContent = seller.target
                                        seller.utmBrand = seller.id.toString()
                                    }
                                    val variants: List<SkVariantV2?>? = seller.variantList
                                    if (variants != null) {
                                        for (variant in variants) {
                                            if (variant != null) {
                                                if (!variant.hasValidInternalUtm()) {
                                                    variant.fromContainer = true
                                                    variant.utmTerms = tc10.title
                                                    variant.utmContent = variant.target
                                                    variant.utmBrand = variant.id.toString()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (hc is Type6Container) {
                        // The container itself always has its utm overwritten, with brand "Home".
                        // Its products keep any valid internal utm they already carry.
                        var tc6: Type6Container? = hc
                        tc6!!.fromContainer = true
                        tc6!!.utmTerms = tc6.title
                        tc6!!.utmContent = tc6.target
                        tc6!!.utmBrand = "Home"
                        val productList: List<SkVariant>? = tc6.objectList
                        if (productList != null) {
                            for (product in productList) {
                                if (!product.hasValidInternalUtm()) {
                                    product.fromContainer = true
                                    product.utmTerms = tc6.title
                                    product.utmContent = product.target
                                    product.utmBrand = product.id.toString()
                                }
                            }
                        }
                    } else if (hc is Type7Container) {
                        // Same rule as Type6, applied to BaseItem objects.
                        val tc7: Type7Container? = hc
                        tc7!!.fromContainer = true
                        tc7!!.utmTerms = tc7.title
                        tc7!!.utmContent = tc7.target
                        tc7!!.utmBrand = "Home"
                        val productList: List<BaseItem>? = tc7.objectList
                        if (productList != null) {
                            for (product in productList) {
                                if (!product!!.hasValidInternalUtm()) {
                                    product.fromContainer = true
                                    product.utmTerms = tc7.title
                                    product.utmContent = product.target
                                    product.utmBrand = product.id.toString()
                                }
                            }
                        }
                    } else if (hc is Type14Container) {
                        // Same rule as Type6, applied to a Type14Container's variants.
                        val tc: Type14Container? = hc
                        tc!!.fromContainer = true
                        tc!!.utmTerms = tc.title
                        tc!!.utmContent = tc.target
                        tc!!.utmBrand = "Home"
                        val productList: List<SkVariant>? = tc.objectList
                        if (productList != null) {
                            for (product in productList) {
                                if (!product.hasValidInternalUtm()) {
                                    product.fromContainer = true
                                    product.utmTerms = tc.title
                                    product.utmContent = product.target
                                    product.utmBrand = product.id.toString()
                                }
                            }
                        }
                    }
                    // A negative injectPosition appends the container. An index inside the current
                    // list inserts it there and shifts later items down. A larger index appends
                    // it. Example: with 4 items, injectPosition 2 inserts at index 2 and
                    // injectPosition 9 appends at index 4. While the list is null nothing is
                    // added.
                    if (hc.injectPosition <= -1) {
                        list?.add(hc)
                    } else if (hc.injectPosition < (list?.size ?: 0)) {
                        list?.add(hc.injectPosition, hc)
                    } else {
                        list?.add(hc)
                    }
                    // Properties is used here as a plain map, giving one analytics entry per
                    // container.
                    val containerObj: MutableMap<String, Any?> = Properties()
                    // Any source type other than these two leaves the source_type key out of the
                    // entry.
                    if ("object".equals(hc.sourceType, ignoreCase = true)) {
                        containerObj["source_type"] = "object"
                    } else if ("structure".equals(hc.sourceType, ignoreCase = true)) {
                        containerObj["source_type"] = "structure"
                    }
                    containerObj["source_id"] = hc.id
                    // source_id_new falls back to the numeric id when the _id string is empty.
                    if (hc._id.isEmpty()) {
                        containerObj["source_id_new"] = hc.id
                    } else {
                        containerObj["source_id_new"] = hc._id
                    }
                    containerObj["id"] = hc.id
                    containerObj["priority"] = hc.priority
                    containerObj["entity_id"] = hc.entityId
                    containerObj["title"] = hc.title
                    containerObj["super_category"] = SelectedSuperCategory.getInstance()?.categoryName
                    containerArr.add(containerObj)
                }
            }
            // Batch-level properties. The container entries built above go under "container".
            properties["entity_type"] = "Home"
            properties["entity_type_id"] = 0
            properties["container"] = containerArr
            properties["darkStoreId"] = sharedViewModel.darkStoreSellerId
            SegmentHandlerV2.sendEvent(activity, "Container Viewed", properties, true)
        }
        binding.bottomProgressBar.visibility = View.GONE
        // onResponse and onFailure have already cleared isLoading before this point.
        if (!response.isNullOrEmpty()) {
            isLoading = false;
        }
        // Runs for every batch, null included, so newly added containers whose ids are on the skip
        // list are hidden at once.
        refilterAndUpdateList()
        // The event needs at least one container to have been added in this first batch.
        if (saveFirst && !list.isNullOrEmpty()) {
            CleverTapEvent.Builder()
                .createEvent(activity, "event_entityhome")
                .setAction("page_load")
                .setLabel(title)
                .addCustomDimension("page_source", pageSource)
                .useCommonDimension()
                .build()
                .send()
        }
    }

    /**
     * Does nothing until onViewCreated has created the adapter. Skipped containers are not
     * removed; their type is set to -1, so list positions and the paging count stay unchanged. The
     * whole adapter is then redrawn.
     */
    private fun refilterAndUpdateList() {
        if (mAdapter == null) {
            return
        }
        // When storage returns a list, it replaces the in-memory skip ids, including ids added in
        // this session. A null read keeps the current ones.
        val ids: List<String>? = Methods.readSkipIds(activity)
        if (ids != null) {
            skipConatinerIdsList?.clear()
            skipConatinerIdsList?.addAll(ids)
        }
        if (list != null) {
            for (container in list!!) {
                if (containsSkipId(container.id.toString())) {
                    container.type = -1;
                }
            }
        }
        mAdapter?.notifyDataSetChanged()
    }

    private fun updateSearchTerm(sellerType: String) {
        val isOwnWarehouse: Boolean =
            sharedViewModel.darkStoreSellerId > 0
        if (isOwnWarehouse) {
        } else if ("BRAND" == sellerType) {
        }
    }

    /**
     * Offline, the retry UI is shown. Its retry calls loadHomeStructure directly, without checking
     * connectivity again. disableCt is true only when the list exists and is empty.
     */
    fun checkAndLoad() {
        if (!Methods.isInternetConnected(context)) {
            val disableCt = list != null && list!!.isEmpty()
            showNoInternet(disableCt, getString(R.string.please_check_your_internet_connection), object : RetryCallback() {
                override fun onRetry() {
                    loadHomeStructure()
                }
            })
        } else {
            loadHomeStructure()
        }
    }

    fun isFirst(): Boolean {
        return isFirst
    }

    /**
     * The host must implement InteractionListener or attaching fails with a RuntimeException. The
     * EventBus registration here is undone in onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement InteractionListener")
        }
        Log.d(TAG, "On Attach called")
        val eventBus = EventBus.getInstance()
        eventBus?.register(this)
    }

    /**
     * App update banners are removed from the list outright, and the adapter is notified with the
     * index they had before removal. Any other container is added to the skip list, saved, and
     * hidden by refilterAndUpdateList. An id already on the list returns early, so it is never
     * stored twice.
     */
    override fun onCancelContainer(source: String, homeContainer: HomeContainer) {
        if (homeContainer.type == HomeContainer.CONTAINER_TYPE_APP_UPDATE_BANNER) {
            val list = list
            if (list != null) {
                val index = list.indexOf(homeContainer)
                list.remove(homeContainer)
                mAdapter?.notifyItemRemoved(index)

                CleverTapEvent.Builder()
                    .createEvent(activity, "event_entityhome")
                    .setAction("update_close_click")
                    .setLabel(title)
                    .addCustomDimension("page_source", SOURCE_NAME)
                    .build()
                    .send()
            }
            return
        } else {
            if (containsSkipId(homeContainer.id.toString())) {
                return
            }
            skipConatinerIdsList?.add(homeContainer.id.toString())
            Methods.saveSkipIds(activity, skipConatinerIdsList)
            refilterAndUpdateList()
        }
    }

    /**
     * Only the search container is handled. onResume sets this click listener and onPause removes
     * it.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.searchContainer -> {
                if (mListener != null) {
                    mListener!!.navigateToSearch(
                        "Entity Home",
                        null
                    )
                }
            }
        }
    }

    /**
     * ctrInfo and sellerType are only taken when the extra params carry a ctrInfo. The skip list
     * is recreated empty on every onCreate and filled from storage on the next refilter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            entityHomeRequest = arguments!!.getParcelable(ARG_PARAM3)
            pageType = arguments?.getString(ARG_PARAM4, null)
            var params: ExtraParams? = null
            if (arguments != null) {
                params = arguments!!.getParcelable(BaseFragment.ARG_PARAM_EXTRA_PARAMS)
            }
            if (params != null && params.ctrInfo != null) {
                ctrInfo = params.ctrInfo
                sellerType = params.sellerType
            }
        }
        skipConatinerIdsList = ArrayList()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The Handler is built on the calling thread's looper, here the main thread. The toolbar
        // update runs 300 ms later.
        Handler().postDelayed({
            this.updateToolbarSimple(title ?: "", false, false, false, true);
        }, 300)
        Log.d(TAG, "On Create View called")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_entity_home, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
        // onCreateView may never have run, so the lateinit binding must be checked before use. The
        // adapter is detached from the RecyclerView here.
        if(this::binding.isInitialized) {
            binding.recyclerView.adapter = null
        }
        Log.d(TAG, "On detached")
        EventBus.getInstance()?.unregister(this)
    }

    /**
     * Cancelled calls are not recorded as non-fatal. A response that arrives after the fragment is
     * inactive is ignored. processResponse(null) runs the shared end-of-load handling: the
     * progress bar is hidden and the list refiltered.
     */
    fun onFailure(call: Call<*>, t: Throwable) {
        isLoading = false
        if (!call.isCanceled) {
            recordNonFatal(TAG, call, t)
        }
        Log.e(TAG, t.toString(), t)
        if (!isFragmentActive) {
            return
        }
        processResponse(null)
        binding.bottomProgressBar.visibility = View.GONE
        if (call.isCanceled) {
            // request was cancelled
            Log.e(TAG, "request was cancelled")
            return
        }
        // Timeouts and socket-level errors get the slow-network message with a retry.
        if (t is SocketTimeoutException || t is SocketException) {
            // Internet is slow
            val disableCt = list != null && list!!.isEmpty()
            showNoInternet(disableCt, getString(R.string.internet_is_slow_or_server_not_responding), object : RetryCallback() {
                override fun onRetry() {
                    loadHomeStructure()
                }
            })
            return
        }
        // An unknown host gets the no-connection message with a retry.
        if (t is UnknownHostException || t is ConnectException) {
            // No Internet Available
            val disableCt = list != null && list!!.isEmpty()
            showNoInternet(disableCt, getString(R.string.please_check_your_internet_connection), object : RetryCallback() {
                override fun onRetry() {
                    loadHomeStructure()
                }
            })
            return
        }
        // Something went wrong
        showNoInternet(
            false,
            getString(R.string.some_error_occurred), null
        )
    }

    /**
     * BaseItem taps are tagged with page source "CONTAINER" and the fragment's ctrInfo, and are
     * forwarded with an empty source. Other items are forwarded untouched.
     */
    override fun onItemTap(item: Any) {
        if (mListener != null) {
            if (item is BaseItem) {
                val baseItem = item
                baseItem.appPageSource = "CONTAINER"
                if (ctrInfo != null) {
                    baseItem.ctrInfo = ctrInfo
                }
                mListener!!.onItemTap("", baseItem)
            } else {
                mListener!!.onItemTap("", item)
            }
        }
    }

    /**
     * The adapter's callbacks are cleared so taps are not delivered while paused. onResume sets
     * them again.
     */
    override fun onPause() {
        super.onPause()
        Log.d(TAG, "On Pause called")
        if (mAdapter != null) {
            mAdapter!!.setCallback(null)
            mAdapter!!.setmListener(null)
        }
        mAdapter?.onPause()
        binding.searchContainer.setOnClickListener(null)
    }

    /**
     * The list is cleared so the next load starts at offset 0. The adapter is only notified while
     * the fragment is active. isReloadRequired makes the next onResume reload.
     */
    override fun onPreferredGeoLocationUpdate(preferredGeoLocation: PreferredGeoLocation?) {
        super.onPreferredGeoLocationUpdate(preferredGeoLocation)
        if (isFragmentActive) {
            list?.clear()
            mAdapter?.notifyDataSetChanged()
        } else {
            list?.clear()
        }
        isReloadRequired = true
    }

    /**
     * The progress bar is hidden before the null-body check, so an empty reply still clears it. A
     * response that arrives after the fragment became inactive is dropped. Only HomeResponse
     * bodies are processed.
     */
    fun onResponse(call: Call<*>, response: Response<*>) {
        isLoading = false
        binding.bottomProgressBar.visibility = View.GONE
        if (response.body() == null) {
            // Response is null
            Log.e(TAG, "Response is NULL")
            return
        }
        val apiResponse: BaseApiResponse = response.body() as BaseApiResponse
        if (!isFragmentActive) {
            return
        }
        if (apiResponse is HomeResponse) {
            processHomeResponseData(apiResponse)

        }
    }

    /**
     * At most one load per resume, in this order: the first visit; then an empty list with no load
     * in flight, as a retry; then a pending reload request. isReloadRequired is cleared only when
     * its branch runs.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "On resume called:" + isVisible)
        if (mAdapter != null) {
            mAdapter!!.setCallback(this)
            mAdapter!!.setmListener(this)
        }
        if (isFirst) {
            isFirst = false
            checkAndLoad()
        } else if ((list != null && list!!.isEmpty()) && !isLoading) {
            // trigger a retry
            checkAndLoad()
        } else if ((isReloadRequired) && !isLoading) {
            isReloadRequired = false
            checkAndLoad()
        }
        mAdapter?.onResume()
        binding.searchContainer.setOnClickListener(this)
    }

    /**
     * The source is prefixed with the page source, as pageSource + "/" + source. A BaseItem is
     * first tagged with "CONTAINER" and ctrInfo.
     */
    override fun onSingleItemTap(source: String, baseItem: Any) {
        if (mListener != null) {
            if (baseItem is BaseItem) {
                val item = baseItem
                item.appPageSource = "CONTAINER"
                if (ctrInfo != null) {
                    item.ctrInfo = ctrInfo
                }
                mListener!!.onItemTap(pageSource + "/" + source, baseItem)
            } else {
                mListener!!.onItemTap(pageSource + "/" + source, baseItem)
            }
        }
    }

    /**
     * Same tagging and source prefix as onSingleItemTap, for slider items.
     */
    override fun onSliderTap(source: String, baseItem: BaseItem) {
        if (mListener != null) {
            baseItem.appPageSource = "CONTAINER"
            if (ctrInfo != null) {
                baseItem.ctrInfo = ctrInfo
            }
            mListener?.onItemTap(pageSource + "/" + source, baseItem)
        }
    }

    override fun onStart() {
        super.onStart()
        mAdapter?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mAdapter?.onStop()
    }

    /**
     * Forwarded unchanged to the host.
     */
    override fun onViewAll(source: String, container: HomeContainer) {
        if (mListener != null) {
            mListener!!.onViewAllTap(source, container)
        }
    }

    /**
     * The list and adapter are created once per fragment instance and reused when the view is
     * recreated. The layout manager and scroll listener are added only when the RecyclerView has
     * no layout manager, and the adapter is reattached every time. The host activity must be a
     * DynamicHomeActivity, or the theme color cast fails.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "On View Created called")
        setMargins(binding.bottomProgressBar, 0, 0, 0, 0)
        updateSearchTerm(sellerType ?: "BRAND")
        binding.bottomProgressBar.visibility = View.GONE
        binding.recyclerView.setMotionEventSplittingEnabled(false)
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.setPadding(0, 0, 0, 0)
        binding.searchLl.setBackgroundColor(requireContext().getResources().getColor((getActivity() as DynamicHomeActivity?)!!.getThemeColorCode(true, false)))
        if (list == null) {
            list = ArrayList<HomeContainer>()
        }
        if (mAdapter == null) {
            // HomeDashboardViewModel is scoped to this fragment, while MasterHomeVM is scoped to
            // the activity and so shared with other fragments there.
            viewModel = ViewModelProvider(this)[HomeDashboardViewModel::class.java]
            mAdapter = MasterHomeAdapter(
                activity,
                list!!, this,
                ViewModelProvider(requireActivity())[MasterHomeVM::class.java],
                viewModel
            )
            mAdapter?.setSharedViewModel(sharedViewModel)
            if (ctrInfo != null) {
                mAdapter!!.ctrInfo = ctrInfo
            }
        }
        mAdapter!!.useRecyclerViewPool(true)
        mAdapter!!.setPageSource(title)
        val linearLayoutManager: LinearLayoutManager
        if (null == binding.recyclerView.getLayoutManager()) {
            linearLayoutManager = LinearLayoutManager(activity)
            binding.recyclerView.setLayoutManager(linearLayoutManager)
            binding.recyclerView.setItemAnimator(DefaultItemAnimator())
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Example: with 12 items, a downward scroll with item 11 visible triggers the
                    // next page, but only while more data is expected and no request is in flight.
                    super.onScrolled(recyclerView, dx, dy)
                    // load the next page once the end of the list comes into view
                    if (dy > 0 && hasMoreData && !isLoading &&
                        linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.itemCount - 1
                    ) {
                        binding.bottomProgressBar.visibility = View.VISIBLE
                        checkAndLoad()
                    }
                }
            })
        }
        binding.recyclerView.setAdapter(mAdapter)
    }

    /**
     * Setting it to true makes the next onResume run the initial load again.
     */
    fun setFirst(isFirst: Boolean) {
        this.isFirst = isFirst
    }

    /**
     * Does nothing unless the fragment is attached and has a view. The toolbar update is delayed
     * 300 ms, as in onCreateView.
     */
    override fun updateToolbar() {
        if (isAdded && view != null) {
            Handler().postDelayed({
                this.updateToolbarSimple(title ?: "", false, false, false, true);
            }, 300)
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface InteractionListener: BaseFragment.BaseInteractionListener {
        /**
         * onClick calls this with the source "Entity Home" and a null query.
         */
        fun navigateToSearch(source: String?, query: String?)
    }

    /**
     * Tags BaseItem taps like the other tap handlers and prefixes the source with the page source.
     * A null source produces the text "null" after the slash.
     */
    override fun onItemTap(source: String?, item: Any) {
        if (mListener != null) {
            if (item is BaseItem) {
                val orderItem = item
                orderItem.appPageSource = "CONTAINER"
                if (ctrInfo != null) {
                    orderItem.ctrInfo = ctrInfo
                }
                mListener!!.onItemTap(pageSource + "/" + source, item)
            } else {
                mListener!!.onItemTap(pageSource + "/" + source, item)
            }
        }
    }

}
