/*
 * Holds the home-screen state for a selected entity and loads it through asynchronous Retrofit
 * calls. loadHomeStructure fetches a home structure and parses its JSON payload into HomeContainer
 * objects with a custom deserializer. It then publishes the objectList of each Type8Container
 * through list and caches it in savedList under the key given to that call. loadContainerPlp
 * fetches product listings per container and stores each result in savedContainerPlpList, whose
 * LiveData entries are created by initializeSavedList or addOrUpdateSavedList. The callbacks set
 * LiveData values directly, so they depend on Retrofit delivering them on the main thread, which
 * it does by default on Android.
 */
package com.britetro.bizcrum.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.GenericResponse
import com.britetro.bizcrum.api.models.ApiConfig
import com.britetro.bizcrum.api.models.EntityHomeRequest
import com.britetro.bizcrum.api.models.HomeResponse
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.ProductListResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.HomePayloadDeserializer
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.Type8Container
import com.britetro.bizcrum.models.home.entities.HomePageEntity
import com.britetro.bizcrum.models.home.entities.Payload
import com.britetro.bizcrum.tools.Methods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MasterHomeVM : ViewModel() {

    /**
     * Backing state for list; it starts empty from init and is replaced by the objects of each
     * Type8Container found in a home response.
     */
    private val _list = MutableLiveData<List<BaseItem>>()
    val list: LiveData<List<BaseItem>> get() = _list

    // Key under which the loaded home structure is saved
    private var key: Int? = null

    /**
     * Must be assigned before loadContainerPlp runs, because that method reads it to build the
     * request path; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var listApiConfig: ApiConfig
    /**
     * Home-structure items cached per key; a present key makes loadHomeStructure return without a
     * request, and resetViewModel does not clear this map.
     */
    val savedList = HashMap<Int, List<BaseItem>>()

    // This will store saved lists for different containers
    val savedContainerPlpList = HashMap<Long, MutableLiveData<List<SkVariant>>>()

    /**
     * Set to true on a network failure of loadHomeStructure and to false after any non-null body;
     * a null body leaves it unchanged.
     */
    val apiResponseFailed = MutableLiveData<Boolean>()
    /**
     * Same rule as apiResponseFailed, but for the loadContainerPlp call.
     */
    val plpApiResponseFailed = MutableLiveData<Boolean>()

    companion object {
        val TAG: String? = HomeDashboardViewModel::class.java.simpleName
    }

    val entitiesPayload = MutableLiveData<Payload>()
    val selectedEntity = MutableLiveData<HomePageEntity>()

    /**
     * Written only by checkAndLoadBuyAgainProducts and its request, with either a success result
     * or a no-internet result carrying a retry callback.
     */
    val productListData = MutableLiveData<GenericResponse<List<SkVariant>>>()

    /**
     * Seeds list with an empty value, so observers receive an empty list rather than no value at
     * all.
     */
    init {
        resetViewModel()
    }

    private fun loadBuyAgainProducts(context: Context, request: ProductListRequest) {
        val call = ApiClient.getApiInterface()?.getBuyAgainListing(request)
        call?.enqueue(object : Callback<ProductListResponse> {
            override fun onFailure(call: Call<ProductListResponse>, t: Throwable) {
            }

            override fun onResponse(
                call: Call<ProductListResponse>,
                response: Response<ProductListResponse>
            ) {
                // A non-null body is wrapped as a success even when its payload is null.
                if (response.body() != null) {
                    val productListResponse = response.body()
                    productListData.value = GenericResponse.success(productListResponse?.payload)
                }
            }

        })
    }

    /**
     * A new Gson is built on every call with HomePayloadDeserializer registered for HomeContainer,
     * and the payload is parsed as an array; any parse exception is logged and turns into null.
     */
    private fun processHomeResponseData(response: HomeResponse) {
        val homeContainers: List<HomeContainer>? = try {
            GsonBuilder()
                .registerTypeAdapter(
                    HomeContainer::class.java,
                    HomePayloadDeserializer()
                )
                .create()
                .fromJson(
                    response.payload,
                    Array<HomeContainer>::class.java
                )?.asList()
        } catch (e: Exception) {
            Log.e(TAG, "" + e.localizedMessage, e)
            null
        }
        processResponse(homeContainers)
    }

    private fun processResponse(response: List<HomeContainer>?) {
        if (response == null) {
            Log.e(TAG, "API Response is NUll")
        }
        // When several containers are Type8Container, each one overwrites _list and
        // savedList[key], so the last one wins; key is whatever loadHomeStructure stored most
        // recently.
        response?.forEach { container ->
            if (container is Type8Container) {
                _list.value = container.objectList ?: emptyList()
                savedList[key!!] = container.objectList ?: emptyList()
            }
        }
    }

    // Add or update saved list for a given productListId
    fun addOrUpdateSavedList(key: Long, plpList: List<SkVariant>?) {
        // An existing entry keeps the same LiveData, so its observers keep receiving; postValue
        // applies the list asynchronously. A new key gets a fresh LiveData seeded with the list.
        if (savedContainerPlpList.containsKey(key)) {
            savedContainerPlpList[key]?.postValue(plpList)
        } else {
            savedContainerPlpList[key] = MutableLiveData(plpList)
        }
    }

    /**
     * With a context but no connection, a no-internet response with a retry callback is published
     * to productListData. With a null context nothing happens at all.
     */
    fun checkAndLoadBuyAgainProducts(context: Context?, request: ProductListRequest) {
        if (context != null && Methods.isInternetConnected(context)) {
            loadBuyAgainProducts(context, request)
        } else if (context != null) {
            val errorMessage = context.getString(R.string.internet_is_slow_or_server_not_responding)
            productListData.value = GenericResponse.noInternet(
                errorMessage,
                null, object : RetryCallback() {
                    // Retry repeats the connectivity check with the same context and request, so
                    // it can publish another no-internet result.
                    override fun onRetry() {
                        checkAndLoadBuyAgainProducts(context, request)
                    }
                }
            )
        }
    }

    fun clearAllSavedLists() {
        savedContainerPlpList.clear()
    }

    /**
     * Returns the in-memory payload, which is null until setAndSaveHeaderPayload runs.
     */
    fun getEntitiesPayloadValue(context: Context?): Payload? {
        return entitiesPayload.value
    }

    fun loadContainerPlp(sellerType: String, superCategory: SelectedSuperCategory, container: BaseItem?, productListId: Long) {
        Log.d(HomeDashboardViewModel.TAG, "Loading Seller Top Products called")

        // Returns silently for a null container, for a missing targetRequest, or for a
        // targetRequest that Gson parses to null.
        if (container == null) return

        if (container.targetRequest == null) {
            Log.d(HomeDashboardViewModel.TAG, "Target is Missing")
            return
        }

        val productListRequest = Gson().fromJson(container.targetRequest, ProductListRequest::class.java) ?: return

        // City and state are replaced only when a preferred location exists and is valid;
        // otherwise the values carried in targetRequest stay.
        PreferredGeoLocation.getInstance()?.let { geoLocation ->
            if (geoLocation.isValidGeoLocation) {
                productListRequest.city = geoLocation.city
                productListRequest.state = geoLocation.state
            }
        }

        val apiConfig = listApiConfig
        // The path is a fixed base URL joined with apiConfig.path; if getApiInterface returns
        // null, the whole block is skipped and no flag changes.
        ApiClient.getApiInterface()?.loadAllProductsV6(
            container.sellerType,
            "webp",
            "https://api.wholesale.example/g/ba/" + apiConfig.path,
            productListRequest
        )?.run {

            // When the underlying request carries a RequestTag, the source name and the string
            // form of the request are recorded on it.
            val tag = request().tag()
            if (tag is RequestTag) {
                tag.source = "loadProductList"
                tag.requestInfo = productListRequest.toString()
            }

            enqueue(object : Callback<ProductListResponse> {
                override fun onFailure(call: Call<ProductListResponse>, t: Throwable) {
                    plpApiResponseFailed.value = true
                }

                override fun onResponse(
                    call: Call<ProductListResponse>,
                    response: Response<ProductListResponse>
                ) {
                    if (response.body() == null) {
                        Log.e(TAG, "Response is NULL")
                        return
                    }

                    // The result is stored under the caller's productListId, not under any id from
                    // the response.
                    when (val responseClass = response.body()) {
                        is ProductListResponse -> {
                            addOrUpdateSavedList(productListId, responseClass.payload)
                        }
                    }
                    plpApiResponseFailed.value = false
                }
            })
        }
    }

    /**
     * processResponse saves under whatever key is current when the response arrives, which is the
     * key from the latest call of this method.
     */
    fun loadHomeStructure(baseItem: BaseItem, key: Int) {
        Log.i(TAG, "Home Structure Loading started")

        // Return if new Structure is already loaded
        if (savedList.containsKey(key)) return

        // set key to class variable
        this.key = key

        val request = Gson().fromJson(baseItem.targetRequest, EntityHomeRequest::class.java)
        Log.i(TAG, request.toString())

        val call = ApiClient.getApiInterface()?.loadEntityHomeStructure(request)
        call?.enqueue(object : Callback<HomeResponse> {
            override fun onFailure(call: Call<HomeResponse>, t: Throwable) {
                apiResponseFailed.value = true
            }

            override fun onResponse(
                call: Call<HomeResponse>,
                response: Response<HomeResponse>
            ) {
                if (response.body() == null) {
                    Log.e(TAG, "Response is NULL")
                    return
                }

                when (val value = response.body()) {
                    is HomeResponse -> {
                        processHomeResponseData(value)
                    }
                }
                apiResponseFailed.value = false
            }

        })
    }

    fun removeSavedList(productListId: Long) {
        savedContainerPlpList.remove(productListId)
    }

    /**
     * Clears only list and the per-container product lists; savedList, entitiesPayload and
     * selectedEntity keep their values.
     */
    fun resetViewModel() {
        _list.value = emptyList()
        clearAllSavedLists()
    }

    fun saveSelectedEntity(context: Context?, entity: HomePageEntity) {
        this.selectedEntity.value = entity
    }

    fun setAndSaveHeaderPayload(context: Context?, payload: Payload) {
        this.entitiesPayload.value = payload
    }

    /**
     * Returns the in-memory entity, which is null until saveSelectedEntity is called.
     */
    fun getSelectedEntityValue(context: Context?, fromPref: Boolean): HomePageEntity? {
        return this.selectedEntity.value
    }

    /**
     * Creates an empty LiveData only when none exists, so existing observers and values are kept
     * and a later addOrUpdateSavedList posts into it.
     */
    fun initializeSavedList(productListId: Long) {
        if (!savedContainerPlpList.containsKey(productListId)) {
            savedContainerPlpList[productListId] = MutableLiveData()
        }
    }

    /**
     * Returns null when the id was never initialized or added, or after removeSavedList or
     * clearAllSavedLists.
     */
    fun getSavedList(productListId: Long): MutableLiveData<List<SkVariant>>? {
        return savedContainerPlpList[productListId]
    }
}
