// Stand-in for the dranevik HTTP logger library (com.dranevik.http_logger): logs each call's method, URL, status and time to Logcat.
package com.dranevik.http_logger;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLogger implements Interceptor {

    private static final String TAG = "HttpLogger";

    public HttpLogger(Context context) {
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            long ms = (System.nanoTime() - start) / 1_000_000;
            Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code() + " (" + ms + " ms)");
            return response;
        } catch (IOException e) {
            Log.d(TAG, request.method() + " " + request.url() + " failed: " + e);
            throw e;
        }
    }
}
