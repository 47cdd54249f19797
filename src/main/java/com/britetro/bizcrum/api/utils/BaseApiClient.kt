package com.britetro.bizcrum.api.utils

open class BaseApiClient {
    companion object {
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
