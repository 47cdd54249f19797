package com.britetro.bizcrum.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.britetro.bizcrum.api.models.ApiConfig
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.EntityHomeRequest
import com.britetro.bizcrum.api.models.FilterListResponse
import com.britetro.bizcrum.api.models.HomeResponse
import com.britetro.bizcrum.api.models.ProductDetailBestPriceResponse
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.sellerInfo.SellerBrandsContainerData
import com.britetro.bizcrum.api.models.sellerInfo.categoryContainer.SellerCategoryContainerData
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.HomePayloadDeserializer
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.brandShop.ShopCategoryResponse
import com.britetro.bizcrum.models.home.entities.HomePageEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeDashboardViewModel : ViewModel() {

    companion object {
        val TAG: String? =
            HomeDashboardViewModel::class.java.simpleName
    }

    var isAnyFilterAppliedByUser: Boolean = false
    var isObserved: Boolean = false
    var _selectedEntity: String = ""

    val shopCategory = MutableLiveData<ShopCategoryResponse>()
    var sellerInfoCard = MutableLiveData<BaseApiResponse>()
    var sellerDiscountsCard = MutableLiveData<ProductDetailBestPriceResponse>()
    val sellerBrandsCard = MutableLiveData<SellerBrandsContainerData>()
    val sellerCategoriesCard = MutableLiveData<SellerCategoryContainerData>()
    var walletDetail = MutableLiveData<BaseApiResponse>()
    var sellerType: String = ""

    /** =========================
     * HOME RESPONSE STORAGE
     * ========================= */

    private val mapOfHomeResponses =
        HashMap<String, MutableLiveData<ArrayList<HomeContainer>>>()
    private val mapOfHomeEntityLists = HashMap<String, ArrayList<HomeContainer>>()
    private var defaultEntityName: String = ""

    private val mapOfContainerLists = HashMap<String, ArrayList<HomeContainer>>()
    private val mapOfContainerListSizes = HashMap<String, Int>()

    private val mapOfFlagForInitialPLPCall = HashMap<String, Boolean>()
    private val mapOfCanInjectPLP = HashMap<String, Boolean>()

    private val plpApiStartCheckList = HashMap<String, Int>()

    private val mapOfFilterAppliedRequest = HashMap<String, ProductListRequest>()
    private val mapOfFilterTemporaryRequest = HashMap<String, ProductListRequest>()

    val mapOfPlpFilterListResponses =
        HashMap<String, MutableLiveData<FilterListResponse>>()

    val mapOfAppliedPlpFilterListResponses =
        HashMap<String, FilterListResponse?>()

    val isLoadingAnyApi = MutableLiveData<Boolean>()


    fun initHomeResponseList(
        entityId: String?,
        newItems: List<HomeContainer>
    ) {
        if (entityId.isNullOrEmpty()) return

        val filteredList = ArrayList<HomeContainer>()

        // Cached entity structure is prepended only while the observed list is still empty, so it
        // appears once, ahead of the first fetched page, and not again on later calls.
        val currentData = getHomeResponseObserver(entityId)?.value
        if (currentData.isNullOrEmpty()) {
            mapOfHomeEntityLists[entityId]?.let {
                filteredList.addAll(it)
            }
        }

        filteredList.addAll(newItems)

        updateHomeResponseList(entityId, filteredList)
    }

    fun initialPlpCallMade(entityId: String?): Boolean {
        if(entityId.isNullOrEmpty()){
            return false;
        }
        // Returns true only when a flag was recorded and is not false. An unknown entity gives
        // false.
        if (mapOfFlagForInitialPLPCall.containsKey(
                entityId
            ) && mapOfFlagForInitialPLPCall[entityId] != false
        ) {
            mapOfFlagForInitialPLPCall[entityId] = true
            return true
        }
        return false
    }

    fun initializeHomePageData(entities: List<HomePageEntity?>) {
        entities.forEach { entity ->
            if (entity == null) return@forEach
            val jsonElement = entity.structureList
            // Store home response
            if (entity.displayName != null) {
                // Each call puts a new LiveData under this name. Observers still attached to an
                // earlier instance for the same name get no further updates.
                mapOfHomeResponses[entity.displayName] = MutableLiveData(ArrayList())
                // When several entities are marked selected, the last one becomes the default.
                if(entity.isSelected!=null && entity.isSelected.toInt()==1){
                    defaultEntityName = entity.displayName
                }
            }
            if (entity.infinitePlpTargetRequest != null && entity.displayName != null) {
                setMapOfOriginalRequest(entity.displayName!!,entity.infinitePlpTargetRequest)
            }
            val homeContainerList = ArrayList<HomeContainer>()
            val gsonBuilder = GsonBuilder()
            // Register custom deserializer
            gsonBuilder.registerTypeAdapter(HomeContainer::class.java, HomePayloadDeserializer())
            val gson = gsonBuilder.create()
            // Parse payload
            jsonElement?.let { payload ->
                for (i in 0 until payload.size()) {
                    // Each item is parsed separately, so one bad entry does not drop the rest.
                    // Null results are skipped.
                    try {
                        val item = gson.fromJson(payload[i], HomeContainer::class.java)
                        item?.let {
                            homeContainerList.add(it)
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Error parsing HomeContainer: ${e.localizedMessage}", e)
                    }
                }
            }
            // Entities without a display name are all stored under "none", so each one overwrites
            // the previous.
            mapOfHomeEntityLists[entity.displayName ?: "none"] = homeContainerList
        }
    }

    fun isHomeScreenEmpty(entityId: String?): Boolean {
        if(entityId.isNullOrEmpty()) return true
        // isInitialized is false when no value was ever set, so a never-loaded entity counts as
        // empty.
        return getHomeResponseObserver(entityId)?.isInitialized==false || getHomeResponseObserver(entityId)?.value.isNullOrEmpty()
    }

    fun loadDarkStoreHomeStructure(
        entityId: String?,
        darkStoreHomeRequest: EntityHomeRequest?,
    ) {
        if (darkStoreHomeRequest == null || entityId.isNullOrEmpty()) return

        if (!mapOfContainerListSizes.containsKey(entityId)) {
            mapOfContainerListSizes[entityId] = 0
        }

        // Captured when the request is sent. After the callback the stored size becomes this value
        // plus the number of items parsed, e.g. 10 stored and 5 parsed gives 15.
        var commulativeStart = mapOfContainerListSizes[entityId] ?: 0
        // postValue is used because the loading flag can be set from callback threads as well as
        // the main thread.
        isLoadingAnyApi.postValue(true)

        val call = ApiClient.getApiInterface()?.loadInfiniteCategoryStructure(darkStoreHomeRequest)
        call?.enqueue(object : Callback<HomeResponse?> {

            override fun onResponse(
                call: Call<HomeResponse?>,
                response: Response<HomeResponse?>
            ) {
                isLoadingAnyApi.postValue(false)
                Log.d("ALEX API_RESPONSE", "Response Code: ${response.code()}, Body: ${response.body()}")

                val homeResponse = response.body()
                if (homeResponse == null) {
                    Log.e("API_ERROR", "Response is null")
                    return
                }

                val homeContainerList = ArrayList<HomeContainer>()
                // An empty or missing payload ends the structure for this entity. The product list
                // is allowed in, appended, and the PLP listener is signalled.
                if (homeResponse.payload == null || homeResponse.payload!!.isJsonNull || homeResponse.payload!!.size() <= 0) {
                    Log.d("ALEX API_RESPONSE", "Payload issue: ${homeResponse.payload}")
                    mapOfCanInjectPLP[entityId] = true
                    addProductListToHomeResponse(entityId)

                    loadPlpListenerList[entityId]?.postValue(true)
                    return
                }

                val gsonBuilder = GsonBuilder()
                gsonBuilder.registerTypeAdapter(HomeContainer::class.java, HomePayloadDeserializer())
                val gson = gsonBuilder.create()

                // Items that fail to parse are skipped and logged, so the size added to the
                // running count includes only parsed items.
                for (i in 0 until  homeResponse.payload!!.size()) {
                    try {
                        homeContainerList.add(
                            gson.fromJson(homeResponse.payload!![i], HomeContainer::class.java)
                        )
                    } catch (e: Exception) {
                        Log.e(TAG, "${e.localizedMessage}", e)
                    }
                }

                // The first page goes through initHomeResponseList so the cached structure is
                // merged in. Later pages are passed to updateHomeResponseList directly.
                if (darkStoreHomeRequest.start == 0) {
                    if (!mapOfContainerLists.containsKey(entityId)) {
                        mapOfContainerLists[entityId] = ArrayList()
                    }

                    val temp = mapOfContainerLists[entityId]!!
                    temp.addAll(homeContainerList)
                    mapOfContainerLists[entityId] = temp

                    initHomeResponseList(entityId, homeContainerList)
                } else {
                    if (!mapOfContainerLists.containsKey(entityId)) {
                        mapOfContainerLists[entityId] = ArrayList()
                    }

                    val temp = mapOfContainerLists[entityId]!!
                    temp.addAll(homeContainerList)
                    mapOfContainerLists[entityId] = temp

                    updateHomeResponseList(entityId, homeContainerList)
                }

                commulativeStart += homeContainerList.size
                mapOfContainerListSizes[entityId] = commulativeStart
            }

            // A failed page still allows the product list to be injected.
            override fun onFailure(call: Call<HomeResponse?>, t: Throwable) {
                isLoadingAnyApi.postValue(false)
                mapOfCanInjectPLP[entityId] = true
            }
        })
    }

    fun loadEntityHomeStructure(
        context: Context?,
        entityId: String?,
        sellerType: String?,
        entityRequest: EntityHomeRequest?
    ) {
        if (entityRequest == null) return
        if (entityId.isNullOrEmpty()) return

        isLoadingAnyApi.postValue(true)

        if (!mapOfContainerListSizes.containsKey(entityId)) {
            mapOfContainerListSizes[entityId] = 0
        }

        // A mutable holder lets the launched body change the count, which starts at the stored
        // size for this entity.
        val addedListSize = Ref.IntRef()
        addedListSize.element = mapOfContainerListSizes[entityId] ?: 0

        viewModelScope.launch {
            loadEntityHomeStructureBody(
                entityRequest,
                this@HomeDashboardViewModel,
                entityId,
                addedListSize,
                context
            )
        }
    }
    fun loadFilters(
        isFilterApplied: Boolean,
        entityId: String,
        filtersRequest: ProductListRequest?,
        filtersApiConfig: ApiConfig?,
        sellerType: String
    ) {

        val trackingId = entityId + sellerType

        // The first call for an entity creates the observable, clears the applied response and
        // seeds the start check with -1 under entity id plus seller type. This runs even when the
        // request is null.
        if (!mapOfPlpFilterListResponses.containsKey(entityId)) {
            mapOfPlpFilterListResponses[entityId] = MutableLiveData()
            mapOfAppliedPlpFilterListResponses[entityId] = null
            plpApiStartCheckList[trackingId] = -1
        }

        if(filtersRequest == null) return

        // The applied request is kept only for user-applied filters. The temporary request is
        // always replaced.
        if (isFilterApplied) {
            mapOfFilterAppliedRequest[entityId] = filtersRequest
        }

        mapOfFilterTemporaryRequest[entityId] = filtersRequest

        // A status 51 placeholder is posted before the network call, so observers see it until a
        // response or failure replaces it.
        mapOfPlpFilterListResponses[entityId]?.postValue(FilterListResponse(null, "", 0).apply { setStatus(51) })

        // The request is changed in place. The maps above store the same object, so they also see
        // this flag, the super category and the location.
        filtersRequest.categoryAgnostic = true

        val selectedSuperCategory = SelectedSuperCategory.getInstance()
        // The selected super category is added only when the request has no super category filter
        // yet.
        if (selectedSuperCategory != null && !filtersRequest.hasSuperCategoryFilter()) {
            filtersRequest.addOrUpdateFilter(selectedSuperCategory.superCategoryFilter)
        }

        val preferredGeoLocation = PreferredGeoLocation.getInstance()
        // City and state are overwritten only for a valid preferred location. Otherwise the
        // request keeps its own values.
        if (preferredGeoLocation?.isValidGeoLocation() == true) {
            filtersRequest.city = preferredGeoLocation.city
            filtersRequest.state = preferredGeoLocation.state
        }

        if (filtersApiConfig != null) {
            // The config path is appended to a fixed base URL.
            val urlPath = "https://api.app.example/g/" + filtersApiConfig.path
            ApiClient.getApiInterface()?.loadProductFiltersV6(sellerType, urlPath, filtersRequest)
                ?.enqueue(object : Callback<FilterListResponse> {

                    override fun onFailure(call: Call<FilterListResponse>, t: Throwable) {

                        // Recreates the observable if it is missing, so the failure status has
                        // somewhere to go.
                        if (!mapOfPlpFilterListResponses.containsKey(entityId)) {
                            mapOfPlpFilterListResponses[entityId] = MutableLiveData()
                            if (isFilterApplied) {
                                mapOfAppliedPlpFilterListResponses[entityId] = null
                            }
                        }

                        mapOfPlpFilterListResponses[entityId]?.postValue(
                            FilterListResponse(null, "", 0).apply {
                                setStatus(0)
                                message = t.message
                            }
                        )
                    }

                    override fun onResponse(
                        call: Call<FilterListResponse>,
                        response: Response<FilterListResponse>
                    ) {
                        val body = response.body()
                        // Only a body with a non-empty payload is published. A null or empty body
                        // posts nothing and leaves the placeholder status in place.
                        if (body != null &&
                            (body.payload?.isNotEmpty() == true)
                        ) {
                            mapOfPlpFilterListResponses[entityId]?.postValue(response.body())
                            if (isFilterApplied) {
                                mapOfAppliedPlpFilterListResponses[entityId] = response.body()
                            }
                        }
                    }
                })
        } else {
            // Without an API config no request is sent, and observers keep the placeholder status.
            Log.e("DASHBOARD VIEW MODEL", "Filters Api not configured")
        }
    }

}
