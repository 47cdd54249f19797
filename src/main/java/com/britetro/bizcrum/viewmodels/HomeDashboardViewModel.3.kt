package com.britetro.bizcrum.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.britetro.bizcrum.api.GenericResponse
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.HomeResponse
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.ProductListResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.HomePayloadDeserializer
import com.britetro.bizcrum.enums.Status
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.Type8Container
import com.britetro.bizcrum.models.brandMall.BrandMallResponse
import com.britetro.bizcrum.models.brandShop.ShopCategoryResponse
import com.britetro.bizcrum.models.home.entities.HomePageEntity
import com.britetro.bizcrum.models.wallet.walletDetail.WalletDetails
import java.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeDashboardViewModel : ViewModel() {

    companion object {
        val TAG : String? = HomeDashboardViewModel::class.java.simpleName
    }

    private var key : Long ?= null
    private val _list : MutableLiveData<List<BaseItem>> = MutableLiveData()
    private val savedList : HashMap<Long, List<BaseItem>> = HashMap()
    private val shopCategory : MutableLiveData<ShopCategoryResponse> = MutableLiveData()
    var brandMallBrandCards = MutableLiveData<Map<String , BrandMallResponse>?>()
    private var walletDetail : MutableLiveData<BaseApiResponse> = MutableLiveData()
    private var recommendedProductList : MutableLiveData<GenericResponse<List<SkVariant>>> = MutableLiveData()
    private val mapOfHomeResponses : HashMap<String, MutableLiveData<ArrayList<HomeContainer>>> = HashMap()
    private val mapOfHomeEntityLists : HashMap<String, ArrayList<HomeContainer>> = HashMap()

    private var defaultEntityName : String = ""

    private val listOfInjectableContainers : ArrayList<HomeContainer> = ArrayList()
    private val listOfInjectableV2Containers : HashMap<String, ArrayList<HomeContainer>> = HashMap()
    private val mapOfContainerLists : HashMap<String, ArrayList<HomeContainer>> = HashMap()
    private val mapOfContainerListSizes : HashMap<String, Int> = HashMap()

    private val mapOfProductLists : HashMap<String, ArrayList<HomeContainer>> = HashMap()
    private var plpFilterPos : HashMap<String, Int> = HashMap()

    /**
     * There is one shared instance, so contains and remove in updateHomeResponseMap find it
     * wherever it was added.
     */
    private val loadingContainer : HomeContainer = HomeContainer().apply {
        id = 10300
        type = 10300
    }

    private fun loadRecommended(
        sellerType: String?,
        superCategory: SelectedSuperCategory,
        exploreItem: BaseItem?
    ){
        Log.d(TAG, "Loading Seller Top Products called")
        if(exploreItem == null){
            this.recommendedProductList.value = GenericResponse.error(Status.NO_DATA)
            return
        }
        if(exploreItem.targetRequest == null){
            Log.d(TAG, "Target is Missing")
            this.recommendedProductList.value = GenericResponse.error(Status.NO_DATA)
            return
        }
        // The parsed target is the base request. The filters below are added on top of it.
        val request = Gson().fromJson(exploreItem.targetRequest, ProductListRequest::class.java)
        request.addSellerTypeFilter(sellerType)
        request.addUserRecommendedProductsFilter()
        request.addSuperCategoryFilter(superCategory.categoryId, superCategory.categoryName)
        val geoInstance = PreferredGeoLocation.getInstance()
        // City and state are sent only for a valid preferred location.
        if (geoInstance?.isValidGeoLocation == true) {
            request.setCity(geoInstance.getCity())
            request.setState(geoInstance.getState())
        }
        val apiConfig = this.getRecommendedApiConfig()
        val request1 = ApiClient.getApiInterface()?.loadAllProductsV6(
            exploreItem.sellerType,
            "webp",
            "https://api.service.example/g/ba/" + apiConfig.path,
            request
        ) ?: return
        // The tag is written only when the call carries a RequestTag.
        if (request1.request()?.tag() is RequestTag) {
            (request1.request().tag() as RequestTag?)?.source = "loadProductList"
            (request1.request().tag() as RequestTag?)?.requestInfo = request.toString()
        }
        // Observers see NO_DATA from this point until a callback replaces it.
        this.recommendedProductList.value = GenericResponse.error(Status.NO_DATA)
        request1.enqueue(object: Callback<ProductListResponse> {
            override fun onResponse(
                call: Call<ProductListResponse>,
                response: Response<ProductListResponse>
            ) {
                this@HomeDashboardViewModel.onResponse(call , response)
            }

            override fun onFailure(call: Call<ProductListResponse>, t: Throwable) {
                this@HomeDashboardViewModel.onFailure(call , t)
            }
        })
    }

    private fun loadShopCategory(url : String){
        // A second call returns early while the current value reports isLoading.
        if(this.shopCategory.value != null && this.shopCategory.value!!.isLoading){
            return
        }
        this.shopCategory.value = ShopCategoryResponse(null).apply { status = 51 }
        val request = ApiClient.getApiInterface()?.getShopCategory(url) ?: return
        (request.request().tag() as RequestTag?)!!.source = "shopCategories"
        request.enqueue(object : Callback<ShopCategoryResponse> {
            override fun onResponse(
                call: Call<ShopCategoryResponse>,
                response: Response<ShopCategoryResponse>
            ) {
                // The body is null on an unsuccessful response, so the value becomes null.
                getShopCategory().value = response.body()
            }

            override fun onFailure(call: Call<ShopCategoryResponse>, t: Throwable) {
                Log.e(TAG, t.toString())
                getShopCategory().value = ShopCategoryResponse(null).apply {
                    status = 0
                    message = t.toString()
                }
            }

        })
    }

    private fun loadWalletDetails(){
        if(this.walletDetail.value != null && this.walletDetail.value!!.isLoading){
            return
        }
        this.walletDetail.value = WalletDetails(null).apply { status = 51 }
        val request = ApiClient.getApiInterface()?.getMyWalletDetails() ?: return
        (request.request().tag() as RequestTag?)!!.source = "walletDetails"
        request.enqueue(object : Callback<WalletDetails> {
            override fun onResponse(
                call: Call<WalletDetails>,
                response: Response<WalletDetails>
            ) {
                // A null body leaves the placeholder set before the call.
                if (response.body() != null) {
                    getWalletDetail().value = response.body() as BaseApiResponse
                }
            }

            override fun onFailure(call: Call<WalletDetails>, t: Throwable) {
                Log.e(TAG, t.toString())
                getWalletDetail().value = WalletDetails(null).apply {
                    status = 0
                    message = t.toString()
                }
            }
        })
    }

    private fun processHomeResponseData(response: HomeResponse){
        var responseObj: List<HomeContainer>?
        try {
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(HomeContainer::class.java, HomePayloadDeserializer())
            val gson = gsonBuilder.create()

            // fromJson can give null here, and any parse failure also ends in null. Both go
            // through the null branch of processResponse.
            responseObj = gson.fromJson(response.payload, Array<HomeContainer>::class.java)?.let { Arrays.asList(*it) }

        } catch (e: Exception) {
            Log.e(MasterHomeVM.TAG, "" + e.localizedMessage, e)
            responseObj = null
        }

        processResponse(responseObj)
    }

    private fun processResponse(response: List<HomeContainer>?) {
        if (response == null) {
            Log.e(MasterHomeVM.TAG, "API Response is NUll")
        }

        if (response != null) {
            for (homeContainer in response) {
                if (homeContainer is Type8Container) {
                    val downloadWrapper = homeContainer
                    _list.postValue(downloadWrapper.objectList)
                    // This throws if key has not been set. A null objectList is stored as an empty
                    // list but posted as null.
                    savedList[key!!] = downloadWrapper.objectList ?: listOf()
                }
            }

        }
    }

    private fun reInitHomeList(
        entityId: String,
        isLastList: Boolean = false
    ) {
        // An empty list with no loader only strips a pending loadingContainer. The real list is
        // then appended by the call at the end.
        updateHomeResponseMap(entityId, ArrayList())
        val saveList = mapOfHomeEntityLists[entityId]
        val apiList = mapOfContainerLists[entityId]
        val plpList = mapOfProductLists[entityId]
        val finalList: ArrayList<HomeContainer> = ArrayList()
        if (!saveList.isNullOrEmpty()) {
            finalList.addAll(saveList)
        }
        if (listOfInjectableContainers.isNotEmpty() && defaultEntityName == entityId) {
            // This adds all of them unless every one is already present. Partial overlap gives
            // duplicates, which updateHomeResponseMap drops by id.
            if (!finalList.containsAll(listOfInjectableContainers)) {
                finalList.addAll(listOfInjectableContainers)
            }
        }
        if (!apiList.isNullOrEmpty()) {
            if (!finalList.containsAll(apiList)) {
                finalList.addAll(apiList)
            }
        }

        val scrolledPos = getEntityScrolledPosition(entityId ?: "")
        val currentList = mapOfContainerListSizes[entityId] ?: 0
        val isListener = getLoadPLPListListenerObserver(entityId)
        var isScrolled = isListener?.value ?: false
        if(!isScrolled){
            // This counts as scrolled if the listener says so or the saved scroll position is past
            // the container count.
            isScrolled = scrolledPos > currentList
        }
        // The filter container always goes directly before the product containers.
        if (isScrolled && !plpList.isNullOrEmpty() && canInjectPLP(entityId)) {
            finalList.add(getPlpFilterContainer())
            finalList.addAll(plpList)
        }

        updateHomeResponseMap(entityId, finalList, isLastList)
    }

    private fun setMapOfOriginalRequest(entityId: String?, originalRequest: JsonElement?) {
        // This runs on the IO dispatcher and returns before the work is done.
        viewModelScope.launch(Dispatchers.IO) {
            setMapOfOriginalRequest1(originalRequest, entityId)
        }
    }

    private fun showUnAuthorised(call : Call<*> ,
                                 isCancellable: Boolean?,
                                 title: String?,
                                 description: String?) {
        if (call.request().tag() is RequestTag) {
            // Only calls tagged with this source update recommendedProductList.
            if ((call.request().tag() as RequestTag).source == "recommendedList") {
                recommendedProductList.value = GenericResponse.error(Status.UNAUTHORIZED, isCancellable, title, description)
            }
        }
    }

    private fun updateHomeResponseMap(entityId: String, list: ArrayList<HomeContainer>, addLoader: Boolean = false) {
        val liveDataBrandsResponse = mapOfHomeResponses[entityId]
        // When a list is already stored, this is that same list object, so the edits below change
        // it in place before any new value is set.
        val baseList : ArrayList<HomeContainer> = liveDataBrandsResponse?.value ?: ArrayList()
        if (list.isEmpty() && !addLoader) {
            // Nothing new to add: only drop a pending loader
            if (baseList.contains(loadingContainer)) {
                baseList.remove(loadingContainer)
                // Setting value must happen on the main thread, unlike the postValue at the end of
                // this method.
                mapOfHomeResponses[entityId]?.value = baseList
            }
            return
        }
        baseList.addAll(list)
        if (baseList.contains(loadingContainer)) {
            baseList.remove(loadingContainer)
        }
        if (addLoader) {
            baseList.add(loadingContainer)
        }
        // Injectable containers are placed by position below; the rest is kept unique per id pair
        val uniqueList = baseList.filter { it.injectPosition < 0 }
            .distinctBy { setOf(it.id, it._id) }
            .sortedWith { first, second -> first.position.compareTo(second.position) }
        // This is -1 when no container of type 607 is in the list.
        plpFilterPos[entityId] = uniqueList.indexOfFirst { it.type == 607 }
        val finalList = ArrayList(uniqueList)
        val injectList = listOfInjectableV2Containers[entityId]
        if (!injectList.isNullOrEmpty()) {
            val size = finalList.size
            val iterator = injectList.iterator()
            while (iterator.hasNext()) {
                val container = iterator.next()
                val injectPosition = container.injectPosition
                // Size is read once before any insert, so each position is checked against the
                // list as it was. Every insert shifts later items by one: with size 5, an inject
                // at 2 then one at 4 lands after the shifted item. A slot already holding a
                // container with the same id is skipped.
                if (injectPosition < size && finalList[injectPosition].id != container.id) {
                    finalList.add(container.injectPosition, container)
                }
            }
        }
        // postValue delivers later, so reading value right after this still returns the earlier
        // list.
        mapOfHomeResponses[entityId]?.postValue(finalList)
    }

    fun addBrandMallBrandCard(key : String ,value : BrandMallResponse?){
        if(value != null){
            val cardMap = this.brandMallBrandCards.value ?: mapOf()
            // A new map is set each time, so observers get a fresh instance. A null value changes
            // nothing.
            val newMap : MutableMap<String , BrandMallResponse> = cardMap.toMutableMap()
            newMap[key] = value
            this.brandMallBrandCards.value = newMap
        }

    }

    fun addInjectableList(injectList : List<HomeContainer>? , selectedHomePageEntity: HomePageEntity?){
        // The list is cleared first, so an empty or null input removes earlier injectables.
        listOfInjectableContainers.clear()
        if(injectList.isNullOrEmpty()){
            return
        }
        for(item in injectList){
            if(!listOfInjectableContainers.contains(item)){
                listOfInjectableContainers.add(item)
            }
        }
        if(selectedHomePageEntity != null){
            // The display name is used as the entity key. Nothing is rebuilt when it is null.
            selectedHomePageEntity.displayName?.let { it -> reInitHomeList(it) }
        }

    }

}
