package com.britetro.bizcrum.viewmodels

import android.content.Context
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.GsonBuilder
import com.britetro.bizcrum.api.GenericResponse
import com.britetro.bizcrum.api.models.ApiConfig
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.CouponCountData
import com.britetro.bizcrum.api.models.EntityHomeRequest
import com.britetro.bizcrum.api.models.FilterListResponse
import com.britetro.bizcrum.api.models.HomeResponse
import com.britetro.bizcrum.api.models.InjectableContainerRequest
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.HomePayloadDeserializer
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.brandMall.BrandMallExploreMore
import com.britetro.bizcrum.models.brandMall.BrandMallResponse
import com.britetro.bizcrum.models.home.entities.HomePageEntity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@StabilityInferred(parameters = 0)
class HomeDashboardViewModel :ViewModel() {

    lateinit var recommendedApiConfig:ApiConfig
    val apiResponseFailed = MutableLiveData<Boolean>()
    private var clusterShopHeader = MutableLiveData<BaseApiResponse>()
    var brandMallHeader = MutableLiveData<BaseApiResponse>()
    var brandMallExploreMore = MutableLiveData<BrandMallExploreMore>()
    var brandMallBrandCards = MutableLiveData<Map<String, BrandMallResponse>>()
    private var recommendedProductList = MutableLiveData<GenericResponse<List<SkVariant>>>()
    val offerDetail = MutableLiveData<CouponCountData>()
    val offerApiResponse = MutableLiveData<String>()
    private var selectedHomepageEntity = MutableLiveData<HomePageEntity>()
    var fragmentScrollerObserver = MutableLiveData<Int>()
    val savedList = HashMap<Long, List<BaseItem>>()

    fun getClusterShopHeader(): MutableLiveData<BaseApiResponse> {
        return clusterShopHeader
    }

    fun getRecommendedProductList(): MutableLiveData<GenericResponse<List<SkVariant>>> {
        return recommendedProductList
    }



    val loadingContainer = HomeContainer(viewType = Constants.VIEW_TYPE_LOADER)
    fun getHomeResponseObserver(entityId: String?): MutableLiveData<ArrayList<HomeContainer>>? {
        // Null or empty ids get no LiveData. Otherwise one instance is created lazily and reused
        // per id.
        if (entityId == null || entityId.isEmpty()) return null
        if (!mapOfHomeResponses.containsKey(entityId))
            mapOfHomeResponses[entityId] = MutableLiveData(java.util.ArrayList())
        return mapOfHomeResponses[entityId]

    }

    fun getEntityScrolledPosition(entityId:String): Int {
        return mapOfHomeListScrolledPosition[entityId]?:0
    }

    fun getLoadPLPListListenerObserver(entityId: String?): MutableLiveData<Boolean>? {
        if (entityId == null || entityId.isEmpty()) return null
        if (!loadPlpListenerList.containsKey(entityId))
            loadPlpListenerList[entityId] = MutableLiveData(false)
        return loadPlpListenerList[entityId]
    }

    fun getPlpStartValue(entityId: String): Int {
        // PLP paging keys join entity id and seller type, so "12" with "B2B" becomes "12B2B". A
        // seller type change gives a fresh start value of 0.
        val key = entityId + sellerType
        if (!plpStartList.containsKey(key)) {
            plpStartList[key] = 0
        }
        return plpStartList[key] ?: 0
    }


    fun getHomeResponseListSize(entityName: String?): Int {
        if (entityName == null || entityName.isEmpty()) return 0
        // The first lookup records 0 for the entity.
        if (!mapOfContainerListSizes.containsKey(entityName)) {
            mapOfContainerListSizes[entityName] = 0
            return 0
        }

        return mapOfContainerListSizes[entityName] ?: 0
    }

    fun getPlpFilterResponseForEntity(entityId: String?): MutableLiveData<FilterListResponse>? {
        if (entityId == null || entityId.isEmpty()) return null

        val key = entityId + sellerType
        // The filter LiveData is keyed by entity id alone, while the start check uses the joined
        // key. That check is set to -1 only when the filter entry is first created.
        if (!mapOfPlpFilterListResponses.containsKey(entityId)) {
            mapOfPlpFilterListResponses[entityId] = MutableLiveData()
            plpApiStartCheckList[key] = -1
        }
        return mapOfPlpFilterListResponses[entityId]

    }

