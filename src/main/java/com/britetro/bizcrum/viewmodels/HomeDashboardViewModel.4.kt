package com.britetro.bizcrum.viewmodels

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.GenericResponse
import com.britetro.bizcrum.api.models.ApiConfig
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.SelectedSuperCategoryData
import com.britetro.bizcrum.api.models.SuperCategoryData
import com.britetro.bizcrum.api.models.UserPreference
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.TypeHomeDashboardContainer
import com.britetro.bizcrum.models.brandMall.BrandMallResponse
import com.britetro.bizcrum.models.home.entities.HomePageEntity
import com.britetro.bizcrum.tools.Methods
import kotlinx.coroutines.launch

// This file shows part 4 of 9 of the HomeDashboardViewModel class. This part holds the
// home-screen checks that verify connectivity before loading brand mall, seller, shop,
// filter, offer and wallet content, plus a few helpers for injecting and selecting containers.
// Members used here but declared in other parts:
//   private fun getAggregatorBrandDetail(sellerId: Long)
//   private fun getBrandMallCard(aggregatorId: Long, sellerId: Long)
//   private fun getSellerContainerCard(sellerId: Long)
//   private fun loadBrandMallHeader(sellerId: Long, shopType: String, containerType: String, sellerType: String)
//   private fun loadBrandMallProducts(sellerType: String, superCategory: SelectedSuperCategory, b: String, request: ProductListRequest)
//   private fun loadClusterShopHeader(sellerId: Long, shopType: String, containerType: String, sellerType: String?)
//   private fun loadOfferDetails(request: TypeHomeDashboardContainer.Request)
//   private fun loadRecommended(sellerType: String, superCategory: SelectedSuperCategory, baseItem: BaseItem?)
//   private fun loadShopCategory(url: String)
//   private fun loadWalletDetails()
//   private fun reInitHomeList(entityId: String, showLoader: Boolean)
//   fun fetchInjectableContainers(c: Context?, pageType: String, groupCatId: Long?, priceRangeId: Int?, b: String)
//   fun getHomeResponseObserver(entityId: String?): MutableLiveData<ArrayList<HomeContainer>>?
//   fun loadFilters(c: Boolean, b: String, request: ProductListRequest?, filtersApiConfig: ApiConfig?, sellerType: String)
//   fun setSelectedHPEntity(entity: HomePageEntity?)
//   private fun getSellerBrandsCard(sellerId: Long, sellerType: String?)
//   private fun getSellerCategoriesCard(sellerId: Long, sellerType: String)
//   private fun getSellerDiscountsCard(sellerId: Long, sellerType: String?)
class HomeDashboardViewModel : ViewModel() {
    /**
     * Lateinit, so it must be assigned before checkAndLoadRecommended reaches its offline branch,
     * or the access throws.
     */
    private lateinit var recommendedProductList: MutableLiveData<GenericResponse<List<SkVariant>>>

    /**
     * Keyed by entity id; an empty list here counts the same as a missing one in
     * callInitialApiOnCategorySwitch.
     */
    internal val mapOfContainerLists: HashMap<String, ArrayList<HomeContainer>> = HashMap()

    /**
     * Lateinit, so it must be assigned before addProductToBrandMall is called with products.
     */
    private lateinit var brandMallBrandCards: MutableLiveData<Map<String, BrandMallResponse>>

    /**
     * Per-entity container count, read in categorySelected to decide what the PLP listener
     * receives.
     */
    internal val mapOfContainerListSizes: HashMap<String, Int> = HashMap()
    internal val mapOfCanInjectPLP: HashMap<String, Boolean> = HashMap()
    /**
     * Entities without a registered listener get nothing posted; postValue may be called from any
     * thread.
     */
    private val loadPlpListenerList: HashMap<String, MutableLiveData<Boolean>> = HashMap()

