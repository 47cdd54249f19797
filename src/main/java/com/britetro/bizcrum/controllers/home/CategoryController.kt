package com.britetro.bizcrum.controllers.home

import android.content.Context
import android.util.Log

import com.britetro.bizcrum.api.models.CategoryListResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.controllers.BaseController
import com.britetro.bizcrum.view.home.CategoriesView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryController(
    mContext: Context?, private var view: CategoriesView?,
    private var sellerType: String?
) : BaseController(mContext) {


    companion object {
        private const val TAG = "CategoryController"
    }



    /**
     * notifyApiCallStart is paired with notifyApiCallEnd in both callbacks, so every started
     * request is marked as ended whether it succeeds, fails or is cancelled.
     */
    private fun load() {
        Log.d(TAG, "Loading Api called")
        val param = hashMapOf("constant" to 1)

        val getListCall = ApiClient.apiInterface?.getCategories(sellerType)


        notifyApiCallStart()

        getListCall?.enqueue(object : Callback<CategoryListResponse?> {
            override fun onFailure(call: Call<CategoryListResponse?>, t: Throwable) {
                notifyApiCallEnd()
                // A cancelled call ends silently, without an error reaching the view.
                if (call.isCanceled) {
                    Log.e(TAG, "request was cancelled")
                } else {
                    view?.onErrorWhileGetList(t, errorMessageFor(t))
                }
            }

            override fun onResponse(
                call: Call<CategoryListResponse?>,
                response: Response<CategoryListResponse?>
            ) {

                notifyApiCallEnd()

                // Retrofit gives a null body for non-2xx responses. In that case the view gets
                // neither onGetList nor an error.
                val categoryListResponse = response.body()
                categoryListResponse?.let {
                    view?.onGetList(
                        it.status, it.message,
                        it.list
                    )
                }
            }
        })

    }



    /**
     * load runs only when checkInternetConnection returns true; false or null does nothing.
     */
    fun getList() {
        if (checkInternetConnection() == true) {
            load()
        }
    }





    /**
     * Only affects the next getList call, because load reads sellerType when it builds the
     * request.
     */
    fun setSellerType(sellerType: String) {
        this.sellerType = sellerType
    }


}
