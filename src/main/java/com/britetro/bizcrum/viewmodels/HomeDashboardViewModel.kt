/*
 * Keeps, per home entity id, a LiveData list of home containers built from a cached structure,
 * paged structure responses, injectable containers and, once the structure runs out, paged product
 * rows behind a filter container. initializeHomePageData seeds the per-entity caches.
 * loadHomeStructure and loadDarkStoreHomeStructure page containers in, and updateHomeResponseMap
 * merges, deduplicates, sorts and posts each batch. When a structure call returns nothing or
 * fails, mapOfCanInjectPLP turns true and loadProductList may append product pairs, gated by a
 * debounce and per-key start offsets. Separate Retrofit calls fill the brand-mall, seller, wallet,
 * offer and recommended LiveData, and scroll deltas drive motionProgress.
 */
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
import com.britetro.bizcrum.api.models.ProductListResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.TypeProductListTopFilterContainer
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.models.TypeHomeDashboardContainer
import com.britetro.bizcrum.models.brandMall.BrandMallHeader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.britetro.bizcrum.api.models.HomeResponse
import com.britetro.bizcrum.api.utils.HomePayloadDeserializer
import com.britetro.bizcrum.enums.Status
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.Type8Container
import com.britetro.bizcrum.models.wallet.walletDetail.WalletDetails
import java.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.widget.Toast
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.SelectedSuperCategoryData
import com.britetro.bizcrum.api.models.SuperCategoryData
import com.britetro.bizcrum.api.models.UserPreference
import com.britetro.bizcrum.interfaces.RetryCallback
import androidx.compose.runtime.internal.StabilityInferred
import com.britetro.bizcrum.api.models.InjectableContainerRequest
import kotlin.jvm.internal.Ref
import com.britetro.bizcrum.api.models.ApiConfigHandler
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.api.models.HomeStructRequest
import com.britetro.bizcrum.api.models.TypeNoPlpData
import com.britetro.bizcrum.api.models.TypeProductListContainer
import com.britetro.bizcrum.fragments.ProductListDynamicConfigurationFragment
import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.RecommendedListResponse
import com.britetro.bizcrum.models.singletone.ThemeConfig
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

// Holds the home dashboard state per entity: home container lists, PLP filter requests and scroll tracking.
class HomeDashboardViewModel  : ViewModel() {


    companion object {
        /**
         * The simple class name, used as the tag for most log calls in this class.
         */
        val TAG: String? = HomeDashboardViewModel::class.java.simpleName
    }

    /**
     * Receives the objectList of each Type8Container found by processResponse, via postValue. It
     * is exposed read-only as list, and resetViewModel posts null to it.
     */
    private val _list = MutableLiveData<List<BaseItem>>()
    /**
     * Keyed by the Long key given to loadHomeStructure(BaseItem, Long). A key that is already
     * present makes that method return before any call. The value is the same object list posted
     * to _list, or an empty list when that is null.
     */
    val savedList = HashMap<Long, List<BaseItem>>()
    /**
     * Read and written by loadProductList, which drops any call made within 500 ms of the previous
     * accepted one. The field is shared by all entities, so a product-list call for one entity
     * also suppresses another entity's call inside that window.
     */
    @Volatile
    private var lastCallTime: Long = 0L
    var isObserved = false
    /**
     * Set by loadHomeStructure(BaseItem, Long) before its request is enqueued. processResponse
     * reads it with !!, so a Type8Container response must only be processed after this has been
     * set.
     */
    var key: Long? = null
    /**
     * Posted true when the BaseItem-based home structure call fails and false when it returns a
     * body. setApiResponseFailed writes it directly.
     */
    val apiResponseFailed = MutableLiveData<Boolean>()

    /**
     * Written only through setSelectedEntity. clearPreviousFilter uses it as the entity whose
     * filter and product listing are reloaded, so it must be set before that call.
     */
    private var _selectedEntity: String = ""

    /**
     * Shared by getSellerContainerCard and loadClusterShopHeader, so a running call from either
     * blocks the other. resetViewModel swaps in a new instance, so observers must fetch it again
     * through getClusterShopHeader after a reset.
     */
    private var clusterShopHeader = MutableLiveData<BaseApiResponse>()
    /**
     * Replaced by resetViewModel, like the other var LiveData here. Observers attached to the
     * earlier instance stop receiving updates after a reset.
     */
    var brandMallHeader = MutableLiveData<BaseApiResponse>()
    val shopCategory = MutableLiveData<ShopCategoryResponse>()
    var brandMallExploreMore = MutableLiveData<BrandMallExploreMore>()
    /**
     * Maps keys of the form aggregatorId_sellerId to brand cards. Every change copies the current
     * map, edits the copy and sets it, so observers always receive a new map object.
     */
    var brandMallBrandCards = MutableLiveData<Map<String, BrandMallResponse>>()

    var sellerInfoCard = MutableLiveData<BaseApiResponse>()
    /**
     * A var so setSellerDiscountsCard and resetViewModel can replace the whole LiveData.
     * getSellerDiscountsCard(Long, String?) writes to whichever instance is current.
     */
    private var sellerDiscountsCard: MutableLiveData<ProductDetailBestPriceResponse> =
        MutableLiveData()
    private val sellerBrandsCard: MutableLiveData<SellerBrandsContainerData> =
        MutableLiveData()
    private val sellerCategoriesCard: MutableLiveData<SellerCategoryContainerData> =
        MutableLiveData()
    var walletDetail = MutableLiveData<BaseApiResponse>()
    /**
     * Holds a GenericResponse for recommended products. NO_DATA is set before the call and when
     * input is missing, success is set from onResponse, UNAUTHORIZED comes through
     * showUnAuthorised, and a noInternet result carries a retry.
     */
    private var recommendedProductList = MutableLiveData<GenericResponse<List<SkVariant>>>()
    /**
     * Read by loadRecommended only after the explore item and its target request pass their
     * checks. It must be assigned before then, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recommendedApiConfig: ApiConfig

    /**
     * The raw coupon response from loadOfferDetails. A failed call posts null here.
     */
    val offerDetail = MutableLiveData<CouponCountData>()
    /**
     * The display text derived from the coupon total in loadOfferDetails. It is null after a
     * failure or after resetViewModel.
     */
    val offerApiResponse = MutableLiveData<String>()

    /**
     * Set through setSelectedHPEntity, which replaces the whole instance when given null instead
     * of clearing the value.
     */
    var selectedHomepageEntity = MutableLiveData<HomePageEntity>()
    /**
     * Appended to the entity id to form the keys of plpStartList and plpApiStartCheckList. For
     * example, "Home" + "BRAND" gives "HomeBRAND". loadProductList builds its key from its
     * entityName argument instead, so both must carry the same seller type for the offsets to line
     * up.
     */
    var sellerType = "BRAND"

    // maps each entityId to the live list of its home containers
    private val mapOfHomeResponses = HashMap<String, MutableLiveData<ArrayList<HomeContainer>>>()
    /**
     * Filled by updateEntityScrolledPosition. reInitHomeList compares it with the entity's
     * container count to decide whether product rows are appended, and
     * clearPLPListingAndOldFilterAndApplyNewFilter moves it back to the last container.
     */
    private val mapOfHomeListScrolledPosition = HashMap<String, Int>()
    /**
     * Containers parsed from each entity's cached structure in initializeHomePageData, keyed by
     * display name or "none". reInitHomeList always places them first. initHomeResponseList uses
     * them only while the published list is empty.
     */
    private val mapOfHomeEntityLists = HashMap<String,ArrayList<HomeContainer>>()

    /**
     * The display name of the last entity whose isSelected is 1. listOfInjectableContainers are
     * merged only into that entity's list.
     */
    var defaultEntityName = ""

    /**
     * Set true by clearPLPListingAndOldFilterAndApplyNewFilter and written by
     * setAnyFilterAppliedByUser. An empty product page shows the no-products row only while this
     * is true and the response has status 0 with a message.
     */
    private var isAnyFilterAppliedByUser = false

    /**
     * Rebuilt by addInjectableList without duplicates, using equals. reInitHomeList adds it only
     * for defaultEntityName.
     */
    private val listOfInjectableContainers = arrayListOf<HomeContainer>()
    /**
     * Per-entity containers from fetchInjectableContainers. updateHomeResponseMap inserts each one
     * at its injectPosition on every publish. A non-empty entry makes fetchInjectableContainers
     * return without a call.
     */
    private val listOfInjectableV2Containers = HashMap<String,ArrayList<HomeContainer>>()

    /**
     * Every container received from paged structure calls, appended in arrival order.
     * reInitHomeList replays it, and callInitialApiOnCategorySwitch returns false once it is
     * non-empty.
     */
    internal val mapOfContainerLists: HashMap<String, ArrayList<HomeContainer>> = HashMap()
    /**
     * A running count of structure containers received per entity. Each structure call reads it
     * before the request and stores that value plus the containers received. It is also compared
     * with scroll positions and read by categorySelected.
     */
    internal val mapOfContainerListSizes: HashMap<String, Int> = HashMap()

    /**
     * Product rows accumulated per entity, two variants per row. Rows are appended by
     * loadProductList, re-inserted by addProductListToHomeResponse and reInitHomeList, and dropped
     * by clearPLPListingAndOldFilterAndApplyNewFilter.
     */
    val mapOfProductLists = HashMap<String, ArrayList<HomeContainer>>()
    /**
     * Marked true by loadProductList once a call passes its debounce, offset and null-request
     * checks. initialPlpCallMade reports it.
     */
    private val mapOfFlagForInitialPLPCall = hashMapOf<String,Boolean>()
    /**
     * Turns true when a structure call returns a null body, an empty payload or fails, which ends
     * structure paging. Until then, product rows are stored but not published. canInjectPLP
     * records false for an entity it has not seen.
     */
    internal val mapOfCanInjectPLP: HashMap<String, Boolean> = HashMap()
    /**
     * Per-entity flags. True is posted when structure paging ends, and categorySelected posts
     * whether containers exist. reInitHomeList treats true as already scrolled past the
     * containers.
     */
    val loadPlpListenerList = HashMap<String, MutableLiveData<Boolean>>()
    /**
     * The next product offset per key, advanced by the number of variants each page returns. It is
     * reset to 0 by resetPlpStart and by a filter reset, and cleared by resetViewModel.
     */
    private val plpStartList = HashMap<String, Int>()
    /**
     * The offset for which a product call was last let through. A call proceeds only while this is
     * below plpStartList. For example, with a check of 20 and a start of 20, calls return early
     * until a response raises the start to 40. A value of -1 always lets the next call through.
     */
    private val plpApiStartCheckList = HashMap<String, Int>()

    /**
     * Base request per entity. resetAndGetAppliedRequest copies it into both the applied and the
     * temporary maps.
     */
    val mapOfFilterOriginalRequest = HashMap<String, ProductListRequest>()
    /**
     * The request last applied per entity. loadFilters stores the passed object here when
     * isFilterApplied is true, and getNextApplicableRequest returns clones of it.
     */
    val mapOfFilterAppliedRequest = HashMap<String, ProductListRequest>()
    /**
     * The in-progress selection per entity. Every loadFilters call stores its request here,
     * applied or not.
     */
    val mapOfFilterTemporaryRequest = HashMap<String, ProductListRequest>()

    /**
     * Keyed by the entity id alone, unlike the start-offset maps, so a change of seller type
     * shares the same filter LiveData.
     */
    private val mapOfPlpFilterListResponses: HashMap<String,MutableLiveData<FilterListResponse>> = hashMapOf() // this is original filter list response for PLP
    /**
     * Filled only by applied filter calls whose payload is non-empty.
     * updatePlpFilterWithAppliedFilter republishes it, even when it is null.
     */
    private val mapOfAppliedPlpFilterListResponses: HashMap<String,FilterListResponse?> = hashMapOf()

    /**
     * Generated once per ViewModel. Every filter container built by getPlpFilterContainer carries
     * this id.
     */
    private val plpFilterId = Methods.randomIntegerUUID(8)

