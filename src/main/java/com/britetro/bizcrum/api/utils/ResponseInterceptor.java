/*
 * Adds client, session, device, category, ad-tracking and location headers to each request passing
 * through the OkHttp chain, then forwards it and returns the response. It reads shared app state
 * from the SelectedSuperCategory, BUser, DeviceIdHandler and PreferredGeoLocation singletons and
 * from Methods. A 401 or 403 response has its body peeked and parsed to build an
 * UnAuthorizedAccessEvent posted on EventBus, while the response itself still goes back to the
 * caller. Any exception, including one from chain.proceed, is reported to Crashlytics and
 * rethrown, and an unknown host or socket timeout also flips the static ApiClient.ALTERNATE_DNS
 * flag.
 */
package com.britetro.bizcrum.api.utils;

import android.os.Build;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.britetro.bizcrum.api.models.BUser;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.GenericResponse;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.event.UnAuthorizedAccessEvent;
import com.britetro.bizcrum.init.BriteTroApplication;
import com.britetro.bizcrum.models.PreferredGeoLocation;
import com.britetro.bizcrum.models.SelectedSuperCategory;
import com.britetro.bizcrum.tools.Methods;
import com.britetro.bizcrum.util.DensityUtil;
import com.britetro.bizcrum.util.DeviceIdHandler;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ResponseInterceptor extends BaseInterceptor {

    /**
     * The whole body sits in one try, so a failure while building headers is handled the same way
     * as a network failure from proceed.
     */
    @Override public Response intercept(Interceptor.Chain chain) throws IOException {

            try {
                Request original = chain.request();

                //Don't overwrite this by platform API self
                boolean authorizationKeyInHeader = original.header("Authorization") != null;
                // Both flags are taken from the original request before the builder overwrites
                // anything, so a caller-supplied Super-Category-Id or Authorization decides which
                // later branches run.
                boolean superCategoryKeyInHeader = original.header("Super-Category-Id") != null;

                // Request.Builder.header replaces any existing value with the same name, so caller
                // values for these names are overwritten; each paired spelling carries the same
                // value.
                Request.Builder requestBuilder = original.newBuilder()
                        .header("User-Agent", "retrofit-okhhtp")
                        .header("platform", "android")
                        .header("Platform", "android")
                        .header("User-Type", "buyer")
                        .header("buildVersion", String.valueOf(300))
                        .header("Build-Version", String.valueOf(300))
                        .header("appVersion", "10.5.2")
                        .header("App-Version", "10.5.2")
                        .header("packageName", "com.britetro.bizcrum")
                        .header("Package-Name", "com.britetro.bizcrum")
                        .header("android-sdk-version", String.valueOf(android.os.Build.VERSION.SDK_INT))
                        .header("Os-Version", String.valueOf(android.os.Build.VERSION.RELEASE));

                // When the caller gave no category the header is always sent: with categoryId 7
                // and tempCategoryId 12 it is "12", with tempCategoryId null or 0 it is "7", and
                // with no instance or a null categoryId it is "0".
                if (!superCategoryKeyInHeader) {
                    long superCategoryId = 0;
                    SelectedSuperCategory selectedSuperCategory = SelectedSuperCategory.getInstance();
                    if( selectedSuperCategory != null && selectedSuperCategory.getCategoryId() != null ){
                        if( selectedSuperCategory.getTempCategoryId() != null && selectedSuperCategory.getTempCategoryId() > 0 ){
                            superCategoryId = selectedSuperCategory.getTempCategoryId();
                        }else {
                            superCategoryId = selectedSuperCategory.getCategoryId();
                        }
                    }
                    requestBuilder.header("Super-Category-Id", String.valueOf(superCategoryId));
                }

                requestBuilder.header("screen-ppi", DensityUtil.getScreenPpi());
                requestBuilder.header("screen-dpi", DensityUtil.getDeviceDensity());

                // A null result skips both ad headers; otherwise the value is inverted, so limited
                // tracking true sends Ad-Tracking-Enabled "false".
                Boolean limitedAdTrackingEnabled = Methods.isLimitedAdTrackingEnabled();

                if (limitedAdTrackingEnabled != null) {
                    requestBuilder.header("Ad-Tracking-Enabled", String.valueOf(!limitedAdTrackingEnabled));
                    // Ad-Id is added only when tracking is not limited and the advertising id
                    // passes Methods.valid.
                    if (!Methods.isLimitedAdTrackingEnabled() && Methods.valid(Methods.getAdvertisingId())) {
                        requestBuilder.header("Ad-Id", Methods.getAdvertisingId());
                    }
                }

                long isDarkStore = Methods.getIsDarkStore(BriteTroApplication.getAppContext());

                // Is-Dark-Store is sent only for positive values, so 0 or a negative result leaves
                // the header out.
                if( isDarkStore > 0L ){
                    requestBuilder.header("Is-Dark-Store", String.valueOf(isDarkStore));
                }

                // Only POST gets the JSON Content-Type; other methods keep whatever the original
                // request carried.
                if ("POST".equalsIgnoreCase(original.method())) {
                    requestBuilder.header("Content-Type", "application/json");
                }

                BUser buser = BUser.getCurrentUser();

                // The raw session token, with no scheme prefix, goes into both sessionToken and
                // Authorization, and neither is set when the caller already supplied
                // Authorization.
                if (buser != null && Methods.valid(buser.getSessionToken()) && buser.isLogin()) {

                    if (!authorizationKeyInHeader) {
                        requestBuilder.header("sessionToken", buser.getSessionToken())
                                .header("Authorization", buser.getSessionToken());
                    }
                    if ( Methods.valid( buser.getRegZipCode() )){
                        requestBuilder.header("regZipCode", buser.getRegZipCode());
                        requestBuilder.header("Reg-Zip-Code", buser.getRegZipCode());
                    }
                    if( Methods.valid( buser.getProfileType() ) ){
                        requestBuilder.header("Profile-Type", buser.getProfileType());
                    }
                } else {
                    // Guests and users without a valid token send "0" in both token headers, again
                    // unless Authorization was already present.
                    if (!authorizationKeyInHeader) {
                        requestBuilder.header("sessionToken", "0").header("Authorization", "0");
                    }
                }

                // Device-Id prefers the V2 id and then also sends any old id as Old-Device-Id;
                // without a V2 id the old id becomes Device-Id, and without either an empty value
                // is sent.
                String deviceId = DeviceIdHandler.getInstance().getUniqueDeviceIdV2();

                if (deviceId != null) {
                    if (DeviceIdHandler.getInstance().hasOldUniqueDeviceId()) {
                        requestBuilder = requestBuilder
                                .header("Old-Device-Id", DeviceIdHandler.getInstance().getOldUniqueDeviceId());
                    }
                    requestBuilder = requestBuilder.header("Device-Id", deviceId);
                } else {
                    if (DeviceIdHandler.getInstance().hasOldUniqueDeviceId()) {
                        requestBuilder = requestBuilder
                                .header("Device-Id", DeviceIdHandler.getInstance().getOldUniqueDeviceId());
                    } else {
                        requestBuilder = requestBuilder.header("Device-Id", "");
                    }
                }

                PreferredGeoLocation preferredGeoLocation = PreferredGeoLocation.getInstance();

                // Location headers are sent in both naming styles, and only when the geolocation
                // reports itself valid.
                if (preferredGeoLocation != null && preferredGeoLocation.isValidGeoLocation()) {
                    requestBuilder = requestBuilder.header("zipCode", preferredGeoLocation.getZipCode())
                            .header("city", preferredGeoLocation.getCity())
                            .header("state", preferredGeoLocation.getState());

                    requestBuilder = requestBuilder
                            .header("Zip-Code", preferredGeoLocation.getZipCode())
                            .header("City", preferredGeoLocation.getCity())
                            .header("State", preferredGeoLocation.getState());
                }
                // Method and body are copied from the original so the rebuilt request keeps its
                // verb and payload.
                Request request = requestBuilder.method(original.method(), original.body()).build();
                // An IOException here, such as an unknown host or timeout, falls into the outer
                // catch below.
                Response response = chain.proceed(request);

                if (!response.isSuccessful() && (response.code() == 401 || response.code() == 403)) {
                    String message = "Unauthorized Access, Try to Login again";
                    String description = "";
                    // These defaults reach the event when the body is null or parsing fails before
                    // overwriting them.
                    boolean showAlert = false;

                    try {
                        if (response.body() != null) {
                            // peekBody copies the bytes without consuming the original body, so
                            // the caller can still read the returned response.
                            byte[] bytes = response.peekBody(Long.MAX_VALUE).bytes();
                            String jsonString = new String(bytes, StandardCharsets.UTF_8);
                            // Fields are assigned one at a time, so if a later getter throws, the
                            // earlier fields keep the parsed values. Malformed JSON, or a null
                            // result from Gson on an empty body, also ends in the catch below.
                            BaseApiResponse apiResponse = new Gson().fromJson(jsonString, GenericResponse.class);
                            message = apiResponse.getMessage();
                            description = apiResponse.getDescription();
                            showAlert = apiResponse.getShowAlert();
                        }
                    } catch (Exception e) {
                        // A parse failure is reported but does not stop the event from being
                        // posted.
                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                        crashlytics.setCustomKey("request", request.toString());
                        crashlytics.recordException(e);
                        Log.e(ResponseInterceptor.class.getSimpleName(), e.toString());
                    }

                    // One event is posted per 401 or 403 response, and the response is returned
                    // unchanged either way.
                    EventBus.getInstance().post(
                            new UnAuthorizedAccessEvent(showAlert, message, description));
                }
                return response;
            } catch (Exception e) {
                // Each unknown host or timeout toggles the shared static flag, so two such
                // failures in a row switch it back; other exceptions leave it as it is.
                if (e instanceof UnknownHostException) {
                    ApiClient.ALTERNATE_DNS = !ApiClient.ALTERNATE_DNS;
                } else if (e instanceof SocketTimeoutException) {
                    ApiClient.ALTERNATE_DNS = !ApiClient.ALTERNATE_DNS;
                }
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.setCustomKey("request", chain.request().toString());
                // The recorded value is the flag after any toggle above.
                crashlytics.setCustomKey("SwitchedDNS", ApiClient.ALTERNATE_DNS);
                crashlytics.recordException(e);
                Log.e(ResponseInterceptor.class.getSimpleName(), e.getLocalizedMessage(), e);
                // Rethrowing hands the original exception to the caller after logging.
                throw e;
            }
    }

}
