package com.britetro.bizcrum.viewmodels

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.GenericResponse
import com.britetro.bizcrum.api.models.ApiConfig
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.CouponCountData
import com.britetro.bizcrum.api.models.ProductDetailBestPriceResponse
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.RecommendedListResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.HomePayloadDeserializer
import com.britetro.bizcrum.enums.Status
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.brandMall.BrandMallExploreMore
import com.britetro.bizcrum.models.brandMall.BrandMallResponse
import com.britetro.bizcrum.models.home.entities.HomePageEntity
import com.britetro.bizcrum.models.singletone.ThemeConfig
import com.britetro.bizcrum.tools.Methods
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Response

class HomeDashboardViewModel : ViewModel() {

    lateinit var recommendedApiConfig: ApiConfig
    private var _selectedEntity: String = ""

    /* LIVE DATA CHAIN */
    private val _list: MutableLiveData<List<BaseItem>> = MutableLiveData()
    var clusterShopHeader: MutableLiveData<BaseApiResponse> = MutableLiveData()

    var brandMallHeader: MutableLiveData<BaseApiResponse> = MutableLiveData()
    var brandMallExploreMore: MutableLiveData<BrandMallExploreMore> = MutableLiveData()
    var brandMallBrandCards: MutableLiveData<Map<String, BrandMallResponse>> = MutableLiveData()

    var sellerInfoCard: MutableLiveData<BaseApiResponse> = MutableLiveData()
    var sellerDiscountsCard: MutableLiveData<ProductDetailBestPriceResponse> = MutableLiveData()
    private var walletDetail: MutableLiveData<BaseApiResponse> = MutableLiveData()
    var recommendedProductList: MutableLiveData<GenericResponse<List<SkVariant>?>> = MutableLiveData()
    private val offerDetail: MutableLiveData<CouponCountData> = MutableLiveData()
    private val offerApiResponse: MutableLiveData<String> = MutableLiveData()

    private var selectedHomepageEntity: MutableLiveData<HomePageEntity> = MutableLiveData()
    private var sellerType: String = ""
    var defaultEntityName: String = ""

    // plp initial trigger
    private val mapOfFlagForInitialPLPCall: HashMap<String, Boolean> = HashMap()
    private val loadPlpListenerList: HashMap<String, MutableLiveData<Boolean>> = HashMap()
    private val plpStartList: HashMap<String, Int> = HashMap()
    private val plpApiStartCheckList: HashMap<String, Int> = HashMap()
    private val mapOfFilterOriginalRequest: HashMap<String, ProductListRequest> = HashMap()
    private val mapOfFilterAppliedRequest: HashMap<String, ProductListRequest> = HashMap()
    private val mapOfFilterTemporaryRequest: HashMap<String, ProductListRequest> = HashMap()

    private val isLoadingAnyApi: MutableLiveData<Boolean> = MutableLiveData()

    private var isAnyFilterAppliedByUser = false
    var fragmentScrollerObserver: MutableLiveData<Int> = MutableLiveData()

    fun notifyFragment() {
        val count = fragmentScrollerObserver.value
        var panes = count ?: 0
        // Posts the previous count plus one, starting from 0 when unset, so the first call posts
        // 1.
        fragmentScrollerObserver.postValue(++panes)
    }

    fun loadTopContainer(
        entityId: String?,
        sellerType: String?,
        themeConfig: ThemeConfig?
    ) {
        val superCategoryId: Long = (SelectedSuperCategory.getInstance()?.categoryId) ?: return
        val homeContainers = getHomeResponseObserver(entityId)?.value ?: return
        val containers = when (sellerType) {
            "BRAND" -> themeConfig?.brandContainers?.containers
            "BRAND_AGGREGATOR" -> themeConfig?.factoryContainers?.containers
            else -> return
        } ?: return
        // The custom deserializer is needed so each raw container maps to the right HomeContainer
        // payload.
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(HomeContainer::class.java, HomePayloadDeserializer())
            .create()
        // Only containers of the selected super category whose type is not already present are
        // appended; the list is mutated in place without setting a new value.
        containers.forEach { container ->
            val homeContainer = gson.fromJson(container, HomeContainer::class.java)
            if (homeContainer.superCategoryId == null || homeContainer.superCategoryId != superCategoryId) return@forEach
            else {
                val isContainerExist = if (homeContainers.isEmpty()) false
                else homeContainers.any { currentContainer ->
                    currentContainer.type == homeContainer.type
                }
                if (!isContainerExist) homeContainers.add(homeContainer)
            }
        }
    }

