/*
 * Builds a single Retrofit instance whose OkHttp client stores responses in a disk cache under the
 * app's cache directory, and hands out one ApiInterface created from it. The apiInterfaceCached
 * getter calls client, which builds the OkHttp stack, the lenient Gson converter and the tagging
 * call factory on first use and keeps the result in retrofit. All state lives in the companion, so
 * every caller shares the same cache, Retrofit and interface.
 */
package com.britetro.bizcrum.api.utils

import com.dranevik.http_logger.HttpLogger
import com.google.gson.GsonBuilder
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.init.BriteTroApplication
import okhttp3.Cache
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiCachingClient : BaseApiClient() {
    companion object {
        private var retrofit: Retrofit? = null
        private var _apiClientInstance: ApiClient? = null
        /**
         * 5 * 1024 * 1024 = 5,242,880 bytes, the upper bound OkHttp's Cache keeps on disk.
         */
        private val cacheSize = (5 * 1024 * 1024).toLong()
        @JvmStatic
        var cachedApiInterface: ApiInterface? = null
        /**
         * Created when the companion is first initialised, so BriteTroApplication.appContext must
         * already be set; if it is null, the !! throws and the companion cannot load.
         */
        private val myCache = Cache(BriteTroApplication.appContext!!.cacheDir, cacheSize)

        @JvmStatic
        @get:Synchronized
        val apiInterfaceCached: ApiInterface
            get() {
                if (cachedApiInterface == null)
                    cachedApiInterface =
                        client.create(ApiInterface::class.java)
                return cachedApiInterface!!
            }

        val client: Retrofit
            get() {
                if (retrofit == null) {
                    val httpClient = OkHttpClient.Builder()
                    if (isChuckEnabled) {
                        val interceptor = HttpLoggingInterceptor()
                        interceptor.level = HttpLoggingInterceptor.Level.BODY
                        httpClient.addInterceptor(interceptor)
                        httpClient.addInterceptor(
                            HttpLogger(BriteTroApplication.appContext)
                        )
                    }
                    // A network interceptor sees only responses fetched from the server, not those
                    // OkHttp serves straight from myCache.
                    httpClient.addNetworkInterceptor(CachingInterceptor())
                    httpClient.cache(myCache)
                    val gson = GsonBuilder()
                            .setLenient()
                            .create()
                    // When the base URL setting is present, this adds an interceptor that rewrites
                    // each request's scheme, host and port to the setting's.
                    val okHttpClient = BaseApiClient.followBaseUrlSetting(httpClient).build()
                    okHttpClient.retryOnConnectionFailure
                    retrofit = Retrofit.Builder()
                            .baseUrl(BaseApiClient.baseUrl("https://api.tradehub.example/g/"))
                            .client(
                                okHttpClient
                            )
                            .addConverterFactory(
                                GsonConverterFactory.create(
                                    gson
                                )
                            )
                            // tags every outgoing request with a RequestTag
                            .callFactory(object : Call.Factory {
                                // Each request gets a new RequestTag and then goes to the
                                // okHttpClient built above, so the cache and the interceptors
                                // still apply to it.
                                override fun newCall(request: Request): Call {
                                    val newRequest = request.newBuilder().tag(RequestTag()).build()
                                    return okHttpClient.newCall(newRequest)
                                }
                            })
                            .build()
                }
                return retrofit!!
            }

        fun getInstance(): ApiClient {
            if (_apiClientInstance == null) {
                _apiClientInstance = ApiClient()
            }
            return _apiClientInstance!!
        }
    }
}
