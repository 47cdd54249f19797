package com.britetro.bizcrum.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.GsonBuilder
import com.segment.analytics.Properties
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.ApiConfig
import com.britetro.bizcrum.api.models.ApiConfigHandler
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.api.models.HomeResponse
import com.britetro.bizcrum.api.models.HomeStructRequest
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.ProductListResponse
import com.britetro.bizcrum.api.models.TypeNoPlpData
import com.britetro.bizcrum.api.models.TypeProductListContainer
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.HomePayloadDeserializer
import com.britetro.bizcrum.fragments.ProductListDynamicConfigurationFragment
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.tools.Methods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps home containers and product-list paging state per entity id. Paging offsets are keyed by
 * entity id plus entity name.
 */
class HomeDashboardViewModel : ViewModel() {

    companion object {
        val TAG: String? = HomeDashboardViewModel::class.java.simpleName
    }

    private var isAnyFilterAppliedByUser = false
    @Volatile
    private var lastCallTime: Long = 0

    // Maps to store states for each entity
    private val mapOfContainerLists = HashMap<String, ArrayList<HomeContainer>>()
    private val mapOfContainerListSizes = HashMap<String, Int>()
    private val mapOfProductLists = HashMap<String, ArrayList<HomeContainer>>()
    private val mapOfFlagForInitialPLPCall = HashMap<String, Boolean>()
    private val mapOfCanInjectPLP = HashMap<String, Boolean>()
    private val plpStartList: HashMap<String, Int> = HashMap()
    private val plpApiStartCheckList = HashMap<String, Int>()
    private val isLoadingAnyApi: MutableLiveData<Boolean> = MutableLiveData()

    fun loadHomeStructure(context: Context?, entityId: String?, sellerType: String?, initialRequest: HomeStructRequest?) {
        // Missing inputs return silently without touching the loading state.
        if (sellerType == null || initialRequest == null) return
        if (entityId == null || entityId.isEmpty()) return

        // Initialize size tracking if needed
        if (!mapOfContainerListSizes.containsKey(entityId)) {
            mapOfContainerListSizes[entityId] = 0
        }
        // This is read when the request is made, not when it returns. The stored total becomes
        // this value plus the containers parsed from the response, e.g. 10 + 4 = 14.
        val size = mapOfContainerListSizes[entityId]!!
        isLoadingAnyApi.postValue(true)
        ApiClient.getApiInterface()?.loadHomeStructure(sellerType, initialRequest)?.enqueue(object : Callback<HomeResponse?> {
            override fun onResponse(call: Call<HomeResponse?>, response: Response<HomeResponse?>) {
                isLoadingAnyApi().postValue(false)
                Log.d("ALEX API_RESPONSE", "Response Code: " + response.code() + ", Body: " + response.body())

                val homeResponse = response.body()
                if (homeResponse == null) {
                    Log.e("API_ERROR", "Response is null")
                    return
                }
                val containersList = ArrayList<HomeContainer>()
                // An empty payload ends the home structure. The flag is set before the product
                // list is added so that injection is allowed from now on, and listeners are then
                // told to start the product list.
                if (homeResponse.payload == null || homeResponse.payload!!.isJsonNull || homeResponse.payload!!.size() <= 0) {
                    Log.d("ALEX API_RESPONSE", "Payload issue: " + homeResponse.payload)
                    // No further containers with valid data available
                    mapOfCanInjectPLP[entityId] = true
                    addProductListToHomeResponse(entityId)
                    getLoadPlpListenerList()[entityId]?.postValue(true)
                    return
                }
                val builder = GsonBuilder()
                builder.registerTypeAdapter(HomeContainer::class.java, HomePayloadDeserializer())
                val gson = builder.create()
                // A container that fails to parse is logged and skipped, so the stored list and
                // the size total can come out shorter than the payload.
                for (i in 0 until homeResponse.payload!!.size()) {
                    try {
                        val json = homeResponse.payload!![i]
                        containersList.add(gson.fromJson<HomeContainer?>(json, HomeContainer::class.java))
                    } catch (e: Exception) {
                        Log.e(TAG, "" + e.localizedMessage, e)
                    }
                }

                // start 0 takes the initial path. Both branches append to the stored list, so it
                // is never cleared here.
                if (initialRequest.start == 0) {
                    // Initial load - initialize lists
                    if (!mapOfContainerLists.containsKey(entityId)) {
                        mapOfContainerLists[entityId] = ArrayList()
                    }
                    mapOfContainerLists[entityId]!!.addAll(containersList)
                    initHomeResponseList(entityId, containersList)
                } else {
                    // Append new containers to existing list and observer data
                    if (!mapOfContainerLists.containsKey(entityId)) {
                        mapOfContainerLists[entityId] = ArrayList()
                    }
                    mapOfContainerLists[entityId]!!.addAll(containersList)
                    updateHomeResponseMap(entityId, containersList)
                }

                // Update size of entire list
                mapOfContainerListSizes[entityId] = size + containersList.size
            }

            // A failed structure call still lets the product list be injected.
            override fun onFailure(call: Call<HomeResponse?>, t: Throwable) {
                isLoadingAnyApi().postValue(false)
                mapOfCanInjectPLP[entityId] = true
            }
        })
    }