    fun getAppliedPlpFilterResponseForEntity(entityId: String?): FilterListResponse? {
        if (entityId == null || entityId.isEmpty()) return null
        return mapOfAppliedPlpFilterListResponses[entityId]

    }

    var isAnyFilterAppliedByUser = false

    fun clearHomeList(entityId:String?) {
            // A null or empty id clears every entity's list. getHomeResponseObserver then returns
            // null, so nothing else happens.
            if(entityId.isNullOrEmpty()){
                mapOfHomeResponses.clear()
            }

        // A filled list is replaced by a single loading placeholder
        if(!((getHomeResponseObserver(entityId)?.value)).isNullOrEmpty())
            getHomeResponseObserver(entityId)?.value = arrayListOf(loadingContainer)
    }

    fun clearPLPListingAndOldFilterAndApplyNewFilter(entityId: String) {
        isAnyFilterAppliedByUser = true
        resetPlpReachedEndCounter(entityId)
        mapOfProductLists.remove(entityId)
        mapOfPlpFilterListResponses[entityId]?.postValue(FilterListResponse(ArrayList(), "", 0))
        plpStartList[entityId + sellerType] = 0
        // Scroll target is the last container before the listing: a recorded size of 5 gives 4,
        // and a missing or zero size gives 0.
        mapOfHomeListScrolledPosition[entityId] = Math.max((mapOfContainerListSizes[entityId] ?: 0) - 1, 0)
        // Drop everything from the filter position to the end of the home list
        val end = mapOfHomeResponses[entityId]?.value?.size ?: (plpFilterPos[entityId] ?: 0)
        // Clears the tail in place from the filter position to the end, or the whole list when no
        // filter position is recorded. The LiveData value is mutated without being re-set, so
        // observers are not notified by this step.
        mapOfHomeResponses[entityId]?.value?.subList(plpFilterPos[entityId] ?: 0, end)?.clear()
    }

    fun clearPreviousFilter(context: Context?) {
        // The reapply always targets the currently selected entity and the last valid request.
        val entityId = _selectedEntity
        if (context == null) return
        clearPLPListingAndOldFilterAndApplyNewFilter(entityId)
        loadFilters(true, entityId, previouslyAppliedValidRequest, null, sellerType)
        loadProductList(context, entityId, sellerType, "Product List", previouslyAppliedValidRequest, null)
    }

    fun fetchInjectableContainers(
        context: Context?,
        pageType: String,
        groupCatId: Long?,
        priceRangeId: Int?,
        entityName: String
    ) {

        // Fetching is skipped only when a non-empty list is cached. An empty cached list, for
        // example one where every item failed to parse, triggers a new request.
        if (listOfInjectableV2Containers.containsKey(entityName)) {
            val list = listOfInjectableV2Containers[entityName]
            if (list?.isNotEmpty() == true) return
        }
        val request = InjectableContainerRequest(pageType, groupCatId, priceRangeId)
        val call = ApiClient.getApiInterface()?.getInjectableContainerForPage(sellerType, request)
        call?.enqueue(object : Callback<HomeResponse> {
            override fun onResponse(
                call: Call<HomeResponse>,
                response: Response<HomeResponse>
            ) {
                // The home structure is loaded whatever the outcome, including a missing body and
                // a failed call, and before the injectable containers are parsed.
                loadDarkStoreHomeStructure(entityName, EntityHomeRequest().also {
                    it.start = 0
                })
                val body = response.body() ?: return
                val listOfInjectableV2Containers = ArrayList<HomeContainer>()
                if (body.payload != null && !body.payload!!.isJsonNull && body.payload!!.size() > 0) {
                    val deserializer = GsonBuilder().apply {
                        registerTypeAdapter(HomeContainer::class.java, HomePayloadDeserializer())
                    }.create()
                    for (i in 0 until body.payload!!.size()) {
                        // Each container is parsed on its own, so one bad item is logged and
                        // skipped without losing the rest.
                        try {
                            val nextContainer =
                                deserializer.fromJson(
                                    body.payload!![i],
                                    HomeContainer::class.java
                                )
                            listOfInjectableV2Containers.add(nextContainer)
                        } catch (e: Exception) {
                            Log.e(TAG, "${e.localizedMessage}", e)
                        }
                    }
                    listOfInjectableV2Containers.let {
                        // The list is cached even when empty, which lets a later call retry.
                        this@HomeDashboardViewModel.listOfInjectableV2Containers[entityName] =
                            listOfInjectableV2Containers
                        // Context must be non-null whenever the payload holds items.
                        fireContainerViewedEvent(
                            context!!,
                            it,
                            "Injectable Container Viewed",
                            request.asEntityHomeRequest()
                        )
                    }
                }
            }

            override fun onFailure(call: Call<HomeResponse>, t: Throwable) {
                Log.d(TAG, t.message ?: "Something went wrong!")
                loadDarkStoreHomeStructure(entityName, EntityHomeRequest().also {
                    it.start = 0
                })
            }
        })
    }

