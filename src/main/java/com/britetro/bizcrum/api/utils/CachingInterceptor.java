package com.britetro.bizcrum.api.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor of ApiCachingClient. The server sends no caching headers, so a successful
 * GET reply is marked cacheable for MAX_AGE_SECONDS before OkHttp stores it in the client's disk
 * cache. Later calls within that time are answered from the cache without a request.
 */
public class CachingInterceptor implements Interceptor {
    static final int MAX_AGE_SECONDS = 10 * 60;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!"GET".equals(request.method()) || !response.isSuccessful()) {
            return response;
        }
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=" + MAX_AGE_SECONDS)
                .build();
    }
}
