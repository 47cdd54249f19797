/*
 * Keeps, for each entity key, an observable list of home containers that merges three sources:
 * paged home-structure containers, injectable containers placed at their injectPosition, and paged
 * product cards preceded by a filter container. Results arrive through Retrofit callbacks
 * (injectables, filters, product pages) or a coroutine launched in viewModelScope (home
 * structure), and most of them pass through updateHomeResponseMap. That method appends to the held
 * list, drops duplicates, keeps the loading row last, re-inserts injectables and posts the result.
 * Paging is shared state: plpStartList holds the next product offset and plpApiStartCheckList the
 * last offset sent, so requesting start 0 again needs both reset, as
 * clearPLPListingAndOldFilterAndApplyNewFilter does. Filter responses and requests are kept per
 * entity, Segment events are sent for viewed containers and product pages, and recycler deltas are
 * turned into a 0..1 motion progress.
 */
package com.britetro.bizcrum.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.segment.analytics.Properties
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.ApiConfig
import com.britetro.bizcrum.api.models.ApiConfigHandler
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.api.models.EntityHomeRequest
import com.britetro.bizcrum.api.models.FilterListResponse
import com.britetro.bizcrum.api.models.HeaderData
import com.britetro.bizcrum.api.models.HomeResponse
import com.britetro.bizcrum.api.models.InjectableContainerRequest
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.ProductListResponse
import com.britetro.bizcrum.api.models.TypeNoPlpData
import com.britetro.bizcrum.api.models.TypeProductListContainer
import com.britetro.bizcrum.api.models.TypeProductListTopFilterContainer
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.HomePayloadDeserializer
import com.britetro.bizcrum.fragments.CATEGORY_TYPE
import com.britetro.bizcrum.fragments.ProductListDynamicConfigurationFragment
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.FilterTag
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.Type10Container
import com.britetro.bizcrum.models.Type14Container
import com.britetro.bizcrum.models.Type3Container
import com.britetro.bizcrum.models.Type4Container
import com.britetro.bizcrum.models.Type6Container
import com.britetro.bizcrum.models.Type7Container
import com.britetro.bizcrum.models.TypeEntityContainer
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.isNull
import kotlin.math.max
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InfiniteHybridPLPViewModel : ViewModel() {

    /**
     * One shared loading row with type -1, added at the end of lists and removed by the
     * remove(loadingContainer) calls below; the sort in updateHomeResponseMap pushes type -1 to
     * the end, so any other container given type -1 would be moved there too.
     */
    val loadingContainer = HomeContainer().apply { type = -1 }
    internal val TAG = "InfiniteHybridPLPViewMo"
    /**
     * Selected entity key; getSelectedEntity and clearPreviousFilter fall back to "none" while it
     * has no value.
     */
    private var _selectedEntity = MutableLiveData<String>()
    /**
     * Index of the filter container in the last list built by updateHomeResponseMap, or -1 when
     * that list had none; read through getPlpFilterPosition.
     */
    private var plpFilterPos = -1
    var notifyAdapterItemUpdate = MutableLiveData(false)
    /**
     * Per-entity LiveData of the list the screen shows, created lazily by getHomeResponseObserver
     * and updateHomeResponseMap; several methods change the held ArrayList in place, so its
     * contents can differ from what observers were last given.
     */
    private val mapOfHomeResponses: HashMap<String, MutableLiveData<ArrayList<HomeContainer>>> =
        HashMap()
    /**
     * Last scrolled position per entity; reInitHomeList injects products when this is past the
     * container count, and clearing the product listing sets it to the last container index.
     */
    val mapOfHomeListScrolledPosition = HashMap<String, Int>()
    /**
     * Injectable containers by key, each inserted at its injectPosition when a list is merged;
     * fetchInjectableContainers stores its results under the key "REGULAR".
     */
    internal val listOfInjectableContainers = HashMap<String, ArrayList<HomeContainer>>()
    /**
     * Entity containers per entity; reInitHomeList puts them first, and initHomeResponseList uses
     * them to seed an empty list.
     */
    private val mapOfHomeEntityLists = HashMap<String, ArrayList<HomeContainer>>()
    var defaultEntityName = ""

    /**
     * Home-structure containers per key and their counts; the count is the start offset of the
     * next home-structure page and the threshold reInitHomeList compares the scroll position
     * against.
     */
    internal val mapOfContainerLists = HashMap<String, ArrayList<HomeContainer>>()
    internal val mapOfContainerListSizes = HashMap<String, Int>()

    /**
     * Top filters per entity: the original set is kept from the first call unless forced, while
     * the previous set is replaced on every updateOriginalFilterList call.
     */
    private var originalFilterList = HashMap<String, ArrayList<GenericFilter>>()
    private var previousFilterList = HashMap<String, ArrayList<GenericFilter>>()

    /**
     * Cached product card containers per entity; a page fetched at start 0 replaces the cache,
     * later pages append, and removing the entry makes the next loadProductList treat its page as
     * the first.
     */
    val mapOfProductLists = HashMap<String, ArrayList<HomeContainer>>()
    /**
     * Set true for an entity once loadProductList gets past its guards; initialPlpCallMade reports
     * it.
     */
    private val mapOfFlagForInitialPLPCall = HashMap<String, Boolean>()
    /**
     * Per-entity gate for adding product cards to the shown list; canInjectPLP treats a missing
     * key as false.
     */
    internal val mapOfCanInjectPLP =  HashMap<String, Boolean>()
    /**
     * Per-entity flag read by reInitHomeList: when true, products are re-added no matter where the
     * user has scrolled.
     */
    val loadPlpListenerList = HashMap<String , MutableLiveData<Boolean>>()
    /**
     * Next product offset per entity, equal to the number of products received since the last
     * reset; e.g. after pages of 20 and 20 it is 40.
     */
    val plpStartList = HashMap<String, Int>()
    /**
     * Start offset of the last product request sent per entity, with -1 meaning none;
     * loadProductList only proceeds while this is below the plpStartList value, so one offset is
     * not fetched twice.
     */
    private val plpApiStartCheckList =  HashMap<String, Int>()
    /**
     * Passed as the seller type on every API call made here.
     */
    var sellerType = "BRAND"
    /**
     * Counter bumped by notifyFragment after each handled product page, so observers see a new
     * value each time.
     */
    var fragmentScrollerObserver = MutableLiveData(0)
    /**
     * When both flags are true for an entity, injectables are placed even beyond the list size,
     * and the no-data container can be shown.
     */
    val hasEntityListReturnedEmpty = HashMap<String, Boolean>()
    val hasProductListReturnedEmpty = HashMap<String, Boolean>()
    /**
     * Filter requests per entity: the applied one is stored only when the apply button triggered
     * loadFilters, the temporary one on every loadFilters call; getNextApplicableRequest hands out
     * clones of them.
     */
    val mapOfFilterOriginalRequest = HashMap<String , ProductListRequest>()
    val mapOfFilterAppliedRequest = HashMap<String, ProductListRequest>()
    val mapOfFilterTemporaryRequest = HashMap<String, ProductListRequest>()
    /**
     * Per-entity filter response LiveData; loadFilters posts a null-payload status 51 response
     * before its request and a status 0 response on failure.
     */
    val mapOfPlpFilterListResponses =

        HashMap<String, MutableLiveData<FilterListResponse>>()
    /**
     * Last filter response received from an apply-button request, restored into the LiveData by
     * updatePlpFilterWithAppliedFilter.
     */
    val mapOfAppliedPlpFilterListResponses = HashMap<String , FilterListResponse?>()

    /**
     * Set true when a home-structure or product request starts; the product callbacks set it back
     * to false.
     */
    val isLoadingAnyApi = MutableLiveData(false)
    /**
     * True when the header data says the page is locked; it stops the filter container from being
     * added and makes loadFilters return at once.
     */
    private var isPageLocked = false

    val headerData = MutableLiveData<HeaderData>()
    /**
     * Fixed for the life of the view model, so every filter container from getPlpFilterContainer
     * has the same id and the distinctBy in updateHomeResponseMap can fold them into one, provided
     * their _id also matches.
     */
    val filterContainerUid = Methods.randomIntegerUUID(8)

    // State to track if the error has already been shown
    var hasAlreadyShownError = false


    init {
        // resetViewModel calls clearHomeList(null), which empties the response map; on a new
        // instance the other maps are already empty, so the call mostly posts isLoadingAnyApi
        // false.
        Log.d("VIEWMODEL_INSTANCE", "ViewModel created: ${this.hashCode()}")
        resetViewModel()
    }

    /**
     * Null or empty lists are ignored, so an earlier injectable list for the key is kept instead
     * of being wiped.
     */
    private fun addInjectableList(injectList: ArrayList<HomeContainer>?, entityId: String) {
        if (injectList == null || injectList.isEmpty()) return
        this.listOfInjectableContainers[entityId] = injectList
    }
    /**
     * Last request whose product page came back non-empty, or the one set by setPlpRequest;
     * clearPreviousFilter reloads filters and products with it.
     */
    private var previouslyAppliedValidRequest: ProductListRequest? = null
    /**
     * Funnel fields from this object are added to the "Product List Viewed" event when funnelId is
     * set.
     */
    var infinitePlpCtrInfo: CtrInfo? = null
    /**
     * Enables the no-data container that is shown when the server answers status 0 with a message
     * after a user filter.
     */
    var isAnyFilterAppliedByUser: Boolean = false

    // Timestamp of the last product list request, used to debounce calls
    @Volatile
    private var lastCallTime: Long = 0

    /**
     * Re-adds the cached products, after a filter container unless the page is locked, when the
     * shown list does not already contain all of them; updateHomeResponseMap appends them and
     * folds duplicates by id.
     */
    internal fun addProductListToHomeResponse(entityId: String){
        val productList = mapOfProductLists[entityId]
        if (productList.isNullOrEmpty()) return

        // Defensively get the current value, falling back to a new list.
        val observedList = getHomeResponseObserver(entityId)?.value ?: arrayListOf()
        // Skips the merge when every cached product is already shown, so no redundant post
        // happens.
        if (!observedList.containsAll(productList)) {
            val copyList: ArrayList<HomeContainer> = arrayListOf<HomeContainer>()
            if(!isPageLocked){
                copyList.add(getPlpFilterContainer())
            }
            copyList.addAll(productList)
            updateHomeResponseMap(entityId, copyList, true)
        }
    }

    /**
     * Stamps missing UTM fields on each non-null container and on its items, changing the objects
     * in place, then builds one property map per container and sends all of them in a single event
     * with entity type, id, group and dark store id.
     */
    internal fun fireContainerViewedEvent(
        context: Context,
        response: List<HomeContainer?>,
        eventName: String,
        entityHomeRequest: EntityHomeRequest
    ) {
        val properties = Properties()
        val array: MutableList<Properties> = java.util.ArrayList()
        for (i in response.indices) {
            val container = response[i]
            if (container == null) {
                continue
            }
            // Type4 items are only touched when they have a variant list; each variant in it must
            // be non-null because of the !! on sk, and objectList itself must be non-null.
            if (container is Type4Container) {
                val objectList = container.objectList
                for (j in objectList!!.indices) {
                    val item = objectList[j]
                    if (item != null && item.variantList != null) {
                        item.fromContainer = true
                        if (!item.hasValidInternalUtm()) {
                            item.utmTerms = container.title
                            item.utmContent = item.target
                            item.utmBrand = item.id.toString()
                        }
                        val variantList = item.variantList
                        for (k in variantList!!.indices) {
                            val sk = variantList[k]
                            if (!sk!!.hasValidInternalUtm()) {
                                sk.fromContainer = true
                                sk.utmTerms = container.title
                                sk.utmContent = sk.target
                                sk.utmBrand = sk.id.toString()
                            }
                        }
                    }
                }
            } else if (response[i] is Type10Container) {
                val list = (response[i] as Type10Container).objectList
                for (j in list!!.indices) {
                    val sk = list[j]
                    if (sk != null && sk.variantList != null) {
                        sk.fromContainer = true
                        if (!sk.hasValidInternalUtm()) {
                            sk.utmTerms = response[i]?.title
                            sk.utmContent = sk.target
                            sk.utmBrand = sk.id.toString()
                        }
                        val variantList = sk.variantList
                        for (k in variantList!!.indices) {
                            val skV2 = variantList[k]
                            if (skV2 != null && !skV2.hasValidInternalUtm()) {
                                skV2.fromContainer = true
                                skV2.utmTerms = response[i]?.title
                                skV2.utmContent = skV2.target
                                skV2.utmBrand = skV2.id.toString()
                            }
                        }
                    }
                }
            } else if (response[i] is Type6Container) {
                (response[i] as Type6Container).fromContainer = true
                (response[i] as Type6Container).utmTerms = (response[i] as Type6Container).title
                (response[i] as Type6Container).utmContent = (response[i] as Type6Container).target
                (response[i] as Type6Container).utmBrand = "Home"
                val list: List<SkVariant?>? =
                    (response[i] as Type6Container).objectList
                if (list != null) {
                    for (j in list.indices) {
                        val sk = list[j]
                        if (sk != null && !sk.hasValidInternalUtm()) {
                            sk.fromContainer = true
                            sk.utmTerms = (response[i] as Type6Container).title
                            sk.utmContent = sk.target
                            sk.utmBrand = sk.id.toString()
                        }
                    }
                }
            } else if (response[i] is Type7Container) {
                (response[i] as Type7Container).fromContainer = true
                (response[i] as Type7Container).utmTerms = (response[i] as Type7Container).title
                (response[i] as Type7Container).utmContent = (response[i] as Type7Container).target
                (response[i] as Type7Container).utmBrand = "Home"
                // objectList is untyped here, so each non-null item is cast to BaseItem and any
                // other item type throws ClassCastException.
                val list: List<*>? =
                    (response[i] as Type7Container).objectList
                if (list != null) {
                    for (j in list.indices) {
                        val baseItem = list[j]
                        if (baseItem != null && !(baseItem as BaseItem?)!!.hasValidInternalUtm()) {
                            (baseItem as BaseItem).fromContainer = true
                            baseItem.utmTerms = (response[i] as Type7Container).title
                            baseItem.utmContent = baseItem.target
                            baseItem.utmBrand = baseItem.id.toString()
                        }
                    }
                }
            } else if (response[i] is Type14Container) {
                (response[i] as Type14Container).fromContainer = true
                (response[i] as Type14Container).utmTerms = (response[i] as Type14Container).title
                (response[i] as Type14Container).utmContent = (response[i] as Type14Container).target
                (response[i] as Type14Container).utmBrand = "Home"
                val objectList = (response[i] as Type14Container).objectList
                if (objectList != null) {
                    for (j in objectList.indices) {
                        val sk = objectList[j]
                        if (sk != null && !sk.hasValidInternalUtm()) {
                            sk.fromContainer = true
                            sk.utmTerms = (response[i] as Type14Container).title
                            sk.utmContent = sk.target
                            sk.utmBrand = sk.id.toString()
                        }
                    }
                }
            } else if (response[i] is TypeEntityContainer) {
                (response[i] as TypeEntityContainer).fromContainer = true
                (response[i] as TypeEntityContainer).utmTerms = (response[i] as TypeEntityContainer).title
                (response[i] as TypeEntityContainer).utmContent = (response[i] as TypeEntityContainer).target
                (response[i] as TypeEntityContainer).utmBrand = "Home"
                val objectList = (response[i] as TypeEntityContainer).objectList
                if (objectList != null) {
                    for (j in objectList.indices) {
                        val sk = objectList[j]
                        if (sk != null && !sk.hasValidInternalUtm()) {
                            (sk as BaseItem).fromContainer = true
                            // Entity items join the container title and their own title, e.g.
                            // "Brands" and "Shoes" give "Brands_Shoes", and use "Home" as brand
                            // instead of their id.
                            sk.utmTerms = (response[i] as TypeEntityContainer).title + "_" + sk.title
                            sk.utmContent = sk.target
                            sk.utmBrand = "Home"
                        }
                    }
                }
            }
            // source_type is written only for "object" or "structure" in any letter case; other
            // values leave the key out.
            val map = Properties()
            if ("object"
                    .equals(response[i]?.sourceType, ignoreCase = true)
            ) {
                map["source_type"] = "object"
            } else if ("structure"
                    .equals(response[i]!!.sourceType, ignoreCase = true)
            ) {
                map["source_type"] = "structure"
            }
            map["source_id"] = response[i]!!.id
            // source_id_new prefers a non-empty _id and falls back to id when _id is null or
            // empty.
            if (response[i]?._id != null) {
                if (!response[i]!!._id.isEmpty()) {
                    map["source_id_new"] = response[i]!!._id
                } else {
                    map["source_id_new"] = response[i]!!.id
                }
            } else {
                map["source_id_new"] = response[i]!!.id
            }
            map["id"] = response[i]!!.id
            map["priority"] = response[i]!!.priority
            map["entity_id"] = response[i]!!.entityId
            map["title"] = response[i]?.title
            // SelectedSuperCategory must have an instance here; the !! throws otherwise.
            val selectedCatId = SelectedSuperCategory.getInstance()
            map["super_category"] = selectedCatId!!.categoryName
            array.add(map)
        }
        // entity_type falls back to "Home" when the request has no page type.
        properties.put("entity_type", if (entityHomeRequest?.pageType != null) entityHomeRequest.pageType else "Home")
        properties.put("entity_type_id", entityHomeRequest?.entityId)
        properties.put("group", entityHomeRequest?.groupCatId)
        properties.put("container", array)
        properties.put("darkStoreId", Methods.getIsDarkStore(context))
        SegmentHandlerV2.sendEvent(context, eventName, properties, true)

    }

    /**
     * Replaces the held list with a copy of newList via setValue, without the merging, dedup or
     * injection of updateHomeResponseMap; it does nothing when the entity has no LiveData yet.
     */
    private fun forceSetHomeResponseMap( entityId: String , newList: ArrayList<HomeContainer>, addLoader: Boolean = true) {
        val copyList = ArrayList<HomeContainer>()
        copyList.addAll(newList)
        // Defensively remove any existing loaders. They will be added back if needed.
        copyList.remove(loadingContainer)

        if (addLoader) {
            copyList.add(loadingContainer)
        }
        mapOfHomeResponses[entityId]?.value = copyList
    }

    /**
     * Creates a false-valued LiveData the first time an entity is asked for; null or empty ids get
     * null.
     */
    private fun getLoadPLPListListenerObserver(entityId: String?) : MutableLiveData<Boolean>? {
        if (entityId.isNullOrEmpty()) return null
        if(!loadPlpListenerList.contains(entityId)){
            loadPlpListenerList[entityId] = MutableLiveData(false)
        }
        return loadPlpListenerList[entityId]
    }

    /**
     * Builds a new filter container on each call; all of them share filterContainerUid as id.
     */
    private fun getPlpFilterContainer(): HomeContainer{
        val filterContainer = TypeProductListTopFilterContainer()
        filterContainer.type = HomeContainer.CONTAINER_PLP_FILTER_WITH_MULTIPLE_COMBINATIONS
        filterContainer.id = filterContainerUid
        return filterContainer
    }

    /**
     * Appends the filter container to the held list in place unless a filter container (type
     * 607) is already present. Nothing is posted.
     */
    private fun injectInfinitePLPFilter(entityId: String?) {
        // Null or empty ids and locked pages get no filter container.
        if (entityId.isNullOrEmpty()) return
        if (isPageLocked)  return
        val plpFilterContainer = getPlpFilterContainer()
        // The check is by type, so a filter container already in the held list, whatever its id,
        // stops a second one from being added.
        if (getHomeResponseObserver(entityId)?.value?.any { it.type == HomeContainer.CONTAINER_PLP_FILTER_WITH_MULTIPLE_COMBINATIONS } != true)
            getHomeResponseObserver(entityId)?.value?.add(plpFilterContainer)
    }

    /**
     * Turns a product request into a home-structure request, using 0 for missing ids, and loads it
     * keyed by the category type name.
     */
    private fun internallyFetchHomeStructureForDS(
        context: Context?,
        request: ProductListRequest?,
        categoryType: CATEGORY_TYPE
    ) {
        // With a null request, entityId and groupCatId become 0 and pageType stays null.
        val homeRequest = EntityHomeRequest().apply {
            entityId = request?.getEntityId() ?: 0
            groupCatId = request?.getGroupCatId() ?: 0
            pageType = request?.getPageType()
        }
        loadEntityHomeStructure(
            categoryType.name,
            homeRequest,
            context,
            request
        )
    }

    /**
     * Rebuilds an entity's list from cached parts: entity containers, home containers, then the
     * filter and products when allowed, then injectables at their positions, and merges the
     * result.
     */
    private fun reInitHomeList(entityId: String) {
        Log.d(TAG, "REINITIALISATION HAPPENED")
        // The held list is first set to just the loader, because updateHomeResponseMap appends to
        // whatever is held; without this reset the old items would stay in front of the rebuilt
        // ones.
        forceSetHomeResponseMap(entityId, ArrayList() , true)
        val entityList = mapOfHomeEntityLists[entityId]
        val homeContainerResponse = mapOfContainerLists[entityId]
        val productList = mapOfProductLists[entityId]
        val listToAdd = ArrayList<HomeContainer>()

        if (!entityList.isNullOrEmpty()) {
            listToAdd.addAll(entityList)
        }
        if (!homeContainerResponse.isNullOrEmpty() && !listToAdd.containsAll(homeContainerResponse)) {
            listToAdd.addAll(homeContainerResponse)
        }
        val entityScrolledPosition = getEntityScrolledPosition(entityId)
        val isListLocked  = getLoadPLPListListenerObserver(entityId)?.value

        // Products are added when the listener flag is true or the user scrolled past the home
        // containers, e.g. 12 containers and position 15, and also only when the cache is
        // non-empty and canInjectPLP allows it.
        if (
                (isListLocked == true ||
                entityScrolledPosition > (mapOfContainerListSizes[entityId] ?: 0))
                &&
                !productList.isNullOrEmpty() && canInjectPLP(entityId)
        ) {
            if(!isPageLocked){
                listToAdd.add(getPlpFilterContainer())
            }
            listToAdd.addAll(productList)
        }
        val injectableContainers = listOfInjectableContainers[entityId]
        if (!injectableContainers.isNullOrEmpty()) {
            val homeContainerSize = listToAdd.size
            for (container in injectableContainers) {
                // The size is taken before any insert, so each position is checked against the
                // original size: with 5 items, positions 2 and 7 give one insert at 2 and 7 is
                // skipped; updateHomeResponseMap later drops containers with non-negative
                // injectPosition and inserts injectables again itself.
                if (homeContainerSize > container.injectPosition) {
                    listToAdd.add(container.injectPosition, container)
                }
            }
        }
        updateHomeResponseMap(entityId, listToAdd, true)
    }

    /**
     * setValue is used, so this must run on the main thread; a null header or one without isLocked
     * true unlocks the page.
     */
    private fun setHeaderData(headerData: HeaderData?) {
        this.headerData.value = headerData
        isPageLocked = headerData?.isLocked == true
    }

    /**
     * Central merge for an entity: appends newList to the held list, moves the loader to the end
     * or removes it, drops containers with non-negative injectPosition and duplicates, sorts the
     * loader last, inserts the injectables for the key, records the filter position and posts the
     * result.
     */
    internal fun updateHomeResponseMap(entityId: String, newList: ArrayList<HomeContainer>, addLoader: Boolean = true) {
        if (!mapOfHomeResponses.containsKey(entityId)) {
            mapOfHomeResponses[entityId] = MutableLiveData(arrayListOf())
        }
         // If the held list already contains every new item, nothing changes and nothing is
         // posted; an empty newList never takes this exit.
         if(newList.isNotEmpty() && mapOfHomeResponses[entityId]?.value?.containsAll(newList) == true){
                return
            }
        // This is the held ArrayList itself, not a copy, so the addAll and remove calls below
        // change the list observers already hold before the new one is posted.
        val existingList = mapOfHomeResponses[entityId]?.value?: arrayListOf()
        // An empty list without loader is the end signal: only the loader is removed, via
        // setValue, and injectables are not re-placed.
        if (newList.isEmpty() && !addLoader){
            if(existingList.contains(loadingContainer)){
                existingList.remove(loadingContainer)
                mapOfHomeResponses[entityId]?.value = existingList
            }
            return
        }
        existingList.addAll(newList)

            // The loader is removed and added back so it ends up as the last item even after
            // appending.
            existingList.remove(loadingContainer)
            if (addLoader) {
                existingList.add(loadingContainer)
            }
            // Containers with injectPosition 0 or above are injectables; they are dropped here and
            // placed again below from listOfInjectableContainers, so stale copies do not pile up.
            val normalContainers = existingList.filter { it.injectPosition < 0 }
            // The first container with a given id and _id pair is kept, e.g. two cards with id 101
            // and the same _id leave only the earlier one.
            val distinctNormals = normalContainers
                .distinctBy { setOf(it.id, it._id) }

            // Kotlin's sortedWith is stable, so only the loader moves and all other containers
            // keep their order.
            val sorted = distinctNormals.sortedWith { o1, o2 ->
                // Keep the loading indicator at the end of the list
                when {
                    o1.type == -1 && o2.type != -1 -> 1
                    o2.type == -1 && o1.type != -1 -> -1
                    else -> 0
                }
            }

            val baseList = ArrayList(sorted)
            val injectableContainers = listOfInjectableContainers[entityId]

            // With more than one item, each injectable goes in at its position unless the
            // container already there has its id; the size is taken once, so later inserts do not
            // widen the range. E.g. size 4 and positions 2 and 6: 2 is inserted, and 6 is appended
            // only when both entity and product lists came back empty.
            if (baseList.size > 1 && !injectableContainers.isNullOrEmpty()) {
                val progressiveListSize = baseList.size
                for (container in injectableContainers) {
                    if (progressiveListSize > container.injectPosition) {
                        if (baseList[container.injectPosition].id != container.id) {
                            baseList.add(container.injectPosition, container)
                        }
                    }
                    if (progressiveListSize <= container.injectPosition && hasEntityListReturnedEmpty[entityId] == true && hasProductListReturnedEmpty[entityId] == true){
                        baseList.add(container)
                    }
                }
            } else if (!injectableContainers.isNullOrEmpty() && hasEntityListReturnedEmpty[entityId] == true && hasProductListReturnedEmpty[entityId] == true) {
                baseList.addAll(0, injectableContainers)
            }

        plpFilterPos = baseList.indexOfFirst { it.type == HomeContainer.CONTAINER_PLP_FILTER_WITH_MULTIPLE_COMBINATIONS }

        // postValue delivers on the main thread later, and until then reading the LiveData value
        // still gives the list before this merge; several posts before delivery show only the last
        // one.
        mapOfHomeResponses[entityId]?.postValue(baseList)
    }

    /**
     * A missing key is stored as false, so injection stays off until the flag is set to true in
     * mapOfCanInjectPLP.
     */
    fun canInjectPLP(entityId: String): Boolean {
        return if(mapOfCanInjectPLP.containsKey(entityId)){
            mapOfCanInjectPLP[entityId] ?: false
        } else{
            mapOfCanInjectPLP[entityId] = false
            false
        }
    }

    /**
     * A null or empty id clears every entity's LiveData; otherwise a non-empty list is replaced by
     * the loader alone via setValue and an empty list is left as it is.
     */
    fun clearHomeList(entityId: String?) {
        if (entityId.isNullOrEmpty()) mapOfHomeResponses.clear()
        val currentList = getHomeResponseObserver(entityId)?.value
        if (!currentList.isNullOrEmpty()) {
            val list = ArrayList<HomeContainer>()
            list.add(loadingContainer)
            getHomeResponseObserver(entityId)?.value = list
        }
    }

    /**
     * Prepares a filter change: resets the request guard to -1 and the start to 0 so the next
     * loadProductList fetches page one, drops the cached products, posts an empty filter response
     * once per resetHasShownError, moves the scroll position to the last container and trims the
     * shown list from the filter onwards.
     */
    fun clearPLPListingAndOldFilterAndApplyNewFilter(entityId: String, isAnyFilterAppliedByUser: Boolean) {
        this.isAnyFilterAppliedByUser = isAnyFilterAppliedByUser
        resetPlpReachedEndCounter(entityId)
        mapOfProductLists.remove(entityId)
        if(!hasAlreadyShownError) {

            hasAlreadyShownError = true
            mapOfPlpFilterListResponses[entityId]?.postValue(
                FilterListResponse(

                    ArrayList<GenericFilter>(), "", 0
                ).apply { status = 0 }
            )
        }
        // With this at 0 and the guard at -1, the 0 < -1 check in loadProductList fails in the
        // right way and lets the first page through.
        plpStartList[entityId] = 0
        // E.g. 10 home containers give position 9, and 0 containers give 0 through max.
        mapOfHomeListScrolledPosition[entityId] =
            max((mapOfContainerListSizes[entityId] ?: 0) - 1, 0)

        // With no list held, the size falls back to this entity's filter position, which makes
        // the range check below false, so nothing is trimmed.
        val entityFilterPos = mapOfHomeResponses[entityId]?.value?.indexOfFirst { it.type == HomeContainer.CONTAINER_PLP_FILTER_WITH_MULTIPLE_COMBINATIONS } ?: -1
        val currentHomeListSize = mapOfHomeResponses[entityId]?.value?.size ?: (entityFilterPos + 0)
        if(entityFilterPos >= 0 && currentHomeListSize >= 0 && entityFilterPos < currentHomeListSize) {
            // subList(...).clear() removes the filter and everything after it from the held list
            // in place, without notifying observers.
            mapOfHomeResponses[entityId]?.value?.subList(entityFilterPos, currentHomeListSize)?.clear()
        }
    }


    /**
     * Reloads both filters and products with the last valid request for the selected entity, or
     * for "none" when none is selected; a null context stops before anything is cleared.
     */
    fun clearPreviousFilter(context: Context?) {
        val entityId = _selectedEntity.value?:"none"
        if (context == null) return
        clearPLPListingAndOldFilterAndApplyNewFilter(entityId, true)
        loadFilters(true, entityId, previouslyAppliedValidRequest, null)
        loadProductList(context, entityId, "Product List", previouslyAppliedValidRequest)
    }

    /**
     * Fetches injectable containers, then loads the home structure. On failure the home
     * structure is still loaded, without injectables.
     */
    fun fetchInjectableContainers(
        context: Context?,
        pageType: String,
        groupCatId: Long?,
        priceRangeId: Int?,
        categoryType: CATEGORY_TYPE,
        productListRequest: ProductListRequest?
    ) {
        // The request carries page type, group category and price range; a null API interface
        // makes call null, and then neither the injectables nor the home structure are loaded.
        val request = InjectableContainerRequest(pageType, groupCatId, priceRangeId)
        val call = ApiClient.getApiInterface()
            ?.getInjectableContainerForPage(sellerType, request)

        call?.enqueue(object : Callback<HomeResponse?> {
            override fun onResponse(
                call: Call<HomeResponse?>,
                response: Response<HomeResponse?>
            ) {
                // A missing body, e.g. on an HTTP error status, still loads the home structure and
                // ends the callback.
                val responseContainer =  response.body() ?: return internallyFetchHomeStructureForDS(context, productListRequest, categoryType)
                val tempContainerList = ArrayList<HomeContainer>()
                // The payload is read as a JSON array; each element goes through
                // HomePayloadDeserializer, and an element that fails to parse is logged and
                // skipped so the rest still load.
                if (responseContainer.payload != null && responseContainer.payload?.isJsonNull != true && responseContainer.payload!!.size() > 0) {
                    val gsonBuilder = GsonBuilder()
                    gsonBuilder.registerTypeAdapter(
                        HomeContainer::class.java,
                        HomePayloadDeserializer()
                    )
                    val gson = gsonBuilder.create()
                    for (i in 0 until responseContainer.payload!!.size()) {
                        try {
                            val homeContainer = gson.fromJson(
                                responseContainer.payload!![i],
                                HomeContainer::class.java
                            )
                            tempContainerList.add(homeContainer)
                        } catch (e: Exception) {
                            Log.e(TAG, "" + e.localizedMessage, e)
                        }
                    }
                    // Results are stored under the fixed key "REGULAR" whatever page type was
                    // asked for; if every element failed, the list is empty and the earlier
                    // injectables are kept.
                    addInjectableList(tempContainerList, "REGULAR")
                    if (tempContainerList.isNotEmpty()){
                        // context must be non-null here; the !! throws otherwise, which stops the
                        // home structure load in the line below from running.
                        fireContainerViewedEvent(context!!, tempContainerList,  "Injectable Container Viewed", request.asEntityHomeRequest())
                    }
                }
                // The home structure is loaded after the injectables are stored, so its merges can
                // already place them.
                internallyFetchHomeStructureForDS(context, productListRequest, categoryType)
            }
            override fun onFailure(call: Call<HomeResponse?>, t: Throwable) {
                // The home structure is loaded without injectables
                internallyFetchHomeStructureForDS(context, productListRequest, categoryType)
            }
        })
    }


    /**
     * Null or empty ids give null; otherwise the stored response, which is null until an
     * apply-button filter request succeeds.
     */
    fun getAppliedPlpFilterResponseForEntity(entityId: String?): FilterListResponse? {
        if (entityId.isNullOrEmpty()) return null
        return mapOfAppliedPlpFilterListResponses[entityId]
    }

    fun getContainerListSize(entity: String): Int {
        return mapOfContainerListSizes[entity] ?: 0
    }

    /**
     * Builds a Type3Container from the fixed JSON below with a plain Gson instance, without
     * HomePayloadDeserializer, giving a new object on every call.
     */
    fun getDummyHomeContainerData() : Type3Container{
        val dummyContainerJson = """
            {
              "backgroundColor": [
                "#FFD8A9",
                "#FFF8DC"
              ],
              "bgImageUrl": "",
              "containerConfig": {
                "bottomMargin": 0,
                "bottomPadding": 0,
                "fontFamily": null,
                "fontSize": 6,
                "heightRatio": 1,
                "itemSpacing": 100,
                "listBottomMargin": 0,
                "listTopMargin": 0,
                "subFontSize": 5,
                "titleAlignment": null,
                "titleMarginBottom": 0,
                "titleMarginTop": 10,
                "topMargin": 0,
                "topPadding": 5,
                "widthRatio": 3.5
              },
              "dataSource": "price_ranges",
              "description": null,
              "id": 696969,
              "index": 0,
              "injectPosition": 0,
              "objectList": [
                {
                  "backgroundColor": [
                    "#FFD3C4",
                    "#FFD3C4"
                  ],
                  "imageUrl": "https://images.market.example/prod/price-range-images/locked/100-150.jpg",
                  "index": 1,
                  "priceRangePriority": 1,
                  "priceRangeText": "₹100-₹150",
                  "priority": 1,
                  "status": "locked",
                  "target": "price-locked-bottomsheet",
                  "targetRequest": {
                    "priceRangeId": 164,
                    "rmDetails": {
                      "dsId": 10,
                      "email": "agent@mail.example",
                      "fosId": 6021,
                      "fosName": "Sample Agent",
                      "isRequested": 0,
                      "knowWhyVideoUrl": "https://video.market.example/know-why",
                      "metadata": {
                        "experienceMonth": 4,
                        "experienceYear": 2
                      },
                      "peerjId": "rm6021@chat.market.example",
                      "phone": 9000000000,
                      "profileImage": "https://images.market.example/uploads/profile.jpg",
                      "requestedMessage": "Call me for any help",
                      "requestedOn": null,
                      "status": null,
                      "visitedOn": null
                    }
                  },
                  "title": "₹100-₹150",
                  "titleColor": "#000000"
                },
                {
                  "backgroundColor": [
                    "#92d3ff",
                    "#3d5cf4"
                  ],
                  "imageUrl": "https://images.market.example/prod/price-range-images/locked/150-200.jpg",
                  "index": 2,
                  "priceRangePriority": 2,
                  "priceRangeText": "₹150-₹200",
                  "priority": 2,
                  "status": "requested",
                  "target": "price-locked-bottomsheet",
                  "targetRequest": {
                    "priceRangeId": 165,
                    "rmDetails": {
                      "dsId": 10,
                      "email": "agent@mail.example",
                      "fosId": 6021,
                      "fosName": "Sample Agent",
                      "isRequested": 0,
                      "knowWhyVideoUrl": "https://video.market.example/know-why",
                      "metadata": {
                        "experienceMonth": 4,
                        "experienceYear": 2
                      },
                      "peerjId": "rm6021@chat.market.example",
                      "phone": 9000000000,
                      "profileImage": "https://images.market.example/uploads/profile.jpg",
                      "requestedMessage": "Call me for any help",
                      "requestedOn": null,
                      "status": null,
                      "visitedOn": null
                    }
                  },
                  "title": "₹150-₹200",
                  "titleColor": "#ffffff"
                },
                {
                  "backgroundColor": [
                    "#92d3ff",
                    "#3d5cf4"
                  ],
                  "imageUrl": "https://images.market.example/prod/price-range-images/locked/200-250.jpg",
                  "index": 3,
                  "priceRangePriority": 3,
                  "priceRangeText": "₹200-₹250",
                  "priority": 3,
                  "status": "unlocked",
                  "target": "price-locked-bottomsheet",
                  "targetRequest": {
                    "priceRangeId": 166,
                    "rmDetails": {
                      "dsId": 10,
                      "email": "agent@mail.example",
                      "fosId": 6021,
                      "fosName": "Sample Agent",
                      "isRequested": 0,
                      "knowWhyVideoUrl": "https://video.market.example/know-why",
                      "metadata": {
                        "experienceMonth": 4,
                        "experienceYear": 2
                      },
                      "peerjId": "rm6021@chat.market.example",
                      "phone": 9000000000,
                      "profileImage": "https://images.market.example/uploads/profile.jpg",
                      "requestedMessage": "Call me for any help",
                      "requestedOn": null,
                      "status": null,
                      "visitedOn": null
                    }
                  },
                  "title": "₹200-₹250",
                  "titleColor": "#ffffff"
                },
                {
                  "backgroundColor": [
                    "#ffffff",
                    "#ffffff"
                  ],
                  "imageUrl": "https://images.market.example/prod/price-range-images/locked/250-300.jpg",
                  "index": 4,
                  "priceRangePriority": 4,
                  "priceRangeText": "₹250-₹300",
                  "priority": 4,
                  "status": "locked",
                  "target": "price-locked-bottomsheet",
                  "targetRequest": {
                    "priceRangeId": 167,
                    "rmDetails": {
                      "dsId": 10,
                      "email": "agent@mail.example",
                      "fosId": 6021,
                      "fosName": "Sample Agent",
                      "isRequested": 0,
                      "knowWhyVideoUrl": "https://video.market.example/know-why",
                      "metadata": {
                        "experienceMonth": 4,
                        "experienceYear": 2
                      },
                      "peerjId": "rm6021@chat.market.example",
                      "phone": 9000000000,
                      "profileImage": "https://images.market.example/uploads/profile.jpg",
                      "requestedMessage": "Call me for any help",
                      "requestedOn": null,
                      "status": null,
                      "visitedOn": null
                    }
                  },
                  "title": "₹250-₹300",
                  "titleColor": "#000000"
                },
                {
                  "backgroundColor": [
                    "#ffffff",
                    "#ffffff"
                  ],
                  "imageUrl": "https://images.market.example/prod/price-range-images/locked/300-350.jpg",
                  "index": 5,
                  "priceRangePriority": 5,
                  "priceRangeText": "₹300-₹350",
                  "priority": 5,
                  "status": "locked",
                  "target": "price-locked-bottomsheet",
                  "targetRequest": {
                    "priceRangeId": 168,
                    "rmDetails": {
                      "dsId": 10,
                      "email": "agent@mail.example",
                      "fosId": 6021,
                      "fosName": "Sample Agent",
                      "isRequested": 0,
                      "knowWhyVideoUrl": "https://video.market.example/know-why",
                      "metadata": {
                        "experienceMonth": 4,
                        "experienceYear": 2
                      },
                      "peerjId": "rm6021@chat.market.example",
                      "phone": 9000000000,
                      "profileImage": "https://images.market.example/uploads/profile.jpg",
                      "requestedMessage": "Call me for any help",
                      "requestedOn": null,
                      "status": null,
                      "visitedOn": null
                    }
                  },
                  "title": "₹300-₹350",
                  "titleColor": "#000000"
                },
                {
                  "backgroundColor": [
                    "#ffffff",
                    "#ffffff"
                  ],
                  "imageUrl": "https://images.market.example/prod/price-range-images/locked/350-450.jpg",
                  "index": 6,
                  "priceRangePriority": 6,
                  "priceRangeText": "₹350-₹450",
                  "priority": 6,
                  "status": "locked",
                  "target": "price-locked-bottomsheet",
                  "targetRequest": {
                    "priceRangeId": 169,
                    "rmDetails": {
                      "dsId": 10,
                      "email": "agent@mail.example",
                      "fosId": 6021,
                      "fosName": "Sample Agent",
                      "isRequested": 0,
                      "knowWhyVideoUrl": "https://video.market.example/know-why",
                      "metadata": {
                        "experienceMonth": 4,
                        "experienceYear": 2
                      },
                      "peerjId": "rm6021@chat.market.example",
                      "phone": 9000000000,
                      "profileImage": "https://images.market.example/uploads/profile.jpg",
                      "requestedMessage": "Call me for any help",
                      "requestedOn": null,
                      "status": null,
                      "visitedOn": null
                    }
                  },
                  "title": "₹350-₹450",
                  "titleColor": "#000000"
                },
                {
                  "backgroundColor": [
                    "#ffffff",
                    "#ffffff"
                  ],
                  "imageUrl": "https://images.market.example/prod/price-range-images/locked/450-550.jpg",
                  "index": 7,
                  "priceRangePriority": 7,
                  "priceRangeText": "₹450-₹550",
                  "priority": 7,
                  "status": "locked",
                  "target": "price-locked-bottomsheet",
                  "targetRequest": {
                    "priceRangeId": 170,
                    "rmDetails": {
                      "dsId": 10,
                      "email": "agent@mail.example",
                      "fosId": 6021,
                      "fosName": "Sample Agent",
                      "isRequested": 0,
                      "knowWhyVideoUrl": "https://video.market.example/know-why",
                      "metadata": {
                        "experienceMonth": 4,
                        "experienceYear": 2
                      },
                      "peerjId": "rm6021@chat.market.example",
                      "phone": 9000000000,
                      "profileImage": "https://images.market.example/uploads/profile.jpg",
                      "requestedMessage": "Call me for any help",
                      "requestedOn": null,
                      "status": null,
                      "visitedOn": null
                    }
                  },
                  "title": "₹450-₹550",
                  "titleColor": "#000000"
                },
                {
                  "backgroundColor": [
                    "#ffffff",
                    "#ffffff"
                  ],
                  "imageUrl": "https://images.market.example/prod/price-range-images/locked/550-650.jpg",
                  "index": 8,
                  "priceRangePriority": 8,
                  "priceRangeText": "₹550-₹650",
                  "priority": 8,
                  "status": "locked",
                  "target": "price-locked-bottomsheet",
                  "targetRequest": {
                    "priceRangeId": 171,
                    "rmDetails": {
                      "dsId": 10,
                      "email": "agent@mail.example",
                      "fosId": 6021,
                      "fosName": "Sample Agent",
                      "isRequested": 0,
                      "knowWhyVideoUrl": "https://video.market.example/know-why",
                      "metadata": {
                        "experienceMonth": 4,
                        "experienceYear": 2
                      },
                      "peerjId": "rm6021@chat.market.example",
                      "phone": 9000000000,
                      "profileImage": "https://images.market.example/uploads/profile.jpg",
                      "requestedMessage": "Call me for any help",
                      "requestedOn": null,
                      "status": null,
                      "visitedOn": null
                    }
                  },
                  "title": "₹550-₹650",
                  "titleColor": "#000000"
                }
              ],
              "priority": 0,
              "subtitle": "Our expert will visit & unlock",
              "title": "This is a dummy container",
              "titleColor": "#000000",
              "type": 611
            }
        """.trimIndent()
        return Gson().fromJson(dummyContainerJson, Type3Container::class.java)
    }

    /**
     * Positions not yet recorded count as 0.
     */
    fun getEntityScrolledPosition(entityId: String) = mapOfHomeListScrolledPosition[entityId] ?: 0
    /**
     * Keyed by the category type name; returns 0, not null, when no size is stored.
     */
    fun getHomeResponseListSize(catType: CATEGORY_TYPE): Int? {
        return mapOfContainerListSizes[catType.name] ?: 0
    }
    /**
     * Creates an empty-list LiveData on first request, so each caller of an entity gets the same
     * instance; null or empty ids give null.
     */
    fun getHomeResponseObserver(entityId: String?) : MutableLiveData<ArrayList<HomeContainer>>? {
        if (entityId.isNullOrEmpty()) return null
        if(!mapOfHomeResponses.containsKey(entityId)){
            mapOfHomeResponses[entityId] = MutableLiveData(arrayListOf())
        }
        return mapOfHomeResponses[entityId]
    }

    /**
     * Counts the injectables stored under the category type name, 0 when none.
     */
    fun getInjectableListSize(catType: CATEGORY_TYPE): Int {
        val list = listOfInjectableContainers[catType.name]
        return list?.size ?: 0
    }

    /**
     * Clones the applied request when the apply button was clicked, else the temporary one; the !!
     * throws when loadFilters has not yet stored that request for the entity.
     */
    fun getNextApplicableRequest(
        entityId: String?,
        isApplyButtonClicked: Boolean
    ): ProductListRequest? {
        if (entityId.isNullOrEmpty()) return null
        return if (isApplyButtonClicked) {
            mapOfFilterAppliedRequest[entityId]!!.makeClone()
        } else {
            mapOfFilterTemporaryRequest[entityId]!!.makeClone()
        }
    }

    /**
     * Returns deep copies of the tags of the named original top filter, so callers can change
     * selection without touching the stored originals; null when the name is empty or not found.
     */
    fun getOriginalFilterTagList(
        entityId: String,
        filterName: String?
    ): ArrayList<FilterTag?>? {
        if (filterName.isNullOrEmpty()) return null
        return originalFilterList[entityId]?.firstOrNull { it?.name == filterName }
            ?.tags?.map { it?.copy() }?.let { ArrayList(it) }
    }

    /**
     * Returns the live map, so changes made by the caller affect the request guard in
     * loadProductList.
     */
    fun getPlpApiStartCheckList(): HashMap<String, Int> {
        return plpApiStartCheckList
    }

    fun getPlpFilterPosition(): Int {
        return plpFilterPos
    }

    /**
     * First use for an entity creates the LiveData and sets the request guard to -1, so the next
     * product request passes.
     */
    fun getPlpFilterResponseForEntity(entityId: String?) : MutableLiveData<FilterListResponse>? {
        if(entityId.isNullOrEmpty()){
            Log.d("getPlpFilterResponseForEntity : " , "entityId.isNullOrEmpty()")
            return null
        }
        if(!mapOfPlpFilterListResponses.contains(entityId)){
            mapOfPlpFilterListResponses[entityId] = MutableLiveData()
            plpApiStartCheckList[entityId] = -1
        }
        return mapOfPlpFilterListResponses[entityId]
    }

    /**
     * Stores 0 for an unseen entity before returning it.
     */
    fun getPlpStartValue(entityId: String): Int {
        if (!plpStartList.contains(entityId)){
            plpStartList[entityId] = 0
        }
        return plpStartList[entityId] ?: 0
    }

    /**
     * Same deep copy as getOriginalFilterTagList but from the set replaced on every update.
     */
    fun getPreviousFilterList(entityId: String, filterName: String?) : ArrayList<FilterTag?>? {
        if (filterName.isNullOrEmpty()) return null
        return previousFilterList[entityId]?.firstOrNull { it?.name == filterName }
            ?.tags?.map { it?.copy() }?.let { ArrayList(it) }
    }

    fun getSelectedEntity(): String {
        return _selectedEntity.value?:"none"
    }

    /**
     * Puts the entity containers in front only when nothing is shown yet, then merges the new
     * items; an empty result still reaches updateHomeResponseMap and leaves just the loader
     * appended.
     */
    fun initHomeResponseList(entityId: String?, newItems: List<HomeContainer>) {
        if (entityId.isNullOrEmpty()) return
        val blFull = ArrayList<HomeContainer>()


        // Seed with the entity list only when nothing is shown yet.
        val currentList = getHomeResponseObserver(entityId)?.value
        if (currentList.isNullOrEmpty()) {
            mapOfHomeEntityLists[entityId]?.let { blFull.addAll(it) }
        }

        if(newItems.isNotEmpty()){
            blFull.addAll(newItems)
        }

        updateHomeResponseMap(entityId, blFull, true)
    }

    /**
     * True only when the flag is stored for the entity and is not false; storing true again does
     * not change it.
     */
    fun initialPlpCallMade(entityId: String?): Boolean {
        return if (entityId.isNullOrEmpty()) {
            false
        } else if (mapOfFlagForInitialPLPCall.contains(entityId) && mapOfFlagForInitialPLPCall[entityId] != false) {
            mapOfFlagForInitialPLPCall[entityId] = true
            true
        }else{
            false
        }
    }

    fun isHomeScreenEmpty(entityId: String?): Boolean {
        if (entityId.isNullOrEmpty()) return true
        // getHomeResponseObserver creates the LiveData with an empty list when missing, so for a
        // non-empty id this check passes and the result comes from the emptiness test below.
        if (getHomeResponseObserver(entityId) != null && getHomeResponseObserver(entityId)?.isInitialized == true) {
        } else {
            return true
        }
        return getHomeResponseObserver(entityId)?.value.isNullOrEmpty()
    }

    /**
     * Requests the next home-structure page for a category key: the current container count is the
     * start offset, e.g. 12 loaded containers give start 12 and a non-first call, and 0 marks the
     * first call.
     */
    fun loadEntityHomeStructure(
        categoryType: String?,
        entityHomeRequest: EntityHomeRequest?,
        context: Context?,
        plpRequest: ProductListRequest?
    ) {
        // Nothing is loaded or flagged without a request and a category key.
        if (entityHomeRequest == null || categoryType.isNullOrEmpty()) return
        isLoadingAnyApi.postValue(true)

        if(!mapOfContainerListSizes.containsKey(categoryType)){
            mapOfContainerListSizes[categoryType] = 0
        }

        val start = mapOfContainerListSizes[categoryType] ?: 0
        entityHomeRequest.start = start
        val isFirstCall = start == 0

        // fetchEntityHomeStructure gets this view model to write its results back into; the
        // coroutine is cancelled when the view model is cleared.
        viewModelScope.launch {
            fetchEntityHomeStructure(
                entityHomeRequest,
                this@InfiniteHybridPLPViewModel,
                categoryType,
                isFirstCall,
                plpRequest,
                context
            )
        }
    }

    /**
     * Loads the filter list for an entity: records the request, posts an interim response, adds
     * super category and location to the request, then posts the result or a failure response.
     */
    fun loadFilters(
        isApplyButtonClicked: Boolean,
        entityId: String,
        request: ProductListRequest?,
        filtersApiConfig: ApiConfig?
    ) {
        // Locked pages get no filter request and no LiveData is created for them.
        if(isPageLocked) return
        // First call for an entity creates its LiveData, clears the applied response and sets the
        // product request guard to -1.
        if (!mapOfPlpFilterListResponses.containsKey(entityId)){
            mapOfPlpFilterListResponses[entityId] = MutableLiveData()
            mapOfAppliedPlpFilterListResponses[entityId] = null
            plpApiStartCheckList[entityId] = -1
        }

        // A null request stops here, after the entity's LiveData exists.
        if (request == null) return
        if (request.getScreenType().isNullOrEmpty()) request.setScreenType("GROUP_CAT")

        // The same request object is stored, not a copy, so the changes made to it below also show
        // in the stored requests.
        if (isApplyButtonClicked) {
            mapOfFilterAppliedRequest[entityId] = request
        }
        mapOfFilterTemporaryRequest[entityId] = request

        // Posts a response with null payload and status 51 before the request goes out, so
        // observers get a value before the network result.
        mapOfPlpFilterListResponses[entityId]?.postValue(FilterListResponse(null, "", 0).apply { status = 51 })

        request.setCategoryAgnostic(true)
        // The super-category filter is added only when the request has none yet.
        SelectedSuperCategory.getInstance()?.let {
            if (!request.hasSuperCategoryFilter()) {
                request.addOrUpdateFilter(it.superCategoryFilter)
            }
        }
        val geoLocation = PreferredGeoLocation.getInstance()
        // City and state are set only from a valid preferred location; otherwise the request keeps
        // its own values.
        if (geoLocation!=null && geoLocation.isValidGeoLocation) {
            request.city = geoLocation.city
            request.state = geoLocation.state
        }

        // With no API interface the method returns, and the status 51 response stays the latest
        // value.
        val call = ApiClient.getApiInterface()?.loadProductFiltersV6(
            sellerType,
            "https://api.market.example/g/ss/product/get-filters/",
            request
        )?: return
        call.enqueue(object : Callback<FilterListResponse?> {
            override fun onResponse(call: Call<FilterListResponse?>, response: Response<FilterListResponse?>) {
                val task = response.body()
                // Only a non-empty payload is posted; an empty or missing body posts nothing and
                // leaves the status 51 response in place.
                if (task?.payload.isNullOrEmpty().not()) {
                     mapOfPlpFilterListResponses[entityId]?.postValue(response.body())
                    if (isApplyButtonClicked) {
                        mapOfAppliedPlpFilterListResponses[entityId] = response.body()
                    }
                }
            }

            // Posts a null-payload response with status 0 and the throwable's message; the
            // LiveData is created again if the entry was removed meanwhile.
            override fun onFailure(call: Call<FilterListResponse?>, t: Throwable) {
                if (!mapOfPlpFilterListResponses.containsKey(entityId)) {
                    mapOfPlpFilterListResponses[entityId] = MutableLiveData()
                    if (isApplyButtonClicked) {
                        mapOfAppliedPlpFilterListResponses[entityId] = null
                    }
                }
                mapOfPlpFilterListResponses[entityId]?.postValue(FilterListResponse(null, "", 0).apply {
                    status = 0
                    message = t.message
                })
            }
        })
    }

    /**
     * Fetches the next product page for an entity: debounces, checks the offset guard, sets
     * request.start, restores cached products, then on success sends an analytics event, pairs
     * variants into cards and merges them into the cache and the shown list.
     */
    fun loadProductList(context: Context?, entityId: String?, listName: String?, request: ProductListRequest?) {
        if (entityId.isNullOrEmpty()) return
        val now = System.currentTimeMillis()
        // Calls within 500 ms of the last accepted one are dropped, e.g. calls at 10000 and 10300
        // keep only the first; a dropped call does not move the window.
        if (now - lastCallTime < 500) return

        if (request?.getScreenType().isNullOrEmpty() && request != null) {
            request.setScreenType("GROUP_CAT")
        }
        // This is set before the offset guard, so a call the guard rejects still starts a new 500
        // ms window.
        lastCallTime = now

        // Proceeds only when the recorded offset is below the current start: recorded -1 and start
        // 0 passes and records 0, a repeat at start 0 returns, and after a page of 20 the start is
        // 20 and the next call passes.
        if (plpApiStartCheckList.contains(entityId)) {
            if ((plpApiStartCheckList[entityId] ?: 0) < (plpStartList[entityId] ?: 0)) {
                plpApiStartCheckList[entityId] = plpStartList[entityId] ?: 0
            } else {
                return
            }
        } else {
            plpApiStartCheckList[entityId] = plpStartList[entityId] ?: 0
        }
        Log.d("I_PASSED_AT_", "${plpApiStartCheckList[entityId]} - ${plpStartList[entityId] ?: 0}" )
        // A null request returns after the guard already recorded the offset, so a later call at
        // the same start is blocked until the guard is reset.
        request ?: return
            request.start = plpStartList[entityId] ?: 0
        // Kept before the callback because updateValidRequest sets request.start back to 0 there,
        // and the cache must still know whether this page started at 0.
        val requestStart = request.start

        // With no cache yet the guard goes back to -1, so repeated calls for the first page are
        // not blocked until a cache exists.
        if (!mapOfProductLists.contains(entityId)) {
            mapOfProductLists[entityId] = arrayListOf()
            plpApiStartCheckList[entityId] = -1
        }
        mapOfFlagForInitialPLPCall[entityId] = true

        // When a list is already shown, injection is allowed and the cached products are not all
        // in it, the filter is added if missing and the cached products are merged back before the next
        // page arrives.
        val existingList = getHomeResponseObserver(entityId)?.value
        if (!existingList.isNullOrEmpty() && !(getHomeResponseObserver(entityId)?.value?.containsAll(
                mapOfProductLists[entityId] ?: arrayListOf()) ?: false) && canInjectPLP(entityId)) {
            injectInfinitePLPFilter(entityId)
            updateHomeResponseMap(entityId, mapOfProductLists[entityId] ?: arrayListOf(), true)
        }


        isLoadingAnyApi.postValue(true)
        // Without an API config for the list tag, no request is made and the loading flag is
        // cleared.
        val config = ApiConfigHandler.getInstance()?.getApiConfig(ProductListDynamicConfigurationFragment.LIST_API_TAG_NAME)
        if(config != null) {
            // The API interface must exist here; the !! throws otherwise.
            val response = ApiClient.getApiInterface()!!.loadAllProductsV6(
                sellerType,
                "webp",
                "https://api.market.example/g/ba/" + config.path,
                request
            )
            response.enqueue(object : Callback<ProductListResponse?> {
                override fun onResponse(call: Call<ProductListResponse?>, response: Response<ProductListResponse?>) {
                    isLoadingAnyApi.postValue(false)
                    val responseContainer: ProductListResponse? = response.body()

                    try {
                        // A non-empty payload marks the product list as non-empty and stores the
                        // request, with start reset to 0, as the last valid one for
                        // clearPreviousFilter.
                        if (responseContainer?.payload.isNullOrEmpty().not()) {
                            hasProductListReturnedEmpty[entityId] = false
                            updateValidRequest(request)
                            val homeContainerList = ArrayList<HomeContainer>()
                            val skVariantsList = responseContainer?.payload
                            val size = skVariantsList?.size ?: 0

                            // The offset grows by the page size, e.g. start 20 with 20 products
                            // gives 40.
                            plpStartList[entityId] = plpStartList[entityId]?.plus(size) ?: (0 + size)
                            var products: Array<Properties.Product?>? = null

                            // Builds one analytics product per variant; position is the index
                            // within this page, not in the whole list.
                            for (k in 0 until size step 1) {
                                val variant = skVariantsList!![k]
                                if (products == null) {
                                    products = arrayOfNulls(skVariantsList.size)
                                }
                                val product = Properties.Product(
                                    variant.productId.toString(),
                                    variant.id.toString(),
                                    variant.skPrice
                                )
                                product.put("seller", Properties().apply {
                                    put("seller_name", variant.sellerName)
                                    put("seller_id", variant.sellerId)
                                    put("seller_type", variant.factoryType)
                                })
                                product.put("product_id", variant.productId)
                                product.put("product_score", variant.productScore)
                                if (variant.sizeSet != null) {
                                    product.put("size_set", variant.sizeSet)
                                }
                                product.put("group", variant.subCategory)
                                product.put("variant_count", variant.vCount)
                                product.put("variant_tag", variant.variantTag)
                                product.put("variant_color", variant.colorName)
                                product.put("variant_id", variant.id)
                                product.put("price_breakup", Properties().apply {
                                    put("total_price", variant.totalPrice)
                                    put("surge", variant.surgePrice)
                                    put("is_geo_pricing_applicable", variant.geoPricing)
                                    put("discount", variant.discountAmount)
                                    put("base_price", variant.basePrice)
                                    // mrp is added only when positive, so zero or negative values
                                    // leave the key out.
                                    if (variant.mrp > 0) {
                                        put("mrp", if (variant.mrp > 0) variant.mrp else null)
                                    }
                                })
                                product.put("brand", variant.brandName)
                                product.put("image_url", variant.imageUrl)
                                product.put("name", variant.title)
                                product.put("position", k)
                                if (variant.stockMessage != null && !variant.stockMessage!!.isEmpty()) {
                                    product.put("stock_message", variant.stockMessage)
                                }
                                // If moq cannot be parsed to an int, the exception is caught and
                                // moq is sent as null.
                                try {
                                    product.put("moq", Methods.extractInt(variant.moq)!!.toInt())
                                } catch (ex: Exception) {
                                    product.put("moq", null)
                                }
                                product.put("category", variant.category)
                                product.put("sub_category", variant.subCategory)
                                product.put("locked", variant.isLocked)
                                products[k] = product
                            }
                            val viewedEvent = Properties().apply {
                                put("list_id", listName)
                                products?.let { putProducts(*it) }
                                put("result_count", responseContainer!!.resultCount)
                                put("source", "INFINITE_PLP")

                                infinitePlpCtrInfo?.let { info ->
                                    if (info.funnelId != null) {
                                        put("funnel_id", info.funnelId)
                                        put("funnel_type", info.funnelType)
                                        if (info.sourceFunnelId != null) {
                                            put("source_funnel_id", info.sourceFunnelId)
                                        }
                                    }
                                }
                            }
                            SegmentHandlerV2.sendEvent(context, "Product List Viewed", viewedEvent, true)

                            // Variants are paired into two-column cards: 5 variants give cards
                            // (0,1), (2,3) and (4, empty SkVariant); each card takes the first
                            // variant's id as an Int.
                            for (i in 0 until size step 2) {
                                val skVariant1: SkVariant = skVariantsList!![i]
                                val skVariant2: SkVariant =
                                    if (i + 1 < size) skVariantsList[i + 1] else SkVariant()
                                val container: HomeContainer = TypeProductListContainer(skVariant1, skVariant2)
                                container.type = HomeContainer.CONTAINER_PLP_CARD
                                container.id = skVariant1.id.toInt()
                                homeContainerList.add(container)
                            }

                            // An existing cache is replaced by a start-0 page or extended by a
                            // later one, and only the new cards are merged into the shown list
                            // when injection is allowed.
                            if (mapOfProductLists.contains(entityId) && mapOfProductLists[entityId].isNullOrEmpty().not()) {
                                // A page requested from start 0 replaces the cached product list,
                                // so it is cleared before adding.
                                if (requestStart == 0) {
                                    mapOfProductLists[entityId]?.clear()
                                }
                                mapOfProductLists[entityId]?.addAll(homeContainerList)
                                if(canInjectPLP(entityId)){
                                    updateHomeResponseMap(entityId, homeContainerList, true)
                                }
                            } else {
                                // The cache holds this same list object, so the filter container
                                // added to it two lines below is also in the cache; the held list
                                // gets one through injectInfinitePLPFilter unless it already has
                                // one.
                                mapOfProductLists[entityId] = homeContainerList
                                if(canInjectPLP(entityId)){
                                    injectInfinitePLPFilter(entityId)
                                    if(!isPageLocked){
                                        homeContainerList.add(getPlpFilterContainer())
                                    }
                                    updateHomeResponseMap(entityId, homeContainerList, true)
                                }
                            }
                        } else {
                            // An empty or missing payload marks the product list empty and only
                            // removes the loader.
                            hasProductListReturnedEmpty[entityId] = true
                            updateHomeResponseMap(entityId, arrayListOf(), false)
                        }

                        // Status 0 with a message after a user filter shows the filter and, when
                        // no products are cached, a no-data container; the loader is removed.
                        if(responseContainer?.status == 0 && responseContainer.message.isNullOrEmpty().not() && isAnyFilterAppliedByUser){
                                val newList = ArrayList<HomeContainer>()
                            newList.add(getPlpFilterContainer())
                                if(mapOfProductLists[entityId].isNullOrEmpty()){
                                    val noPlpDataContainer = TypeNoPlpData().apply {
                                        type = HomeContainer.CONTAINER_PLP_NO_DATA_AFTER_FILTER_APPLICATION
                                        id = -69
                                        title = "No Products Available"
                                        subTitle = "Go Back"

                                    }
                                    newList.add(noPlpDataContainer)
                                }
                             updateHomeResponseMap(entityId, newList, false)
                        }

                        // When both sources returned empty and there are no injectables, an empty
                        // shown list gets the filter plus a type 1000 no-data container; with
                        // injectables, those alone are merged. The emptiness check reads the
                        // value, which may not yet include recent posts.
                        if(listOfInjectableContainers[entityId].isNullOrEmpty() && hasEntityListReturnedEmpty[entityId] == true && hasProductListReturnedEmpty[entityId] == true){
                            if(mapOfHomeResponses[entityId]?.value.isNullOrEmpty()){
                                val newList = ArrayList<HomeContainer>()
                                newList.add(getPlpFilterContainer())
                                if(mapOfProductLists[entityId].isNullOrEmpty()){
                                    val noPlpDataContainer = TypeNoPlpData().apply {
                                        type = 1000
                                        id = -69
                                        title = "No Products Available"
                                        subTitle = ""

                                    }
                                    newList.add(noPlpDataContainer)
                                }
                                updateHomeResponseMap(entityId, newList, false)
                            }
                        }else if(listOfInjectableContainers[entityId].isNullOrEmpty().not() && hasEntityListReturnedEmpty[entityId] == true && hasProductListReturnedEmpty[entityId] == true){
                            updateHomeResponseMap(entityId, listOfInjectableContainers[entityId]!!, false)
                        }
                          // Runs after each handled response so observers learn that a page was
                          // processed.
                          notifyFragment()

                    } catch (e: Exception) {
                       // Any exception in the handling is logged and swallowed, which also skips
                       // notifyFragment for that response.
                       Log.d("AAAAHHHH!!!", e.message ?: e.toString())
                    }
                }


                override fun onFailure(call: Call<ProductListResponse?>, t: Throwable) {
                    // entityId cannot be null here because of the early return at the top; the
                    // loader is removed and loading is cleared.
                    updateHomeResponseMap(entityId!!, arrayListOf(), false)
                    isLoadingAnyApi.postValue(false)
                }
            })

    } else {
        isLoadingAnyApi.postValue(false)
    }
    }


    /**
     * Reads the current value and posts it plus one; two calls before the post is delivered both
     * read the same value and post the same number.
     */
    fun notifyFragment() {
        val currentValue = fragmentScrollerObserver.value ?: 0
        fragmentScrollerObserver.postValue(currentValue + 1)
    }


    /**
     * Holds the last five scroll deltas for the moving average.
     */
    private val dyHistory = ArrayDeque<Int>()
    private var accumulatedScroll = 0f
    /**
     * Scroll distance, in the units of dy, that maps to progress 1.
     */
    private val maxScrollRange = 600f
    private val _motionProgress = MutableLiveData<Double>()
    val motionProgress: LiveData<Double> = _motionProgress

    /**
     * Turns scroll deltas into progress: the average of the last five deltas is added to a total
     * kept within 0..600, and progress is the total over 600. E.g. deltas 10, 20, 30 give averages
     * 10, 15, 20, a total of 45 and progress 0.075.
     */
    fun onRecyclerScrolled(dy: Int) {
        // Zero deltas are ignored so they do not pull the average down.
        if (dy == 0) return

        if (dyHistory.size == 5) {
            dyHistory.removeFirst()
        }
        // Add the new dy value to the end of the list
        dyHistory.addLast(dy)
        val averagedDy = dyHistory.average().toFloat()

        // Use the averaged value for the calculation
        accumulatedScroll = (accumulatedScroll + averagedDy).coerceIn(0f, maxScrollRange)
        // Calculate progress
        val progress = (accumulatedScroll / maxScrollRange).coerceIn(0f, 1f)
        // setValue is used, so this must be called on the main thread.
        _motionProgress.value = progress.toDouble()
    }

    fun resetHasShownError() {
        hasAlreadyShownError = false
    }

    /**
     * Sets the guard to -1 so the next loadProductList passes its offset check at any start of 0
     * or more.
     */
    fun resetPlpReachedEndCounter(entityId: String?){
        if (entityId.isNullOrEmpty()) return
        plpApiStartCheckList[entityId] = -1
    }

    fun resetPlpStart( entityId: String) {
        plpStartList[entityId] = 0
    }
    /**
     * Clears listeners, starts, the home lists, the initial-call flags and the stored filter
     * requests; product caches, container lists, injectables, filter lists and filter responses
     * are kept.
     */
    fun resetViewModel() {
        loadPlpListenerList.clear()
        isLoadingAnyApi.postValue(false)
        plpStartList.clear()
        clearHomeList(null)
        mapOfFlagForInitialPLPCall.clear()
        mapOfFilterOriginalRequest.clear()
        mapOfFilterAppliedRequest.clear()
        mapOfFilterTemporaryRequest.clear()
    }

    /**
     * Stores the request as the last valid one and takes its header data, which also sets the page
     * lock.
     */
    fun setPlpRequest(request: ProductListRequest?) {
        previouslyAppliedValidRequest = request
        setHeaderData(request?.getHeaderData())
    }

    fun setSelectedEntity(entity: String) {
        // setValue is used, so this must run on the main thread.
        _selectedEntity.value = entity
    }

    fun updateEntityScrolledPosition(entityId: String, position: Int) {
        mapOfHomeListScrolledPosition[entityId] = position
    }

    /**
     * Keeps only top filters, deep-copying each filter and its tags; the previous set is always
     * replaced, and the original set only the first time or when forced.
     */
    fun updateOriginalFilterList(
        entityId: String,
        list: ArrayList<GenericFilter?>?,
        forceUpdate: Boolean
    ) {
        if (list.isNullOrEmpty()) return
        // The showTop == true test excludes null entries, so the !! in the map step cannot throw.
        val topFilters = list.asSequence()
            .filter { it?.showTop == true }
            .map {
                it!!.copy().apply { tags = it.tags?.map { tag -> tag?.copy() }?.let(::ArrayList) }
            }
            .toCollection(ArrayList())
        previousFilterList[entityId] = topFilters

        if (!originalFilterList.containsKey(entityId) || forceUpdate) {
            originalFilterList[entityId] = list
                .filter { it?.showTop == true }
                .map {
                    it!!.copy().apply { tags = it.tags?.map { tag -> tag?.copy() }?.let(::ArrayList) }
                }
                .let(::ArrayList)
            Log.d("originalFilterList", "I was updated with $forceUpdate")
        }
    }

    fun updatePlpFilterWithAppliedFilter(entityId: String?) {
        if (entityId.isNullOrEmpty()) return
        // Posts the stored applied response, which can be null, back to the filter LiveData.
        mapOfPlpFilterListResponses[entityId]?.postValue(mapOfAppliedPlpFilterListResponses[entityId])
    }

    /**
     * Marks one price-range item as requested: finds the injectable whose injectPosition equals
     * containerPos, updates the item at itemPos and moves the container to the end of the entity's
     * injectable list; null or negative positions do nothing.
     */
    fun updatePriceUnlockRequestedContainer(entityId: String, containerPos: Int?, itemPos: Int?, imageUrl: String?, priceRangeText: String?, bgImageUrl: String?, backgroundColor: List<String>?, titleColor: String?){
        if (
                !containerPos.isNull() && (containerPos ?: -1) >=0 &&
                !itemPos.isNull() && (itemPos ?: -1) >=0
        ) {
            try {
                // If no injectable has that position, the cast of null to Type3Container throws
                // and the catch below logs it, so nothing changes.
                val priceUnlockContainer =
                    listOfInjectableContainers[entityId]?.firstOrNull { it.injectPosition == containerPos } as Type3Container
                listOfInjectableContainers[entityId]?.remove(priceUnlockContainer)
                priceUnlockContainer.objectList?.get(itemPos ?: 0)?.imageUrl = imageUrl
                priceUnlockContainer.objectList?.get(itemPos ?: 0)?.status = "requested"
                priceUnlockContainer.objectList?.get(itemPos ?: 0)?.bgImageUrl = bgImageUrl
                // The price text falls back to the title, and this runs before the title is
                // rewritten below, so it gets the old title.
                priceUnlockContainer.objectList?.get(itemPos ?: 0)?.priceRangeText = priceRangeText
                    ?: priceUnlockContainer.objectList?.get(itemPos ?: 0)?.title
                priceUnlockContainer.objectList?.get(itemPos ?: 0)?.backgroundColor =
                    backgroundColor ?: listOf("#92d3ff", "#3d5cf4")
                priceUnlockContainer.objectList?.get(itemPos ?: 0)?.titlColor = titleColor ?: "#FFFFFF"
                priceUnlockContainer.objectList?.get(itemPos ?: 0)?.target = "price-requested-bottomsheet"
                // The title gets wrapped, e.g. "A" becomes "Already requested to unlock A Price
                // Range".
                priceUnlockContainer.objectList?.get(itemPos ?: 0)?.title =
                    "Already requested to unlock ${priceUnlockContainer.objectList?.get(itemPos ?: 0)?.title} Price Range"
                listOfInjectableContainers[entityId]?.add(priceUnlockContainer)
            } catch (e: Exception) {
                Log.d(TAG, e.localizedMessage)
            }
        }
    }
    /**
     * Returns copies of the combined tags with isSelected taken from the selection entry with the
     * same value, false when none matches; with no selection, plain copies are returned. E.g.
     * combined [a, b] and selection [b selected] give [a false, b true].
     */
    fun updateTagsState(
        combinedList: ArrayList<FilterTag?>?,
        selectionList: ArrayList<FilterTag?>?
    ): ArrayList<FilterTag?>? {
        if (combinedList.isNullOrEmpty()) return null
        if (selectionList.isNullOrEmpty()) {
            return combinedList.map { it?.copy() }.let(::ArrayList)
        }
        val resultList = arrayListOf<FilterTag?>()
        for (tag in combinedList) {
            val cloned = tag?.copy()
            val match  = selectionList.firstOrNull{
                it?.value == cloned?.value
            }
            cloned?.isSelected = match?.isSelected ?: false
            resultList.add(cloned)
        }
        return resultList
    }

    /**
     * Changes the passed request itself, setting its start to 0 before storing it.
     */
    fun updateValidRequest(request: ProductListRequest?) {
        request?.start = 0
        previouslyAppliedValidRequest = request
    }

    /**
     * The headerData property already creates a JVM getter named getHeaderData, so this function
     * gets another JVM name to avoid a clash.
     */
    @JvmName("getHeaderDataValue")
    fun getHeaderData(): HeaderData? {
        return headerData.value
    }

}
