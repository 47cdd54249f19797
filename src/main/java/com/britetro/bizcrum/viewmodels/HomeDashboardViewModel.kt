package com.britetro.bizcrum.viewmodels

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.segment.analytics.Properties
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.GenericResponse
import com.britetro.bizcrum.api.models.ApiConfig
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.CouponCountData
import com.britetro.bizcrum.api.models.EntityHomeRequest
import com.britetro.bizcrum.api.models.FilterListResponse
import com.britetro.bizcrum.api.models.ProductDetailBestPriceResponse
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.sellerInfo.SellerBrandsContainerData
import com.britetro.bizcrum.api.models.sellerInfo.categoryContainer.SellerCategoryContainerData
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.EntityItem
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.SkSeller
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.SkVariantV2
import com.britetro.bizcrum.models.Type10Container
import com.britetro.bizcrum.models.Type14Container
import com.britetro.bizcrum.models.Type4Container
import com.britetro.bizcrum.models.Type6Container
import com.britetro.bizcrum.models.Type7Container
import com.britetro.bizcrum.models.TypeEntityContainer
import com.britetro.bizcrum.models.brandMall.BrandMallExploreMore
import com.britetro.bizcrum.models.brandMall.BrandMallResponse
import com.britetro.bizcrum.models.brandShop.ShopCategoryResponse
import com.britetro.bizcrum.models.home.entities.HomePageEntity
import com.britetro.bizcrum.tools.Methods
import java.util.ArrayList
import java.util.HashMap
import kotlin.collections.ArrayDeque

// Holds the home dashboard state per entity: home container lists, PLP filter requests and scroll tracking.
class HomeDashboardViewModel  : ViewModel() {


    companion object {
        val TAG: String? = HomeDashboardViewModel::class.java.simpleName
    }

    private val _list = MutableLiveData<List<BaseItem>>()
    private val savedList = HashMap<Long, List<BaseItem>>()
    @Volatile
    private var lastCallTime: Long = 0L
    var isObserved = false
    var key: Long? = null
    val apiResponseFailed = MutableLiveData<Boolean>()

    private var _selectedEntity: String = ""

    var clusterShopHeader = MutableLiveData<BaseApiResponse>()
    var brandMallHeader = MutableLiveData<BaseApiResponse>()
    val shopCategory = MutableLiveData<ShopCategoryResponse>()
    var brandMallExploreMore = MutableLiveData<BrandMallExploreMore>()
    var brandMallBrandCards = MutableLiveData<Map<String, BrandMallResponse>>()

    var sellerInfoCard = MutableLiveData<BaseApiResponse>()
    var sellerDiscountsCard = MutableLiveData<ProductDetailBestPriceResponse>()
    val sellerBrandsCard = MutableLiveData<SellerBrandsContainerData>()
    val sellerCategoriesCard = MutableLiveData<SellerCategoryContainerData>()
    var walletDetail = MutableLiveData<BaseApiResponse>()
    var recommendedProductList = MutableLiveData<GenericResponse<List<SkVariant>>>()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var recommendedApiConfig: ApiConfig

    val offerDetail = MutableLiveData<CouponCountData>()
    val offerApiResponse = MutableLiveData<String>()

    var selectedHomepageEntity = MutableLiveData<HomePageEntity>()
    var sellerType = "BRAND"

    // maps each entityId to the live list of its home containers
    private val mapOfHomeResponses = HashMap<String, MutableLiveData<ArrayList<HomeContainer>>>()
    private val mapOfHomeListScrolledPosition = HashMap<String, Int>()
    private val mapOfHomeEntityLists = HashMap<String,ArrayList<HomeContainer>>()

    var defaultEntityName = ""

    private var isAnyFilterAppliedByUser = false

    private val listOfInjectableContainers = arrayListOf<HomeContainer>()
    private val listOfInjectableV2Containers = HashMap<String,ArrayList<HomeContainer>>()

    private val mapOfContainerLists: HashMap<String,ArrayList<HomeContainer>> = HashMap() // maps entity to container list
    private val mapOfContainerListSizes: HashMap<String,Int> = HashMap() // maps entity to size of its container list

    private val mapOfProductLists: HashMap<String,ArrayList<HomeContainer>> = HashMap()
    private val mapOfFlagForInitialPLPCall = hashMapOf<String,Boolean>()
    private val mapOfCanInjectPLP = hashMapOf<String,Boolean>()
    private val loadPlpListenerList = HashMap<String,MutableLiveData<Boolean>>()
    private val plpStartList = HashMap<String, Int>()
    private val plpApiStartCheckList = HashMap<String, Int>()