    fun loadProductList(context: Context?, entityId: String?, entityName: String?, listId: String?, request: ProductListRequest?, ctrInfo: CtrInfo?) {
        if (entityId == null || entityId.isEmpty()) return

        // Global throttling: prevent rapid successive API calls
        val currentTime = System.currentTimeMillis()
        // One timestamp covers every entity, and only accepted calls update it. Calls at 0, 300
        // and 600 ms run the first and the third; the second is dropped, not queued.
        if ((currentTime - lastCallTime) < 500) { // 500ms debounce
            return
        }
        lastCallTime = currentTime


        // This is string concatenation, so a null entityName becomes the text "null" in the key.
        val key = entityId + entityName
        // plpApiStartCheckList holds the offset that a request was last let through for.
        // plpStartList holds the offset reached after the last stored page. When the two are
        // equal, no new page has arrived since, so the call is dropped. For example, check 20 and
        // start 40 lets the call through and records 40.
        if (plpApiStartCheckList.containsKey(key)) {
            val s = plpApiStartCheckList[key]?:0
            val e = plpStartList[key]?:0
            if(s>=e){
                return
            } else {
                plpApiStartCheckList[key] = (plpStartList[key]?:0)
            }
        } else {
            plpApiStartCheckList[key] = plpStartList[key]?:0
        }
        Log.d("I_PASSED_AT_",""+plpApiStartCheckList[key]+" - "+(plpStartList[key]?:0))

        // A null request returns only after the debounce time and the offset check have already
        // been recorded.
        if (request == null) return

        if (!mapOfProductLists.containsKey(entityId)) {
            mapOfProductLists[entityId] = ArrayList()
            // -1 lets the next call for this key pass the offset check even while the stored start
            // is still 0.
            plpApiStartCheckList[key] = -1
        }
        mapOfFlagForInitialPLPCall[entityId] = true

        // Re-inject the filter and stored products if the home list no longer holds them all
        val list = getHomeResponseObserver(entityId)
        if (list != null && list.value != null && list.value!!.isNotEmpty()) {
            // This is true when the home list is missing some stored product container. An empty
            // stored list is always contained, so nothing is re-injected on the first call.
            var containKey = list.value!!.containsAll(
                (mapOfProductLists[entityId]?: arrayListOf<HomeContainer>())
            )
            if(containKey) {
                containKey = false
            } else {
                containKey = true
            }
            if (containKey && canInjectPLP(entityId)) {
                injectInfinitePLPFilter(entityId)
                val s = mapOfProductLists[entityId]?: arrayListOf<HomeContainer>()
                updateHomeResponseMap(entityId, s)
            }
        }
        isLoadingAnyApi.postValue(true)
        val apiConfig: ApiConfig? = ApiConfigHandler.getInstance()?.getApiConfig(ProductListDynamicConfigurationFragment.LIST_API_TAG_NAME)
        if (apiConfig != null) {
            ApiClient.getApiInterface()!!.loadAllProductsV6(entityName, "webp", "https://api.marketplace.example/g/ba/" + apiConfig.getPath(), request).enqueue(object : Callback<ProductListResponse?> {
                override fun onResponse(call: Call<ProductListResponse?>, response: Response<ProductListResponse?>) {
                    isLoadingAnyApi().postValue(false)
                    val body = response.body()
                    // Only a non-empty payload counts as a page; it is the only case that is
                    // reported to analytics and added to the stored products.
                    if (body?.payload != null && body.payload!!.size > 0) {
                        setValidRequest(request)
                        val childList: java.util.ArrayList<HomeContainer> = java.util.ArrayList<HomeContainer>()
                        val variantsList = body.payload!!.size

                        val variants2 = body.payload

                        val startKey = entityId+entityName
                        var newStartValue = getPlpStartList()[startKey]?.plus(variantsList) ?: 0
                        getPlpStartList()[startKey] = newStartValue


                        // Sized to the page, and every slot is filled by the loop below before the
                        // array is sent.
                        val products_properties = arrayOfNulls<Properties.Product>(variantsList)

                        for (i in 0 until variantsList) {
                            val variant = variants2!![i]

                            val product_properties: Properties.Product = Properties.Product(variant.productId.toString(), variant.id.toString(), variant.skPrice)

                            val seller_properties = Properties()
                            seller_properties.put("seller_name", variant.sellerName)
                            seller_properties.put("seller_id", variant.sellerId)
                            seller_properties.put("seller_type", variant.factoryType)
                            product_properties.put("seller", seller_properties)

                            product_properties.put("product_id", variant.productId) // this productID is not variantId
                            product_properties.put("product_score", variant.productScore)

                            if (variant.sizeSet != null)
                                product_properties.put("size_set", variant.sizeSet)

                            product_properties.put("group", variant.subCategory)
                            product_properties.put("variant_count", variant.vCount)
                            product_properties.put("variant_tag", variant.variantTag)
                            product_properties.put("variant_color", variant.colorName)
                            product_properties.put("variant_id", variant.id)

                            val price_breakup_properties = Properties()
                            price_breakup_properties.put("total_price", variant.totalPrice)
                            price_breakup_properties.put("surge", variant.surgePrice)
                            price_breakup_properties.put("is_geo_pricing_applicable", variant.geoPricing)
                            price_breakup_properties.put("discount", variant.discountAmount)
                            price_breakup_properties.put("base_price", variant.basePrice)
                            // mrp is sent only when it is positive.
                            if (variant.mrp > 0) price_breakup_properties.put("mrp", variant.mrp)
                            product_properties.put("price_breakup", price_breakup_properties)

                            product_properties.put("brand", variant.brandName)
                            product_properties.put("image_url", variant.imageUrl)
                            product_properties.put("name", variant.title)
                            // The position is the index within this page only and restarts at 0 on
                            // each page.
                            product_properties.put("position", i)
                            if ((variant.stockMessage ?: "").isNotEmpty()) {
                                product_properties.put("stock_message", variant.stockMessage)
                            }
                            // A missing or non-numeric moq throws at !! and is sent as null.
                            try {
                                val extractInt = Methods.extractInt(variant.moq)!!
                                product_properties.put("moq", extractInt.toInt())
                            } catch (e: Exception) {
                                product_properties.put("moq", null)
                            }
                            product_properties.put("category", variant.category)
                            product_properties.put("sub_category", variant.subCategory)
                            products_properties[i] = product_properties
                        }

                        val properties = Properties()
                        properties.put("list_id", listId)
                        properties.putProducts(*products_properties)
                        properties.put("result_count", body.resultCount)
                        properties.put("source", "INFINITE_PLP")
                        if (ctrInfo != null && ctrInfo.funnelId != null) {
                            properties.put("funnel_id", ctrInfo.funnelId)
                            properties.put("funnel_type", ctrInfo.funnelType)
                            if (ctrInfo.sourceFunnelId != null)
                                properties.put("source_funnel_id", ctrInfo.sourceFunnelId)
                        }
                        properties.put("darkStoreId", Methods.getIsDarkStore(context))
                        SegmentHandlerV2.sendEvent(context, "Product List Viewed", properties, true)
                        // Each container holds two variants. An odd count pads the last container
                        // with an empty SkVariant, so 5 variants give 3 containers. The container
                        // id comes from its first variant.
                        var i = 0
                        while (i < variantsList) {
                            val o1 = variants2!![i]
                            val o2: SkVariant = if (i + 1 < variantsList) variants2[i + 1] else SkVariant()
                            val plpContainer: HomeContainer = TypeProductListContainer(o1, o2)

                            // Set the ID and type of the plpContainer
                            plpContainer.setType(606)
                            plpContainer.setId(o1.id.toInt())

                            // Add the plpContainer to the childList
                            childList.add(plpContainer)
                            i += 2
                        }


                        if (getMapOfProductLists().containsKey(entityId) && !getMapOfProductLists().get(entityId).isNullOrEmpty()) {
                            getMapOfProductLists()[entityId]!!.addAll(childList)
                            if (canInjectPLP(entityId)) {
                                updateHomeResponseMap(entityId, childList)
                            }
                        } else {
                            // childList becomes the stored list itself, so the filter container
                            // added below is also kept in the stored product list.
                            getMapOfProductLists()[entityId] = childList
                            if (canInjectPLP(entityId)) {
                                childList.add(getPlpFilterContainer())
                                updateHomeResponseMap(entityId, childList)
                            }
                        }
                    } else if (body == null || body.status != 0 || body.message.isNullOrEmpty() || !isAnyFilterAppliedByUser()) {
                        updateHomeResponseMap(entityId, ArrayList(), false)
                    } else {
                        val childList = ArrayList<HomeContainer>()
                        childList.add(getPlpFilterContainer())
                        if (getMapOfProductLists().get(entityId).isNullOrEmpty()) {
                            childList.add(
                                TypeNoPlpData().apply {
                                    type = (1001)
                                    id = (-69)
                                    title = ("No Products Available")
                                    subTitle = ("Clear Filter")
                                }
                            )
                        }
                        updateHomeResponseMap(entityId, childList, false)
                    }
                }

                // The stored start offset is left unchanged when the call fails.
                override fun onFailure(call: Call<ProductListResponse?>, t: Throwable) {
                    updateHomeResponseMap(entityId, ArrayList(), false)
                    isLoadingAnyApi().postValue(false)
                }
            })
        }
    }
}