    fun getBrandMallBrandCard(key: String): BrandMallResponse {
        return (brandMallBrandCards.value ?: mapOf()).let {
            // An unknown key yields an empty BrandMallResponse rather than null.
            if (it.containsKey(key)) it[key] as BrandMallResponse
            else BrandMallResponse(null)
        }
    }

    fun getInjectableListSize(): Int {
        // Counts only the flat injectable list, not the per-entity map.
        return listOfInjectableContainers.size
    }

    fun getNextApplicableRequest(
        entityId: String?,
        isApplyButtonClicked: Boolean
    ): ProductListRequest? {
        if (entityId == null || entityId.isEmpty()) return null
        return if (isApplyButtonClicked)
            // A request must already be stored for this entity in the chosen map. The caller
            // receives a clone, so edits do not touch the stored request.
            mapOfFilterAppliedRequest[entityId]!!.makeClone()
        else
            mapOfFilterTemporaryRequest[entityId]!!.makeClone()
    }

    private var previouslyAppliedValidRequest:ProductListRequest? =null
    private var _selectedEntity =""
    private var sellerType:String = ""
    val selectedEntity:String get() =_selectedEntity
    val selectedHPEntity:HomePageEntity? get() = selectedHomepageEntity.value
    private val _list: MutableLiveData<List<BaseItem>> = MutableLiveData()
    val list: LiveData<List<BaseItem>> get() = _list

    private val mapOfHomeResponses = HashMap<String, MutableLiveData<ArrayList<HomeContainer>>>()
    val mapOfHomeListScrolledPosition = HashMap<String, Int>()
    var defaultEntityName: String = ""

    private val listOfInjectableContainers = ArrayList<HomeContainer>()
    private val listOfInjectableV2Containers = HashMap<String, ArrayList<HomeContainer>>()
    internal val mapOfContainerListSizes = HashMap<String, Int>()
    val mapOfProductLists = HashMap<String, ArrayList<HomeContainer>>()

    val loadPlpListenerList = HashMap<String, MutableLiveData<Boolean>>()
    val plpStartList = HashMap<String, Int>()
    val plpApiStartCheckList = HashMap<String, Int>()

    val mapOfFilterOriginalRequest = HashMap<String, ProductListRequest>()
    val mapOfFilterAppliedRequest = HashMap<String, ProductListRequest>()
    val mapOfFilterTemporaryRequest = HashMap<String, ProductListRequest>()

    val mapOfPlpFilterListResponses = HashMap<String, MutableLiveData<FilterListResponse>>()
    val mapOfAppliedPlpFilterListResponses = HashMap<String, FilterListResponse>()

    private var plpFilterPos = HashMap<String, Int>()

    val motionProgress: LiveData<Double> = MutableLiveData(0.0)
    fun getPlpFilterPosition(entityId:String): Int {
        // -1 means no filter position is recorded for this entity.
        return plpFilterPos[entityId]?:-1
    }


    companion object{

        val TAG: String? = HomeDashboardViewModel::class.java.simpleName
    }


}