    private val mapOfFilterOriginalRequest: HashMap<String,ProductListRequest> = hashMapOf() // maps entity to its original PLP request
    private val mapOfFilterAppliedRequest: HashMap<String,ProductListRequest> = hashMapOf() // maps entity to its applied filter request
    private val mapOfFilterTemporaryRequest: HashMap<String,ProductListRequest> = hashMapOf() // maps entity to its temporary filter request

    private val mapOfPlpFilterListResponses: HashMap<String,MutableLiveData<FilterListResponse>> = hashMapOf() // this is original filter list response for PLP
    private val mapOfAppliedPlpFilterListResponses: HashMap<String,FilterListResponse> = hashMapOf()

    private val plpFilterId = Methods.randomIntegerUUID(8)

    private val isLoadingAnyApi = MutableLiveData(false)
    private var plpFilterPos: HashMap<String,Int> = hashMapOf()

    init {
        Log.d("OSKAR VIEWMODEL_INSTANCE", "ViewModel created: " + hashCode())
        resetViewModel()
    }

    fun addProductListToHomeResponse(entityId: String) {
        mapOfProductLists[entityId]?.let {
            if(it.isEmpty().not()) {
                val conf = getHomeResponseObserver(entityId)

                // Skip the rebuild when every product container is already in the live list, so
                // observers are not handed the same rows again. An empty product list never
                // reaches this point.
                if((conf?.value ?: ArrayList(0)).containsAll(it).not()) {
                    // The published list becomes the PLP filter container, then the products, with
                    // the loading row appended last by forceSetHomeResponseMap.
                    forceSetHomeResponseMap(entityId,ArrayList<HomeContainer>().apply { add(getPlpFilterContainer()); addAll(it) })
                }
            }
        }
    }

