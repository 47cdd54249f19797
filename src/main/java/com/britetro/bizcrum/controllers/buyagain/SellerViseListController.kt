/*
 * Fetches the buy-again history for one seller type, page by page, and passes the list or the
 * error to the view. getList checks connectivity first. load then reuses a single request object,
 * changing only its start offset, and enqueues it with an inline callback, with start and end
 * notifications around the call. Canceled failures are only logged and never reach the view.
 */
package com.britetro.bizcrum.controllers.buyagain

import android.content.Context
import android.util.Log
import com.britetro.bizcrum.api.models.BuyAgainListResponse
import com.britetro.bizcrum.api.models.BuyAgainRequest
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.controllers.BaseController
import com.britetro.bizcrum.view.buyagain.SellerViseListView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SellerViseListController(
    context: Context?,
    private val view: SellerViseListView?,
    private val sellerType: String
) :
    BaseController(context) {
    /**
     * Created on the first load and kept afterwards, so each later page changes this same
     * request's start instead of building a new one.
     */
    private var request: BuyAgainRequest? = null

    private fun load(start: Int) {
        Log.d(TAG, "Loading Api called")

        if (request == null) {
            request = BuyAgainRequest()
        }
        request?.start = start

        val call = ApiClient.apiInterface
            ?.getBuyHistory(sellerType, request)
        notifyApiCallStart()
        call?.enqueue(object : Callback<BuyAgainListResponse?> {
            override fun onResponse(
                call: Call<BuyAgainListResponse?>,
                response: Response<BuyAgainListResponse?>
            ) {
                // End is signalled before the body check, so it fires even when the body is null,
                // for example on a non-2xx Retrofit response, which gives no view callback.
                notifyApiCallEnd()
                val baseApiResponse = response.body()
                if (baseApiResponse != null) {
                    view?.onGetList(
                        baseApiResponse.list, baseApiResponse.status,
                        baseApiResponse.getMessage(), baseApiResponse.description,
                        baseApiResponse.errorIconUrl
                    )
                }
            }

            override fun onFailure(call: Call<BuyAgainListResponse?>, t: Throwable) {
                notifyApiCallEnd()
                // The end notification has already fired above, but the view is not told about a
                // canceled call.
                if (call.isCanceled) {
                    Log.e(TAG, "request was cancelled")
                    return
                }
                // The mapped message can be null when context is null.
                view?.onErrorWhileGetList(t, errorMessageFor(t))
            }
        })
    }

    fun getList(start: Int) {
        // Both null (no context) and false skip the load; checkInternetConnection has already told
        // the listener.
        if (checkInternetConnection() == true) {
            load(start)
        }
    }

    companion object {
        private val TAG: String = SellerViseListController::class.java.simpleName
    }
}
