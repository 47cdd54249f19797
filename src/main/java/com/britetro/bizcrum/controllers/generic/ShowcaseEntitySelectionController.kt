/*
 * Loads the selectable showcase entities and saves the user's selection. Both calls go through
 * this controller's own overridden BaseApiResponse callbacks. Each public method checks
 * connectivity and then calls a private method that signals start and enqueues. onResponse tells
 * the two calls apart by the runtime type of the body: EntityListResponse for the load and
 * GenericResponse for the save. onFailure first lets the base class log a non-fatal, then signals
 * end and reports a fixed message.
 */
package com.britetro.bizcrum.controllers.generic

import android.content.Context
import android.util.Log
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.EntityListResponse
import com.britetro.bizcrum.api.models.GenericResponse
import com.britetro.bizcrum.api.models.SaveEntityRequest
import com.britetro.bizcrum.api.models.ShowcaseEntity
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.controllers.BaseController
import com.britetro.bizcrum.view.generic.ShowcaseEntitySelectionView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShowcaseEntitySelectionController(
    context: Context?,
    private val view: ShowcaseEntitySelectionView?
) :
    BaseController(context) {

    private fun load(start: Int) {
        Log.d(TAG, "Loading Api called")

        val call = ApiClient.apiInterface
            ?.showcaseEntities
        notifyApiCallStart()
        // This controller handles every response type through its BaseApiResponse callback
        call?.enqueue(this as Callback<EntityListResponse>)
    }

    private fun update(list: List<ShowcaseEntity>?) {
        Log.d(TAG, "Update Api called")
        // A new request is built for each save and carries the whole selection.
        val request = SaveEntityRequest()
        request.selectedEntities = list
        val call: Call<GenericResponse?>? = ApiClient.apiInterface
            ?.saveShowcaseEntities(request)

        notifyApiCallStart()
        call?.enqueue(this as Callback<GenericResponse?>)
    }

    fun getList(start: Int) {
        if (checkInternetConnection() == true) {
            load(start)
        }
    }

    override fun onFailure(call: Call<BaseApiResponse?>, t: Throwable) {
        super.onFailure(call, t)
        notifyApiCallEnd()
        // The view hears about every failure, including canceled calls, because super only decides
        // whether to log.
        view?.onError(t, "Some Error Occurred, Please try again")
    }

    override fun onResponse(call: Call<BaseApiResponse?>, response: Response<BaseApiResponse?>) {
        super.onResponse(call, response)
        notifyApiCallEnd()
        val baseApiResponse = response.body()
        // A null body, or one of any other type, matches neither branch, so the view gets nothing
        // beyond the end notification.
        if (baseApiResponse is EntityListResponse) {
            if (view != null) {
                view.onGetList(
                    baseApiResponse.status,
                    baseApiResponse.message,
                    baseApiResponse.list
                )
                // The description is sent as a separate callback after the list, and only when a
                // view is present.
                view.onGetDescription(baseApiResponse.description)
            }
        } else if (baseApiResponse is GenericResponse) {
            if (baseApiResponse.isApiSuccess) {
                view?.onListUpdateSuccess()
            } else {
                // A failed save passes a null throwable with the response's message1, which
                // separates it from transport failures.
                view?.onError(null, baseApiResponse.message1)
            }
        }
    }

    fun updateList(list: List<ShowcaseEntity>?) {
        // Uses the same connectivity gate as getList, so an offline save is dropped after the
        // listener is notified.
        if (checkInternetConnection() == true) {
            update(list)
        }
    }

    companion object {
        private val TAG: String = ShowcaseEntitySelectionController::class.java.simpleName
    }
}