    // tags the items of every container with utm data and sends one event listing the viewed containers
    fun fireContainerViewedEvent(context: Context, response: List<HomeContainer?>, eventName: String, entityHomeRequest: EntityHomeRequest) {
        val properties = Properties()
        val containers = ArrayList<Properties>()
        for (container in response) {
            // Null containers are skipped and left out of the event's container list.
            if (container == null) continue
            when (container) {
                is Type4Container -> {
                    // objectList must be non-null for Type4 containers, because !! throws
                    // otherwise. Sellers without a variantList are not tagged.
                    val sellers: List<SkSeller?> = container.objectList!!
                    for (seller in sellers) {
                        if (seller != null && seller.variantList != null) {
                            seller.isFromContainer = true
                            // Existing valid utm values are kept. Only sellers without them take
                            // the container's title and their own target and id.
                            if (!seller.hasValidInternalUtm()) {
                                seller.utmTerms = container.title
                                seller.utmContent = seller.target
                                seller.utmBrand = seller.id.toString()
                            }
                            val variantList: List<SkVariantV2?> = seller.variantList!!
                            for (variant in variantList) {
                                // A null variant in a Type4 seller throws here, while Type10 skips
                                // null variants.
                                if (!variant!!.hasValidInternalUtm()) {
                                    variant.isFromContainer = true
                                    variant.utmTerms = container.title
                                    variant.utmContent = variant.target
                                    variant.utmBrand = variant.id.toString()
                                }
                            }
                        }
                    }
                }
                is Type10Container -> {
                    for (item in container.objectList!!) {
                        // Every Type10 item is cast to SkSeller. An item of another type throws
                        // ClassCastException.
                        val seller = item as SkSeller?
                        if (seller != null && seller.variantList != null) {
                            seller.isFromContainer = true
                            if (!seller.hasValidInternalUtm()) {
                                seller.utmTerms = container.title
                                seller.utmContent = seller.target
                                seller.utmBrand = seller.id.toString()
                            }
                            val variantList: List<SkVariantV2?> = seller.variantList!!
                            for (variant in variantList) {
                                if (variant != null && !variant.hasValidInternalUtm()) {
                                    variant.isFromContainer = true
                                    variant.utmTerms = container.title
                                    variant.utmContent = variant.target
                                    variant.utmBrand = variant.id.toString()
                                }
                            }
                        }
                    }
                }
                is Type6Container -> {
                    // The container itself is always tagged and its utm fields overwritten, with
                    // utmBrand fixed to "Home". Its items are tagged only when they lack valid
                    // internal utm.
                    container.isFromContainer = true
                    container.utmTerms = container.title
                    container.utmContent = container.target
                    container.utmBrand = "Home"
                    val variants: List<SkVariant?>? = container.objectList
                    if (variants != null) {
                        for (variant in variants) {
                            if (variant != null && !variant.hasValidInternalUtm()) {
                                variant.isFromContainer = true
                                variant.utmTerms = container.title
                                variant.utmContent = variant.target
                                variant.utmBrand = variant.id.toString()
                            }
                        }
                    }
                }
                is Type7Container -> {
                    container.isFromContainer = true
                    container.utmTerms = container.title
                    container.utmContent = container.target
                    container.utmBrand = "Home"
                    val items: List<BaseItem?>? = container.objectList
                    if (items != null) {
                        for (item in items) {
                            if (item != null && !item.hasValidInternalUtm()) {
                                item.isFromContainer = true
                                item.utmTerms = container.title
                                item.utmContent = item.target
                                item.utmBrand = item.id.toString()
                            }
                        }
                    }
                }
                is Type14Container -> {
                    container.isFromContainer = true
                    container.utmTerms = container.title
                    container.utmContent = container.target
                    container.utmBrand = "Home"
                    val variants: List<SkVariant?>? = container.objectList
                    if (variants != null) {
                        for (variant in variants) {
                            if (variant != null && !variant.hasValidInternalUtm()) {
                                variant.isFromContainer = true
                                variant.utmTerms = container.title
                                variant.utmContent = variant.target
                                variant.utmBrand = variant.id.toString()
                            }
                        }
                    }
                }
                is TypeEntityContainer -> {
                    container.isFromContainer = true
                    container.utmTerms = container.title
                    container.utmContent = container.target
                    container.utmBrand = "Home"
                    val items: List<EntityItem?>? = container.objectList
                    if (items != null) {
                        for (item in items) {
                            if (item != null && !item.hasValidInternalUtm()) {
                                item.isFromContainer = true
                                // Joins the container and item titles, e.g. container "Top Picks"
                                // and item "Sneakers" give "Top Picks_Sneakers".
                                item.utmTerms = container.title + "_" + item.title
                                item.utmContent = item.target
                                item.utmBrand = "Home"
                            }
                        }
                    }
                }
            }
            // Every non-null container is reported, including types not matched above, which are
            // reported untagged.
            val map = Properties()
            // Source type is matched case-insensitively and sent in lowercase. Any other value
            // leaves source_type out.
            if ("object".equals(container.sourceType, ignoreCase = true)) {
                map.put("source_type", "object")
            } else if ("structure".equals(container.sourceType, ignoreCase = true)) {
                map.put("source_type", "structure")
            }
            map.put("source_id", container.id)
            // Falls back to id when _id is null or empty.
            map.put("source_id_new", if (!container._id.isNullOrEmpty()) container._id else container.id)
            map.put("id", container.id)
            map.put("priority", container.priority)
            map.put("entity_id", container.entityId)
            map.put("title", container.title)
            // Throws if no SelectedSuperCategory instance is available.
            map.put("super_category", SelectedSuperCategory.getInstance()!!.categoryName)
            containers.add(map)
        }
        // A null pageType is reported as "Home".
        properties.put("entity_type", entityHomeRequest.pageType ?: "Home")
        properties.put("entity_type_id", entityHomeRequest.entityId)
        properties.put("group", entityHomeRequest.groupCatId)
        properties.put("container", containers)
        properties.put("darkStoreId", Methods.getIsDarkStore(context))
        // One event carries all containers from this response, not one event per container.
        SegmentHandlerV2.sendEvent(context, eventName, properties, true)
    }


    /**
     * Marker row with type -1. This one shared instance is what forceSetHomeResponseMap removes
     * and re-appends.
     */
    private val loadingContainer = HomeContainer().apply { type = -1 }

    /**
     * Works on a copy, so the caller's list is never changed. Nothing is published when no
     * LiveData is registered for entityId.
     */
    private fun forceSetHomeResponseMap(entityId: String, newList: ArrayList<HomeContainer>, addLoader: Boolean = true) {
       val list = ArrayList<HomeContainer>().apply { addAll(newList) }
       // Drop any loading row already carried in newList before deciding whether to append one, so
       // at most one loader sits at the end.
       if(list.contains(loadingContainer)) {
           list.remove(loadingContainer)
       }
       if(addLoader) {
           list.add(loadingContainer)
       }
        mapOfHomeResponses[entityId]?.value = list
    }

    var fragmentScrollerObserver: MutableLiveData<Int> = MutableLiveData(0)

    val dyHistory = ArrayDeque<Int>()

    private val maxScrollRange = 600f
    private var accumulatedScroll = 0f // Tracks scroll progress

    private var previouslyAppliedValidRequest: ProductListRequest? = null

    private val _motionProgress = MutableLiveData<Double>()
    val motionProgress: LiveData<Double> = _motionProgress

}
