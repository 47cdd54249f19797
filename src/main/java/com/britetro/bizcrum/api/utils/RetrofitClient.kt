/*
 * Keeps two lazily built Retrofit instances, one for the main host and one for an alternate host,
 * each over its own OkHttp client from createOkHttpClient. Both use lenient Gson parsing and a
 * call factory that tags every request with a new RequestTag before passing it to that client.
 * When the base URL setting is present, the alternate instance follows the setting's last URL and
 * the main one its first.
 */
package com.britetro.bizcrum.api.utils

import com.dranevik.http_logger.HttpLogger
import com.google.gson.GsonBuilder
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.init.BriteTroApplication
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitClient : BaseApiClient() {
    private var mainRetrofit: Retrofit? = null
    private var altRetrofit: Retrofit? = null
    /**
     * Interceptors run in the order they are added: ResponseInterceptor first, optional logging
     * next, and the host rewrite from followBaseUrlSetting last, so ResponseInterceptor sees the
     * URL before it is rewritten.
     */
    private fun createOkHttpClient(alternate: Boolean = false): OkHttpClient {
        val httpClient = OkHttpClient.Builder()

        httpClient.readTimeout(60, TimeUnit.SECONDS)
        httpClient.connectTimeout(60, TimeUnit.SECONDS)
        // Uploads get two minutes to write, twice the 60-second read and connect limits.
        httpClient.writeTimeout(2, TimeUnit.MINUTES)
        httpClient.retryOnConnectionFailure(true)
        // OkHttp sends these pings every 15 seconds on HTTP/2 and web socket connections.
        httpClient.pingInterval(15, TimeUnit.SECONDS)
        httpClient.addInterceptor(ResponseInterceptor())
        if (isChuckEnabled) {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS)
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
            httpClient.addInterceptor(loggingInterceptor)
            httpClient.addInterceptor(
                HttpLogger(
                    BriteTroApplication.appContext
                )
            )
        }
        return followBaseUrlSetting(httpClient, alternate).build()
    }

    /**
     * Built on first read and reused afterwards; the type is nullable, but the getter returns a
     * non-null value once the instance is built.
     */
    val mainInstance: Retrofit?
        get() {
            if (mainRetrofit == null) {
                val httpClient = createOkHttpClient()
                mainRetrofit = Retrofit.Builder()
                    .baseUrl(baseUrl("https://api.tradehub.example/g/"))
                    .client(httpClient)
                    .addConverterFactory(
                        GsonConverterFactory.create(
                            GsonBuilder()
                                .setLenient()
                                .create()
                        )
                    )
                    .callFactory(object : Call.Factory {
                        override fun newCall(request: Request): Call {
                            val newRequest: Request = request.newBuilder().tag(RequestTag()).build()
                            return httpClient.newCall(newRequest)
                        }
                    })
                    .build()
            }
            return mainRetrofit
        }

    val altInstance: Retrofit?
        get() {
            if (altRetrofit == null) {
                val httpClient = createOkHttpClient(true)
                altRetrofit = Retrofit.Builder()
                    .baseUrl(altBaseUrl("https://api.tradehub-alt.example/g/"))
                    .client(httpClient)
                    .addConverterFactory(
                        GsonConverterFactory.create(
                            GsonBuilder()
                                .setLenient()
                                .create()
                        )
                    )
                    .callFactory(object : Call.Factory {
                        override fun newCall(request: Request): Call {
                            val newRequest: Request = request.newBuilder().tag(RequestTag()).build()
                            return httpClient.newCall(newRequest)
                        }
                    })
                    .build()
            }
            return altRetrofit
        }
}
