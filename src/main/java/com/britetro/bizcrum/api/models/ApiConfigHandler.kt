/*
 * Keeps one shared lookup of ApiConfig entries, keyed by their apiTag. initInstance validates a
 * list and replaces the shared handler. instance creates an empty handler if none exists, so a
 * lookup made before initInstance finds nothing. contains and getApiConfig read the map, and both
 * throw on a null tag.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.tools.Methods
import java.util.concurrent.ConcurrentHashMap

class ApiConfigHandler private constructor(list: List<ApiConfig>) {
    private val concurrentHashMap = ConcurrentHashMap<String, ApiConfig>()

    init {
        var i = 0
        val size = list.size
        while (i < size) {
            val apiConfig = list[i]
            // When two entries share a tag, the later one replaces the earlier one. A null apiTag
            // throws here through the !! operator.
            concurrentHashMap[apiConfig.apiTag!!] = apiConfig
            i++
        }
    }

    operator fun contains(apiTag: String?): Boolean {
        if (apiTag == null) {
            throw NullPointerException("Api tag can't be null")
        }
        return concurrentHashMap.containsKey(apiTag)
    }

    fun getApiConfig(apiTag: String?): ApiConfig? {
        if (apiTag == null) {
            throw NullPointerException("Api tag can't be null")
        }
        return concurrentHashMap[apiTag]
    }

    companion object {
        private var apiConfigHandler: ApiConfigHandler? = null

        private fun validateApiConfigList(list: List<ApiConfig>?): Boolean {
            if (list == null || list.isEmpty()) {
                // An empty list is rejected with the same exception as a null one, so initInstance
                // never installs an empty handler.
                throw NullPointerException("Api Config list can't be null")
            }
            var i = 0
            val size = list.size
            while (i < size) {
                val apiConfig = list[i]
                // The tag is checked before the path, and the exception message names the index of
                // the first failing entry.
                if (!Methods.valid(apiConfig.apiTag)) {
                    throw NullPointerException("Api Tag Name can't be null at position = $i")
                } else if (!Methods.valid(apiConfig.path)) {
                    throw NullPointerException("Api Path can't be null at position = $i")
                } else {
                    i++
                }
            }
            // Reached only when every entry passed. Each failure throws rather than returning
            // false.
            return true
        }

        @JvmStatic
        fun getInstance(): ApiConfigHandler? = instance

        @JvmStatic
        val instance: ApiConfigHandler?
            @JvmName("instanceValue") get() {
                // Locks the companion object, the same monitor that the @Synchronized initInstance
                // uses, so creating the empty handler and replacing it cannot interleave.
                synchronized(this) {
                    if (apiConfigHandler == null) {
                        apiConfigHandler = ApiConfigHandler(ArrayList<ApiConfig>())
                    }
                    return apiConfigHandler
                }
            }

        @Synchronized
        @JvmStatic
        fun initInstance(list: List<ApiConfig>) {
            if (validateApiConfigList(list)) {
                // Replaces any earlier handler, including the empty one made by instance.
                apiConfigHandler =
                    ApiConfigHandler(list)
            }
        }
    }
}
