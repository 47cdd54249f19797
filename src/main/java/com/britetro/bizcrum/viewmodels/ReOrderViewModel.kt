/*
 * Loads reorder products page by page from the Retrofit API and exposes them, their categories,
 * and loading, error, paging and empty states as LiveData for the UI. Both entry points,
 * loadProductsFromApi (called from init for page 1) and loadDailyStockByCategory, go through
 * loadProductsByCategory. Its callback resets the lists on page 1 and appends on later pages.
 * allProducts keeps the unfiltered list that filterProductsBySearch narrows, and hasMoreData
 * blocks further page requests until resetPagination or a full page reopens it. Callbacks set
 * LiveData through .value, which LiveData allows only on the main thread.
 */
package com.britetro.bizcrum.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britetro.bizcrum.api.models.NotifyMeResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.models.Category
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.reOrder.ReOderProduct
import com.britetro.bizcrum.models.reOrder.ReOrderRequest
import com.britetro.bizcrum.models.reOrder.ReOrderResponse
import retrofit2.Call
import retrofit2.Callback

class ReOrderViewModel : ViewModel() {


    private val _filteredProducts = MutableLiveData<List<ReOderProduct>?>()
    /**
     * Unfiltered copy of everything loaded so far, kept apart from the shown list so a new search
     * can widen the results again.
     */
    private var allProducts: List<ReOderProduct>? = null
    private val _extraParams = MutableLiveData<ExtraParams?>()
    private val _categories = MutableLiveData<List<Category>?>()
    private val _isLoading = MutableLiveData<Boolean>()
    private val _errorMessage = MutableLiveData<String>()
    private val _dailyStockProducts = MutableLiveData<List<ReOderProduct>?>()
    /**
     * Gates requests for page 2 and later. It becomes false after a short page or any error, and
     * true again only through resetPagination or a page that returns `limit` items.
     */
    private var hasMoreData = true
    private val _canLoadMore  = MutableLiveData<Boolean?>(true)
    val canLoadMore: LiveData<Boolean?> = _canLoadMore
    /**
     * True after an empty or failed load, false after a status-1 response.
     */
    private val _noDataStatus = MutableLiveData<Boolean?>()

    init {
        loadProductsFromApi(page = 1)
    }

    fun clearErrorMessage() {
        _errorMessage.value = null
    }

    fun filterProductsBySearch(query: String) {
        // Before anything loads, the shown list is searched instead, and a null list stays null.
        // Titles that are null never match, and an empty query matches every non-null title.
        val filtered = (allProducts ?: _filteredProducts.value)?.filter {
            (it.title?.contains(query, ignoreCase = true) == true)
        }
        // Replaces the shown list with the matches; each search runs against the full loaded list.
        _filteredProducts.value = filtered
    }


    fun getCategories(): LiveData<List<Category>?> = _categories
    fun getDailyStockProducts(): LiveData<List<ReOderProduct>?> = _dailyStockProducts

    fun getErrorMessage(): LiveData<String> = _errorMessage
    fun getExtraParams(): LiveData<ExtraParams?> = _extraParams
    fun getFilteredProducts(): LiveData<List<ReOderProduct>?> = _filteredProducts

    fun getNoDataStatus(): LiveData<Boolean?> {
        return _noDataStatus
    }

    fun isLoading(): LiveData<Boolean> = _isLoading

    fun loadDailyStockByCategory(categoryId: String, page: Int) {
        loadProductsByCategory(categoryId, page, isDailyStock = true)
    }

