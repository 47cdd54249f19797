/*
 * Holds top sections for orders, brands, factory and dashboard, keeping container definitions as
 * JSON strings.
 */
package com.britetro.bizcrum.models

import com.google.gson.JsonElement
import com.google.gson.JsonParser

data class HomeTopContainer(
    val orders: TopContainer? = null,
    val brands: TopContainer? = null,
    val factory: TopContainer? = null,
    val dashboard: TopContainer? = null,
) {
    data class TopContainer(
        val toolbarColor: ArrayList<String>? = null,
        private val containers: List<String>? = null,
    ) {
        /**
         * Parses every string on each call; null gives null, and any string that is not a JSON
         * object throws, failing the whole call.
         */
        fun getContainers(): ArrayList<JsonElement>? {
            return if (containers != null) {
                val jsonList = ArrayList<JsonElement>()
                containers?.forEach {
                    val json = JsonParser().parse(it).asJsonObject
                    jsonList.add(json)
                }
                jsonList
            } else {
                null
            }
        }
    }
}
