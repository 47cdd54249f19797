/*
 * Keeps category selections, one qualities filter and two qualities lists (all and saved) in
 * LiveData, and fetches each from the API through Retrofit, storing the result and returning the
 * cached holder when it already has data. Each fetch sets a status LiveData to loading and then,
 * from the async callback, to done or error. The two list fetches share qualitiesApiStatus, while
 * the filter fetch reports through filterApiStatus. A forced list fetch empties the cached data in
 * place and asks the server from offset zero.
 */
package com.britetro.bizcrum.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.qualities.FilterRequest
import com.britetro.bizcrum.api.models.qualities.FilteredQualitiesRequest
import com.britetro.bizcrum.api.models.qualities.QualitiesFilter
import com.britetro.bizcrum.api.models.qualities.v2.QualitiesCatalogListResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QualitiesViewModel : ViewModel() {
    val selectedParentCat: MutableLiveData<String> = MutableLiveData<String>()
    val selectedChildCat: MutableLiveData<String> = MutableLiveData<String>()
    val selectedSubChildCat: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Written only by the filter fetch; callers read it through getApiStatus because the field is
     * private.
     */
    private val filterApiStatus: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * Shared by both list fetches, so a saved-list call overwrites the status of an all-list call
     * still in flight.
     */
    val qualitiesApiStatus = MutableLiveData<Int>()

    val qualitiesFilter = MutableLiveData<QualitiesFilter>()
    val allQualitiesList = MutableLiveData<QualitiesCatalogListResponse?>()
    val savedQualitiesList = MutableLiveData<QualitiesCatalogListResponse?>()

    /**
     * Status codes written to the status LiveData: loading 1, error -1, done 2.
     */
    val STATUS_LOADING: Int = 1
    val STATUS_ERROR: Int = -1
    val STATUS_DONE: Int = 2

    fun getApiStatus(): MutableLiveData<Int> {
        return filterApiStatus
    }

    /**
     * A null argument leaves the previous response in place rather than clearing it.
     */
    private fun setAllQualitiesList(qualitiesList: QualitiesCatalogListResponse?) {
        if (qualitiesList != null) {
            allQualitiesList.value = qualitiesList
        }
    }

    /**
     * Unlike the list setters, this passes null straight through to the LiveData.
     */
    private fun setQualitiesFilter(qualitiesFilter: QualitiesFilter?) {
        this.qualitiesFilter.value = qualitiesFilter
    }

    private fun setSavedQualitiesList(qualitiesList: QualitiesCatalogListResponse?) {
        if (qualitiesList != null) {
            savedQualitiesList.value = qualitiesList
        }
    }


    /**
     * Forces only the saved list; allQualitiesList is not touched.
     */
    fun forceRefreshData(
        sellerType: String?,
        categoryId: List<Int?>?,
    ) {
        getSavedQualitiesObserver(
            sellerType,
            categoryId, true
        )
    }

    /**
     * Returns allQualitiesList at once; the fetched response, if any, is posted to it later by the
     * callback.
     */
    fun getAllQualitiesObserver(
        sellerType: String?,
        categoryId: List<Int?>?,
        isForced: Boolean = false,
    ): MutableLiveData<QualitiesCatalogListResponse?> {
        qualitiesApiStatus.setValue(STATUS_LOADING)
        //if forced then fetch from server
        if (!isForced && allQualitiesList.value != null) {
            // The check is true when data is null or non-empty, so only a cached response with an
            // empty data list falls through to a network fetch.
            if (allQualitiesList.value?.data?.isEmpty() != true) {
                qualitiesApiStatus.setValue(STATUS_DONE)
                return allQualitiesList
            }
        }

        //first / hard refresh so existing data to be cleared
        if (isForced) {
            // Mutating the held object does not reassign the LiveData value, so observers are not
            // notified of this clearing; with no cached value nothing happens.
            allQualitiesList.value?.data = mutableListOf()
        }
        // if isForced -> offset = 0, then fetch from server
        val offset = if (!isForced) allQualitiesList.value?.data?.size ?: 0 else 0
        val apiInterface: ApiInterface? = ApiClient.apiInterface
        val filter: FilterRequest = FilterRequest()
        // Only the first id is sent; a null or empty list leaves FilterRequest with its default
        // category.
        if (categoryId.orEmpty().isNotEmpty()) {
            filter.categoryId = categoryId.orEmpty()[0]
        }
        val request = FilteredQualitiesRequest(filter, offset)
        val call: Call<QualitiesCatalogListResponse>? =
            apiInterface?.getAllFilteredQualitiesV2(sellerType, request)

        // Labels the request's tag with the same source string that the saved-list fetch uses.
        val requestTag = (call?.request()?.tag()) as RequestTag
        requestTag.source = "qualitiesList"

        // Runs asynchronously; Retrofit on Android delivers these callbacks on the main thread,
        // which is why setValue is used here.
        call?.enqueue(object : Callback<QualitiesCatalogListResponse> {
            override fun onResponse(
                call: Call<QualitiesCatalogListResponse>,
                response: Response<QualitiesCatalogListResponse>,
            ) {
                if (response.body() != null) {
                    // Only status 1 counts as success; the whole body replaces the stored response
                    // rather than being appended to it.
                    if (response.body()?.status == 1) {
                        setAllQualitiesList(response.body())
                        qualitiesApiStatus.value = STATUS_DONE
                    } else {
                        qualitiesApiStatus.value = STATUS_ERROR
                    }
                } else {
                    qualitiesApiStatus.value = STATUS_ERROR
                }
            }

            override fun onFailure(call: Call<QualitiesCatalogListResponse>, t: Throwable) {
                qualitiesApiStatus.value = STATUS_ERROR
            }
        })
        return allQualitiesList
    }

    fun setSelectedParentCat(parentCat: String) {
        selectedParentCat.value = parentCat
    }

    fun setSelectedChildCat(childCat: String) {
        selectedChildCat.value = childCat
    }

    fun setSelectedSubChildCat(subChildCat: String) {
        selectedSubChildCat.value = subChildCat
    }

    fun getSelectedParentCatValue(): String? {
        return selectedParentCat.value
    }

    /**
     * Example: parent "A", child "B", empty sub-child gives "A: B " with a trailing space; an
     * empty parent gives the fixed text.
     */
    val filterTitle: String
        get() {
            if (selectedParentCat.value.isNullOrEmpty()) return "Filter by Category"
            return "${selectedParentCat.value.orEmpty()}: ${selectedChildCat.value.orEmpty()} ${selectedSubChildCat.value.orEmpty()}"
        }

    fun getQualitiesFilterObserver(
        type: Int,
        sellerType: String,
    ): MutableLiveData<QualitiesFilter> {
        // Written before the cache check, so a cached hit still passes through loading to done.
        filterApiStatus.setValue(STATUS_LOADING)
        // Any non-null data counts as cached here, unlike the list fetches, which refetch when
        // data is empty.
        if (qualitiesFilter.getValue() != null && (qualitiesFilter
                .value
                ?.data != null)
        ) {
            filterApiStatus.setValue(STATUS_DONE)
            return qualitiesFilter
        }
        val call: Call<QualitiesFilter>?
        val apiInterface = ApiClient.apiInterface
        // A positive type passes false as the second argument, and zero or negative passes true.
        call = if (type > 0) apiInterface?.getAllQualitiesFilter(sellerType, false) else apiInterface?.getAllQualitiesFilter(sellerType, true)

        val requestTag: RequestTag = (call?.request()?.tag()) as RequestTag
        requestTag.source = "qualitiesFilter"

        call?.enqueue(object : Callback<QualitiesFilter> {
            override fun onResponse(
                call: Call<QualitiesFilter>,
                response: Response<QualitiesFilter>,
            ) {
                if (response.body() != null) {
                    if (response.body()?.status == 1) {
                        // Only status 1 replaces the stored filter; errors keep the earlier value.
                        setQualitiesFilter(response.body())
                        filterApiStatus.setValue(STATUS_DONE)
                    } else {
                        filterApiStatus.setValue(STATUS_ERROR)
                    }
                } else {
                    filterApiStatus.setValue(STATUS_ERROR)
                }
            }

            override fun onFailure(call: Call<QualitiesFilter>, t: Throwable) {
                filterApiStatus.setValue(STATUS_ERROR)
            }
        })
        return qualitiesFilter
    }


    /**
     * Follows the same flow as getAllQualitiesObserver, but uses the saved-qualities endpoint and
     * the savedQualitiesList holder.
     */
    fun getSavedQualitiesObserver(
        sellerType: String?,
        categoryId: List<Int?>?,
        isForced: Boolean = false,
    ): MutableLiveData<QualitiesCatalogListResponse?> {
        qualitiesApiStatus.setValue(STATUS_LOADING)
        //if forced then fetch from server
        if (!isForced && savedQualitiesList.value != null) {
            if (savedQualitiesList.value?.data?.isEmpty() != true) {
                qualitiesApiStatus.setValue(STATUS_DONE)
                return savedQualitiesList
            }
        }

        //first / hard refresh so existing data to be cleared
        if(isForced){
            // Clears only when data is present and non-empty; as in the all-list fetch, observers
            // are not notified by this in-place change.
            if(savedQualitiesList.value?.data != null){
                if(savedQualitiesList.value?.data.orEmpty().isNotEmpty()){
                    savedQualitiesList.value?.data = mutableListOf()
                }
            }
        }
        // if isForced -> offset = 0, then fetch from server
        val offset = if (!isForced) savedQualitiesList.value?.data?.size ?: 0 else 0
        val apiInterface: ApiInterface? = ApiClient.apiInterface
        val filter: FilterRequest = FilterRequest()
        if (categoryId.orEmpty().isNotEmpty()) {
            // Only the first category id is used, as in the all-list request.
            filter.categoryId = categoryId.orEmpty()[0]
        }
        val request = FilteredQualitiesRequest(filter, offset)

        val call: Call<QualitiesCatalogListResponse>? =
             apiInterface?.getSavedFilteredQualitiesV2(sellerType, request)

        val requestTag = (call?.request()?.tag()) as RequestTag
        requestTag.source = "qualitiesList"

        call?.enqueue(object : Callback<QualitiesCatalogListResponse> {
            override fun onResponse(
                call: Call<QualitiesCatalogListResponse>,
                response: Response<QualitiesCatalogListResponse>,
            ) {
                if (response.body() != null) {
                    if (response.body()?.status == 1) {
                        // Replaces the stored saved-list response with the new page.
                        setSavedQualitiesList(response.body())
                        qualitiesApiStatus.value = STATUS_DONE
                    } else {
                        qualitiesApiStatus.value = STATUS_ERROR
                    }
                } else {
                    qualitiesApiStatus.value = STATUS_ERROR
                }
            }

            override fun onFailure(call: Call<QualitiesCatalogListResponse>, t: Throwable) {
                qualitiesApiStatus.value = STATUS_ERROR
            }
        })
        // Returned immediately, before the request completes.
        return savedQualitiesList
    }


}