    fun loadProductsByCategory(
        categoryId: String,
        page: Int,
        isDailyStock: Boolean = false,
    ) {
        // Prevent duplicate requests & unnecessary calls when no more data exists
        if (!hasMoreData && page > 1) return

        // Show loading state
        _isLoading.value = true
        _errorMessage.value = null

        // Maps "0" and any non-numeric id to 0, the same value loadProductsFromApi sends. For
        // example, "12" becomes 12 and "abc" becomes 0.
        val categoryIdInt = categoryId.takeIf { it != "0" }?.toIntOrNull() ?: 0
        val request = ReOrderRequest(
            limit = 10,
            page = page,
            subcategoryId = categoryIdInt,
            isDailyStock = isDailyStock
        )

        val apiInterface = ApiClient.getApiInterface()

        // When no API interface is returned, no request is sent.
        apiInterface?.getReOrderList(request)?.enqueue(object : Callback<ReOrderResponse> {
            override fun onResponse(
                call: Call<ReOrderResponse>,
                response: retrofit2.Response<ReOrderResponse>
            ) {
                // Cleared first so that every response branch ends the loading state.
                _isLoading.value = false

                if (response.isSuccessful) {
                    // A null body has a null status, so it goes to the not-found branch.
                    if (response.body()?.status == 1) {
                        _noDataStatus.value = false
                        // No data: flag the empty state and stop
                        if (response.body()?.data == null){
                            _noDataStatus.value = true
                            return
                        }

                        // Null lists become empty so the concatenation below always works.
                        val newProducts = response.body()?.data?.reOrderProducts ?: emptyList()
                        val newCategories = response.body()?.data?.categories ?: emptyList()

                        // If first page, reset data before applying new products
                        val currentList = when {
                            page == 1 -> emptyList()  // Reset only when fetching the first page
                            // Daily-stock pages append to their own list. Normal pages append to
                            // the unfiltered list, so an active search does not drop earlier
                            // items.
                            isDailyStock -> _dailyStockProducts.value ?: emptyList()
                            else -> allProducts ?: _filteredProducts.value ?: emptyList()
                        }

                        if (isDailyStock) {
                            _dailyStockProducts.value = currentList + newProducts
                            // In daily-stock mode, the shown list is the daily-stock list.
                            _filteredProducts.value = _dailyStockProducts.value
                        } else {
                            _filteredProducts.value = currentList + newProducts  // Append new products
                        }

                        // Keeps search working across every page loaded so far.
                        allProducts = _filteredProducts.value
                        _categories.value = newCategories

                        // Load more data only if we received `limit` items
                        hasMoreData = newProducts.size >= request.limit
                        // With limit 10, a page of 10 keeps paging open. A page of 7 closes it,
                        // and later calls with page > 1 return early.
                        _canLoadMore.value = hasMoreData

                    } else {
                        // Only a failed first page clears the lists, while a failed later page
                        // keeps the items already shown.
                        if (page == 1) {
                            _noDataStatus.value = true
                            if (isDailyStock) {
                                _dailyStockProducts.value = emptyList()
                            } else {
                                _filteredProducts.value = emptyList()
                            }
                            _filteredProducts.value = emptyList()
                            allProducts = emptyList()
                            _categories.value = emptyList()
                        }

                        hasMoreData = false
                        _canLoadMore.value = false

                        val message = response.body()?.message ?: "No products found"
                        _errorMessage.value = message
                    }
                } else {
                    // Retrofit returns a null body for non-2xx responses, so the default message
                    // is used here.
                    _noDataStatus.value = true
                    hasMoreData = false
                    _canLoadMore.value = false

                    val message = response.body()?.message ?: "No products available."
                    _errorMessage.value = message
                }
            }


            // A network failure leaves the lists and noDataStatus unchanged and only stops paging.
            override fun onFailure(call: Call<ReOrderResponse>, t: Throwable) {
                _isLoading.value = false
                hasMoreData = false
                _canLoadMore.value = false
                _errorMessage.value = "Error: ${t.localizedMessage}"
            }
        })
    }


    fun loadProductsFromApi(page: Int) {
        loadProductsByCategory(categoryId = "0", page, isDailyStock = false)
    }

    /**
     * Must be called before requesting page 2 or later once paging has been closed. Page-1
     * requests ignore the gate.
     */
    fun resetPagination() {
        hasMoreData = true
        _canLoadMore.value = true
    }

    /**
     * A null argument is ignored and the previous value is kept.
     */
    fun setExtraParams(extraParams: ExtraParams?) {
        extraParams?.let {
            _extraParams.value = it
        }
    }

    fun setNotifyMeDisabled(productId: Long) {
        // Copies into a new list so LiveData emits a different instance. The items are the same
        // objects, so the flag change also shows in allProducts.
        val currentList = _filteredProducts.value?.toMutableList() ?: return

        // Find the product and update its `isNotified` flag
        val index = currentList.indexOfFirst { it.id == productId }
        // An unknown id changes nothing and emits nothing.
        if (index != -1) {
            currentList[index].isNotified = true
            Log.d("DEV_TAG :: ", "currentList[index] --> " + currentList[index].title + " || " + currentList[index].isNotified )

            _filteredProducts.value = currentList // Emit a new list to trigger recomposition
        }
    }

    /**
     * Subscribes without touching the product list, so the flag is updated separately through
     * setNotifyMeDisabled. Only failures are reported, through the error message.
     */
    fun triggerNotifyMe(productId: Long) {
        val apiService = ApiClient.getApiInterface()

        val call = apiService?.notifyMe(
            eventName = "VARIANT_IN_STOCK_FOR_BUYER", //can be moved to constants
            domainNiche = "variant",
            linkId = productId
        )

        call?.enqueue(object : Callback<NotifyMeResponse> {
            override fun onResponse(
                call: Call<NotifyMeResponse>,
                response: retrofit2.Response<NotifyMeResponse>
            ) {
                // Any 2xx response counts as success, and its body is not checked.
                if (!response.isSuccessful) {
                    _errorMessage.value = "Failed to subscribe for notifications!"
                }
            }

            override fun onFailure(call: Call<NotifyMeResponse>, t: Throwable) {
                _errorMessage.value = "Error: ${t.localizedMessage}"
            }
        })
    }
}