    fun matchAndRemoveAHomeContainer(
        context: Context?,
        entityId: String?,
        type: Int,
        pageSource: String?,
        matchContainer: HomeContainer?
    ): Int? {
        var index: Int? = -1
        if (matchContainer != null
            && !entityId.isNullOrEmpty()
            && matchContainer.type == type
            && list != null
        ) {
            val homeContainers = getHomeResponseObserver(entityId)?.value
            // The index is taken before removal; it is -1 if the container is absent, null if
            // there is no observer, and -1 if any precondition above fails.
            index = homeContainers?.indexOf(matchContainer)
            // The list is changed in place and no new value is set, so observers of this LiveData
            // are not notified here. The event below is sent whether or not anything was removed.
            getHomeResponseObserver(entityId)?.value?.remove(matchContainer)
            CleverTapEvent.Builder()
                .createEvent(context, "event_home")
                .setAction("update_close_click")
                .setLabel("Close")
                .addCustomDimension("page_source", pageSource)
                .useCommonDimension()
                .build().send()
        }
        return index
    }

    /**
     * Each call builds a new mediator bound to the current brandMallBrandCards instance. It emits
     * null for an empty or absent key; when the map itself is null the throw is swallowed and the
     * mediator keeps its previous value.
     */
    fun observeKey(key: String): LiveData<BrandMallResponse> {
        val res = MediatorLiveData<BrandMallResponse>()
        res.addSource(brandMallBrandCards) { map ->
            try {
                val value = if (!TextUtils.isEmpty(key) && map!!.containsKey(key)) {
                    map[key]
                } else null
                res.value = value
            } catch (ignore: Exception) {
            }
        }
        return res
    }

    fun onFailure(
        call: Call<*>,
        t: Throwable
    ) {
        Log.e(TAG, t.toString())
        if (call.isCanceled) {
            Log.e(TAG, "request was cancelled")
        } else if (t is SocketTimeoutException || t is SocketException) {
            // Timeouts and socket errors are ignored
        } else if (t is UnknownHostException || t is ConnectException) {
            val endpoint =
                if (call.request().tag() is RequestTag) (call.request().tag() as RequestTag?)?.source else null
            if (endpoint == "recommendedList") {
            }
        }
    }

    fun onRecyclerScrolled(dy: Int) {
        // A zero delta carries no direction and would only dilute the average.
        if (dy == 0) return
        // Keep short history for smoothing
        if (dyHistory.size == 5) {
            dyHistory.removeFirst()
        }
        dyHistory.addLast(dy)
        // Smoothing averages the last five non-zero deltas, e.g. 10, 20, 30 average to 20.
        val smoothedDy = dyHistory.average().toFloat()
        accumulatedScroll += smoothedDy
        accumulatedScroll = accumulatedScroll.coerceIn(0f, maxScrollRange)
        var progress = accumulatedScroll / maxScrollRange
        progress = progress.coerceIn(0f, 1f)
        _motionProgress.value = progress.toDouble()

    }

    fun onResponse(call: Call<*>, response: Response<*>) {
        if (response.body() == null) {
            Log.e(TAG, "Response is NULL")
            return
        }
        val baseApiResponse = response.body() as BaseApiResponse
        if (baseApiResponse.isUnAuthorisedAccess || baseApiResponse.isForbidden) {
            showUnAuthorised(
                call,
                if (baseApiResponse.isForbidden) baseApiResponse.showAlert ?: true else true,
                baseApiResponse.message,
                baseApiResponse.description
            )
            return
        } else if (baseApiResponse is RecommendedListResponse) {
            // Status 1 means success; any other status is reported as NO_DATA with an empty list,
            // not an error payload.
            if (baseApiResponse.status == 1) {
                recommendedProductList.setValue(GenericResponse.success(baseApiResponse.payload))
            } else {
                recommendedProductList.setValue(GenericResponse.error(Status.NO_DATA, ArrayList()))
            }
        }
    }

    fun removeBrandMallBrandCard(key: String) {
        val map: Map<String, BrandMallResponse> =
            if (brandMallBrandCards.value == null) emptyMap()
            else brandMallBrandCards.value!!

        if (map.containsKey(key)) {
            // A copied map is set so observers receive a new instance; setValue must run on the
            // main thread. Nothing is posted when the key is absent.
            val mutableMap = map.toMutableMap()
            mutableMap.remove(key)
            brandMallBrandCards.setValue(mutableMap)
        }
    }

    fun removeHomeContainerFromHomeResponse(entityId: String?, type: Int): Int {
        if (entityId.isNullOrEmpty()) return -1
        val homeContainers = getHomeResponseObserver(entityId)?.value
        var removedContainerIndex = -1
        if (!homeContainers.isNullOrEmpty()) {
            // The index only advances when nothing was removed at it
            var i = 0
            while (i < homeContainers.size) {
                val container = homeContainers[i]
                if (container.type == type) {
                    // Removes every container of this type, not only the first; i stays put after
                    // a removal because the next element has shifted into slot i. For types [1, 2,
                    // 1] and type 1 the list ends as [2] and 1 is returned, the index of the last
                    // removal in the already shrunken list.
                    homeContainers.remove(container)
                    removedContainerIndex = i
                    continue
                }
                i++
            }
        }
        // Posts even when nothing was removed, so observers are notified on every call; a null
        // list is posted as null.
        getHomeResponseObserver(entityId)?.setValue(homeContainers)
        return removedContainerIndex
    }

