/*
 * Lazily builds one Retrofit client and one CdnApiInterface proxy pointed at the CDN base URL,
 * caching both in static fields. The first getApiInterface call triggers getClient. The OkHttp
 * client behind them runs ResponseInterceptorCdn on every request, adds loggers when BaseApiClient
 * enables them, and tags each request with a fresh RequestTag. Static helpers cancel single calls
 * or maps of calls. Instance helpers check connectivity and enqueue a call, forwarding the outcome
 * to an ApiCallback.
 */
package com.britetro.bizcrum.api.utils;

import android.content.Context;
import android.util.Log;

import com.dranevik.http_logger.HttpLogger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.britetro.bizcrum.api.models.BaseApiRequest;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.init.BriteTroApplication;
import com.britetro.bizcrum.tools.Methods;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CdnApiClient {
    /**
     * Built once by getClient and reused by every later call; nothing here resets it.
     */
    private static Retrofit retrofit;
    /**
     * Proxy created from the cached Retrofit, so it shares its base URL and interceptors.
     */
    private static CdnApiInterface cdnApiInterface;
    private static CdnApiClient _cdnApiClientInstance;

    /**
     * Only calls already executed (enqueued or run) are cancelled; a call not yet started is left
     * untouched, and null is logged and ignored.
     */
    public static void cancelCall(Call call) {
        if (call == null) {
            Log.e("ApiClient", "call is null : returning from cancel call Method");
            return;
        }
        if (call.isExecuted()) {
            call.cancel();
        }
    }

    /**
     * Walks every entry, skipping null entries and null calls. The map itself is not cleared, so
     * the caller still holds the cancelled calls.
     */
    public static void cancelRunningCalls(Map<String, Call> runningCalls) {
        if (runningCalls == null) {
            Log.e("ApiClient", "call Map is null : returning from cancelRunningCalls Method");
            return;
        }

        Log.d("ApiClient", "Active Calls >> " + runningCalls.keySet());
        Iterator<Map.Entry<String, Call>> iterator = runningCalls.entrySet().iterator();
        Call call;
        if (iterator != null) {

            while (iterator.hasNext()) {
                Map.Entry<String, Call> entryCall = iterator.next();
                if (entryCall != null) {
                    call = entryCall.getValue();
                    if (call != null && call.isExecuted()) {
                        call.cancel();
                    }
                }
            }
        }
    }

    /**
     * Returns false and reports onInternetError when offline, so the caller can skip the request;
     * with a null callback it simply returns false.
     */
    private boolean isInternetConnected(Context context, ApiCallback apiCallback, BaseApiRequest apiRequest) {
        if (!Methods.isInternetConnected(context)) {
            if (apiCallback != null) {
                apiCallback.onInternetError(apiRequest);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * A null call is silently ignored. screenTag reaches only the failure path, while tag goes to
     * both paths; onApiStart is not invoked here.
     */
    private void enqueue(Call call, String screenTag, Object tag, final ApiCallback apiCallback, final BaseApiRequest request) {
        if (call == null) {
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (apiCallback != null) {
                    apiCallback.onApiResponse(tag, request, call, response);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (apiCallback != null) {
                    apiCallback.onApiFailure(screenTag, tag, request, call, t);
                }
            }
        });
    }

    public static CdnApiInterface getApiInterface() {
        if (cdnApiInterface == null) {
            cdnApiInterface = getClient().create(CdnApiInterface.class);
        }
        return cdnApiInterface;
    }

    /**
     * Configuration is read only on the first call; later changes to the base CDN URL or the
     * logging switch have no effect once the instance is cached.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
            // Read, connect and write timeouts are each 60 seconds.
            okHttpBuilder.readTimeout(60, TimeUnit.SECONDS);
            okHttpBuilder.connectTimeout(60, TimeUnit.SECONDS);
            okHttpBuilder.writeTimeout(60, TimeUnit.SECONDS);
            // Application interceptors run in the order added, so the loggers below see the
            // headers this interceptor has already set.
            okHttpBuilder.addInterceptor(new ResponseInterceptorCdn());
            if (BaseApiClient.isChuckEnabled()) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel((HttpLoggingInterceptor.Level.HEADERS));
                // This second setLevel replaces the first, so BODY is used, which also logs
                // headers.
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                okHttpBuilder.addInterceptor(logging);
                okHttpBuilder.addInterceptor(new HttpLogger(BriteTroApplication.getAppContext()));
            }
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            final OkHttpClient okHttpClient = BaseApiClient.followBaseUrlSetting(okHttpBuilder).build();
            okHttpClient.retryOnConnectionFailure();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BaseApiClient.getInstance().getBaseCdnConfig().getCdnBaseUrl())
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .callFactory(new okhttp3.Call.Factory() {
                        @Override
                        public okhttp3.Call newCall(Request request) {
                            request = request.newBuilder().tag(new RequestTag()).build();
                            return okHttpClient.newCall(request);
                        }
                    })
                    .build();
        }

        return retrofit;
    }

    public static CdnApiClient getInstance() {
        if (_cdnApiClientInstance == null) {
            _cdnApiClientInstance = new CdnApiClient();
        }
        return _cdnApiClientInstance;
    }

    /**
     * Full callback set for enqueue; onApiResponse receives the tag, while onApiFailure also
     * receives the screen tag.
     */
    public interface ApiCallback<T> extends ApiFailureCallback<T> {
        void onApiResponse(Object tag, BaseApiRequest apiRequest, Call<T> call, Response<T> response);

        void onApiStart(Object tag, BaseApiRequest apiRequest);

        void onInternetError(BaseApiRequest apiRequest);
    }

    /**
     * Separated so that callers interested only in failures can implement just this method.
     */
    public interface ApiFailureCallback<T> {
        void onApiFailure(String tag, Object o, BaseApiRequest apiRequest, Call<T> call, Throwable t);
    }
}
