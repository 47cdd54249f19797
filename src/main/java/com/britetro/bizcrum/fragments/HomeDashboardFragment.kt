/*
 * Shows the home dashboard as one RecyclerView list of HomeContainer items, all held in the shared
 * `list` that MasterHomeAdapter renders. onResume calls checkAndLoad, which sends the
 * home-structure request and then the COD-alert request. Both Retrofit callbacks go through
 * onResponse or onFailure, which pass the body, by its type, to processHomeResponseData or
 * processCodDisableAlertResponse. Server containers get UTM fields, are placed by injectPosition
 * and merged with the activity's injectableList; refilterAndUpdateList then hides skipped ids and
 * notifies the adapter. Geo updates, NDR feedback and reload events clear the list and load again;
 * the update banner, account container and config containers are inserted along the way.
 */
package com.britetro.bizcrum.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.home.HomeRatingsAdapter
import com.britetro.bizcrum.adapters.home.MasterHomeAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.HeaderData
import com.britetro.bizcrum.api.models.HomeResponse
import com.britetro.bizcrum.api.models.JourneyData
import com.britetro.bizcrum.api.models.NdrInfo
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.TypeMyAccountContainer
import com.britetro.bizcrum.api.models.UpdateInfo
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.HomePayloadDeserializer
import com.britetro.bizcrum.customwidgets.JourneySelectionBottomSheet
import com.britetro.bizcrum.customwidgets.NdrBottomSheet
import com.britetro.bizcrum.customwidgets.NdrFeedbackBottomSheetDialog
import com.britetro.bizcrum.databinding.FragmentHomeDashboardBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.ReloadDynamicContainersEvent
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.interfaces.UpdateBannerUiHandler
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.Type10Container
import com.britetro.bizcrum.models.Type14Container
import com.britetro.bizcrum.models.Type4Container
import com.britetro.bizcrum.models.Type6Container
import com.britetro.bizcrum.models.Type7Container
import com.britetro.bizcrum.models.TypeEntityContainer
import com.britetro.bizcrum.models.TypeHomeDashboardContainer
import com.britetro.bizcrum.models.codBlocked.CodDisabledResponse
import com.britetro.bizcrum.models.ndr.TypeNdrContainer
import com.britetro.bizcrum.models.singletone.ThemeConfig
import com.britetro.bizcrum.models.userRating.ordersToRate.Option__1
import com.britetro.bizcrum.models.userRating.ordersToRate.ItemsToRate
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.ToolbarHeaderDataManager
import com.britetro.bizcrum.util.isNull
import com.britetro.bizcrum.util.makeStatusBarTransparent
import com.britetro.bizcrum.util.setAsStatusBarColor
import com.britetro.bizcrum.util.typingEffect
import com.britetro.bizcrum.viewmodels.HomeDashboardViewModel
import com.squareup.otto.Subscribe
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The host context must implement InteractionListener, because onAttach throws otherwise. The
 * fragment serves as the adapter's callback and tap listener and as the listener for the rating,
 * NDR and journey bottom sheets. The adapter callbacks are attached only between onResume and
 * onPause.
 */
