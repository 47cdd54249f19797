/*
 * Holds the request header names that interceptor subclasses share. The class declares no
 * intercept of its own, so each subclass supplies one and reads these names through the companion.
 * The names come in two sets: older camelCase ones and hyphenated capitalised ones for newer
 * endpoints.
 */
package com.britetro.bizcrum.api.utils

import okhttp3.Interceptor

abstract class BaseInterceptor : Interceptor {

    companion object {
        /**
         * Protected members of the companion are visible only to BaseInterceptor and its
         * subclasses; REQ_HEADER_IS_DARK_STORE below is public.
         */
        protected const val REQ_USER_AGENT = "User-Agent"

        // Common
        protected const val REQ_HEADER_SESSION_TOKEN = "sessionToken"
        protected const val REQ_HEADER_DEVICE_ID = "deviceId"
        protected const val REQ_HEADER_PACKAGE_NAME = "packageName"
        /**
         * HTTP compares header names without regard to case, so this name and
         * REQ_HEADER_PLATFORM_V2 refer to the same field; the same holds for city/City,
         * state/State and the two Android SDK version names.
         */
        protected const val REQ_HEADER_PLATFORM = "platform"
        protected const val REQ_HEADER_APP_VERSION = "appVersion"
        protected const val REQ_HEADER_BUILD_VERSION = "buildVersion"
        protected const val REQ_HEADER_CITY = "city"
        protected const val REQ_HEADER_STATE = "state"
        protected const val REQ_HEADER_ZIP_CODE = "zipCode"
        protected const val REQ_HEADER_REG_ZIP_CODE = "regZipCode"
        const val REQ_HEADER_IS_DARK_STORE= "Is-Dark-Store"

        // For new APIs
        protected const val REQ_HEADER_DEVICE_ID_V2 = "Device-Id"
        /**
         * Has no camelCase counterpart in the first set.
         */
        protected const val REQ_HEADER_OLD_DEVICE_ID = "Old-Device-Id"
        protected const val REQ_HEADER_PACKAGE_NAME_V2 = "Package-Name"
        protected const val REQ_HEADER_PLATFORM_V2 = "Platform"
        protected const val REQ_HEADER_APP_VERSION_V2 = "App-Version"
        protected const val REQ_HEADER_BUILD_VERSION_V2 = "Build-Version"
        protected const val REQ_HEADER_CITY_V2 = "City"
        protected const val REQ_HEADER_STATE_V2 = "State"
        protected const val REQ_HEADER_ZIP_CODE_V2 = "Zip-Code"
        protected const val REQ_HEADER_REG_ZIP_CODE_V2 = "Reg-Zip-Code"

        protected const val REQ_HEADER_CONTENT_TYPE = "Content-Type"
        protected const val REQ_HEADER_AUTHORIZATION = "Authorization"
        protected const val REQ_HEADER_PROFILE_TYPE = "Profile-Type"
        protected const val REQ_HEADER_AD_ID = "Ad-Id"
        protected const val REQ_HEADER_AD_TRACKING_ENABLED = "Ad-Tracking-Enabled"
        protected const val REQ_HEADER_ANDROID_SDK_VERSION = "android-sdk-version"
        protected const val REQ_HEADER_ANDROID_SDK_VERSION_V2 = "Android-Sdk-Version"
        protected const val REQ_HEADER_SCREEN_DPI = "screen-dpi"
        protected const val REQ_HEADER_SCREEN_PPI = "screen-ppi"
        protected const val REQ_HEADER_SUPER_CATEGORY_ID = "Super-Category-Id"
        protected const val REQ_HEADER_OS_VERSION_V2 = "Os-Version"
        protected const val REQ_HEADER_OS_NAME_V2 = "Os-Name"
        protected const val REQ_HEADER_USER_TYPE_V2 = "User-Type"
    }
}
