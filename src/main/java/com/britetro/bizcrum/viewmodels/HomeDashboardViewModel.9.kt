package com.britetro.bizcrum.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.EntityHomeRequest
import com.britetro.bizcrum.api.models.FilterListResponse
import com.britetro.bizcrum.api.models.HomeResponse
import com.britetro.bizcrum.api.models.ProductDetailBestPriceResponse
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.sellerInfo.SellerBrandsContainerData
import com.britetro.bizcrum.api.models.sellerInfo.categoryContainer.SellerCategoryContainerData
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.HomeContainer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeDashboardViewModel : ViewModel() {
    companion object{
        val TAG = HomeDashboardViewModel::class.simpleName
    }

    var homeResponseObserver = HashMap<String, MutableLiveData<ArrayList<HomeContainer>>>()

    private var previouslyAppliedValidRequest: ProductListRequest? = null

    private val savedList: java.util.HashMap<Long, List<BaseItem>> = java.util.HashMap()
    private var key: Long? = null
    var apiResponseFailed = MutableLiveData<Boolean>()
    private var sellerDiscountsCard: MutableLiveData<ProductDetailBestPriceResponse> =
        MutableLiveData()

    private val sellerBrandsCard: MutableLiveData<SellerBrandsContainerData> =
        MutableLiveData()
    private val sellerCategoriesCard: MutableLiveData<SellerCategoryContainerData> =
        MutableLiveData()
    var walletDetail: MutableLiveData<BaseApiResponse> = MutableLiveData()
    var sellerType: String = ""
    var _selectedEntity: String = ""

    private val mapOfHomeListScrolledPosition = HashMap<String, Int>()
    private val mapOfPlpFilterListResponses = HashMap<String, MutableLiveData<FilterListResponse>>()
    private val mapOfAppliedPlpFilterListResponses = HashMap<String, FilterListResponse>()

    /**
     * A null or empty id gets a new LiveData that is not stored, so nothing posted later reaches
     * its observers.
     */
    fun getHomeResponseObserver(entityId: String?): MutableLiveData<ArrayList<HomeContainer>> {
        if(entityId == null || entityId.isEmpty())
            return MutableLiveData()
        return homeResponseObserver.getOrPut(entityId) {
            MutableLiveData()
        }
    }

    fun setValidRequest(request: ProductListRequest?) {
        previouslyAppliedValidRequest = request
    }

    /**
     * -1 means no position is stored, or the id is null or empty.
     */
    fun getEntityScrolledPosition(entityId: String?): Int{
        if(entityId == null || entityId.isEmpty())
            return -1
        return mapOfHomeListScrolledPosition[entityId] ?: -1
    }

    fun updateEntityScrolledPosition(entityId: String, position: Int){
        mapOfHomeListScrolledPosition[entityId] = position
    }

    fun getPlpFilterResponseLiveData(entityId: String?): MutableLiveData<FilterListResponse>{
        if(entityId == null || entityId.isEmpty())
            return MutableLiveData()
        return mapOfPlpFilterListResponses.getOrPut(entityId){ MutableLiveData() }
    }

    fun updatePlpFilterWithAppliedFilter(entityId: String?){
        if(entityId == null || entityId.isEmpty())
            return

        val appliedFilterList = mapOfAppliedPlpFilterListResponses[entityId]
        // Only an already created LiveData is updated. With no applied filter stored for the id,
        // null is posted.
        mapOfPlpFilterListResponses[entityId]?.postValue(appliedFilterList)
    }

    fun setApiResponseFailed(getNewTokenFailed: Boolean) {
        apiResponseFailed.value = getNewTokenFailed
    }


    fun getSellerBrandsCard(): MutableLiveData<SellerBrandsContainerData> {
        return sellerBrandsCard
    }

    fun getSellerCategoriesCard(): MutableLiveData<SellerCategoryContainerData> {
        return sellerCategoriesCard
    }


    /**
     * This swaps the LiveData instance. Observers attached to the previous one get no later
     * updates.
     */
    fun setSellerDiscountsCard(sellerDiscountsCard: MutableLiveData<ProductDetailBestPriceResponse>) {
        this.sellerDiscountsCard = sellerDiscountsCard
    }


    private fun getSellerBrandsCard(sellerId: Long, sellerType: String) {
        // A request still in flight blocks a second one. The status 51 placeholder is published
        // before enqueue, and a failure replaces it with status 0 and the throwable text.
        if (sellerBrandsCard.value?.isLoading() == true) {
            return
        }
        // postValue applies later on the main thread, so the loading check above may not see this
        // placeholder at once.
        sellerBrandsCard.postValue(SellerBrandsContainerData(null, null).apply {
            status = 51
        })

        val call: Call<SellerBrandsContainerData> = ApiClient.getApiInterface()?.getSellerShopBrandsContainerData(
            sellerRole = sellerType,
            sellerId = sellerId,
            requestType = "SELLER",
            containerIdentifier = "seller-shop-brands"
        ) ?: return
        call.enqueue(object : Callback<SellerBrandsContainerData> {
            override fun onFailure(call: Call<SellerBrandsContainerData>, t: Throwable) {
                sellerBrandsCard.postValue(
                    SellerBrandsContainerData(
                        null,
                        null
                    ).apply {
                        status = 0
                        message = t.toString()
                    })
            }

            override fun onResponse(
                call: Call<SellerBrandsContainerData?>,
                response: Response<SellerBrandsContainerData?>
            ) {
                // Retrofit gives a null body for non-2xx responses, so observers can receive null
                // here.
                sellerBrandsCard.postValue(response.body())
            }
        })
    }


    private fun getSellerCategoriesCard(sellerId: Long, sellerType: String) {
        if (sellerCategoriesCard.value?.isLoading() == true) {
            return
        }
        // setValue needs the main thread. Retrofit delivers enqueue callbacks there on Android, so
        // the callbacks below can also use setValue.
        sellerCategoriesCard.value = SellerCategoryContainerData(null).apply { status = 51 }

        val call: Call<SellerCategoryContainerData> =
            ApiClient.getApiInterface()?.getSellerShopCategoryContainerData(
                sellerRole = sellerType,
                sellerId = sellerId,
                requestType = "SELLER",
                containerIdentifier = "seller-shop-categories",
            )
                ?: return
        call.enqueue(object : Callback<SellerCategoryContainerData> {
            override fun onFailure(call: Call<SellerCategoryContainerData>, t: Throwable) {
                sellerCategoriesCard.value = (SellerCategoryContainerData(null).apply {
                    status = 0
                    message = t.toString()
                })
            }

            override fun onResponse(
                call: Call<SellerCategoryContainerData>,
                response: Response<SellerCategoryContainerData>
            ) {
                sellerCategoriesCard.value = response.body()
            }
        })
    }

    private fun getSellerDiscountsCard(sellerId: Long, sellerType: String) {
        if (sellerDiscountsCard.value?.isLoading() == true) {
            return
        }
        sellerDiscountsCard.value = ProductDetailBestPriceResponse(null).apply { status = 51 }

        val call: Call<ProductDetailBestPriceResponse> =
            ApiClient.getApiInterface()?.getSellerDiscount(sellerType, sellerId) ?: return
        call.enqueue(object : Callback<ProductDetailBestPriceResponse> {
            override fun onFailure(call: Call<ProductDetailBestPriceResponse>, t: Throwable) {
                sellerDiscountsCard.value = ProductDetailBestPriceResponse(null).apply {
                    status = 0
                    message = t.toString()
                }
            }

            override fun onResponse(
                call: Call<ProductDetailBestPriceResponse?>,
                response: Response<ProductDetailBestPriceResponse?>
            ) {
                sellerDiscountsCard.value = response.body()
            }
        })
    }

    /**
     * Does nothing when savedList already holds an entry for this key. Otherwise the key is
     * recorded before the request is sent.
     */
    fun loadHomeStructure(baseItem: BaseItem, key: Long) {
        Log.i(MasterHomeVM.TAG, "Home Structure Loading started")
        if (savedList.containsKey(key)) {
            return
        }
        this.key = key
        val request = Gson().fromJson(baseItem.targetRequest, EntityHomeRequest::class.java)
        Log.i(MasterHomeVM.TAG, request.toString())
        val call: Call<HomeResponse> = ApiClient.getApiInterface()?.loadEntityHomeStructure(
            request) ?: return

        call.enqueue(object : Callback<HomeResponse?> {
            override fun onFailure(call: Call<HomeResponse?>, t: Throwable) {
                apiResponseFailed.postValue(true)
            }

            override fun onResponse(
                call: Call<HomeResponse?>,
                response: Response<HomeResponse?>
            ) {
                // A null body is only logged and leaves apiResponseFailed unchanged. A non-null
                // body posts false even when it is not a HomeResponse.
                if (response.body() == null) {
                    Log.e(MasterHomeVM.TAG, "Response is NULL")
                } else {
                    val responseBody: BaseApiResponse? = response.body()
                    if (responseBody is HomeResponse) {
                        processHomeResponseData(responseBody)
                    }
                    apiResponseFailed.postValue(false)
                }
            }
        })
    }

    /**
     * LiveData instances already handed out stay with their observers. Later lookups create fresh,
     * empty ones.
     */
    fun clearHomeListResponses(){
        homeResponseObserver.clear()
    }

    /**
     * Returns -1 for a null or empty id, or when no container matched.
     */
    fun removeHomeContainerFromHomeResponse(entityId: String?, container: HomeContainer): Int{
        if(entityId == null || entityId.isEmpty()) return -1
        var index = -1
        val response = getHomeResponseObserver(entityId).value
        if(!response.isNullOrEmpty()) {
            // Removes every matching container; the index of the last removal is returned
            var i = 0
            // After a removal the following items shift down, so i is not advanced and the same
            // index is checked again. Earlier matches are already gone, so remove() takes out the
            // element at i, and index is that position in the shortened list.
            while (i < response.size) {
                if (response[i] == container) {
                    response.remove(response[i])
                    index = i
                    continue
                }
                i++
            }
        }

        // This reassigns the same list instance through setValue, so it must run on the main
        // thread. Observers are notified even when nothing was removed, and null is set if no list
        // was loaded.
        getHomeResponseObserver(entityId).value = response

        return index
    }


}