class HomeDashboardFragment : BaseHomeFragment(),
    ManualResumable,
  MasterHomeAdapter.Callback, View.OnClickListener, TapListener<Any?>,
    UpdateBannerUiHandler,
    HomeRatingsAdapter.HomeRatingActionListener,
    NdrFeedbackBottomSheetDialog.NdrFeedbackBottomSheetListener,
    JourneySelectionBottomSheet.PlatformSelectionListener{
    private var mParam2: String? = null
    /**
     * Read from ARG_PARAM1 in onCreate. onClick uses it to choose between opening search directly
     * ("factory", "brand") and showing the journey sheet ("home"). Any other value, null included,
     * makes a tap on the search container do nothing.
     */
    private var fragmentType: String? = null
    /**
     * Null until onCreateView inflates it, so every use goes through a safe call.
     */
    var binding: FragmentHomeDashboardBinding? = null
    private var mListener: InteractionListener? = null
    /**
     * Built once in onViewCreated over this same `list` instance, so in-place edits followed by a
     * notify call reach the screen. It is set to null in onDestroyView, which makes the next view
     * build a new adapter.
     */
    private var mAdapter: MasterHomeAdapter? = null
    /**
     * True until the first onResume, which always starts a load no matter what the list holds.
     */
    var isFirst = true
    /**
     * Set true when the home-structure request starts and cleared by onResponse or onFailure.
     * Because the COD alert response also goes through onResponse, it can clear this flag too.
     * While the flag is true, onResume does not start another load.
     */
    private var isLoading = false
    /**
     * Kept so that onResume can put the current user into the injected account container after the
     * user changes.
     */
    private var accountContainer: TypeMyAccountContainer? = null
    /**
     * Ids of containers the user cancelled, created in onCreate, saved through Methods.saveSkipIds
     * and read back in refilterAndUpdateList. Before onCreate it is null, and containsSkipId then
     * returns false for every id.
     */
    private var skipConatinerIdsList: ArrayList<String>? = null
    /**
     * Set by showBannerOnUpdateAvailable. While it is non-null, an update banner container of type
     * 102 is added to the list if none is present.
     */
    private var updateInfo: UpdateInfo? = null
    /**
     * The last NDR sheet shown. It is kept so that a second tap does not open another sheet while
     * this one is visible.
     */
    private var ndrFeedbackBottomSheetDialog: NdrBottomSheet? = null
    var typeNdrContainer: TypeNdrContainer? = null
    var headerData : HeaderData ?=null
    /**
     * The adapter receives this exact instance, so the list is only changed in place (clear, add,
     * remove) and never reassigned.
     */
    private var list: ArrayList<HomeContainer> = ArrayList()
    var config: ThemeConfig? = ThemeConfig.instance
    /**
     * Lock taken only by homeRatingCloseTap, by the reload clear in onResume and by
     * onSuccessNdrFeedback. Every other change to the list runs without it.
     */
    @Transient
    val MUTEX = Any()

    /**
     * Compares the id with each entry of the skip list and returns true on any match. A null or
     * empty list gives false. For example, with ["12", "40"], the id "40" gives true and "4" gives
     * false.
     */
    private fun containsSkipId(id: String):Boolean{
        var isSkipId :Boolean ?=false
     skipConatinerIdsList?.forEach {
         if (it == id){
             isSkipId = true
         }
     }
        return (isSkipId == true)
    }

    /**
     * Sends an event_home page_load event with page_source and the current super-category name.
     * processResponse calls it only when the list holds no loaded containers yet.
     */
    private fun firePageLoadEvent() {
        val builder = CleverTapEvent.Builder()
            .createEvent(activity, "event_home")
            .setScreenName("Home")
            .setLabel("Dashboard")
            .setAction("page_load")
            .addCustomDimension("page_source", pageSource)
        builder.addCustomDimension(
            "current_supercat",
            SelectedSuperCategory.getInstance()?.categoryName
        )
        builder.useCommonDimension().build().send()
    }

    /**
     * Counts only containers that are neither injected nor of type 102 or 104. For example,
     * [banner, account (injected), A, B] gives 2.
     */
    private val  listSizeForLoadMore :Int get() {
        var count = 0

        // Update (102) and NDR (104) containers are not counted
        for (homeContainer in list!!) {
            val type: Int = homeContainer.type
            if (!homeContainer.isDynamicallyInjected && type != HomeContainer.CONTAINER_TYPE_APP_UPDATE_BANNER && type != 104 ) {
                count++
            }
        }
        return count

    }

    /**
     * Adds the banner only when the list is non-empty and holds no banner yet. With an empty list,
     * nothing happens here, and processResponse adds the banner at index 0 on the first fill. The
     * target is the force-update trigger only when isForceUpdate is true; false or null gives the
     * flexible one.
     */
    private fun injectUpdateBanner() {
        if (updateInfo == null) return
        if (this.list!!.isNotEmpty()) {
            var container: HomeContainer? = null
            for (homeContainer in list!!) {
                if (homeContainer.type == HomeContainer.CONTAINER_TYPE_APP_UPDATE_BANNER) {
                    container = homeContainer
                    break
                }
            }
            if (container == null) {
                val container1 = HomeContainer().apply {
                    type = 102
                    title = updateInfo?.title
                    id = Methods.randomIntegerUUID(8)
                    description = updateInfo?.message
                    target = if (updateInfo?.isForceUpdate == true) "trigger-force-app-update" else "trigger-flexible-app-update"
                    isCancellable = true
                }
                // Index 1 keeps the first container in front. The non-empty check above ensures
                // size is at least 1, so the index is valid.
                list!!.add(1, container1)
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Marks the fragment as loading, puts the RecyclerView into its loading state and shows the
     * spinner only when nothing is on screen yet. It then sends the request and starts the COD
     * check right after it.
     */
    private fun loadHomeStructure() {
        Log.i(TAG, "Home Structure Loading started")
        isLoading = true

        binding?.recyclerView?.setLoading()
        val apiInterface = ApiClient.getApiInterface() ?: return

        val call = apiInterface.loadHomeStructure()
        if (list!!.isEmpty()) {
            binding?.progressBar?.visibility = View.VISIBLE
        }
        call.enqueue(object : Callback<HomeResponse> {
            override fun onFailure(call: Call<HomeResponse>, t: Throwable) {
                this@HomeDashboardFragment.onFailure(call,t)
            }

            override fun onResponse(call: Call<HomeResponse>, response: Response<HomeResponse>) {
                this@HomeDashboardFragment.onResponse(call,response)
                // onResponse returns early on a null body, so the error is shown here instead. The
                // retry screen is full-page only when the list is empty, and its retry calls this
                // method again.
                if (response.body() == null && isFragmentActive()) {
                    binding?.progressBar?.visibility = View.GONE
                    binding?.recyclerView?.setLoaded()
                    showNoInternet(list.isEmpty(), getString(R.string.some_error_occurred), object : RetryCallback() {
                        override fun onRetry() {
                            loadHomeStructure()
                        }
                    })
                }
            }
        })

        // Sent right after the home request without waiting for it, so the two responses can
        // arrive in either order.
        checkForCodAlert()
    }

    // Api Calls
    private fun checkForCodAlert() {
        val apiInterface = ApiClient.getApiInterface() ?: return
        val call = apiInterface.checkCodAlert()
        val tag = call.request().tag()
        // The request is tagged "codDisableCheck" only when its tag is a RequestTag. Failures are
        // logged and change nothing on screen.
        if (tag is RequestTag) {
            tag.source = "codDisableCheck"
        }
        call.enqueue(object : Callback<CodDisabledResponse> {
            override fun onFailure(call: Call<CodDisabledResponse>, t: Throwable) {
                Log.e(TAG, "" + t, t)
            }

            override fun onResponse(call: Call<CodDisabledResponse>, response: Response<CodDisabledResponse>) {
                // Goes through the shared onResponse, which picks the COD handler by the body's
                // type.
                this@HomeDashboardFragment.onResponse(call,response)
            }
        })
    }

    /**
     * Acts only when the status is 1 and a payload is present. On an empty list, the container is
     * marked as dynamically injected, so the first-fill check in processResponse still treats the
     * list as unfilled. On a non-empty list, a container built from the payload goes in at index
     * 1, which is valid because size is at least 1.
     */
    private fun processCodDisableAlertResponse(bs: CodDisabledResponse?) {
        if (bs != null && bs.status == 1) {
            val payload = bs.payload
            if (payload != null) {
                if (list!!.isEmpty()) {
                    payload.toHomeContainer().apply {
                        injectPosition=1
                        isDynamicallyInjected = true
                    }.also {
                        list.add(it)
                    }
                } else {
                    payload.toHomeContainer().apply {
                        injectPosition=1
                    }
                    list.add(1, payload.toHomeContainer())
                }
                // the alert may come after the containers: the list shows it
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * A status of 0 removes the load-more listener. Each payload element is parsed with
     * HomePayloadDeserializer, and null results are dropped. An exception stops the parsing but
     * keeps the containers parsed so far.
     */
    private fun processHomeResponseData(response: HomeResponse) {
        if (response.status == 0) {
            binding?.recyclerView?.setLoadMoreListener(null)
        }
        val containers = ArrayList<HomeContainer>()
        try {
            val gson = GsonBuilder()
                .registerTypeAdapter(HomeContainer::class.java, HomePayloadDeserializer())
                .create()
            val payload = response.payload
            if (payload != null && !payload.isNull()) {
                for (jsonElement in payload) {
                    val homeContainer = gson.fromJson<HomeContainer>(jsonElement, HomeContainer::class.java)
                    if (homeContainer != null) {
                        containers.add(homeContainer)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "" + e.localizedMessage, e)
        }
        if (containers.size > 0) {
            // Added only when at least one server container was parsed, and placed right after the
            // first one. For example, [A, B] becomes [A, account, B], and [A] becomes [A,
            // account], since index 1 equals size there.
            accountContainer = TypeMyAccountContainer().apply {
                type = HomeContainer.DASHBOARD_CONTAINER_MY_ACCOUNT
                id = Methods.randomIntegerUUID(8)
                isDynamicallyInjected = true
                bUser = BUser.getCurrentUser()
            }

            containers.add(1, accountContainer!!)
        }
        processResponse(containers)
    }

    /**
     * A null response comes from onFailure. It skips the merge and the analytics, but the spinner
     * is still hidden, the activity's injectables are merged and the list is refiltered.
     */
    private fun processResponse(response: List<HomeContainer?>?) {
        if (response == null) {
            Log.e(TAG, "API Response is NUll")
        }
        if (response != null) {

            // These steps run only on the first fill of a list that holds no loaded containers
            // yet. The update banner goes to
            // index 0 and the page-load event fires once. Then the config containers are inserted
            // at 0..n-1 ahead of it. With two config containers the list is [c0, c1, banner]
            // before the response items are appended.
            if (list!!.all { it.isDynamicallyInjected || it.type == HomeContainer.CONTAINER_TYPE_APP_UPDATE_BANNER ||
                        (activity as? DynamicHomeActivity)?.injectableList?.contains(it) == true }) {
                if (updateInfo != null) {
                    var container: HomeContainer? = null
                    for (homeContainer in list!!) {
                        if (homeContainer.type == HomeContainer.CONTAINER_TYPE_APP_UPDATE_BANNER) {
                            container = homeContainer
                            break
                        }
                    }
                    if (container == null) {

                        val container1 = HomeContainer().apply {
                            type = 102
                            title = updateInfo?.title
                            id = Methods.randomIntegerUUID(8)
                            description = updateInfo?.message
                            target = if (updateInfo?.isForceUpdate == true) "trigger-force-app-update" else "trigger-flexible-app-update"
                            isCancellable = true
                        }

                        list!!.add(0, container1)
                    }

                }
                firePageLoadEvent()


                //Handle First Priority Containers
                if (config?.dashboardContainers != null) {
                    val gson = GsonBuilder()
                        .registerTypeAdapter(HomeContainer::class.java, HomePayloadDeserializer())
                        .create()
                    //Parse and Add Extra Containers Objects
                    val extraContainer = config?.dashboardContainers
                    val tmpList = extraContainer?.getContainers()
                    if (tmpList != null) {
                        // The index grows with each item, so config containers keep their config
                        // order at the front, ahead of the banner.
                        var index = 0
                        for (json in tmpList) {
                            val container: HomeContainer = gson.fromJson(json as JsonElement?, HomeContainer::class.java)
                            list!!.add(index, container)
                            index++
                        }
                    }
                }
            }
            val tracerMap = Properties()
            val container_viewed = ArrayList<Any?>()
            // Null entries are skipped. Each container first gets UTM fields according to its
            // type, then is placed in the list, then adds one entry to the Container Viewed
            // payload.
            for (i in response.indices) {
                val homeContainer = response[i]
                if (homeContainer != null) {
                    when (homeContainer) {
                        is Type4Container -> {
                            // Only items that have a variantList are touched. They always get
                            // fromContainer, but keep their own UTM when hasValidInternalUtm is
                            // true. Each non-null variant without valid UTM gets the container
                            // title, its own target and its id.
                            homeContainer.objectList?.let {

                                it.forEach {
                                    // For Container Utm Terms
                                    if (it.variantList != null) {
                                        it.fromContainer =true
                                        if (!it.hasValidInternalUtm()) {

                                            it.utmTerms = homeContainer.title
                                            it.utmContent = it.target
                                            it.utmBrand = "${it.id}"
                                        }

                                        it.variantList?.forEach {
                                            if (it != null && !it.hasValidInternalUtm()) {
                                                // For Container Utm Terms
                                                it.fromContainer =true
                                                it.utmTerms = homeContainer.title
                                                it.utmContent = it.target
                                                it.utmBrand = "${it.id}"
                                            }
                                        }
                                    }
                                }
                            }
                        }




                        is Type10Container -> {
                            // Same rule as the Type4 case, except that items themselves may be
                            // null and are skipped.
                            homeContainer.objectList?.let {

                                it.forEach {
                                    // For Container Utm Terms
                                    if (it?.variantList != null) {
                                        it.fromContainer =true
                                        if (!it.hasValidInternalUtm()) {

                                            it.utmTerms = homeContainer.title
                                            it.utmContent = it.target
                                            it.utmBrand = "${it.id}"
                                        }

                                        it.variantList?.forEach {
                                            if (it != null && !it.hasValidInternalUtm()) {
                                                // For Container Utm Terms
                                                it.fromContainer =true
                                                it.utmTerms = homeContainer.title
                                                it.utmContent = it.target
                                                it.utmBrand = "${it.id}"
                                            }
                                        }
                                    }
                                }
                            }
                        }




                        is Type6Container -> {
                            // For Container Utm Terms
                            homeContainer.fromContainer =true
                            // Container-level UTM is always overwritten: the title, the target and
                            // the fixed brand "Home". Rows without valid internal UTM get the
                            // container title, their own target and their id as brand.
                            homeContainer.utmTerms = homeContainer.title
                            homeContainer.utmContent = homeContainer.target
                            homeContainer.utmBrand = "Home"

                            homeContainer.objectList?.let {

                                it.forEach {
                                    if (!it.hasValidInternalUtm()) {

                                        // For Row Item Utm Terms
                                        it.fromContainer =true
                                        it.utmTerms = homeContainer.title
                                        it.utmContent = it.target
                                        it.utmBrand = "${it.id}"
                                    }
                                }
                            }
                        }




                        is Type7Container -> {
                            // Same container and row stamping as the Type6 case.
                            homeContainer.fromContainer =true
                            homeContainer.utmTerms = homeContainer.title
                            homeContainer.utmContent = homeContainer.target
                            homeContainer.utmBrand = "Home"

                            homeContainer.objectList?.let {
                                it.forEach {
                                    if (!it.hasValidInternalUtm()) {

                                        // For Row Item Utm Terms
                                        it.fromContainer =true
                                        it.utmTerms = homeContainer.title
                                        it.utmContent = it.target
                                        it.utmBrand = "${it.id}"
                                    }
                                }
                            }
                        }




                        is Type14Container -> {
                            // Same container and row stamping as the Type6 case.
                            homeContainer.fromContainer =true
                            homeContainer.utmTerms = homeContainer.title
                            homeContainer.utmContent = homeContainer.target
                            homeContainer.utmBrand = "Home"

                            homeContainer.objectList?.let {
                                it.forEach {
                                    if (!it.hasValidInternalUtm()) {

                                        // For Row Item Utm Terms
                                        it.fromContainer =true
                                        it.utmTerms = homeContainer.title
                                        it.utmContent = it.target
                                        it.utmBrand = "${it.id}"
                                    }
                                }
                            }
                        }




                        is TypeEntityContainer -> {
                            homeContainer.fromContainer =true
                            homeContainer.utmTerms = homeContainer.title
                            homeContainer.utmContent = homeContainer.target
                            homeContainer.utmBrand = "Home"

                            homeContainer.objectList?.let {
                                it.forEach {
                                    if (!it.hasValidInternalUtm()) {

                                        // For Row Item Utm Terms
                                        it.fromContainer =true
                                        // Entity rows join the container title and the row title,
                                        // so "Offers" and "Shoes" give "Offers_Shoes". Their brand
                                        // is "Home" instead of the row id.
                                        it.utmTerms = homeContainer.title + "_" + it.title
                                        it.utmContent = it.target
                                        it.utmBrand = "Home"
                                    }
                                }
                            }
                        }
                    }
                    // A negative injectPosition appends. A position below the current size inserts
                    // there, and anything else appends. For example, with 5 items, position 2 goes
                    // to index 2, and position 9 goes to the end.
                    if (homeContainer.injectPosition <= -1) {
                        list!!.add(homeContainer)
                    } else if (homeContainer.injectPosition < list!!.size) {
                        list.add(homeContainer.injectPosition, homeContainer)
                    } else {
                        list!!.add(homeContainer)
                    }
                    val properties = Properties()
                    // source_type is set only for "object" or "structure", ignoring case.
                    // source_id_new uses _id when it is non-empty and falls back to id otherwise.
                    if ("object".equals(homeContainer.sourceType, ignoreCase = true))
                        properties["source_type"] ="object"
                    else if ("structure".equals(homeContainer.sourceType, ignoreCase = true))
                        properties["source_type"] ="structure"
                    properties["source_id"] = homeContainer.id
                    if (homeContainer._id!= null && !homeContainer._id.isNullOrEmpty())
                         properties["source_id_new"] = homeContainer._id
                    else
                         properties["source_id_new"] = homeContainer.id
                    properties["id"] = homeContainer.id
                    properties["priority"] = homeContainer.priority
                    properties["entity_id"] = homeContainer.entityId
                    properties["title"] = homeContainer.title
                    properties["super_category"] = SelectedSuperCategory.getInstance()?.categoryName
                    container_viewed.add(properties);
                }
            }
            // One Container Viewed event per response. It carries the properties of every
            // container, with entity_type_id fixed at 0, plus the dark store id.
            tracerMap.put("entity_type","Home")
            tracerMap.put("entity_type_id",0)
            tracerMap.put("container", container_viewed)
            tracerMap.put("darkStoreId",sharedViewModel.darkStoreSellerId)
            SegmentHandlerV2.sendEvent(activity,  "Container Viewed",  tracerMap, true)
        }
        binding?.progressBar?.visibility = View.GONE

        // The cast requires the host to be a DynamicHomeActivity; any other host throws a
        // ClassCastException here.
        val dashboardActivity: DynamicHomeActivity = (activity as DynamicHomeActivity)

        // Injectables already in the list are skipped (by equals), so a repeated response does not
        // add them twice. A position from 0 to size inserts at that index, and any other position
        // appends.
        for (container in dashboardActivity.injectableList) {
            if (list.contains(container)) continue
            if (container.injectPosition >= 0 && container.injectPosition <= list!!.size) {
                list.add(container.injectPosition,container)
            } else
                list.add(container)

        }


        // Runs after every addition, so newly added containers with a skipped id are hidden as
        // well.
        refilterAndUpdateList()

        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Returns early when there is no context or no adapter. Skip ids are reloaded from storage,
     * and the in-memory list is replaced only when storage returns non-null. Matching containers
     * are not removed but get type -1, so they stay in the list under that type.
     */
    private fun refilterAndUpdateList() {
        val ctx  = context ?: return
        if (mAdapter == null)
            return
        val skipList = Methods.readSkipIds(ctx)
        if (skipList != null) {
            skipConatinerIdsList?.clear()
            skipConatinerIdsList?.addAll(skipList)
        }
        list!!.forEach {
            val currentId = "${it.id}"
            if (containsSkipId(currentId)){
                it.type = -1
            }
        }
        // When the second item is a TypeHomeDashboardContainer and the first is not, the first is
        // moved to index 1 so the dashboard comes first. For example, [A, Dash, B] becomes
        // [Dash, A, B]. Once the dashboard is in front, later refilters leave the order alone.
        if (list!!.size > 1 &&
            list!![0] !is TypeHomeDashboardContainer &&
            list!![1] is TypeHomeDashboardContainer
        ) {
            val homeContainer = list!![0]
            list.remove(homeContainer)
            list!!.add(1, homeContainer)
        }
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Loads when a connection is present. Otherwise it shows the no-internet message with a retry,
     * as a full page only when the list is empty.
     */
    fun checkAndLoad() {
        if (Methods.isInternetConnected(requireContext())) {
            loadHomeStructure()
        } else {
            showNoInternet(
                list!!.isEmpty(),
                getString(R.string.please_check_your_internet_connection),
                object : RetryCallback() {
                    override fun onRetry() {
                        loadHomeStructure()
                    }
                })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement InteractionListener")
        }
        Log.d(TAG, "On Attach called")
        // Registers for Otto events such as ReloadDynamicContainersEvent. onDetach unregisters.
        EventBus.getInstance()?.register(this)
    }

    /**
     * An update banner is removed at its old index and logged, but its id is not added to the skip
     * list, so a later injection can show it again. Any other container's id is added once, saved,
     * and then hidden by refilterAndUpdateList; a repeated cancel returns early.
     */
    override fun onCancelContainer(source: String, homeContainer: HomeContainer) {
        if (homeContainer.type == HomeContainer.CONTAINER_TYPE_APP_UPDATE_BANNER) {
            val position = list!!.indexOf(homeContainer)
            list.remove(homeContainer)
            mAdapter?.notifyItemRemoved(position)

            CleverTapEvent.Builder()
                    .createEvent(activity, "event_home")
                    .setAction("update_close_click")
                    .setLabel("Close")
                    .addCustomDimension("page_source", SOURCE_NAME)
                    .useCommonDimension()
                    .build()
                    .send()
            return
        }
        val currentId = "${homeContainer.id}"
        if (containsSkipId(currentId))
            return
        skipConatinerIdsList?.add("${homeContainer.id}")
        Methods.saveSkipIds(activity, skipConatinerIdsList)
        refilterAndUpdateList()
    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.searchContainer ->
                when(fragmentType)  {
                "factory" ,
                    "brand" -> {
                        val tracerMap3 = Properties()
                        tracerMap3["search_mode"] = "text"
                        tracerMap3["darkStoreId"] = sharedViewModel.darkStoreSellerId
                        SegmentHandlerV2.sendEvent(activity, "Search Tapped", tracerMap3 , true)
                        mListener?.navigateToSearch(SOURCE_NAME, null)
                    }
                    "home" -> {
                        // The sheet reports its choice through platformSelected.
                        val bottomSheet = JourneySelectionBottomSheet()
                        bottomSheet.listener = this
                        // fragmentManager is null once the fragment is detached, and then the
                        // sheet is not shown.
                        fragmentManager?.let { bottomSheet.show(it, "TAG") }
                    }
            }
           R.id.searchVoiceBT -> mListener?.onSearchVoiceButtonTap()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            fragmentType = requireArguments().getString(ARG_PARAM1)
            mParam2 = requireArguments().getString(ARG_PARAM2)
        }
        // Created here, so a cancel or refilter before onCreate finds the list null and does
        // nothing with it.
        skipConatinerIdsList = ArrayList()
    }

    override fun homeRatingSubmitTap(itemOrderId: String?, rating: Int) {

    }

    override fun homeRatingDispositionItemTap(item: ItemsToRate?, option: Option__1?) {

    }

    override fun homeRatingInputTap(item: ItemsToRate?, rating: Int) {
    }

    /**
     * Removes every container of the order-ratings type under the lock, then refilters.
     */
    override fun homeRatingCloseTap() {
        synchronized(MUTEX){
            var i =0
            // Remove all rating containers (type 106)
            while (i< list.size){
                val item = list[i]
                if (item != null && item.type == HomeContainer.CONTAINER_TYPE_ORDER_RATINGS)
                    list.remove(item)
                else
                    i++
            }
            refilterAndUpdateList()
        }
    }



    /**
     * Applies the same toolbar options as onHiddenChanged and updateToolbar (dashboard title,
     * toolbar hidden, dark theme), sends the screen event and inflates the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val apiResp = BaseHomeActivity.ToolbarOptionBuilder()
        // The sampling flag is read but not used here
        val sharedPreferences: SharedPreferences? = Methods.getSharedPreferences(
            BriteTroApplication.appContext,
            BriteTroApplication.appContext?.packageName ?: "com.britetro.bizcrum",
            0
        )
        sharedPreferences?.getBoolean("displaySampling", false)
        apiResp.setTitle(getString(R.string.app_menu_dashboard)).setShowToolbar(false).setIsLightTheme(false)
        applyToolbarOptions(apiResp)

        Log.d(TAG, "On Create View called")


 SegmentHandlerV2.sendScreen(requireContext(), "Storefront Dashboard" , true)


  binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_dashboard, container, false);
return binding?.root
    }

    /**
     * The list survives here; only the adapter is dropped, so the next view builds one bound to
     * its own viewLifecycleOwner.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mAdapter = null
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
        binding?.recyclerView?.adapter = null
        Log.d(TAG, "On detached")
        EventBus.getInstance()?.unregister(this)
    }

    /**
     * Resets isLoading and records a non-fatal error unless the call was cancelled. After the
     * active check, processResponse(null) still shows the activity's injected containers. A
     * cancelled call stops before any message is shown.
     */
    fun onFailure(call: Call<*>, t: Throwable) {
        isLoading = false
        if (!call.isCanceled) {
            super.recordNonFatal(TAG, call, t)
        }
        Log.e(TAG, "" + t, t)
        if (!isFragmentActive()) return
        processResponse(null)
        binding?.progressBar?.visibility = View.GONE
        if (call.isCanceled) {
            Log.e(TAG, "request was cancelled")
            return
        }
        // Timeouts and socket errors show the "slow" message, and unknown-host and connect errors
        // show the connection message. Both offer a retry and are full-page only on an empty list.
        // Any other error shows a non-full-page message without a retry.
        if (t is SocketTimeoutException || t is SocketException) {
            showNoInternet(list.isEmpty(),
                    getString(R.string.internet_is_slow_or_server_not_responding), object : RetryCallback() {
                        override fun onRetry() {
                            loadHomeStructure()
                        }
                    })
        } else if (t is UnknownHostException || t is ConnectException) {
            showNoInternet(list.isEmpty(),
                    getString(R.string.please_check_your_internet_connection), object : RetryCallback() {
                        override fun onRetry() {
                            loadHomeStructure()
                        }
                    })
        } else {
            showNoInternet(false, getString(R.string.some_error_occurred), null)
        }
        // The load-more state is reset only when a listener is attached.
        if (binding?.recyclerView?.loadMoreListener != null && binding != null) {
            binding?.recyclerView?.setLoaded()
        }
    }

    /**
     * Reapplies the dashboard toolbar options each time the fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden)
        {
            val apiResp = BaseHomeActivity.ToolbarOptionBuilder()
            // The sampling flag is read but not used here
            val sharedPreferences: SharedPreferences? = Methods.getSharedPreferences(
                BriteTroApplication.appContext,
                BriteTroApplication.appContext?.packageName ?: "com.britetro.bizcrum",
                0
            )
            sharedPreferences?.getBoolean("displaySampling", false)
            apiResp.setTitle(getString(R.string.app_menu_dashboard)).setShowToolbar(false).setIsLightTheme(false)
            applyToolbarOptions(apiResp)
        }
    }

    override fun onItemTap(item: Any?) {
        mListener?.onItemTap("", item)
    }

    override fun onNdrFeedbackDialogDismiss() {
        Methods.hideSoftKeyboard(requireActivity())
    }

    /**
     * Detaches the adapter callbacks and the click listeners so that taps while paused do not
     * reach the fragment. onResume attaches them again.
     */
    override fun onPause() {
        super.onPause()
        Log.d(TAG, "On Pause called")
        mAdapter?.setCallback(null)
        mAdapter?.setmListener(null)
        mAdapter?.onPause()

        binding?.searchContainer?.setOnClickListener(null)
        binding?.searchVoiceBT?.setOnClickListener(null)
    }

    /**
     * Clears the old data and sets isReloadRequired in both branches; only an active fragment
     * notifies the adapter. The reload itself happens in the next onResume that finds isLoading
     * false.
     */
    override fun onPreferredGeoLocationUpdate(preferredGeoLocation: PreferredGeoLocation?) {
        super.onPreferredGeoLocationUpdate(preferredGeoLocation)
        if (isFragmentActive()) {
            //Clear Old Data on Preferred Geo Update
            list!!.clear()
            mAdapter?.notifyDataSetChanged()
            isReloadRequired = true
        } else {

            //Clear Old Data on Preferred Geo Update
            list!!.clear()
            isReloadRequired = true
        }
    }

    /**
     * Otto delivers this to the instance registered in onAttach. An inactive fragment ignores it;
     * otherwise it clears the list, calls the activity and loads again.
     */
    @Subscribe
    fun onReloadDynamicContainers(event: ReloadDynamicContainersEvent?) {
        Log.d(TAG, "Reload Dynamic Container requested")
        if (!isFragmentActive()) return
        list!!.clear()
        (activity as DynamicHomeActivity).onSuccessNdrFeedback()
        checkAndLoad()
    }

    /**
     * Shared by both requests. A null body returns before the active check. The body's type picks
     * the handler, so one method serves the home and COD calls.
     */
    fun onResponse(call: Call<*>, response: Response<*>) {
        isLoading = false
        if (response.body() == null) {
            Log.e(TAG, "Response is NULL")
            return
        }
        val body = response.body()
        if (!isFragmentActive()) return
        if (body is HomeResponse) {
            binding?.progressBar?.visibility = View.GONE
            processHomeResponseData(body)
        }
        if (body is CodDisabledResponse) {
            val codDisabledResponse = body
            processCodDisableAlertResponse(codDisabledResponse)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "On resume called:" + isVisible)
        makeStatusBarTransparent(headerData?.lightTheme == true)
        // The old observer is removed before a new one is added, so repeated resumes do not stack
        // observers on the same owner.
        sharedViewModel?.truckCount?.removeObservers(viewLifecycleOwner)
        sharedViewModel?.truckCount?.observe(viewLifecycleOwner) {count ->
            binding?.fragTruckCountTv?.setText(count.toString())
        }
        mAdapter?.setCallback(this)
        mAdapter?.setmListener(this)
        // The first resume always loads. Later resumes load when the list is empty, or when a
        // reload was requested, and only while no request is in flight. A requested reload clears
        // the list under the lock first.
        if ((isFirst)) {
            isFirst = false
            checkAndLoad()
        } else if (list.isEmpty() && !isLoading) {
            checkAndLoad()
        } else if (isReloadRequired && !isLoading) {
            isReloadRequired = false
            synchronized(MUTEX) { list!!.clear() }
            checkAndLoad()
        }

        // Refreshes the user shown by the account container, for example after the profile changed
        // on another screen.
        if (accountContainer != null) {
            accountContainer!!.bUser = BUser.getCurrentUser()
        }

        mAdapter?.onResume()

        binding?.searchContainer?.setOnClickListener(this)
        binding?.searchVoiceBT?.setOnClickListener(this)
    }

    override fun onSingleItemTap(source: String, baseItem: Any) {
        mListener?.onItemTap(source, baseItem)
    }

    override fun onSliderTap(source: String, baseItem: BaseItem) {
        mListener?.onItemTap(source, baseItem)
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
     * Clears the list under the lock. When the activity holds injectables, they are cleared and
     * the activity is told, so they are not merged again. Then everything is loaded again.
     */
    override fun onSuccessNdrFeedback() {
        synchronized(MUTEX) { list!!.clear() }
        val activityDynamicHome: DynamicHomeActivity = (activity as DynamicHomeActivity)
        if (activityDynamicHome.injectableList != null && activityDynamicHome.injectableList.isNotEmpty()){
            activityDynamicHome.injectableList.clear()
            activityDynamicHome.onSuccessNdrFeedback()
        }
        checkAndLoad()
    }

    /**
     * A banner tap removes the banner, tells the listener to drop the update info and logs the
     * click. Every container, banners included, is then passed to onViewAllTap.
     */
    override fun onViewAll(source: String, container: HomeContainer) {
        if (container.type == HomeContainer.CONTAINER_TYPE_APP_UPDATE_BANNER) {
            val position = list!!.indexOf(container)
            list.remove(container)
            mAdapter?.notifyItemRemoved(position)
            mListener?.destroyUpdateInfo()

            CleverTapEvent.Builder()
                    .createEvent(activity, "event_home")
                    .setAction("download_now_click")
                    .setLabel("Inapp download")
                    .addCustomDimension("page_source", source)
                    .useCommonDimension()
                    .build()
                    .send()
        }
        mListener?.onViewAllTap(source, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        "#FFCB05".setAsStatusBarColor(requireActivity())
        Log.d(TAG, "On View Created called")

        if (headerData == null) {
            headerData = ToolbarHeaderDataManager.getHeaderData()
        }
        // Wholesalers get a web-view item with the user id appended; everyone else gets the
        // "my-truck" target.
        binding?.icTruckIv?.setOnClickListener {
            if(BUser.isWholesaler()) {
                val navigateToWebAppRequest = BaseItem()

                navigateToWebAppRequest.title = getString(R.string.creat_purchase_order)
                navigateToWebAppRequest.appendUserId = true
                navigateToWebAppRequest.target = "web-view"
                navigateToWebAppRequest.targetContent = "https://storefront.example/create-estimate/"


                mListener?.onItemTap(navigateToWebAppRequest)
            }
            else
            {
                mListener?.onItemTap(BaseItem().apply {
                    target = "my-truck"
                })

            }

        }
        binding?.icSupportIv?.setOnClickListener {
            mListener?.onItemTap(BaseItem().apply {
                target= "support"
            })
        }


        binding?.searchTv?.typingEffect(getString(R.string.search_products_sellers_etc))


        binding?.progressBar?.visibility = View.GONE
        binding?.recyclerView?.setMotionEventSplittingEnabled(false)
        binding?.recyclerView?.setHasFixedSize(false)
        // The adapter is built only when none exists, over the shared list. Its NDR listener
        // copies the data into an NdrInfo and opens the sheet only when popupOptions is non-null
        // and no sheet is visible.
        if (mAdapter == null) {
            mAdapter = MasterHomeAdapter(activity,
                    list,
                    viewLifecycleOwner,
                    ViewModelProvider(requireActivity()).get(HomeDashboardViewModel::class.java)
            ).setListener { orderId, data ->
                val ndrInfo = NdrInfo()
                ndrInfo.consignmentId = data.consignmentId
                ndrInfo.buttonText = data.buttonText
                ndrInfo.orderId = data.orderId
                ndrInfo.skOrderId = data.skOrderId
                ndrInfo.popupOptions = data.popupOptions?.toMutableList()
                ndrInfo.companyName = data.companyName
                ndrInfo.ndrDate = data.ndrDate
                ndrInfo.units = data.units
                ndrInfo.netAmount = data.netAmount
                if (ndrInfo.popupOptions != null) {
                    if (ndrFeedbackBottomSheetDialog != null && ndrFeedbackBottomSheetDialog!!.isVisible) {
                        return@setListener
                    }
                    ndrFeedbackBottomSheetDialog = NdrBottomSheet.newInstance(orderId, ndrInfo)
                    ndrFeedbackBottomSheetDialog
                            ?.show(childFragmentManager, "TAG")
                }
            }
            mAdapter?.setSharedViewModel(sharedViewModel)
        }
        mAdapter?.useRecyclerViewPool(true)
        mAdapter?.setPageSource("Dashboard/")
        //Setup Layout Manager
        var layoutManager = binding?.recyclerView?.layoutManager
        // The layout manager, animator and scroll listener are set only once per RecyclerView, so
        // repeated calls do not add more scroll listeners. Every vertical scroll delta goes to
        // mListener.onPageScrolled.
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(activity)
            binding?.recyclerView?.layoutManager = layoutManager
            binding?.recyclerView?.itemAnimator = DefaultItemAnimator()
            binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    mListener?.onPageScrolled(dy)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
            })
        }

        binding?.recyclerView?.adapter = mAdapter
    }

    /**
     * A null journey value falls back to "BRAND" as the seller type. Nothing happens when no
     * listener is attached.
     */
    override fun platformSelected(data: JourneyData) {
        if (mListener != null) {
            val params = ExtraParams()
            params.sellerType = data.value ?:"BRAND"

            mListener?.navigateToSearch(SOURCE_NAME,params,null)
        }
    }

    fun scrollToTop() {
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * Ignored while the fragment is inactive. Otherwise it stores the info and tries to insert the
     * banner into the loaded list.
     */
    override fun showBannerOnUpdateAvailable(updateInfo: UpdateInfo?) {
        if (!isFragmentActive()) return
        this.updateInfo = updateInfo
        injectUpdateBanner()
    }

    /**
     * Returns when the fragment is not added or has no view, since getString needs an attached
     * context.
     */
    override  fun updateToolbar(){
    if (!isAdded || view == null) return
        val apiResp = BaseHomeActivity.ToolbarOptionBuilder()
        apiResp.setTitle(getString(R.string.app_menu_dashboard)).setShowToolbar(false).setIsLightTheme(false)
        applyToolbarOptions(apiResp)
    }
companion object {
     var jsonData: String? =null
    private val TAG = HomeDashboardFragment::class.java.simpleName

    private const val SOURCE_NAME = "Home"
    private const val REQUEST_CODE_SPEECH_INPUT = 1

    // the fragment initialization parameters
    private const val ARG_PARAM1 = "fragmentType"
    private const val ARG_PARAM2 = "param2"

    /**
     * param1 becomes fragmentType and param2 becomes mParam2, both read back in onCreate.
     */
    @JvmStatic fun newInstance(param1: String?, param2: String?): HomeDashboardFragment {
            val fragment = HomeDashboardFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Implemented by the host activity and checked in onAttach. It carries navigation, scroll,
     * voice-search and update-info calls out of the fragment.
     */
    interface InteractionListener : BaseFragment.BaseInteractionListener {
        fun navigateToSearch(source: String?, query: String?)
        fun onSearchVoiceButtonTap()
        fun onPageScrolled(yDirection: Int)
        fun navigateToSearch(source: String?, extraParams: ExtraParams?, query: String?)
        fun navigateToProductListing(extraParams: ExtraParams?, request: ProductListRequest?)
        fun destroyUpdateInfo()
    }

    /**
     * Forwards the source and the item to the host listener unchanged; it does nothing after
     * onDetach has cleared mListener.
     */
    override fun onItemTap(source: String?, item: Any?) {
        mListener?.onItemTap(source,item)
    }
	
	}
