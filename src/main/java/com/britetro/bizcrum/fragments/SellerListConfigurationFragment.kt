/*
 * Resolves the seller-list and seller-filter API configurations for subclasses during onCreate.
 * Both are looked up by tag in the ApiConfigHandler singleton and used only as a pair. If either
 * lookup is missing, or the lookup throws, both fall back to fixed default paths. Subclasses read
 * them through the protected getters, which return null before onCreate has run.
 */
package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.util.Log

import com.britetro.bizcrum.api.models.ApiConfig
import com.britetro.bizcrum.api.models.ApiConfigHandler

open class SellerListConfigurationFragment : BaseHomeFragment() {
    private var sellerListApiConfig: ApiConfig? = null
    private var filtersApiConfig: ApiConfig? = null

    /**
     * Replaces both configs together, so a dynamic seller-list config is never paired with a
     * default filters config.
     */
    private fun fallbackToDefaultConfiguration() {
        Log.e(TAG, "Dynamic API for seller listing configuration not found, falling back to default configuration")
        sellerListApiConfig = ApiConfig(true, SELLER_LIST_API_TAG_NAME, DEFAULT_SELLER_LIST_API_PATH)
        filtersApiConfig = ApiConfig(true, FILTERS_API_TAG_NAME, DEFAULT_PRODUCT_FILTERS_API_PATH)
    }

    protected fun getFiltersApiConfig(): ApiConfig? {
        return filtersApiConfig
    }

    protected fun getSellerListApiConfig(): ApiConfig? {
        return sellerListApiConfig
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val apiConfigHandler = ApiConfigHandler.getInstance()
            val sellerListApiConfig = apiConfigHandler?.getApiConfig(SELLER_LIST_API_TAG_NAME)
            val filtersApiConfig = apiConfigHandler?.getApiConfig(FILTERS_API_TAG_NAME)
            // Both configs must resolve; one found alone is discarded along with the other.
            if (sellerListApiConfig != null && filtersApiConfig != null) {
                Log.i(TAG, "Dynamic API for seller listing configuration found")
                this.sellerListApiConfig = sellerListApiConfig
                this.filtersApiConfig = filtersApiConfig
            } else {
                fallbackToDefaultConfiguration()
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            fallbackToDefaultConfiguration()
        }
    }

    companion object {
        private val TAG = SellerListConfigurationFragment::class.java.simpleName
        private const val DEFAULT_SELLER_LIST_API_PATH = "user/data/getSellerList/"
        private const val DEFAULT_PRODUCT_FILTERS_API_PATH = "p/retailer-api/seller/get-seller-filters"
        private var SELLER_LIST_API_TAG_NAME = "sellerList"
        private var FILTERS_API_TAG_NAME = "sellerListFilters"
    }
}
