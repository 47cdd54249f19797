package com.britetro.bizcrum.api.utils

import com.britetro.bizcrum.api.models.CdnUrlConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

open class BaseApiClient {

    fun getBaseCdnConfig(): CdnUrlConfig = CdnUrlConfig(baseUrl("https://api.tradehub.example/g/"), isCdnEnabled)

    companion object {
        /**
         * The setting that points every client at another server (a system property holding a base
         * URL such as http://127.0.0.1:8080/g/). Unset, the clients keep their own hosts.
         */
        const val BASE_URL_SETTING = "bizcrum.baseUrl"

        private val instance = BaseApiClient()

        @JvmStatic
        fun getInstance(): BaseApiClient = instance

        /** The base URL from the setting, else the given default. */
        @JvmStatic
        fun baseUrl(default: String): String = System.getProperty(BASE_URL_SETTING)?.split(" ")?.first() ?: default

        /** The alternate host's: the setting's second URL (after a space), else its first, else the default. */
        @JvmStatic
        fun altBaseUrl(default: String): String = System.getProperty(BASE_URL_SETTING)?.split(" ")?.last() ?: default

        /**
         * With the setting present, sends each request of this client to the setting's scheme, host
         * and port, keeping its path, so calls made with a full URL on a fixed host follow it too.
         */
        @JvmStatic
        @JvmOverloads
        fun followBaseUrlSetting(builder: OkHttpClient.Builder, alternate: Boolean = false): OkHttpClient.Builder {
            if (System.getProperty(BASE_URL_SETTING) == null) return builder
            val base = (if (alternate) altBaseUrl("") else baseUrl("")).toHttpUrl()
            return builder.addInterceptor { chain ->
                val url = chain.request().url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
        }

        @JvmStatic
        val isProduction: Boolean
            get() = "release".equals("release", ignoreCase = true)

        /**
         * This gates the logging interceptors in both clients and always returns false.
         */
        @JvmStatic
        val isChuckEnabled:Boolean
            get() = false
        val isCdnEnabled:Boolean
            get() = true
    }
}