    /**
     * Posted true when a structure or product call starts and false when it ends. Paths that
     * return before enqueuing can leave it true.
     */
    private val isLoadingAnyApi = MutableLiveData(false)
    fun isLoadingAnyApi(): MutableLiveData<Boolean> = isLoadingAnyApi
    /**
     * Index of the filter container in the sorted list built by updateHomeResponseMap, or -1 when
     * absent. clearPLPListingAndOldFilterAndApplyNewFilter cuts the home list from this index.
     */
    private var plpFilterPos: HashMap<String,Int> = hashMapOf()

    init {
        Log.d("OSKAR VIEWMODEL_INSTANCE", "ViewModel created: " + hashCode())
        // Running resetViewModel at construction posts the initial null values and starts every
        // cleared map empty.
        resetViewModel()
    }

    /**
     * Called when structure paging ends. It publishes the current list plus the filter container
     * and the stored products, unless the list already holds every stored product.
     */
    fun addProductListToHomeResponse(entityId: String) {
        mapOfProductLists[entityId]?.let {
            if(it.isEmpty().not()) {
                val conf = getHomeResponseObserver(entityId)

                // containsAll on the published list stops the same rows from being appended on a
                // second end-of-structure signal. An empty stored list never gets here.
                if((conf?.value ?: ArrayList(0)).containsAll(it).not()) {
                    // The published list keeps the home containers, then the PLP filter container and
                    // the products, with the loading row appended last by forceSetHomeResponseMap.
                    forceSetHomeResponseMap(entityId,ArrayList<HomeContainer>(conf?.value ?: ArrayList(0)).apply { add(getPlpFilterContainer()); addAll(it) })
                }
            }
        }
    }