    fun addProductToBrandMall(
        key: String,
        status: Int,
        message: String?,
        products: List<SkVariant>?
    ) {
        // A null product list leaves the cards untouched and posts nothing.
        products?.let {
            // A new map is built and assigned, so observers receive a fresh instance. Because this
            // uses setValue, it must run on the main thread.
            val m = (brandMallBrandCards.value ?: emptyMap()).toMutableMap()
            // The key must already have an entry; the cast fails on a missing key.
            val response = m[key] as BrandMallResponse
            // If data or its best-selling detail is null, the entry is reassigned unchanged and
            // observers are still notified.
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
        if (entityId.isNullOrEmpty()) return false
        // True only for a non-empty id whose container list is absent or empty; a loaded list
        // means the initial API call is skipped.
        if (mapOfContainerLists.containsKey(entityId) && mapOfContainerLists[entityId].isNullOrEmpty().not()) {
            return false
        }
        return true
    }

    fun canInjectPLP(entityId: String): Boolean {
        if (mapOfCanInjectPLP.containsKey(entityId)) {
            return mapOfCanInjectPLP[entityId] == true
        }
        // The first query for an entity records false, so it stays false until another member
        // stores true for that key.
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

        if (!sellerType.isNullOrEmpty() && !entityId.isNullOrEmpty()) {
            Log.d("ALEX : ", mapOfContainerListSizes[entityId].toString())
            // Elvis binds tighter than the comparison, so this reads as (size ?: 0) > 0. An entity
            // with no recorded size counts as empty and posts false.
            if (mapOfContainerListSizes[entityId] ?: 0 > 0) {
                loadPlpListenerList[entityId]?.postValue(true)
            } else {
                loadPlpListenerList[entityId]?.postValue(false)
            }

            // Runs before the preference request, so the list is reset and the loader shown
            // whatever the network result is.
            reInitHomeList(entityId, true)
            viewModelScope.launch {
                try {
                    val response = UserPreference().apply {
                        // A null category id is sent as 0.
                        selectedSuperCategory = SelectedSuperCategoryData(
                            categoryItem.id ?: 0,
                            categoryItem.title,
                            categoryItem.iconUrl
                        )
                    }.run {
                        ApiClient.apiInterface?.updateUserPreferenceV2(this)
                    }
                    // Status 1 means success. Only then is the entity made current and the
                    // callback invoked; any other status leaves the selection unchanged.
                    if (response != null && response.status == 1) {
                        setSelectedHPEntity(entity)
                        callback?.invoke()
                    }
                    // Runs whenever the request completes without throwing, even when the status
                    // is not 1.
                    if (Methods.getIsDarkStorePincode(context)) {
                        fetchInjectableContainers(
                            context,
                            "HOME",
                            null,
                            null,
                            entityId.ifEmpty { "none" })
                    }
                } catch (e: java.lang.Exception) {
                    // Any failure ends the coroutine quietly. Neither the callback nor the
                    // injectable fetch runs, and the list stays re-initialised.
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
        if (entityId.isNullOrEmpty() || homeContainer == null || index < 0) {
            return false
        }
        // Requires a home list already loaded for this entity; the non-null assertion throws if
        // the observer or its value is missing.
        val res = getHomeResponseObserver(entityId)?.value!!
        // An index equal to the size is rejected too, so a container can be inserted before an
        // existing one but never appended at the end.
        if (index >= res.size) {
            return false
        } else {
            val type = homeContainer.type
            // Stays -1 when no container of the same type exists; only then is the new one
            // inserted, so each type appears at most once.
            var i = -1
            // Remember the last position that already holds a container of the same type
            getHomeResponseObserver(entityId)?.value!!.forEachIndexed { it, _ ->
                getHomeResponseObserver(entityId)?.value?.get(it)?.run {
                    if (this.type == type) {
                        i = it
                    }
                }
            }
            // The list is changed in place and the LiveData value is not reassigned, so this call
            // by itself does not notify observers. Later items shift one position to the right.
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
        // A null context returns silently, with no toast.
        if (context == null) return
        if (Methods.isInternetConnected(context)) {
            // A null seller type is passed on as an empty string.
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
            // Offline, this publishes a no-internet response instead of a toast. Retry re-runs the
            // same check with the original arguments. With a null context the value becomes null.
            recommendedProductList.value = context?.getString(R.string.internet_is_slow_or_server_not_responding)
                ?.let {
                    GenericResponse.noInternet(it, null, object : RetryCallback {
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
            // A null seller type falls back to "BRANDS".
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

    companion object {
        /**
         * Nullable because simpleName is nullable.
         */
        val TAG: String? = HomeDashboardViewModel::class.simpleName
    }
}
