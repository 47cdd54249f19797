/*
 * Rewrites every outgoing CDN request with fixed app identity headers, plus headers drawn from
 * shared singletons: the selected super category, the logged-in user's session, device ids and the
 * preferred location. The rebuilt request then proceeds down the chain. Any exception is logged
 * and rethrown, so the caller's Retrofit callback still sees the failure.
 */
package com.britetro.bizcrum.api.utils;

import android.os.Build;
import android.util.Log;

import com.britetro.bizcrum.api.models.BUser;
import com.britetro.bizcrum.models.PreferredGeoLocation;
import com.britetro.bizcrum.models.SelectedSuperCategory;
import com.britetro.bizcrum.tools.Methods;
import com.britetro.bizcrum.util.DeviceIdHandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ResponseInterceptorCdn extends BaseInterceptor {

    public ResponseInterceptorCdn() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            Request request = chain.request();
            // Stays 0 when no category is selected, so the header is sent as "0".
            long mCategoryId = 0;
            if (SelectedSuperCategory.getInstance() != null && SelectedSuperCategory.getInstance().getCategoryId() != null) {
                mCategoryId = SelectedSuperCategory.getInstance().getCategoryId();
            }
            // header() replaces any value already set under the same name, unlike addHeader.
            Request.Builder builder = request.newBuilder()
                    .header("User-Agent", "retrofit-okhhtp")
                    .header("platform", "android")
                    .header("buildVersion", String.valueOf(191))
                    .header("Super-Category-Id", String.valueOf(mCategoryId))
                    .header("appVersion", "9.1.8")
                    .header("packageName", "com.britetro.bizcrum")
                    .header("android-sdk-version", String.valueOf(Build.VERSION.SDK_INT));

            // Only POST requests are marked as JSON; GET and others carry no Content-Type from
            // here.
            if ("POST".equalsIgnoreCase(request.method())) {
                builder.header("Content-Type", "application/json");
            }

            BUser _user = BUser.getCurrentUser();
            // The session token is sent only when a user exists, the token is valid and the user
            // is logged in; otherwise it is "0". regZipCode is sent only together with a real
            // session.
            if (_user != null && Methods.valid(_user.getSessionToken()) && _user.isLogin()) {
                builder.header("sessionToken", _user.getSessionToken());
                if (Methods.valid(_user.getRegZipCode())) {
                    builder.header("regZipCode", _user.getRegZipCode());
                }
            } else {
                builder.header("sessionToken", "0");
            }

            // Order of preference: the V2 id, also sending any old id as Old-Device-Id; else the
            // old id in both id headers; else empty strings.
            String _uniqueDeviceId = DeviceIdHandler.getInstance().getUniqueDeviceIdV2();
            if (_uniqueDeviceId != null) {
                if (DeviceIdHandler.getInstance().hasOldUniqueDeviceId()) {
                    builder.header("Old-Device-Id", DeviceIdHandler.getInstance().getOldUniqueDeviceId());
                }
                builder.header("Device-Id", _uniqueDeviceId)
                        .header("deviceId", _uniqueDeviceId);
            } else if (DeviceIdHandler.getInstance().hasOldUniqueDeviceId()) {
                builder.header("Device-Id", DeviceIdHandler.getInstance().getOldUniqueDeviceId())
                        .header("deviceId", DeviceIdHandler.getInstance().getOldUniqueDeviceId());
            } else {
                builder.header("Device-Id", "")
                        .header("deviceId", "");
            }

            PreferredGeoLocation preferredGeoLocation = PreferredGeoLocation.getInstance();
            // Zip code, city and state are sent together, and only when the location is valid.
            if (preferredGeoLocation != null && preferredGeoLocation.isValidGeoLocation()) {
                builder.header("zipCode", preferredGeoLocation.getZipCode()).
                        header("city", preferredGeoLocation.getCity()).
                        header("state", preferredGeoLocation.getState());
            }

            request = builder
                    .method(request.method(), request.body())
                    .build();

            Response response = chain.proceed(request);

            return response;
        } catch (Exception ex) {
            Log.e(ResponseInterceptorCdn.class.getSimpleName(), ex.getLocalizedMessage(), ex);
            throw ex;
        }
    }
}