    // tags the items of every container with utm data and sends one event listing the viewed containers
    fun fireContainerViewedEvent(context: Context, response: List<HomeContainer?>, eventName: String, entityHomeRequest: EntityHomeRequest) {
        // Event-level properties. containers collects one Properties map per non-null container.
        val properties = Properties()
        val containers = ArrayList<Properties>()
        for (container in response) {
            if (container == null) continue
            when (container) {
                is Type4Container -> {
                    // The !! requires Type4 containers to carry an object list. Type6, Type7,
                    // Type14 and entity containers tolerate a null list instead.
                    val sellers: List<SkSeller?> = container.objectList!!
                    for (seller in sellers) {
                        if (seller != null && seller.variantList != null) {
                            seller.fromContainer = true
                            // Sellers that already have valid internal utm values keep them. Their
                            // variants are still checked one by one below.
                            if (!seller.hasValidInternalUtm()) {
                                seller.utmTerms = container.title
                                seller.utmContent = seller.target
                                seller.utmBrand = seller.id.toString()
                            }
                            val variantList: List<SkVariantV2?> = seller.variantList!!
                            for (variant in variantList) {
                                // Unlike the Type10 branch, a null variant here throws through the
                                // !! rather than being skipped.
                                if (!variant!!.hasValidInternalUtm()) {
                                    variant.fromContainer = true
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
                        // Type10 object lists are cast element by element. An element that is not
                        // an SkSeller throws ClassCastException.
                        val seller = item as SkSeller?
                        if (seller != null && seller.variantList != null) {
                            seller.fromContainer = true
                            if (!seller.hasValidInternalUtm()) {
                                seller.utmTerms = container.title
                                seller.utmContent = seller.target
                                seller.utmBrand = seller.id.toString()
                            }
                            val variantList: List<SkVariantV2?> = seller.variantList!!
                            for (variant in variantList) {
                                if (variant != null && !variant.hasValidInternalUtm()) {
                                    variant.fromContainer = true
                                    variant.utmTerms = container.title
                                    variant.utmContent = variant.target
                                    variant.utmBrand = variant.id.toString()
                                }
                            }
                        }
                    }
                }
                is Type6Container -> {
                    // Container-level types tag the container itself with brand "Home". Their
                    // items are only tagged when they lack valid internal utm values.
                    container.fromContainer = true
                    container.utmTerms = container.title
                    container.utmContent = container.target
                    container.utmBrand = "Home"
                    val variants: List<SkVariant?>? = container.objectList
                    if (variants != null) {
                        for (variant in variants) {
                            if (variant != null && !variant.hasValidInternalUtm()) {
                                variant.fromContainer = true
                                variant.utmTerms = container.title
                                variant.utmContent = variant.target
                                variant.utmBrand = variant.id.toString()
                            }
                        }
                    }
                }
                is Type7Container -> {
                    container.fromContainer = true
                    container.utmTerms = container.title
                    container.utmContent = container.target
                    container.utmBrand = "Home"
                    val items: List<BaseItem?>? = container.objectList
                    if (items != null) {
                        for (item in items) {
                            if (item != null && !item.hasValidInternalUtm()) {
                                item.fromContainer = true
                                item.utmTerms = container.title
                                item.utmContent = item.target
                                item.utmBrand = item.id.toString()
                            }
                        }
                    }
                }
                is Type14Container -> {
                    container.fromContainer = true
                    container.utmTerms = container.title
                    container.utmContent = container.target
                    container.utmBrand = "Home"
                    val variants: List<SkVariant?>? = container.objectList
                    if (variants != null) {
                        for (variant in variants) {
                            if (variant != null && !variant.hasValidInternalUtm()) {
                                variant.fromContainer = true
                                variant.utmTerms = container.title
                                variant.utmContent = variant.target
                                variant.utmBrand = variant.id.toString()
                            }
                        }
                    }
                }
                is TypeEntityContainer -> {
                    container.fromContainer = true
                    container.utmTerms = container.title
                    container.utmContent = container.target
                    container.utmBrand = "Home"
                    val items: List<EntityItem?>? = container.objectList
                    if (items != null) {
                        for (item in items) {
                            if (item != null && !item.hasValidInternalUtm()) {
                                item.fromContainer = true
                                // Entity items combine the container and item titles. A container
                                // "Deals" and an item "Shoes" give "Deals_Shoes".
                                item.utmTerms = container.title + "_" + item.title
                                item.utmContent = item.target
                                item.utmBrand = "Home"
                            }
                        }
                    }
                }
            }
            // One property map per container. All containers of any type, including unhandled
            // ones, get an entry.
            val map = Properties()
            // Only the two recognised source types are written. Any other value leaves source_type
            // out.
            if ("object".equals(container.sourceType, ignoreCase = true)) {
                map.put("source_type", "object")
            } else if ("structure".equals(container.sourceType, ignoreCase = true)) {
                map.put("source_type", "structure")
            }
            map.put("source_id", container.id)
            // Prefers _id when it is non-empty and falls back to id, so older containers still
            // report an identifier.
            map.put("source_id_new", if (!container._id.isNullOrEmpty()) container._id else container.id)
            map.put("id", container.id)
            map.put("priority", container.priority)
            map.put("entity_id", container.entityId)
            map.put("title", container.title)
            // Requires a SelectedSuperCategory instance. The !! throws when none has been set.
            map.put("super_category", SelectedSuperCategory.getInstance()!!.categoryName)
            containers.add(map)
        }
        // Falls back to "Home" when the request has no page type.
        properties.put("entity_type", entityHomeRequest.pageType ?: "Home")
        properties.put("entity_type_id", entityHomeRequest.entityId)
        properties.put("group", entityHomeRequest.groupCatId)
        properties.put("container", containers)
        properties.put("darkStoreId", Methods.getIsDarkStore(context))
        SegmentHandlerV2.sendEvent(context, eventName, properties, true)
    }


    /**
     * The single loading-row marker. Every method that adds or strips a loader uses this object,
     * so at most one loader row is kept at the end.
     */
    val loadingContainer = HomeContainer().apply { type = -1 }

    /**
     * Publishes a copy of newList with the loader moved to the end. It uses setValue directly, so
     * unlike updateHomeResponseMap it does no dedup, sorting or injectable insertion. It has no
     * effect when the entity has no LiveData yet.
     */
    private fun forceSetHomeResponseMap(entityId: String, newList: ArrayList<HomeContainer>, addLoader: Boolean = true) {
       val list = ArrayList<HomeContainer>().apply { addAll(newList) }
       // Removing any earlier loader first keeps exactly one loader when addLoader is true, and
       // none when it is false.
       if(list.contains(loadingContainer)) {
           list.remove(loadingContainer)
       }
       if(addLoader) {
           list.add(loadingContainer)
       }
        mapOfHomeResponses[entityId]?.value = list
    }

    /**
     * A counter that notifyFragment increments, letting observers react to each bump.
     */
    var fragmentScrollerObserver: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * The last five non-zero scroll deltas, used by onRecyclerScrolled to average out jitter.
     */
    val dyHistory = ArrayDeque<Int>()

    /**
     * Pixels of accumulated scroll that map onto the full 0-to-1 motion progress.
     */
    private val maxScrollRange = 600f
    private var accumulatedScroll = 0f // Tracks scroll progress

    /**
     * Set when a product page returns a non-empty payload. clearPreviousFilter reloads filters and
     * products with it.
     */
    private var previouslyAppliedValidRequest: ProductListRequest? = null

    private val _motionProgress = MutableLiveData<Double>()
    val motionProgress: LiveData<Double> = _motionProgress

    private fun getAggregatorBrandDetail(aggregatorId: Long) {
        // Skips the call while the current value reports isLoading, so repeated taps do not stack
        // requests.
        if (brandMallExploreMore.value?.isLoading == true) return
        val toBeSetInPage = BrandMallExploreMore(null)
        // A placeholder with status 51 is published before the request.
        toBeSetInPage.status = 51
        brandMallExploreMore.value = toBeSetInPage

        val apiCall: Call<BrandMallExploreMore>? = ApiClient.getApiInterface()?.getAggregatorBrandDetail(aggregatorId)
        // A null API interface leaves the placeholder as the published value.
        if (apiCall == null) return
        (apiCall.request().tag() as RequestTag?)!!.source = "walletDetails"
        apiCall.enqueue(object : Callback<BrandMallExploreMore> {
            override fun onFailure(call: Call<BrandMallExploreMore>, t: Throwable) {
                Log.e(TAG, "$t")
                val response = BrandMallExploreMore(null)
                response.status = 0
                response.message = t.toString()
                brandMallExploreMore.value = response
            }

            override fun onResponse(call: Call<BrandMallExploreMore>, response: Response<BrandMallExploreMore>) {
                // A null body is published as null, replacing the placeholder.
                brandMallExploreMore.value = response.body()
            }
        })
    }

    private fun getBrandMallCard(aggregatorId: Long, sellerId: Long) {
        // For example, aggregator 12 and seller 34 give the key "12_34". The same key is used for
        // the loading placeholder, the failure response and the result.
        val keyUsed = "${aggregatorId}_$sellerId"
        // getBrandMallBrandCard returns a fresh empty response for unknown keys, so the first
        // request for a key always passes this check.
        if (getBrandMallBrandCard(keyUsed).isLoading) return
        var toBeSetInPage = BrandMallResponse(null)
        toBeSetInPage.status = 51
        // Stores the placeholder under the key right away, so later duplicate calls see it and
        // return.
        addBrandMallBrandCard(keyUsed, toBeSetInPage)

        val apiCall: Call<BrandMallResponse>? = ApiClient.getApiInterface()?.getBrandDetailForMall(aggregatorId, sellerId)
        if (apiCall == null) return
        (apiCall.request().tag() as RequestTag?)!!.source = "brandMallDetails"
        apiCall.enqueue(object : Callback<BrandMallResponse> {
            override fun onFailure(call: Call<BrandMallResponse>, t: Throwable) {
                Log.e(TAG, "$t")
                val response = BrandMallResponse(null)
                response.status = 0
                response.message = t.toString()
                addBrandMallBrandCard(keyUsed,response)
            }

            override fun onResponse(call: Call<BrandMallResponse>, response: Response<BrandMallResponse>) {
                // A null body is ignored by addBrandMallBrandCard, so the placeholder stays stored
                // for that key.
                addBrandMallBrandCard(keyUsed,response.body())
            }
        })
    }

    /**
     * Builds a new container each time, with the filter type and the shared plpFilterId, so all
     * filter containers carry the same id.
     */
    private fun getPlpFilterContainer(): HomeContainer {
        val container = TypeProductListTopFilterContainer()
        container.type = HomeContainer.CONTAINER_PLP_FILTER_WITH_MULTIPLE_COMBINATIONS
        container.id = plpFilterId
        return container
    }

    /**
     * Uses the same clusterShopHeader and isLoading guard as loadClusterShopHeader, so the two
     * cannot run together. No request tag is set here.
     */
    private fun getSellerContainerCard(sellerId: Long) {
        if (clusterShopHeader.value?.isLoading == true) return
        val toBeSetInPage = BrandMallHeader(null)
        toBeSetInPage.status = 51
        clusterShopHeader.value = toBeSetInPage

        val apiCall: Call<BrandMallHeader>? = ApiClient.getApiInterface()?.getSellerInfoV3(sellerId)
        apiCall?.enqueue(object : Callback<BrandMallHeader> {
            override fun onFailure(call: Call<BrandMallHeader>, t: Throwable) {
                val response = BrandMallHeader(null)
                response.status = 0
                response.message = t.toString()
                getClusterShopHeader().value = response
            }

            override fun onResponse(call: Call<BrandMallHeader>, response: Response<BrandMallHeader>) {
                getClusterShopHeader().value = response.body()
            }
        })
    }

    /**
     * Adds the filter container when no filter container (type 607) is in the entity's list, and
     * keeps it when present. A null or empty id, or a missing list, leaves everything unchanged.
     */
    private fun injectInfinitePLPFilter(entityId: String?) {
        if (entityId.isNullOrEmpty()) return
        val plpFilterContainer = getPlpFilterContainer()
        // The == false comparison means a missing list or null value is left alone. The container
        // is added in place, and observers only see it on the next publish.
        if (getHomeResponseObserver(entityId)?.value?.any { it.type == HomeContainer.CONTAINER_PLP_FILTER_WITH_MULTIPLE_COMBINATIONS } == false) {
            getHomeResponseObserver(entityId)?.value?.add(plpFilterContainer)
        }
    }

    private fun loadBrandMallHeader(sellerId: Long, shopType: String?, containerType: String?, sellerType: String?) {
        // Skips while a header call is loading. The placeholder below has status 51.
        if (brandMallHeader.value?.isLoading == true) return
        val toBeSetInPage = BrandMallHeader(null)
        toBeSetInPage.status = 51
        brandMallHeader.value = toBeSetInPage

        // The same container endpoint serves the cluster shop header, but the result lands in
        // brandMallHeader.
        val apiCall: Call<BrandMallHeader>? = ApiClient.getApiInterface()
            ?.getSellerShopContainerData(sellerId,shopType,containerType,sellerType)
        if (apiCall == null) return
        (apiCall.request().tag() as RequestTag?)!!.source = "walletDetails"
        apiCall.enqueue(object : Callback<BrandMallHeader> {
            override fun onFailure(call: Call<BrandMallHeader>, t: Throwable) {
                Log.e(TAG, "$t")
                val response = BrandMallHeader(null)
                response.status = 0
                response.message = t.toString()
                brandMallHeader.value = response
            }

            override fun onResponse(call: Call<BrandMallHeader>, response: Response<BrandMallHeader>) {
                brandMallHeader.value = response.body()
            }
        })
    }

    private fun loadBrandMallProducts(sellerType: String?, superCategory: SelectedSuperCategory, keyToUsed: String, request: ProductListRequest) {
        // Marks the card's product section as loading. addProductToBrandMall casts the stored
        // entry, so the card for keyToUsed must already be in brandMallBrandCards.
        addProductToBrandMall(keyToUsed,51,"Loading", ArrayList())
        // These filters are added to the caller's request object itself, so the caller sees them
        // after the call.
        request.addSellerTypeFilter(sellerType)
        request.addSuperCategoryFilter(superCategory.categoryId,superCategory.categoryName)

        val call: Call<ProductListResponse>? = ApiClient.getApiInterface()?.loadAllProductsV6(sellerType,"webp", "https://api.shop.example/g/ba/product/data/getProductListV2/", request)
        if (call == null) return
        // The tag is written only when it is a RequestTag, so other tag types skip the labelling
        // instead of throwing.
        if (call.request().tag() is RequestTag) {
            (call.request().tag() as RequestTag?)!!.source = "${keyToUsed}_loadProductList"
            (call.request().tag() as RequestTag?)!!.requestInfo = "$request"
        }
        call.enqueue(object : Callback<ProductListResponse> {
            override fun onFailure(call: Call<ProductListResponse>, t: Throwable) {
                addProductToBrandMall(keyToUsed,0,t.toString(), ArrayList())
            }

            override fun onResponse(call: Call<ProductListResponse>, response: Response<ProductListResponse>) {
                // A null body gives status 1 with a null message and null products.
                // addProductToBrandMall then changes nothing, and the section keeps its loading
                // state.
                addProductToBrandMall(keyToUsed,response.body()?.status?:1,response.body()?.message, response.body()?.payload)
            }
        })
    }

    private fun loadClusterShopHeader(sellerId: Long, shopType: String?, containerType: String?, sellerType: String?) {
        if (clusterShopHeader.value?.isLoading == true) return
        val toBeSetInPage = BrandMallHeader(null)
        toBeSetInPage.status = 51
        clusterShopHeader.value = toBeSetInPage

        val apiCall: Call<BrandMallHeader>? = ApiClient.getApiInterface()
            ?.getSellerShopContainerData(sellerId,shopType,containerType,sellerType)
        if (apiCall == null) return
        (apiCall.request().tag() as RequestTag?)!!.source = "walletDetails"
        apiCall.enqueue(object : Callback<BrandMallHeader> {
            override fun onFailure(call: Call<BrandMallHeader>, t: Throwable) {
                Log.e(TAG, "$t")
                val response = BrandMallHeader(null)
                response.status = 0
                response.message = t.toString()
                getClusterShopHeader().value = response
            }

            override fun onResponse(call: Call<BrandMallHeader>, response: Response<BrandMallHeader>) {
                getClusterShopHeader().value = response.body()
            }
        })
    }

    //Api for loading offer details
    private fun loadOfferDetails(model: TypeHomeDashboardContainer.Request) {
        Log.d(TAG,"Loading Api called")
        // The relative URL comes from the container request model. A null API interface returns
        // before anything is published.
        val returnCall: Call<CouponCountData>? = ApiClient.getApiInterface()?.getCouponsValueData(model.relativeUrl)
        if (returnCall == null) return
        if (returnCall.request().tag() is RequestTag) {
            (returnCall.request().tag() as RequestTag?)!!.source = "getCouponList"
        }
        returnCall.enqueue(object : Callback<CouponCountData> {
            override fun onFailure(call: Call<CouponCountData>, t: Throwable) {
                // postValue is used for failures, while onResponse uses setValue.
                offerDetail.postValue(null)
                offerApiResponse.postValue(null)
            }

            override fun onResponse(call: Call<CouponCountData>, response: Response<CouponCountData>) {
                offerDetail.value = response.body()
                // The Elvis binds tighter than >=, so a missing total counts as 0 and gives the
                // plain text. A total of 1 or more is formatted with commaSeparateAmount after the
                // rupee sign.
                if (response.body()?.data?.total?:0 >= 1){
                    offerApiResponse.value = "Coupons available worth ₹${Methods.commaSeparateAmount(response.body()?.data?.total ?: 0)}"
                }
                else{
                    offerApiResponse.value = "Coupons available"
                }
            }
        })
    }

    private fun loadRecommended(
        sellerType: String?,
        superCategory: SelectedSuperCategory,
        exploreItem: BaseItem?
    ){
        Log.d(TAG, "Loading Seller Top Products called")
        // A null explore item or a missing target request publishes NO_DATA and makes no call.
        if(exploreItem == null){
            this.recommendedProductList.value = GenericResponse.error(Status.NO_DATA)
            return
        }
        if(exploreItem.targetRequest == null){
            Log.d(TAG, "Target is Missing")
            this.recommendedProductList.value = GenericResponse.error(Status.NO_DATA)
            return
        }
        // Gson parses the item's target request into a fresh ProductListRequest, so the filters
        // added next do not touch the item.
        val request = Gson().fromJson(exploreItem.targetRequest, ProductListRequest::class.java)
        request.addSellerTypeFilter(sellerType)
        request.addUserRecommendedProductsFilter()
        request.addSuperCategoryFilter(superCategory.categoryId, superCategory.categoryName)
        val geoInstance = PreferredGeoLocation.getInstance()
        // City and state are sent only when the preferred location is valid.
        if (geoInstance?.isValidGeoLocation == true) {
            request.city = geoInstance.city
            request.state = geoInstance.state
        }
        // The first read of the lateinit config. It throws if recommendedApiConfig was never
        // assigned.
        val apiConfig = this.recommendedApiConfig
        val recommendedCall = ApiClient.getApiInterface()?.loadAllProductsV6(
            exploreItem.sellerType,
            "webp",
            "https://api.service.example/g/ba/" + apiConfig.path,
            request
        ) ?: return
        if (recommendedCall.request()?.tag() is RequestTag) {
            (recommendedCall.request().tag() as RequestTag?)?.source = "recommendedList"
            (recommendedCall.request().tag() as RequestTag?)?.requestInfo = request.toString()
        }
        // NO_DATA is published again as the interim state while the call is in flight.
        this.recommendedProductList.value = GenericResponse.error(Status.NO_DATA)
        recommendedCall.enqueue(object: Callback<ProductListResponse> {
            override fun onResponse(
                call: Call<ProductListResponse>,
                response: Response<ProductListResponse>
            ) {
                // Both callbacks delegate to the class-level onResponse and onFailure, which
                // recognise the request by its "recommendedList" tag source.
                this@HomeDashboardViewModel.onResponse(call , response)
            }

            override fun onFailure(call: Call<ProductListResponse>, t: Throwable) {
                this@HomeDashboardViewModel.onFailure(call , t)
            }
        })
    }

    private fun loadShopCategory(url : String){
        // Returns while a previous category request is still reporting isLoading.
        if(this.shopCategory.value != null && this.shopCategory.value!!.isLoading){
            return
        }
        this.shopCategory.value = ShopCategoryResponse(null).apply { status = 51 }
        // The placeholder with status 51 is published before the API interface is checked, so a
        // null interface leaves it in place.
        val request = ApiClient.getApiInterface()?.getShopCategory(url) ?: return
        (request.request().tag() as RequestTag?)!!.source = "shopCategories"
        request.enqueue(object : Callback<ShopCategoryResponse> {
            override fun onResponse(
                call: Call<ShopCategoryResponse>,
                response: Response<ShopCategoryResponse>
            ) {
                // A null body is published as null, which clears the loading guard.
                shopCategory.value = response.body()
            }

            override fun onFailure(call: Call<ShopCategoryResponse>, t: Throwable) {
                Log.e(TAG, t.toString())
                shopCategory.value = ShopCategoryResponse(null).apply {
                    status = 0
                    message = t.toString()
                }
            }

        })
    }

    private fun loadWalletDetails(){
        // Returns while wallet details are still reporting isLoading.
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
                // With a null body the status-51 placeholder stays the current value, so later
                // calls keep returning at the isLoading check.
                if (response.body() != null) {
                    walletDetail.value = response.body() as BaseApiResponse
                }
            }

            override fun onFailure(call: Call<WalletDetails>, t: Throwable) {
                Log.e(TAG, t.toString())
                walletDetail.value = WalletDetails(null).apply {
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

            // The payload is read as an array of containers through the custom deserializer. Any
            // parse exception, or a null result, leads to null.
            responseObj = gson.fromJson(response.payload, Array<HomeContainer>::class.java)?.let { Arrays.asList(*it) }

        } catch (e: Exception) {
            Log.e(MasterHomeVM.TAG, "" + e.localizedMessage, e)
            responseObj = null
        }

        processResponse(responseObj)
    }

    private fun processResponse(response: List<HomeContainer>?) {
        // A null response is only logged, and nothing is posted.
        if (response == null) {
            Log.e(MasterHomeVM.TAG, "API Response is NUll")
        }

        if (response != null) {
            for (homeContainer in response) {
                // Each Type8Container posts its object list. When several are present, the last
                // one decides both _list and savedList.
                if (homeContainer is Type8Container) {
                    val downloadWrapper = homeContainer
                    _list.postValue(downloadWrapper.objectList)
                    // Requires key to be set. The !! throws otherwise.
                    savedList[key!!] = downloadWrapper.objectList ?: listOf()
                }
            }

        }
    }

    private fun reInitHomeList(
        entityId: String,
        isLastList: Boolean = false
    ) {
        // Called with an empty list and no loader, this only strips a pending loader. The list
        // itself is not cleared, and finalList is merged into it below.
        updateHomeResponseMap(entityId, ArrayList())
        val saveList = mapOfHomeEntityLists[entityId]
        val apiList = mapOfContainerLists[entityId]
        val plpList = mapOfProductLists[entityId]
        val finalList: ArrayList<HomeContainer> = ArrayList()
        // finalList is built as cached structure, then injectables for the default entity, then
        // API containers, then filter and products. updateHomeResponseMap sorts by position with a
        // stable sort, so this order only decides ties.
        if (!saveList.isNullOrEmpty()) {
            finalList.addAll(saveList)
        }
        if (listOfInjectableContainers.isNotEmpty() && defaultEntityName == entityId) {
            // containsAll keeps a second reInit from re-adding the same injectables or API
            // containers when the cached list already holds them.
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
        // The listener flag counts as scrolled. Otherwise the saved position must pass the
        // container count. For example, position 12 with 10 containers appends products, while -1
        // (nothing recorded) never does.
        var isScrolled = isListener?.value ?: false
        if(!isScrolled){
            isScrolled = scrolledPos > currentList
        }
        // Products are appended only when rows exist and structure paging has finished for the
        // entity.
        if (isScrolled && !plpList.isNullOrEmpty() && canInjectPLP(entityId)) {
            finalList.add(getPlpFilterContainer())
            finalList.addAll(plpList)
        }

        // isLastList adds the loader row at the end of the published list.
        updateHomeResponseMap(entityId, finalList, isLastList)
    }

    private fun setMapOfOriginalRequest(entityId: String?, originalRequest: JsonElement?) {
        // Runs the three-argument setMapOfOriginalRequest on the IO dispatcher inside
        // viewModelScope. The entityId!! throws inside that coroutine if the id is null.
        viewModelScope.launch(Dispatchers.IO) {
            originalRequest?.let { setMapOfOriginalRequest(it, this@HomeDashboardViewModel, entityId!!) }
        }
    }

    private fun showUnAuthorised(call : Call<*> ,
                                 isCancellable: Boolean?,
                                 title: String?,
                                 description: String?) {
        if (call.request().tag() is RequestTag) {
            // Only recommended-list calls are mapped to an UNAUTHORIZED result. Requests with
            // other tags are ignored here.
            if ((call.request().tag() as RequestTag).source == "recommendedList") {
                recommendedProductList.value = GenericResponse.error(Status.UNAUTHORIZED, isCancellable, title, description)
            }
        }
    }

    /**
     * The publish path for adding containers: new items are merged with the current list,
     * deduplicated, sorted and posted with the injectables inserted. Until the post lands, value
     * is the old list object with the raw items appended.
     */
    internal fun updateHomeResponseMap(entityId: String, list: ArrayList<HomeContainer>, addLoader: Boolean = false) {
        val liveDataBrandsResponse = mapOfHomeResponses[entityId]
        // baseList is the published list object itself when one exists, so the additions below
        // mutate it in place.
        val baseList : ArrayList<HomeContainer> = liveDataBrandsResponse?.value ?: ArrayList()
        if (list.isEmpty() && !addLoader) {
            // Nothing new to add: only drop a pending loader
            if (baseList.contains(loadingContainer)) {
                baseList.remove(loadingContainer)
                mapOfHomeResponses[entityId]?.value = baseList
            }
            return
        }
        baseList.addAll(list)
        if (baseList.contains(loadingContainer)) {
            baseList.remove(loadingContainer)
        }
        // The loader is removed and re-added, so it stays unique and sits last before sorting.
        // After sorting it lands by its own position.
        if (addLoader) {
            baseList.add(loadingContainer)
        }
        // Injectable containers are placed by position below; the rest is kept unique per id pair
        val uniqueList = baseList.filter { it.injectPosition < 0 }
            .distinctBy { setOf(it.id, it._id) }
            .sortedWith { first, second -> first.position.compareTo(second.position) }
        // Taken from the sorted list before injectables are inserted. An injectable placed at or
        // before this index moves the filter row further down in the published list.
        plpFilterPos[entityId] = uniqueList.indexOfFirst { it.type == HomeContainer.CONTAINER_PLP_FILTER_WITH_MULTIPLE_COMBINATIONS }
        // The filter above drops containers with an injectPosition of 0 or more, so injectables
        // held in listOfInjectableV2Containers are re-inserted fresh each time and appear once.
        val finalList = ArrayList(uniqueList)
        val injectList = listOfInjectableV2Containers[entityId]
        if (!injectList.isNullOrEmpty()) {
            // size is captured before insertion. With 10 rows and injectables at positions 3 and
            // 12, the one at 3 is inserted and the one at 12 is skipped.
            val size = finalList.size
            val iterator = injectList.iterator()
            while (iterator.hasNext()) {
                val container = iterator.next()
                val injectPosition = container.injectPosition
                // Skips the insert when a container with the same id already sits at that index.
                // Each insert shifts the rows after it, including injectables inserted earlier at
                // higher positions.
                if (injectPosition < size && finalList[injectPosition].id != container.id) {
                    finalList.add(container.injectPosition, container)
                }
            }
        }
        // postValue delivers on the main thread later, so several rapid calls may reach observers
        // only as the last posted list.
        mapOfHomeResponses[entityId]?.postValue(finalList)
    }

    fun addBrandMallBrandCard(key : String ,value : BrandMallResponse?){
        // A null value is ignored, so a null body never removes or replaces a stored card.
        if(value != null){
            val cardMap = this.brandMallBrandCards.value ?: mapOf()
            val newMap : MutableMap<String , BrandMallResponse> = cardMap.toMutableMap()
            newMap[key] = value
            this.brandMallBrandCards.value = newMap
        }

    }

    fun addInjectableList(injectList : List<HomeContainer>? , selectedHomePageEntity: HomePageEntity?){
        // The old list is cleared first, so a null or empty input removes all injectables. Only
        // the reInit step is skipped.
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
            // Rebuilds the list of the entity named by the display name, so the new injectables
            // appear at once if it is the default entity.
            selectedHomePageEntity.displayName?.let { it -> reInitHomeList(it) }
        }

    }

    fun addProductToBrandMall(
        key: String,
        status: Int,
        message: String?,
        products: List<SkVariant>?
    ) {
        // A null product list leaves the map untouched.
        products?.let {
            val m = (brandMallBrandCards.value ?: emptyMap()).toMutableMap()
            // The cast requires an existing entry for the key. A missing entry throws.
            val response = m[key] as BrandMallResponse
            // When the card has no data or best-selling section, nothing is changed, but the map
            // copy is still set, which notifies observers.
            response.data?.bestSellingProductDetail?.apply {
                this.products = products
                this.status = status
                this.message = message
            }
            m[key] = response
            brandMallBrandCards.value = m
        }
    }

    fun callInitialApiOnCategorySwitch(entityId: String?): Boolean {
        // A null or empty id never triggers the initial call. An entity with stored containers
        // does not need one.
        if (entityId.isNullOrEmpty()) return false
        if (mapOfContainerLists.containsKey(entityId) && mapOfContainerLists[entityId].isNullOrEmpty().not()) {
            return false
        }
        return true
    }

    fun canInjectPLP(entityId: String): Boolean {
        // Unknown entities are recorded as false, so the key exists from then on and later calls
        // read the stored flag.
        if (mapOfCanInjectPLP.containsKey(entityId)) {
            return mapOfCanInjectPLP[entityId] == true
        }
        mapOfCanInjectPLP[entityId] = false
        return false
    }

    fun categorySelected(
        context: Context?,
        entityId: String?,
        entity: HomePageEntity?,
        sellerType: String?,
        categoryItem: SuperCategoryData,
        callback: (() -> Unit)?
    ) {

        // Both the seller type and the entity id must be non-empty, otherwise nothing happens.
        if (!sellerType.isNullOrEmpty() && !entityId.isNullOrEmpty()) {
            Log.d("ALEX : ", mapOfContainerListSizes[entityId].toString())
            // Tells the entity's listener whether structure containers already exist, which
            // reInitHomeList below treats as already scrolled.
            if (mapOfContainerListSizes[entityId] ?: 0 > 0) {
                loadPlpListenerList[entityId]?.postValue(true)
            } else {
                loadPlpListenerList[entityId]?.postValue(false)
            }

            // Rebuilds the entity's list with a trailing loader before the preference call
            // completes.
            reInitHomeList(entityId, true)
            // viewModelScope cancels this coroutine when the ViewModel is cleared.
            // updateUserPreferenceV2 is awaited in place, and its result is read directly.
            viewModelScope.launch {
                try {
                    val response = UserPreference().apply {
                        selectedSuperCategory = SelectedSuperCategoryData(
                            categoryItem.id ?: 0,
                            categoryItem.title,
                            categoryItem.iconUrl
                        )
                    }.run {
                        ApiClient.apiInterface?.updateUserPreferenceV2(this)
                    }
                    // The selected entity and the callback change only on status 1. Any other
                    // result leaves both untouched.
                    if (response != null && response.status == 1) {
                        setSelectedHPEntity(entity)
                        callback?.invoke()
                    }
                    // Dark-store pincodes fetch injectable containers for the "HOME" page whatever
                    // the preference result was. That fetch also starts the entity's structure
                    // load.
                    if (Methods.getIsDarkStorePincode(context)) {
                        fetchInjectableContainers(
                            context,
                            "HOME",
                            null,
                            null,
                            entityId.ifEmpty { "none" })
                    }
                } catch (e: java.lang.Exception) {
                    return@launch
                }
            }
        }
    }

    fun checkAndInjectContainer(
        entityId: String?,
        homeContainer: HomeContainer?,
        index: Int
    ): Boolean {
        // Rejects a missing id, a null container or a negative index.
        if (entityId.isNullOrEmpty() || homeContainer == null || index < 0) {
            return false
        }
        // The !! requires the entity's list to have a value. getHomeResponseObserver creates the
        // LiveData with an empty list when the entity is new.
        val res = getHomeResponseObserver(entityId)?.value!!
        // The index must point inside the list, so a container cannot be appended at the end. An
        // empty list rejects every index.
        if (index >= res.size) {
            return false
        } else {
            val type = homeContainer.type
            var i = -1
            // Remember the last position that already holds a container of the same type
            getHomeResponseObserver(entityId)?.value!!.forEachIndexed { it, _ ->
                getHomeResponseObserver(entityId)?.value?.get(it)?.run {
                    if (this.type == type) {
                        i = it
                    }
                }
            }
            // Inserts only when no container of the same type exists. With types [1,5,7], type 5
            // at index 1 returns false, while type 9 gives [1,9,5,7] and returns true. The list is
            // mutated in place and not republished.
            if (i < 0) {
                (getHomeResponseObserver(entityId)
                    ?.apply {
                        value?.run {
                            (this@apply.value as ArrayList<HomeContainer>).add(index, homeContainer)
                        }
                    })
            } else {
                return false
            }
            return true
        }
    }

    fun checkAndLoadBrandDetailMallHeader(context: Context?, sellerId: Long) {
        if (context != null && Methods.isInternetConnected(context)) {
            // sellerId is passed on as the aggregator id of getAggregatorBrandDetail.
            getAggregatorBrandDetail(sellerId)
        } else {
            Toast.makeText(
                context,
                context?.getString(R.string.please_check_your_internet_connection),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    fun checkAndLoadBrandMallCard(context: Context, aggregatorId: Long, sellerId: Long) {
        // Unlike most checks here, this one takes a non-null Context, so the toast always has one.
        if (Methods.isInternetConnected(context)) {
            getBrandMallCard(aggregatorId, sellerId)
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.please_check_your_internet_connection),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    fun checkAndLoadBrandMallHeader(
        context: Context?,
        sellerId: Long,
        shopType: String,
        containerType: String,
        sellerType: String
    ) {
        if (context != null && Methods.isInternetConnected(context)) {
            // Offline use shows a toast and leaves brandMallHeader unchanged.
            loadBrandMallHeader(sellerId, shopType, containerType, sellerType)
        } else {
            Toast.makeText(
                context,
                context?.getString(R.string.please_check_your_internet_connection),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    fun checkAndLoadBrandProducts(
        context: Context?,
        sellerType: String,
        selectedSuperCategory: SelectedSuperCategory,
        key: String,
        request: ProductListRequest
    ) {
        if (context != null && Methods.isInternetConnected(context)) {
            // The request object is passed on and receives the seller-type and super-category
            // filters from loadBrandMallProducts.
            loadBrandMallProducts(sellerType, selectedSuperCategory, key, request)
        } else {
            Toast.makeText(
                context,
                context?.getString(R.string.please_check_your_internet_connection),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    fun checkAndLoadClusterShopHeader(
        context: Context?,
        sellerId: Long,
        shopType: String,
        containerType: String,
        sellerType: String?
    ) {
        if (context != null && Methods.isInternetConnected(context)) {
            // sellerType may be null here and is forwarded as it is to the shop container call.
            loadClusterShopHeader(sellerId, shopType, containerType, sellerType)
        } else {
            Toast.makeText(
                context,
                context?.getString(R.string.please_check_your_internet_connection),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    fun checkAndLoadFilters(
        isApplied: Boolean,
        context: Context?,
        entityId: String,
        request: ProductListRequest?,
        filtersApiConfig: ApiConfig?,
        sellerType: String?
    ) {
        // A null context returns before the connectivity check and shows no toast.
        if (context == null) return
        if (Methods.isInternetConnected(context)) {
            // A null seller type becomes an empty string, which also forms the tracking key in
            // loadFilters.
            loadFilters(isApplied, entityId, request, filtersApiConfig, sellerType ?: "")
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.please_check_your_internet_connection),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    fun checkAndLoadOfferDetail(
        context: Context?,
        request: TypeHomeDashboardContainer.Request
    ) {
        if (context != null && Methods.isInternetConnected(context)) {
            // Only online calls reach loadOfferDetails. Offline leaves offerDetail and
            // offerApiResponse as they were.
            loadOfferDetails(request)
        } else {
            Toast.makeText(
                context,
                context?.getString(R.string.please_check_your_internet_connection),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    fun checkAndLoadRecommended(
        context: Context?,
        sellerType: String,
        selectedSuperCategory: SelectedSuperCategory,
        baseItem: BaseItem?
    ) {
        if (context != null && Methods.isInternetConnected(context)) {
            loadRecommended(sellerType, selectedSuperCategory, baseItem)
        } else {
            // Instead of a toast, offline publishes a noInternet result whose retry calls this
            // method again with the same arguments. A null context publishes null.
            recommendedProductList.value = context?.getString(R.string.internet_is_slow_or_server_not_responding)
                ?.let {
                    GenericResponse.noInternet(it, null, object : RetryCallback() {
                        override fun onRetry() {
                            checkAndLoadRecommended(context, sellerType, selectedSuperCategory, baseItem)
                        }
                    })
                }
        }
    }

    fun checkAndLoadSellerBrandsContainer(
        context: Context?,
        sellerId: Long,
        sellerType: String?
    ) {
        // The connectivity check receives the context even when it is null.
        if (Methods.isInternetConnected(context)) {
            getSellerBrandsCard(sellerId, sellerType)
        } else {
            Toast.makeText(
                context,
                context?.getString(R.string.please_check_your_internet_connection),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    fun checkAndLoadSellerCategoriesContainer(
        context: Context?,
        sellerId: Long,
        sellerType: String?
    ) {
        if (Methods.isInternetConnected(context)) {
            // A null seller type falls back to "BRANDS" for the categories call.
            getSellerCategoriesCard(sellerId, sellerType ?: "BRANDS")
        } else {
            Toast.makeText(
                context,
                context?.getString(R.string.please_check_your_internet_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun checkAndLoadSellerDiscountsContainer(context: Context?, sellerId: Long, sellerType: String?) {
        if (Methods.isInternetConnected(context)) {
            // A null seller type is forwarded as it is to the discounts call.
            getSellerDiscountsCard(sellerId,sellerType)
        } else {
            Toast.makeText(
                context,
                context?.getString(R.string.please_check_your_internet_connection),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    fun checkAndLoadSellerHeaderContainer(context: Context, sellerId: Long) {
        if (Methods.isInternetConnected(context)) {
            // Shares clusterShopHeader with the cluster header load, so either call blocks the
            // other while loading.
            getSellerContainerCard(sellerId)
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.please_check_your_internet_connection),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    fun checkAndLoadShopCategory(
        context: Context?,
        url: String
    ) {
        if (context != null && Methods.isInternetConnected(context)) {
            // url is the full path passed to getShopCategory, and the result lands in
            // shopCategory.
            loadShopCategory(url)
        } else {
            Toast.makeText(
                context,
                context?.getString(R.string.please_check_your_internet_connection),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    fun checkAndLoadWalletDetail(context: Context?) {
        if (context != null && Methods.isInternetConnected(context)) {
            // Offline shows a toast and leaves walletDetail as it is.
            loadWalletDetails()
        } else {
            Toast.makeText(
                context,
                context?.getString(R.string.please_check_your_internet_connection),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    fun getClusterShopHeader(): MutableLiveData<BaseApiResponse> {
        // Returns the current instance, which resetViewModel replaces, so callers must not cache
        // it across a reset.
        return clusterShopHeader
    }

    fun getRecommendedProductList(): MutableLiveData<GenericResponse<List<SkVariant>>> {
        // Returns the recommended-products LiveData fed by loadRecommended,
        // checkAndLoadRecommended and onResponse.
        return recommendedProductList
    }

    fun getHomeResponseObserver(entityId: String?): MutableLiveData<ArrayList<HomeContainer>>? {
        // Null or empty ids give null. Any other id gets a LiveData holding an empty list on first
        // access, so even read-only callers create entries.
        if (entityId == null || entityId.isEmpty()) return null
        if (!mapOfHomeResponses.containsKey(entityId))
            mapOfHomeResponses[entityId] = MutableLiveData(java.util.ArrayList())
        return mapOfHomeResponses[entityId]

    }

    fun getEntityScrolledPosition(entityId: String?): Int{
        if(entityId == null || entityId.isEmpty())
            return -1
        // -1 means no position has been recorded, which reInitHomeList never treats as scrolled
        // past the containers.
        return mapOfHomeListScrolledPosition[entityId] ?: -1
    }

    fun getLoadPLPListListenerObserver(entityId: String?): MutableLiveData<Boolean>? {
        if (entityId == null || entityId.isEmpty()) return null
        if (!loadPlpListenerList.containsKey(entityId))
            // Created lazily with false, so reInitHomeList and categorySelected can post to it for
            // new entities.
            loadPlpListenerList[entityId] = MutableLiveData(false)
        return loadPlpListenerList[entityId]
    }

    fun getPlpStartValue(entityId: String): Int {
        // Uses the current sellerType, so the same entity under another seller type has its own
        // offset. A missing key is stored as 0.
        val key = entityId + sellerType
        if (!plpStartList.containsKey(key)) {
            plpStartList[key] = 0
        }
        return plpStartList[key] ?: 0
    }

    fun getHomeResponseListSize(entityName: String?): Int {
        if (entityName == null || entityName.isEmpty()) return 0
        // A missing entry is stored as 0, so the map always holds a count once asked.
        if (!mapOfContainerListSizes.containsKey(entityName)) {
            mapOfContainerListSizes[entityName] = 0
            return 0
        }

        return mapOfContainerListSizes[entityName] ?: 0
    }

    fun getPlpFilterResponseForEntity(entityId: String?): MutableLiveData<FilterListResponse>? {
        if (entityId == null || entityId.isEmpty()) return null

        val key = entityId + sellerType
        // Creating the entry also sets the offset check to -1 under entityId + sellerType, so the
        // first product call for that key passes.
        if (!mapOfPlpFilterListResponses.containsKey(entityId)) {
            mapOfPlpFilterListResponses[entityId] = MutableLiveData()
            plpApiStartCheckList[key] = -1
        }
        return mapOfPlpFilterListResponses[entityId]

    }

    fun getAppliedPlpFilterResponseForEntity(entityId: String?): FilterListResponse? {
        if (entityId == null || entityId.isEmpty()) return null
        // Returns whatever loadFilters last stored for an applied filter, or null.
        return mapOfAppliedPlpFilterListResponses[entityId]

    }

    fun clearHomeList(entityId:String?) {
            // A null or empty id removes every entity's LiveData. getHomeResponseObserver then
            // returns null for that id, so the step below is skipped.
            if(entityId.isNullOrEmpty()){
                mapOfHomeResponses.clear()
            }

        // A filled list is replaced by a single loading placeholder
        if(!((getHomeResponseObserver(entityId)?.value)).isNullOrEmpty())
            // A non-empty list is replaced with setValue, which must run on the main thread.
            getHomeResponseObserver(entityId)?.value = arrayListOf(loadingContainer)
    }

    fun clearPLPListingAndOldFilterAndApplyNewFilter(entityId: String) {
        isAnyFilterAppliedByUser = true
        // Sets the offset check to -1 so the next product call is let through.
        resetPlpReachedEndCounter(entityId)
        mapOfProductLists.remove(entityId)
        // Posts an empty filter list with status 0 while new filters load.
        mapOfPlpFilterListResponses[entityId]?.postValue(FilterListResponse(ArrayList(), "", 0))
        // The key uses the current sellerType, so loadProductList must be called with that seller
        // type as its entityName for the offset to line up.
        plpStartList[entityId + sellerType] = 0
        // Pretends the user scrolled to the last container. For example, 10 containers give 9, and
        // 0 containers give 0.
        mapOfHomeListScrolledPosition[entityId] = Math.max((mapOfContainerListSizes[entityId] ?: 0) - 1, 0)
        // Drop everything from the filter position to the end of the home list
        val end = mapOfHomeResponses[entityId]?.value?.size ?: (plpFilterPos[entityId] ?: 0)
        // A filter position of -1 makes start equal end, so nothing is removed. A missing position
        // removes the whole list. With 30 rows and the filter at 12, rows 12 to 29 are dropped and
        // nothing is republished.
        val start = plpFilterPos[entityId]?.let { if (it < 0) end else it } ?: 0
        mapOfHomeResponses[entityId]?.value?.subList(start, end)?.clear()
    }

    fun clearPreviousFilter(context: Context?) {
        // Uses the entity stored by setSelectedEntity, not an argument.
        val entityId = _selectedEntity
        if (context == null) return
        clearPLPListingAndOldFilterAndApplyNewFilter(entityId)
        // Reloads the filters as applied and the products with the last request that returned
        // products. If that request is null, both calls return after their bookkeeping.
        loadFilters(true, entityId, previouslyAppliedValidRequest, null, sellerType)
        // sellerType is passed as entityName, which builds the same key that
        // clearPLPListingAndOldFilterAndApplyNewFilter just reset.
        loadProductList(context, entityId, sellerType, "Product List", previouslyAppliedValidRequest, null)
    }

    fun fetchInjectableContainers(
        context: Context?,
        pageType: String,
        groupCatId: Long?,
        priceRangeId: Int?,
        entityName: String
    ) {

        // A non-empty cached list ends the call, so injectables are fetched at most once per
        // entity until the list is emptied.
        if (listOfInjectableV2Containers.containsKey(entityName)) {
            val list = listOfInjectableV2Containers[entityName]
            if (list?.isNotEmpty() == true) return
        }
        // groupCatId and priceRangeId may be null. The request is also turned into an
        // EntityHomeRequest for the viewed event.
        val request = InjectableContainerRequest(pageType, groupCatId, priceRangeId)
        val call = ApiClient.getApiInterface()?.getInjectableContainerForPage(sellerType, request)
        call?.enqueue(object : Callback<HomeResponse> {
            override fun onResponse(
                call: Call<HomeResponse>,
                response: Response<HomeResponse>
            ) {
                // Both callbacks start the entity's dark-store structure load from offset 0, so
                // that load runs whether or not the injectables arrive.
                loadDarkStoreHomeStructure(entityName, EntityHomeRequest().also {
                    it.start = 0
                })
                // A null body stops here, after the structure load has already started.
                val body = response.body() ?: return
                val listOfInjectableV2Containers = ArrayList<HomeContainer>()
                if (body.payload != null && !body.payload!!.isJsonNull && body.payload!!.size() > 0) {
                    val deserializer = GsonBuilder().apply {
                        registerTypeAdapter(HomeContainer::class.java, HomePayloadDeserializer())
                    }.create()
                    // Each element is parsed on its own. A bad element is logged and skipped, and
                    // the rest are kept.
                    for (i in 0 until body.payload!!.size()) {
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
                        // Stored even when every element failed. An empty list lets the next fetch
                        // try again.
                        this@HomeDashboardViewModel.listOfInjectableV2Containers[entityName] =
                            listOfInjectableV2Containers
                        // Requires a non-null context for the event. The containers only appear on
                        // screen at the next updateHomeResponseMap.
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
                // A failure only logs and starts the structure load, so no injectables are stored.
                Log.d(TAG, t.message ?: "Something went wrong!")
                loadDarkStoreHomeStructure(entityName, EntityHomeRequest().also {
                    it.start = 0
                })
            }
        })
    }

    fun getBrandMallBrandCard(key: String): BrandMallResponse {
        return (brandMallBrandCards.value ?: mapOf()).let {
            // Unknown keys get a new empty response that is not stored in the map.
            if (it.containsKey(key)) it[key] as BrandMallResponse
            else BrandMallResponse(null)
        }
    }

    fun getInjectableListSize(): Int {
        // The count of injectables currently held for the default entity.
        return listOfInjectableContainers.size
    }

    fun getNextApplicableRequest(
        entityId: String?,
        isApplyButtonClicked: Boolean
    ): ProductListRequest? {
        if (entityId == null || entityId.isEmpty()) return null
        return if (isApplyButtonClicked)
            // The !! requires a stored request. A clone is returned so the caller's edits do not
            // change the stored request.
            mapOfFilterAppliedRequest[entityId]!!.makeClone()
        else
            mapOfFilterTemporaryRequest[entityId]!!.makeClone()
    }

    /**
     * Reflects the last setSelectedEntity call, and is empty until then.
     */
    val selectedEntity:String get() =_selectedEntity

    /**
     * Reads through the current selectedHomepageEntity instance, which setSelectedHPEntity may
     * replace.
     */
    val selectedHPEntity:HomePageEntity? get() = selectedHomepageEntity.value

    val list: LiveData<List<BaseItem>> get() = _list

    /**
     * Returns -1 until updateHomeResponseMap has run for the entity.
     */
    fun getPlpFilterPosition(entityId:String): Int {
        return plpFilterPos[entityId]?:-1
    }

    fun initHomeResponseList(
        entityId: String?,
        newItems: List<HomeContainer>
    ) {
        // A null or empty id publishes nothing.
        if (entityId.isNullOrEmpty()) return

        val filteredList = ArrayList<HomeContainer>()

        val currentData = getHomeResponseObserver(entityId)?.value
        // The cached structure is prepended only while the list is empty. For example, 3 cached
        // plus 5 new containers give 8 on the first load, and later loads add just the new ones.
        if (currentData.isNullOrEmpty()) {
            mapOfHomeEntityLists[entityId]?.let {
                filteredList.addAll(it)
            }
        }

        filteredList.addAll(newItems)

        // Goes through updateHomeResponseMap, so the result is merged, deduplicated, sorted and
        // posted without a loader.
        updateHomeResponseMap(entityId, filteredList)
    }

    fun initialPlpCallMade(entityId: String?): Boolean {
        if(entityId.isNullOrEmpty()){
            return false;
        }
        // Returns true only when the flag exists and is true. The assignment then rewrites the
        // same value.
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
                // Replaces any existing LiveData for the name, so observers attached to the old
                // instance stop receiving updates.
                mapOfHomeResponses[entity.displayName] = MutableLiveData(ArrayList())
                // If several entities are marked selected, the last one becomes the default.
                if(entity.isSelected!=null && entity.isSelected.toInt()==1){
                    defaultEntityName = entity.displayName
                }
            }
            if (entity.infinitePlpTargetRequest != null && entity.displayName != null) {
                // Only entities with both a display name and an infinite PLP request get a base
                // filter request.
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
            // Entities without a display name are stored under "none", and each one overwrites the
            // previous.
            mapOfHomeEntityLists[entity.displayName ?: "none"] = homeContainerList
        }
    }

    fun isHomeScreenEmpty(entityId: String?): Boolean {
        if(entityId.isNullOrEmpty()) return true
        // The LiveData created by getHomeResponseObserver starts with an empty list, so a new
        // entity reports empty.
        return getHomeResponseObserver(entityId)?.isInitialized==false || getHomeResponseObserver(entityId)?.value.isNullOrEmpty()
    }

    fun loadDarkStoreHomeStructure(
        entityId: String?,
        darkStoreHomeRequest: EntityHomeRequest?,
    ) {
        if (darkStoreHomeRequest == null || entityId.isNullOrEmpty()) return

        // Seeds the count so the start value below is never missing.
        if (!mapOfContainerListSizes.containsKey(entityId)) {
            mapOfContainerListSizes[entityId] = 0
        }

        // The count is read before the call, and the response adds to it. Two overlapping calls
        // both start from the same value.
        var commulativeStart = mapOfContainerListSizes[entityId] ?: 0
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
                // A null body counts as the end of the structure: PLP rows may now show, stored
                // products are appended and the listener is told.
                if (homeResponse == null) {
                    Log.e("API_ERROR", "Response is null")
                    mapOfCanInjectPLP[entityId] = true
                    addProductListToHomeResponse(entityId)
                    loadPlpListenerList[entityId]?.postValue(true)
                    return
                }

                val homeContainerList = ArrayList<HomeContainer>()
                // A missing, JSON null or empty payload is also the end of the structure, handled
                // the same way as a null body.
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

                // Each element is parsed separately. A failing element is logged and skipped
                // without stopping the page.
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
                // merged in. Later pages are passed to updateHomeResponseMap directly.
                if (darkStoreHomeRequest.start == 0) {
                    // A start of 0 is the first page. The containers are kept in
                    // mapOfContainerLists and published with the cached structure.
                    if (!mapOfContainerLists.containsKey(entityId)) {
                        mapOfContainerLists[entityId] = ArrayList()
                    }

                    val temp = mapOfContainerLists[entityId]!!
                    temp.addAll(homeContainerList)
                    mapOfContainerLists[entityId] = temp

                    initHomeResponseList(entityId, homeContainerList)
                } else {
                    // Later pages are appended to the stored list and published without the cached
                    // structure.
                    if (!mapOfContainerLists.containsKey(entityId)) {
                        mapOfContainerLists[entityId] = ArrayList()
                    }

                    val temp = mapOfContainerLists[entityId]!!
                    temp.addAll(homeContainerList)
                    mapOfContainerLists[entityId] = temp

                    updateHomeResponseMap(entityId, homeContainerList)
                }

                // For example, a count of 10 when the call started plus 8 received stores 18.
                commulativeStart += homeContainerList.size
                mapOfContainerListSizes[entityId] = commulativeStart
            }

            override fun onFailure(call: Call<HomeResponse?>, t: Throwable) {
                // A failure also allows PLP injection, but posts no listener value and appends no
                // products.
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
        // A null request or an empty id returns before the loading flag is raised.
        if (entityId.isNullOrEmpty()) return

        isLoadingAnyApi.postValue(true)

        if (!mapOfContainerListSizes.containsKey(entityId)) {
            mapOfContainerListSizes[entityId] = 0
        }

        // A mutable holder seeded with the current container count is passed to the task.
        val addedListSize = Ref.IntRef()
        addedListSize.element = mapOfContainerListSizes[entityId] ?: 0

        // Runs in viewModelScope, so the task is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            loadEntityHomeStructureTask(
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

        // Entity id plus seller type, the same key form used by the product offset checks.
        val trackingId = entityId + sellerType

        // First use creates the filter LiveData and a null applied entry, and lets the next
        // product call through.
        if (!mapOfPlpFilterListResponses.containsKey(entityId)) {
            mapOfPlpFilterListResponses[entityId] = MutableLiveData()
            mapOfAppliedPlpFilterListResponses[entityId] = null
            plpApiStartCheckList[trackingId] = -1
        }

        // A null request stops after that setup, so nothing is stored or loaded.
        if(filtersRequest == null) return

        // The passed object itself is stored, not a clone. The changes made to it below also
        // appear in the stored applied and temporary requests.
        if (isFilterApplied) {
            mapOfFilterAppliedRequest[entityId] = filtersRequest
        }

        mapOfFilterTemporaryRequest[entityId] = filtersRequest

        // Posts a status-51 placeholder before the call.
        mapOfPlpFilterListResponses[entityId]?.postValue(FilterListResponse(null, "", 0).apply { status = 51 })

        // The request is marked category agnostic, and the selected super-category filter is added
        // only when none is present.
        filtersRequest.setCategoryAgnostic(true)

        val selectedSuperCategory = SelectedSuperCategory.getInstance()
        if (selectedSuperCategory != null && !filtersRequest.hasSuperCategoryFilter()) {
            filtersRequest.addOrUpdateFilter(selectedSuperCategory.superCategoryFilter)
        }

        val preferredGeoLocation = PreferredGeoLocation.getInstance()
        if (preferredGeoLocation?.isValidGeoLocation == true) {
            filtersRequest.city = preferredGeoLocation.city
            filtersRequest.state = preferredGeoLocation.state
        }

        // Without a filters API config only an error is logged, and the status-51 placeholder
        // stays posted.
        if (filtersApiConfig != null) {
            val urlPath = "https://api.app.example/g/" + filtersApiConfig.path
            ApiClient.getApiInterface()?.loadProductFiltersV6(sellerType, urlPath, filtersRequest)
                ?.enqueue(object : Callback<FilterListResponse> {

                    override fun onFailure(call: Call<FilterListResponse>, t: Throwable) {

                        if (!mapOfPlpFilterListResponses.containsKey(entityId)) {
                            mapOfPlpFilterListResponses[entityId] = MutableLiveData()
                            if (isFilterApplied) {
                                mapOfAppliedPlpFilterListResponses[entityId] = null
                            }
                        }

                        // A failure posts status 0 with the throwable message.
                        mapOfPlpFilterListResponses[entityId]?.postValue(
                            FilterListResponse(null, "", 0).apply {
                                status = 0
                                message = t.message
                            }
                        )
                    }

                    override fun onResponse(
                        call: Call<FilterListResponse>,
                        response: Response<FilterListResponse>
                    ) {
                        val body = response.body()
                        // Only a non-empty payload is posted. An empty or null body leaves the
                        // status-51 placeholder in place.
                        if (body != null &&
                            (body.payload?.isNotEmpty() == true)
                        ) {
                            mapOfPlpFilterListResponses[entityId]?.postValue(response.body())
                            if (isFilterApplied) {
                                // Applied filter lists are kept for
                                // updatePlpFilterWithAppliedFilter.
                                mapOfAppliedPlpFilterListResponses[entityId] = response.body()
                            }
                        }
                    }
                })
        } else {
            Log.e("DASHBOARD VIEW MODEL", "Filters Api not configured")
        }
    }

    fun loadHomeStructure(context: Context?, entityId: String?, sellerType: String?, initialRequest: HomeStructRequest?) {
        // A null seller type or request, or a null or empty id, makes no call.
        if (sellerType == null || initialRequest == null) return
        if (entityId == null || entityId.isEmpty()) return

        // Initialize size tracking if needed
        if (!mapOfContainerListSizes.containsKey(entityId)) {
            mapOfContainerListSizes[entityId] = 0
        }
        // The count is read before the call, and the response stores this value plus the
        // containers received.
        val size = mapOfContainerListSizes[entityId]!!
        isLoadingAnyApi.postValue(true)
        // A null API interface makes no call, but the loading flag posted just before stays true.
        ApiClient.getApiInterface()?.loadHomeStructure(sellerType, initialRequest)?.enqueue(object : Callback<HomeResponse?> {
            override fun onResponse(call: Call<HomeResponse?>, response: Response<HomeResponse?>) {
                isLoadingAnyApi().postValue(false)
                Log.d("ALEX API_RESPONSE", "Response Code: " + response.code() + ", Body: " + response.body())

                val homeResponse = response.body()
                // A null body, or the empty payload below, ends structure paging in the same three
                // steps as in loadDarkStoreHomeStructure.
                if (homeResponse == null) {
                    Log.e("API_ERROR", "Response is null")
                    mapOfCanInjectPLP[entityId] = true
                    addProductListToHomeResponse(entityId)
                    loadPlpListenerList[entityId]?.postValue(true)
                    return
                }
                val containersList = ArrayList<HomeContainer>()
                if (homeResponse.payload == null || homeResponse.payload!!.isJsonNull || homeResponse.payload!!.size() <= 0) {
                    Log.d("ALEX API_RESPONSE", "Payload issue: " + homeResponse.payload)
                    // No further containers with valid data available
                    mapOfCanInjectPLP[entityId] = true
                    addProductListToHomeResponse(entityId)
                    loadPlpListenerList[entityId]?.postValue(true)
                    return
                }
                val builder = GsonBuilder()
                builder.registerTypeAdapter(HomeContainer::class.java, HomePayloadDeserializer())
                val gson = builder.create()
                for (i in 0 until homeResponse.payload!!.size()) {
                    try {
                        val json = homeResponse.payload!![i]
                        containersList.add(gson.fromJson<HomeContainer?>(json, HomeContainer::class.java))
                    } catch (e: Exception) {
                        Log.e(TAG, "" + e.localizedMessage, e)
                    }
                }

                // Page 0 goes through initHomeResponseList so the cached structure is merged in.
                // Later pages are appended as they come.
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
                    // For example, a stored count of 20 and 6 new containers store 26.
                    updateHomeResponseMap(entityId, containersList)
                }

                // Update size of entire list
                mapOfContainerListSizes[entityId] = size + containersList.size
            }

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
        // For example, calls at 1000 ms and 1300 ms: the second returns. A call at 1600 ms passes.
        // The time is stored before the checks below, so a call they reject still starts a new 500
        // ms window.
        if ((currentTime - lastCallTime) < 500) { // 500ms debounce
            return
        }
        lastCallTime = currentTime


        // Must equal the entityId + sellerType keys used elsewhere, so entityName has to carry the
        // seller type.
        val key = entityId + entityName
        if (plpApiStartCheckList.containsKey(key)) {
            val checkedStart = plpApiStartCheckList[key]?:0
            val reachedStart = plpStartList[key]?:0
            // With a check of 0 and a start of 20, the check becomes 20 and the call proceeds. A
            // second call before the next page arrives sees 20 >= 20 and returns.
            if(checkedStart>=reachedStart){
                return
            } else {
                plpApiStartCheckList[key] = (plpStartList[key]?:0)
            }
        } else {
            plpApiStartCheckList[key] = plpStartList[key]?:0
        }
        Log.d("I_PASSED_AT_",""+plpApiStartCheckList[key]+" - "+(plpStartList[key]?:0))

        // A null request returns after the offset bookkeeping.
        if (request == null) return

        // The first call for an entity creates its product list and sets the check back to -1.
        if (!mapOfProductLists.containsKey(entityId)) {
            mapOfProductLists[entityId] = ArrayList()
            plpApiStartCheckList[key] = -1
        }
        mapOfFlagForInitialPLPCall[entityId] = true

        // Re-inject the filter and stored products if the home list no longer holds them all
        val list = getHomeResponseObserver(entityId)
        if (list != null && list.value != null && list.value!!.isNotEmpty()) {
            // containKey ends up true when the published list lacks some stored products.
            var containKey = list.value!!.containsAll(
                (mapOfProductLists[entityId]?: arrayListOf<HomeContainer>())
            )
            if(containKey) {
                containKey = false
            } else {
                containKey = true
            }
            // Re-inserts the filter and all stored products once structure paging has finished.
            if (containKey && canInjectPLP(entityId)) {
                injectInfinitePLPFilter(entityId)
                val storedProducts = mapOfProductLists[entityId]?: arrayListOf<HomeContainer>()
                updateHomeResponseMap(entityId, storedProducts)
            }
        }
        isLoadingAnyApi.postValue(true)
        // Without a list API config only the loading flag is cleared, at the end of this method.
        val apiConfig: ApiConfig? = ApiConfigHandler.getInstance()?.getApiConfig(ProductListDynamicConfigurationFragment.LIST_API_TAG_NAME)
        if (apiConfig != null) {
            // The !! requires an API interface here, unlike the other calls in this class.
            ApiClient.getApiInterface()!!.loadAllProductsV6(entityName, "webp", "https://api.marketplace.example/g/ba/" + apiConfig.path, request).enqueue(object : Callback<ProductListResponse?> {
                override fun onResponse(call: Call<ProductListResponse?>, response: Response<ProductListResponse?>) {
                    isLoadingAnyApi().postValue(false)
                    val body = response.body()
                    // A non-empty page records its request as the last valid one and advances the
                    // offset.
                    if (body?.payload != null && body.payload!!.size > 0) {
                        setValidRequest(request)
                        val childList: java.util.ArrayList<HomeContainer> = java.util.ArrayList<HomeContainer>()
                        val variantsList = body.payload!!.size

                        val pageVariants = body.payload

                        val startKey = entityId+entityName
                        // For example, a start of 20 plus 10 variants stores 30, so the next call
                        // is let through.
                        var newStartValue = plpStartList[startKey]?.plus(variantsList) ?: 0
                        plpStartList[startKey] = newStartValue


                        // One analytics product entry per variant, in page order.
                        val products_properties = arrayOfNulls<Properties.Product>(variantsList)

                        for (i in 0 until variantsList) {
                            val variant = pageVariants!![i]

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
                            // mrp is reported only when it is positive.
                            if (variant.mrp > 0) price_breakup_properties.put("mrp", variant.mrp)
                            product_properties.put("price_breakup", price_breakup_properties)

                            product_properties.put("brand", variant.brandName)
                            product_properties.put("image_url", variant.imageUrl)
                            product_properties.put("name", variant.title)
                            product_properties.put("position", i)
                            // A stock message is reported only when it is non-empty.
                            if ((variant.stockMessage ?: "").isNotEmpty()) {
                                product_properties.put("stock_message", variant.stockMessage)
                            }
                            try {
                                // Any failure to extract a number from moq, including a null
                                // result, records moq as null.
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
                        // Funnel data is sent only when a funnel id exists. A source funnel id is
                        // added when present.
                        if (ctrInfo != null && ctrInfo.funnelId != null) {
                            properties.put("funnel_id", ctrInfo.funnelId)
                            properties.put("funnel_type", ctrInfo.funnelType)
                            if (ctrInfo.sourceFunnelId != null)
                                properties.put("source_funnel_id", ctrInfo.sourceFunnelId)
                        }
                        properties.put("darkStoreId", Methods.getIsDarkStore(context))
                        SegmentHandlerV2.sendEvent(context, "Product List Viewed", properties, true)
                        var i = 0
                        // Variants are paired two per row. For example, 5 variants give rows
                        // (0,1), (2,3) and (4, empty SkVariant).
                        while (i < variantsList) {
                            val firstVariant = pageVariants!![i]
                            val secondVariant: SkVariant = if (i + 1 < variantsList) pageVariants[i + 1] else SkVariant()
                            val plpContainer: HomeContainer = TypeProductListContainer(firstVariant, secondVariant)

                            // Set the ID and type of the plpContainer
                            plpContainer.type = HomeContainer.CONTAINER_PLP_CARD
                            // The row id is the first variant's id as an Int.
                            plpContainer.id = firstVariant.id.toInt()

                            // Add the plpContainer to the childList
                            childList.add(plpContainer)
                            i += 2
                        }


                        // Later pages extend the stored list and are published only when PLP
                        // injection is allowed.
                        if (mapOfProductLists.containsKey(entityId) && !mapOfProductLists.get(entityId).isNullOrEmpty()) {
                            mapOfProductLists[entityId]!!.addAll(childList)
                            if (canInjectPLP(entityId)) {
                                updateHomeResponseMap(entityId, childList)
                            }
                        } else {
                            // childList is the object now stored for the entity, so the filter
                            // container appended next also becomes part of the stored product
                            // list.
                            mapOfProductLists[entityId] = childList
                            if (canInjectPLP(entityId)) {
                                childList.add(getPlpFilterContainer())
                                updateHomeResponseMap(entityId, childList)
                            }
                        }
                    } else if (body == null || body.status != 0 || body.message.isNullOrEmpty() || !isAnyFilterAppliedByUser) {
                        updateHomeResponseMap(entityId, ArrayList(), false)
                    } else {
                        val childList = ArrayList<HomeContainer>()
                        childList.add(getPlpFilterContainer())
                        // The no-products row, with its fixed type, id and texts, is added only
                        // when no earlier product rows exist.
                        if (mapOfProductLists.get(entityId).isNullOrEmpty()) {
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

                override fun onFailure(call: Call<ProductListResponse?>, t: Throwable) {
                    // A failure leaves the offset unchanged, so the check now equals it. Further
                    // calls for this key return early until something sets the check back to -1.
                    updateHomeResponseMap(entityId, ArrayList(), false)
                    isLoadingAnyApi().postValue(false)
                }
            })
        } else {
            // Clears the loading flag raised above when no list config exists.
            isLoadingAnyApi.postValue(false)
        }
    }

    fun notifyFragment() {
        // Reads the current value and posts value + 1, for example 0 becomes 1. Two calls before
        // the first post lands both post the same number.
        val count = fragmentScrollerObserver.value
        var panes = count ?: 0
        fragmentScrollerObserver.postValue(++panes)
    }

    fun loadTopContainer(
        entityId: String?,
        sellerType: String?,
        themeConfig: ThemeConfig?
    ) {
        // Returns when no super category is selected, the entity has no list, or the seller type
        // is not BRAND or BRAND_AGGREGATOR.
        val superCategoryId: Long = (SelectedSuperCategory.getInstance()?.categoryId) ?: return
        val homeContainers = getHomeResponseObserver(entityId)?.value ?: return
        val containers = when (sellerType) {
            "BRAND" -> themeConfig?.brandContainers?.getContainers()
            "BRAND_AGGREGATOR" -> themeConfig?.factoryContainers?.getContainers()
            else -> return
        } ?: return
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(HomeContainer::class.java, HomePayloadDeserializer())
            .create()
        containers.forEach { container ->
            val homeContainer = gson.fromJson(container, HomeContainer::class.java)
            // Only containers for the selected super category are considered.
            if (homeContainer.superCategoryId == null || homeContainer.superCategoryId != superCategoryId) return@forEach
            else {
                // A container is skipped when one of the same type is already in the list.
                val isContainerExist = if (homeContainers.isEmpty()) false
                else homeContainers.any { currentContainer ->
                    currentContainer.type == homeContainer.type
                }
                // Added in place without publishing. The next updateHomeResponseMap sorts it by
                // position.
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
        // Returns -1 when the checks fail. Otherwise it returns the index from indexOf: -1 if not
        // found, or null when the list is null.
        var index: Int? = -1
        if (matchContainer != null
            && !entityId.isNullOrEmpty()
            && matchContainer.type == type
            && list != null
        ) {
            val homeContainers = getHomeResponseObserver(entityId)?.value
            index = homeContainers?.indexOf(matchContainer)
            // Removed in place without republishing. The close-click event below is sent whenever
            // the checks pass, even if nothing was found.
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

    fun observeKey(key: String): LiveData<BrandMallResponse> {
        // Each call builds a new MediatorLiveData tied to the current brandMallBrandCards
        // instance, which resetViewModel replaces.
        val res = MediatorLiveData<BrandMallResponse>()
        res.addSource(brandMallBrandCards) { map ->
            try {
                // An empty key or an absent entry emits null. Exceptions, such as a null map, are
                // swallowed and emit nothing.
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
        // Failures are only logged. Cancelled calls, socket errors and host or connect errors
        // change no state.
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
        // A zero delta is ignored, so it does not dilute the average.
        if (dy == 0) return
        // Keep short history for smoothing
        if (dyHistory.size == 5) {
            dyHistory.removeFirst()
        }
        dyHistory.addLast(dy)
        val smoothedDy = dyHistory.average().toFloat()
        accumulatedScroll += smoothedDy
        // Clamping keeps the accumulation inside 0 to 600, so a change of direction responds at
        // once. For example, 300 accumulated gives progress 0.5.
        accumulatedScroll = accumulatedScroll.coerceIn(0f, maxScrollRange)
        var progress = accumulatedScroll / maxScrollRange
        progress = progress.coerceIn(0f, 1f)
        // setValue requires the main thread, which the recycler's scroll callbacks provide.
        _motionProgress.value = progress.toDouble()

    }

    fun onResponse(call: Call<*>, response: Response<*>) {
        if (response.body() == null) {
            Log.e(TAG, "Response is NULL")
            return
        }
        // The cast requires a BaseApiResponse body. Any other type throws.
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
            // Status 1 publishes the payload. Any other status publishes NO_DATA with an empty
            // list. Other response types are ignored.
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

        // The map is copied and republished only when the key exists.
        if (map.containsKey(key)) {
            val mutableMap = map.toMutableMap()
            mutableMap.remove(key)
            brandMallBrandCards.setValue(mutableMap)
        }
    }

    fun removeHomeContainerFromHomeResponse(entityId: String?, type: Int): Int {
        if (entityId.isNullOrEmpty()) return -1
        val homeContainers = getHomeResponseObserver(entityId)?.value
        var removedContainerIndex = -1
        // Every container of the type is removed. The index returned is the position of the last
        // removal in the shrinking list. For types [3,7,3,7] with type 7, removals happen at 1 and
        // then 2, so 2 is returned.
        if (!homeContainers.isNullOrEmpty()) {
            // The index only advances when nothing was removed at it
            var i = 0
            while (i < homeContainers.size) {
                val container = homeContainers[i]
                if (container.type == type) {
                    homeContainers.remove(container)
                    removedContainerIndex = i
                    continue
                }
                i++
            }
        }
        // The same list object is set again, which still notifies observers. It is set even when
        // the list was null.
        getHomeResponseObserver(entityId)?.setValue(homeContainers)
        return removedContainerIndex
    }

    // --------------------------------------------------------------------------------------------
    // DUMMY DATA
    // --------------------------------------------------------------------------------------------

    fun renderDummyData(context: Context, entityId: String) {
        val fileName = "truck.json"
        // Reads the bundled asset through Methods, and the custom deserializer turns its payload
        // into containers.
        val metaResponse = Methods.readJsonFromAssets(context, fileName)
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(HomeContainer::class.java, HomePayloadDeserializer())
        val gson = gsonBuilder.create()
        val homeContainers =
            gson.fromJson(metaResponse?.payload, Array<HomeContainer>::class.java)
        val list = ArrayList<HomeContainer>().also { list ->
            list.addAll(homeContainers)
        }
        // Published through the normal merge path, without a loader.
        updateHomeResponseMap(entityId, list, false)
    }

    fun resetAndGetAppliedRequest(entityId: String?): ProductListRequest? {
        if (entityId.isNullOrEmpty()) return null
        // Returns null when the entity has no base request.
        val request = mapOfFilterOriginalRequest.get(entityId) ?: return null
        // Applied and temporary both become independent clones of the base, and a third clone is
        // returned so the caller cannot edit the stored one.
        mapOfFilterAppliedRequest.put(entityId, request.makeClone()!!)
        mapOfFilterTemporaryRequest.put(entityId, request.makeClone()!!)
        return mapOfFilterAppliedRequest.get(entityId)!!.makeClone()
    }

    fun resetAndGetTemporaryRequest(entityId: String?): ProductListRequest? {
        if (entityId.isNullOrEmpty()) return null
        val request = mapOfFilterAppliedRequest.get(entityId) ?: return null
        mapOfFilterTemporaryRequest.put(entityId, request.makeClone()!!)
        // Returns the stored temporary object itself, not a clone, so the caller's edits change
        // the stored temporary request.
        return mapOfFilterTemporaryRequest.get(entityId)!!
    }

    fun resetMotionProgress() {
        // Sets the progress back to 0. accumulatedScroll and dyHistory keep their values.
        _motionProgress.value = 0.0
    }

    fun resetPlpReachedEndCounter(entityId: String?) {
        if (entityId.isNullOrEmpty()) return
        val key: String = entityId + sellerType
        // -1 lets the next loadProductList for entityId + sellerType pass the offset check.
        plpApiStartCheckList.put(key, -1)
    }

    fun resetPlpStart(entityId: String) {
        val key: String = entityId + sellerType
        // The next product page for this key starts at offset 0.
        plpStartList.put(key, 0)
    }

    fun resetViewModel() {
        // Values are posted, so observers see the nulls on the main thread after this returns.
        _list.postValue(null)

        // These LiveData are replaced rather than cleared. Observers must attach again through the
        // properties or getters.
        walletDetail = MutableLiveData<BaseApiResponse>()
        brandMallHeader = MutableLiveData<BaseApiResponse>()
        clusterShopHeader = MutableLiveData<BaseApiResponse>()

        brandMallExploreMore = MutableLiveData<BrandMallExploreMore>()
        brandMallBrandCards = MutableLiveData<Map<String, BrandMallResponse>>()

        offerDetail.postValue(null)
        offerApiResponse.postValue(null)

        sellerInfoCard = MutableLiveData<BaseApiResponse>()
        sellerDiscountsCard = MutableLiveData<ProductDetailBestPriceResponse>()

        // Container lists, product lists, sizes and scroll positions are kept. Only the listeners,
        // offsets, home LiveData, initial-call flags and filter requests are cleared.
        loadPlpListenerList.clear()
        isLoadingAnyApi.postValue(false)

        plpStartList.clear()

        // A null id clears every entity's home LiveData.
        clearHomeList(null)
        mapOfFlagForInitialPLPCall.clear()
        mapOfFilterOriginalRequest.clear()
        mapOfFilterAppliedRequest.clear()
        mapOfFilterTemporaryRequest.clear()
    }

    fun setAnyFilterAppliedByUser(anyFilterAppliedByUser: Boolean) {
        // Decides, in loadProductList, whether an empty filtered page shows the no-products row.
        isAnyFilterAppliedByUser = anyFilterAppliedByUser
    }

    fun setSelectedEntity(entityId: String) {
        this._selectedEntity = entityId
    }

    fun setSelectedHPEntity(entity: HomePageEntity?) {
        entity?.let {
            selectedHomepageEntity.setValue(it)
        } ?: run {
            // A null entity replaces the LiveData instead of clearing it, so observers of the old
            // instance keep the last entity.
            selectedHomepageEntity = MutableLiveData()
        }
    }

    /**
     * Only cleared, by clearHomeListResponses. Nothing else in this class writes to it.
     */
    var homeResponseObserver = HashMap<String, MutableLiveData<ArrayList<HomeContainer>>>()

    fun setValidRequest(request: ProductListRequest?) {
        // Called by loadProductList when a page returns products. clearPreviousFilter reuses the
        // request.
        previouslyAppliedValidRequest = request
    }

    fun updateEntityScrolledPosition(entityId: String, position: Int){
        // reInitHomeList compares this position with the container count to decide whether product
        // rows are shown.
        mapOfHomeListScrolledPosition[entityId] = position
    }

    fun getPlpFilterResponseLiveData(entityId: String?): MutableLiveData<FilterListResponse>{
        if(entityId == null || entityId.isEmpty())
            // An empty id gets a detached LiveData that is never updated. Any other id creates or
            // reuses the entity's entry without resetting the offset check.
            return MutableLiveData()
        return mapOfPlpFilterListResponses.getOrPut(entityId){ MutableLiveData() }
    }

    fun updatePlpFilterWithAppliedFilter(entityId: String?){
        if(entityId == null || entityId.isEmpty())
            return

        val appliedFilterList = mapOfAppliedPlpFilterListResponses[entityId]
        // Posts the stored applied filters, or null when none were stored.
        mapOfPlpFilterListResponses[entityId]?.postValue(appliedFilterList)
    }

    fun setApiResponseFailed(getNewTokenFailed: Boolean) {
        // setValue requires the main thread.
        apiResponseFailed.value = getNewTokenFailed
    }

    fun getSellerBrandsCard(): MutableLiveData<SellerBrandsContainerData> {
        return sellerBrandsCard
    }

    fun getSellerCategoriesCard(): MutableLiveData<SellerCategoryContainerData> {
        return sellerCategoriesCard
    }

    fun setSellerDiscountsCard(sellerDiscountsCard: MutableLiveData<ProductDetailBestPriceResponse>) {
        // Replaces the LiveData that getSellerDiscountsCard(Long, String?) writes to.
        this.sellerDiscountsCard = sellerDiscountsCard
    }

    private fun getSellerBrandsCard(sellerId: Long, sellerType: String?) {
        if (sellerBrandsCard.value?.isLoading == true) {
            return
        }
        // The placeholder is posted, so value still shows the previous state until the post lands.
        // Two quick calls can both pass the isLoading check.
        sellerBrandsCard.postValue(SellerBrandsContainerData(null, null).apply {
            status = 51
        })

        // A null API interface returns here and leaves the posted placeholder in place.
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
                // A null body is posted as null, clearing the loading guard.
                sellerBrandsCard.postValue(response.body())
            }
        })
    }

    private fun getSellerCategoriesCard(sellerId: Long, sellerType: String) {
        if (sellerCategoriesCard.value?.isLoading == true) {
            return
        }
        // Set synchronously, so a second call in the same frame sees isLoading and returns.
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
                // A null body is published as null.
                sellerCategoriesCard.value = response.body()
            }
        })
    }

    private fun getSellerDiscountsCard(sellerId: Long, sellerType: String?) {
        if (sellerDiscountsCard.value?.isLoading == true) {
            return
        }
        // A placeholder with status 51 is set before the call. A null API interface leaves it
        // there.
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
                // The result goes to the current sellerDiscountsCard instance, which
                // setSellerDiscountsCard may have replaced.
                sellerDiscountsCard.value = response.body()
            }
        })
    }

    fun loadHomeStructure(baseItem: BaseItem, key: Long) {
        Log.i(MasterHomeVM.TAG, "Home Structure Loading started")
        // A key that has already loaded returns before any request.
        if (savedList.containsKey(key)) {
            return
        }
        // Set before the call, so a second call with another key before the first response makes
        // that response store under the newer key.
        this.key = key
        // The item's target request is parsed as an EntityHomeRequest for the structure call.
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
                // A null body is only logged, and apiResponseFailed is not posted.
                if (response.body() == null) {
                    Log.e(MasterHomeVM.TAG, "Response is NULL")
                } else {
                    val responseBody: BaseApiResponse? = response.body()
                    // Only HomeResponse bodies are processed. Success is posted either way once a
                    // body exists.
                    if (responseBody is HomeResponse) {
                        processHomeResponseData(responseBody)
                    }
                    apiResponseFailed.postValue(false)
                }
            }
        })
    }

    fun clearHomeListResponses(){
        // Both maps are emptied. Observers keep the old LiveData, and getHomeResponseObserver
        // creates new ones on the next access.
        homeResponseObserver.clear()
        mapOfHomeResponses.clear()
    }

    fun removeHomeContainerFromHomeResponse(entityId: String?, container: HomeContainer): Int{
        if(entityId == null || entityId.isEmpty()) return -1
        var index = -1
        val response = getHomeResponseObserver(entityId)?.value
        // Removes every element equal to the container. The index of the last removal is returned,
        // or -1 when none matched.
        if(!response.isNullOrEmpty()) {
            // Removes every matching container; the index of the last removal is returned
            var i = 0
            while (i < response.size) {
                if (response[i] == container) {
                    response.remove(response[i])
                    index = i
                    continue
                }
                i++
            }
        }

        // The list, or null, is set back with setValue, which notifies observers on the main
        // thread.
        getHomeResponseObserver(entityId)?.value = response

        return index
    }

}
