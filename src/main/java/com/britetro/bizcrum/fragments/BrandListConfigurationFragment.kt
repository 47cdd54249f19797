/*
 * Resolves the brand-list API configuration once in onCreate and exposes it to subclasses. It
 * looks the tag up through the ApiConfigHandler singleton and falls back to a fixed default path
 * when the handler is null, when the lookup returns null, or when anything in the lookup throws.
 * Because every path assigns the field, the config is set once onCreate has run.
 */
package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.util.Log
import com.britetro.bizcrum.api.models.ApiConfig
import com.britetro.bizcrum.api.models.ApiConfigHandler

open class BrandListConfigurationFragment : VPBaseFragment() {

    private var brandListApiConfig: ApiConfig? = null

    companion object {
        private val TAG = BrandListConfigurationFragment::class.java.simpleName
        /**
         * Used both as the lookup key and as the tag name of the default config, so both paths
         * carry the same tag.
         */
        private var BRAND_LIST_API_TAG_NAME = "brandList"
        private const val DEFAULT_BRAND_LIST_API_PATH = "brands/data/getBrands/"
    }

    private fun fallbackToDefaultConfiguration() {
        Log.e(
            TAG,
            "Dynamic API for brand listing configuration not found, falling back to default configuration"
        )
        brandListApiConfig =
            ApiConfig(true, BRAND_LIST_API_TAG_NAME, DEFAULT_BRAND_LIST_API_PATH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            val apiConfigHandler = ApiConfigHandler.getInstance()
            val apiConfig = apiConfigHandler?.getApiConfig(BRAND_LIST_API_TAG_NAME)
            if (apiConfig != null) {
                Log.i(TAG, "Dynamic API for brand listing configuration found")
                brandListApiConfig = apiConfig
            } else {
                fallbackToDefaultConfiguration()
            }
        } catch (ex: Exception) {
            Log.e(TAG, ex.toString())
            fallbackToDefaultConfiguration()
        }
    }

    /**
     * Returns null if called before onCreate has run.
     */
    protected fun getBrandListApiConfig(): ApiConfig? {
        return brandListApiConfig
    }
}
