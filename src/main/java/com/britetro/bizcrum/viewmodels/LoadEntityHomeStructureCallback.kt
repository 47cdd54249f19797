/*
 * Handles the response to one entity's home-structure request by parsing each JSON payload element
 * into a HomeContainer and storing the results in the view model's maps keyed by entityKey. A
 * short or empty result also starts filter and product-list loads so a product list can be
 * injected. The first page (start 0) goes through initHomeResponseList and later pages through
 * updateHomeResponseMap. containerCount is shared across pages, so the stored size is a running
 * total.
 */
package com.britetro.bizcrum.viewmodels

import android.content.Context
import android.util.Log

import com.google.gson.GsonBuilder
import com.britetro.bizcrum.api.models.EntityHomeRequest
import com.britetro.bizcrum.api.models.HomeResponse
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.utils.HomePayloadDeserializer
import com.britetro.bizcrum.models.HomeContainer

import kotlin.jvm.internal.Ref

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class LoadEntityHomeStructureCallback(
    private val model: InfiniteHybridPLPViewModel,
    private val entityKey: String,
    private val injectable: Boolean,
    private val productRequest: ProductListRequest,
    private val context: Context?,
    private val entityRequest: EntityHomeRequest,
    private val containerCount: Ref.IntRef,
) : Callback<HomeResponse> {
    /**
     * On failure nothing is stored and no retry is made; the loading flag is cleared and the
     * entity is marked ready for product-list injection.
     */
    override fun onFailure(call: Call<HomeResponse>, t: Throwable) {
        model.isLoadingAnyApi.postValue(false)
        model.mapOfCanInjectPLP[entityKey] = true
    }

    override fun onResponse(
        call: Call<HomeResponse>, resp: Response<HomeResponse>
    ) {
        // Cleared on every response before any branch, so the loading flag never stays set after a
        // reply arrives.
        model.isLoadingAnyApi.postValue(false)
        // A missing body is treated like an empty payload.
        val newContainerList = ArrayList<HomeContainer>()
        val payload = resp.body()?.payload
        // A null, JSON-null or zero-length payload all take the empty branch below.
        if (payload != null && !payload.isJsonNull && payload.size() > 0) {
            model.hasEntityListReturnedEmpty[entityKey] = false
            val gsonBuilder = GsonBuilder()
            // Every element is read through HomePayloadDeserializer instead of Gson's default
            // reflection.
            gsonBuilder.registerTypeAdapter(
                HomeContainer::class.java, HomePayloadDeserializer()
            )
            val gson = gsonBuilder.create()
            for (i in 0 until payload.size()) {
                // Each element gets its own try, so a malformed element is logged and skipped
                // while the rest still parse.
                try {
                    val containerJson = payload[i]
                    val container = gson.fromJson(containerJson, HomeContainer::class.java)
                    newContainerList.add(container)
                } catch (e: Exception) {
                    Log.e(model.TAG, "" + e.localizedMessage, e)
                }
            }
            //add empty plp with filters
            if (injectable) {
                // Counts only the containers that parsed: 4 valid out of 7 elements still triggers
                // the product-list load, 6 valid does not.
                if (newContainerList.size <= 5) {
                    model.mapOfCanInjectPLP[entityKey] = true
                    model.loadFilters(
                        true,
                        entityKey,
                        productRequest,
                        null
                    )
                    model.loadProductList(
                        context,
                        entityKey,
                        "Product List",
                        productRequest
                    )
                }
            }

            // Start 0 is the first page and goes through initHomeResponseList. Later pages go
            // through updateHomeResponseMap.
            if (entityRequest.start == 0) {
                if (!model.mapOfContainerLists.containsKey(
                        entityKey
                    )
                ) {
                    model.mapOfContainerLists[entityKey] =
                        ArrayList()
                }
                val existList =
                    model.mapOfContainerLists[entityKey]
                        ?: ArrayList()
                // New containers are appended to whatever is already stored for this key, not
                // swapped in.
                existList.addAll(newContainerList)
                model.mapOfContainerLists[entityKey] = existList
                model.initHomeResponseList(
                    entityKey,
                    newContainerList
                )
            } else {
                val existList =
                    model.mapOfContainerLists[entityKey]
                        ?: ArrayList()
                existList.addAll(newContainerList)
                model.mapOfContainerLists[entityKey] = existList
                model.updateHomeResponseMap(
                    entityKey, newContainerList
                )
            }
            // Running total across pages: a first page of 8 and a second of 7 leave 15 in
            // mapOfContainerListSizes.
            containerCount.element += newContainerList.size
            model.mapOfContainerListSizes[entityKey] =
                containerCount.element
        } else {
            //empty
            val listFiltered =
                model.listOfInjectableContainers[entityKey]
            // With injectable containers recorded for this key, the empty page still rebuilds the
            // home list, then appends the product list and loads filters and products.
            if ((listFiltered?.size ?: 0) > 0) {
                model.hasEntityListReturnedEmpty[entityKey] = true
                // Passed the empty list, so the home list is reset to hold only what the model
                // adds afterwards.
                model.initHomeResponseList(
                    entityKey,
                    newContainerList
                )
                model.mapOfCanInjectPLP[entityKey] = true
                model.addProductListToHomeResponse(entityKey)
                val data = model.loadPlpListenerList[entityKey]
                data?.postValue(true)
                model.loadFilters(
                    true,
                    entityKey,
                    productRequest,
                    null
                )
                model.loadProductList(
                    context,
                    entityKey,
                    "Product List",
                    productRequest
                )
            } else {
                //load filters

                if (model.mapOfProductLists.containsKey(
                        entityKey
                    )
                ) {
                    // A key that already holds a non-empty product list is not fetched again; only
                    // a null or empty entry triggers the loads.
                    if (model.mapOfProductLists[entityKey].isNullOrEmpty()) {
                        model.loadFilters(
                            true,
                            entityKey, productRequest, null
                        )
                        model.loadProductList(
                            context,
                            entityKey,
                            "Product List",
                            productRequest
                        )
                    }
                } else {
                    // A key with no entry at all has never had products, so both loads always run
                    // here.
                    model.loadFilters(
                        true,
                        entityKey, productRequest, null
                    )
                    model.loadProductList(
                        context,
                        entityKey,
                        "Product List",
                        productRequest
                    )
                }
                // Set whether or not loads were started above, so an empty reply always marks the
                // entity empty and injectable.
                model.hasEntityListReturnedEmpty[entityKey] =
                    true
                model.mapOfCanInjectPLP[entityKey] = true
                model.addProductListToHomeResponse(entityKey)
                val data = model.loadPlpListenerList[entityKey]
                data?.postValue(true)
            }

        }
        // The viewed event only fires for a non-empty parse; context is forced non-null here and
        // throws if it was null.
        if (newContainerList.isNotEmpty()) {
            //fire container viewed event
            model.fireContainerViewedEvent(
                context!!,
                newContainerList,
                "Container Viewed",
                entityRequest
            )
        }
    }
}
