/*
 * Fetches an entity's home structure and stores the result in the view model. It runs on the IO
 * dispatcher and returns once the Retrofit call is enqueued, not when the response arrives. On a
 * response, each payload element is parsed into a HomeContainer and appended to the list stored
 * under key s. If the request starts at 0, the home response list is initialised; otherwise it is
 * updated. An absent, null or empty payload instead marks PLP as injectable, adds the product list
 * and notifies the PLP listener. A failure only clears the loading flag and marks PLP as
 * injectable.
 */
package com.britetro.bizcrum.viewmodels

import android.content.Context
import android.util.Log
import com.google.gson.GsonBuilder
import com.britetro.bizcrum.api.models.EntityHomeRequest
import com.britetro.bizcrum.api.models.HomeResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.HomePayloadDeserializer
import com.britetro.bizcrum.models.HomeContainer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal suspend fun loadEntityHomeStructureTask(
    request: EntityHomeRequest,
    model: HomeDashboardViewModel,
    s: String,
    count: Ref.IntRef,
    context: Context?,
) = withContext(Dispatchers.IO) {
    // If apiInterface is null, nothing is enqueued and neither callback runs, so the loading flag
    // and the PLP map stay as they were.
    ApiClient.apiInterface?.loadEntityHomeStructure(request)
        ?.enqueue(object : Callback<HomeResponse?> {
            override fun onResponse(
                call: Call<HomeResponse?>,
                response: Response<HomeResponse?>
            ) {
                // The loading flag is cleared before any branch, so it resets for null bodies too.
                model.isLoadingAnyApi().postValue(false)
                val homeResponse = response.body()
                if (homeResponse == null) {
                    // A null body is treated like an empty payload: PLP is marked injectable,
                    // the product list is added and listeners are notified.
                    model.mapOfCanInjectPLP.put(s, true)
                    model.addProductListToHomeResponse(s)
                    model.loadPlpListenerList[s]?.postValue(true)
                    return
                }
                val containerList = ArrayList<HomeContainer>()
                // An empty JSON array fails the size check and takes the same path as a null body.
                if (homeResponse.payload != null && !(homeResponse.payload?.isJsonNull == true) && homeResponse.payload!!.size() > 0) {
                    val typeBuilder = GsonBuilder()
                    typeBuilder.registerTypeAdapter(
                        HomeContainer::class.java,
                        HomePayloadDeserializer()
                    )
                    val gson = typeBuilder.create()
                    for (i in 0 until homeResponse.payload!!.size()) {
                        // Each element is parsed on its own, so an exception is logged and drops
                        // only that element. For example, 5 elements with one bad one give 4
                        // containers.
                        try {
                            containerList.add(
                                gson.fromJson(
                                    homeResponse.payload!![i],
                                    HomeContainer::class.java
                                )
                            )
                        } catch (e: Exception) {
                            Log.e(HomeDashboardViewModel.TAG, "" + e.localizedMessage, e)
                        }
                    }
                    // Both branches append to the stored list, so loading the first page again for
                    // the same key adds to the containers already there rather than replacing
                    // them.
                    if (request.start == 0) {
                        if (!model.mapOfContainerLists.containsKey(s)) model.mapOfContainerLists.put(
                            s,
                            ArrayList()
                        )
                        val containers = model.mapOfContainerLists[s] ?: ArrayList()
                        containers.addAll(containerList)
                        model.mapOfContainerLists.put(s, containers)
                        model.initHomeResponseList(s, containerList)
                    } else {
                        val containers = model.mapOfContainerLists[s] ?: ArrayList()
                        containers.addAll(containerList)
                        model.mapOfContainerLists.put(s, containers)
                        model.updateHomeResponseMap(s, containerList)
                    }

                    // count is supplied by the caller and keeps adding across pages. For example,
                    // pages of 10 and then 6 containers leave 16, and that total is what is stored
                    // as the list size below.
                    count.element += containerList.size
                    // context must be non-null at this point, because the !! throws
                    // NullPointerException otherwise.
                    model.fireContainerViewedEvent(
                        context!!,
                        containerList,
                        "Container Viewed",
                        request
                    )
                    model.mapOfContainerListSizes.put(s, count.element)
                } else {
                    //Marking can inject plp to true
                    model.mapOfCanInjectPLP.put(s, true)

                    //No containers came back for this entity, so add the product list to it
                    model.addProductListToHomeResponse(s)

                    //listener to confirm PLP injection
                    model.loadPlpListenerList[s]?.postValue(true)
                }
            }

            // Unlike the empty-payload path, a failure does not add the product list or post to
            // the PLP listener.
            override fun onFailure(call: Call<HomeResponse?>, t: Throwable) {
                model.isLoadingAnyApi().postValue(false)
                //Marking can inject plp to true
                model.mapOfCanInjectPLP.put(s, true)
            }
        })
}