    // --------------------------------------------------------------------------------------------
    // DUMMY DATA
    // --------------------------------------------------------------------------------------------

    fun renderDummyData(context: Context, entityId: String) {
        val fileName = "truck.json"
        val metaResponse = Methods.readJsonFromAssets(context, fileName)
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(HomeContainer::class.java, HomePayloadDeserializer())
        val gson = gsonBuilder.create()
        val homeContainers =
            gson.fromJson(metaResponse?.payload, Array<HomeContainer>::class.java)
        val list = ArrayList<HomeContainer>().also { list ->
            list.addAll(homeContainers)
        }
        updateHomeResponseMap(entityId, list, false)
    }

    fun resetAndGetAppliedRequest(entityId: String?): ProductListRequest? {
        if (entityId.isNullOrEmpty()) return null
        val request = mapOfFilterOriginalRequest.get(entityId) ?: return null
        mapOfFilterAppliedRequest.put(entityId, request.makeClone()!!)
        mapOfFilterTemporaryRequest.put(entityId, request.makeClone()!!)
        // Both applied and temporary are restored from clones of the original, and a further clone
        // is returned so edits by the caller do not touch stored state.
        return mapOfFilterAppliedRequest.get(entityId)!!.makeClone()
    }

    fun resetAndGetTemporaryRequest(entityId: String?): ProductListRequest? {
        if (entityId.isNullOrEmpty()) return null
        val request = mapOfFilterAppliedRequest.get(entityId) ?: return null
        mapOfFilterTemporaryRequest.put(entityId, request.makeClone()!!)
        // This returns the stored temporary instance itself, so edits by the caller change the map
        // entry.
        return mapOfFilterTemporaryRequest.get(entityId)!!
    }

    private val dyHistory = ArrayDeque<Int>()
    private var accumulatedScroll = 0f
    private val maxScrollRange = 0f
    private val _motionProgress: MutableLiveData<Double> = MutableLiveData()

    fun resetMotionProgress() {
        _motionProgress.value = 0.0
    }

    fun resetPlpReachedEndCounter(entityId: String?) {
        if (entityId.isNullOrEmpty()) return
        // Keys combine entity and seller type, e.g. "12" and "BRAND" give "12BRAND", so each pair
        // keeps its own paging state.
        val key: String = entityId + sellerType
        // -1 marks the reached-end check as reset.
        plpApiStartCheckList.put(key, -1)
    }

    fun resetPlpStart(entityId: String) {
        val key: String = entityId + sellerType
        plpStartList.put(key, 0)
    }

    /**
     * Several fields get fresh LiveData instances rather than cleared values, so anything
     * observing the old instances, including mediators from observeKey, must observe again to see
     * later updates.
     */
    fun resetViewModel() {
        _list.postValue(null)

        walletDetail = MutableLiveData<BaseApiResponse>()
        brandMallHeader = MutableLiveData<BaseApiResponse>()
        clusterShopHeader = MutableLiveData<BaseApiResponse>()

        brandMallExploreMore = MutableLiveData<BrandMallExploreMore>()
        brandMallBrandCards = MutableLiveData<Map<String, BrandMallResponse>>()

        offerDetail.postValue(null)
        offerApiResponse.postValue(null)

        sellerInfoCard = MutableLiveData<BaseApiResponse>()
        sellerDiscountsCard = MutableLiveData<ProductDetailBestPriceResponse>()

        loadPlpListenerList.clear()
        isLoadingAnyApi.postValue(false)

        plpStartList.clear()

        clearHomeList(null)
        mapOfFlagForInitialPLPCall.clear()
        mapOfFilterOriginalRequest.clear()
        mapOfFilterAppliedRequest.clear()
        mapOfFilterTemporaryRequest.clear()
    }

    fun setAnyFilterAppliedByUser(anyFilterAppliedByUser: Boolean) {
        isAnyFilterAppliedByUser = anyFilterAppliedByUser
    }

    private var isObserved = false

    fun setObserved(observed: Boolean) {
        isObserved = observed
    }


    fun setSelectedEntity(entityId: String) {
        this._selectedEntity = entityId
    }

    fun setSelectedHPEntity(entity: HomePageEntity?) {
        entity?.let {
            selectedHomepageEntity.setValue(it)
        } ?: run {
            // A null entity swaps in a new LiveData instead of posting null, so current observers
            // keep seeing the last entity.
            selectedHomepageEntity = MutableLiveData()
        }
    }

    companion object {
        private val TAG = HomeDashboardViewModel::class.java.simpleName
    }
}
