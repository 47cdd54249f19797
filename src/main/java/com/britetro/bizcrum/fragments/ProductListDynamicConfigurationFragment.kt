/*
 * Resolves, during onCreate, the ApiConfig for four endpoints (product list, filters, recommended
 * list and search-recommended list) by asking the ApiConfigHandler singleton for each tag name.
 * When a lookup returns null or throws, it substitutes a built-in ApiConfig made of true, the tag
 * and a default relative path. List and filters are resolved as a pair, while the two recommended
 * configs are resolved one by one in a separate try block. Subclasses read the results through the
 * protected getters, which return null until this onCreate has run, so they must be read after
 * super.onCreate.
 */
package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.util.Log
import com.britetro.bizcrum.api.models.ApiConfig
import com.britetro.bizcrum.api.models.ApiConfigHandler
import com.britetro.bizcrum.persistence.FavouriteBean

open class ProductListDynamicConfigurationFragment : BaseProductFragment() {
    private var listApiConfig: ApiConfig? = null
    private var recommendedListApiConfig: ApiConfig? = null
    private var searchRecommendedListApiConfig: ApiConfig? = null
    private var filtersApiConfig: ApiConfig? = null


    protected fun getListApiConfig(): ApiConfig? {
        return listApiConfig
    }

    protected fun getRecommendedListApiConfig(): ApiConfig? {
        return recommendedListApiConfig
    }

    protected fun getSearchRecommendedListApiConfig(): ApiConfig? {
        return searchRecommendedListApiConfig
    }

    protected fun getFiltersApiConfig(): ApiConfig? {
        return filtersApiConfig
    }

    /**
     * Replaces list and filters together even when only one lookup failed, so both always come
     * from the same source: handler or defaults.
     */
    private fun fallbackToDefaultConfiguration() {
        Log.e(
            TAG,
            "Dynamic API for product listing/filters configuration not found," +
                    " falling back to default configuration"
        )
        listApiConfig =
            ApiConfig(
                true,
                LIST_API_TAG_NAME,
                DEFAULT_PRODUCT_LIST_API_PATH
            )
        filtersApiConfig =
            ApiConfig(
                true,
                FILTERS_API_TAG_NAME,
                DEFAULT_PRODUCT_FILTERS_API_PATH
            )
    }

    /**
     * Touches only the recommended config, so the search-recommended config keeps whatever it was
     * given.
     */
    private fun fallbackToDefaultRecommendedConfiguration() {
        Log.e(
            TAG,
            "Dynamic API for recommended product listing configuration not found," +
                    " falling back to default configuration"
        )
        recommendedListApiConfig =
            ApiConfig(
                true,
                RECOMMENDED_LIST_API_TAG_NAME,
                DEFAULT_RECOMMENDED_PRODUCT_LIST_API_PATH
            )
    }

    private fun fallbackToDefaultSearchRecommendedConfiguration() {
        Log.e(
            TAG,
            "Dynamic API for search recommended product listing configuration not found," +
                    " falling back to default configuration"
        )
        searchRecommendedListApiConfig =
            ApiConfig(
                true,
                SEARCH_RECOMMENDED_LIST_API_TAG_NAME,
                DEFAULT_SEARCH_RECOMMENDED_PRODUCT_LIST_API_PATH
            )
    }

    override fun onFindMatch(favouriteBeans: List<FavouriteBean>?, sourceType: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These locals shadow the fields; the fields are written only when both lookups are
        // non-null. Example: a found list config with a null filters config gives defaults for
        // both, and the found list config is dropped.
        var listApiConfig: ApiConfig? = null
        var filtersApiConfig: ApiConfig? = null

        try {
            // If getInstance returns null, the ?. calls make both lookups null, which leads to the
            // fallback branch instead of an exception.
            val apiConfigHandler = ApiConfigHandler.getInstance()
            listApiConfig = apiConfigHandler?.getApiConfig(LIST_API_TAG_NAME)
            filtersApiConfig = apiConfigHandler?.getApiConfig(FILTERS_API_TAG_NAME)

            if (listApiConfig == null || filtersApiConfig == null) {
                fallbackToDefaultConfiguration()
            } else {
                Log.i(TAG, "Dynamic API for product listing/filters configuration found")
                this.listApiConfig = listApiConfig
                this.filtersApiConfig = filtersApiConfig
            }
        } catch (e: Exception) {
            // Any exception from getInstance or either lookup also ends in defaults for both list
            // and filters.
            Log.e(TAG, e.toString())
            fallbackToDefaultConfiguration()
        }
        var recommendedListApiConfig: ApiConfig? = null
        var searchRecommendedListApiConfig: ApiConfig? = null
        // This is a separate try, so a failure in the list or filters lookup does not stop the
        // recommended configs from resolving.
        try {
            val apiConfigHandler = ApiConfigHandler.getInstance()
            recommendedListApiConfig = apiConfigHandler?.getApiConfig(RECOMMENDED_LIST_API_TAG_NAME)
            searchRecommendedListApiConfig =
                apiConfigHandler?.getApiConfig(SEARCH_RECOMMENDED_LIST_API_TAG_NAME)
            // Each recommended config falls back on its own. Example: a found recommended config
            // with a null search config keeps the handler value for the first and uses the default
            // for the second.
            if (recommendedListApiConfig == null) {
                fallbackToDefaultRecommendedConfiguration()
            } else {
                Log.i(TAG, "Dynamic API for recommended product listing configuration found")
                this.recommendedListApiConfig = recommendedListApiConfig
            }
            if (searchRecommendedListApiConfig == null) {
                fallbackToDefaultSearchRecommendedConfiguration()
            } else {
                Log.i(
                    TAG, "Dynamic API for search recommended product listing configuration found"
                )
                this.searchRecommendedListApiConfig = searchRecommendedListApiConfig
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            // A throw from either lookup comes before any field is set here, so both recommended
            // configs take their defaults.
            fallbackToDefaultRecommendedConfiguration()
            fallbackToDefaultSearchRecommendedConfiguration()
        }
    }

    companion object {
        private val TAG = ProductListDynamicConfigurationFragment::class.java.simpleName
        /**
         * Unlike the other tags, this one is public and mutable. Changing it before onCreate
         * changes both the tag looked up and the tag stored in the default list config.
         */
        var LIST_API_TAG_NAME : String = "productList"
        private var RECOMMENDED_LIST_API_TAG_NAME: String = "recommendedProductList"
        private var SEARCH_RECOMMENDED_LIST_API_TAG_NAME: String = "searchRecommendationProducts"
        private var FILTERS_API_TAG_NAME: String = "productListFilters"

        private const val DEFAULT_PRODUCT_LIST_API_PATH = "product/data/getProductListV2/"
        private const val DEFAULT_RECOMMENDED_PRODUCT_LIST_API_PATH =
            "product/data/getRecommendedProducts/"
        private const val DEFAULT_SEARCH_RECOMMENDED_PRODUCT_LIST_API_PATH =
            "s/recommendation/searchPageProducts/"
        private const val DEFAULT_PRODUCT_FILTERS_API_PATH = "ss/product/get-filters/"
    }
}
