/*
 * Models an order whose fields Gson turns into JSON and sends to the server's order update call
 * for orderId. saveInBackground builds the JSON, queues the Retrofit call, and reports the outcome
 * through SaveCallback, with a null error only when the server returned a body.
 */
package com.britetro.bizcrum.models

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.OrderItem
import com.britetro.bizcrum.api.models.OrderResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.tools.Methods
import java.io.Serializable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MasterOrder(
    @Transient var context: Context,
):
    Serializable {
    var orderId: Long = 0
    var skOrderId: String? = null
    var createdAt: Long = 0

    var transactionId: String? = null
    var paymentOptionType: String? = null
    var paymentStatus: String? = null
    var paymentRemarks: String? = null

    var orderItems: List<OrderItem>? = null

    var grandSubTotal: Long = 0
    var festiveDiscount: Int = 0
    var couponDiscount: Int = 0

    var couponCode: String? = null
    var tradeDiscount: Int = 0

    /**
     * Gson reads and writes this field under the JSON key blkDiscount instead of the property
     * name.
     */
    @SerializedName("blkDiscount")
    var bulkDiscount: Int = 0

    var advancePayDiscount: Int = 0
    var totalTaxes: Int = 0

    var totalPairs: Int = 0
    var totalItems: Int = 0

    var orderStatus: Int = 0
    var trackingStatus: String? = null

    var balancePaymentMode: String? = null

    var pendingAmount: Int = 0
    var paidAmount: Int = 0

    var netAmountPayable: Long = 0
    var totalOrderValue: Float = 0f

    var buyerContact: String? = null
    var buyerName: String? = null

    var shippingAddress: String? = null

    var modeOfPayment: String? = null
    var shippingCharges: Int = 0

    companion object {
        private val TAG: String = MasterOrder::class.java.simpleName
    }

    /** Sends this order as JSON to the server and reports the outcome through [saveCallback]. */
    fun saveInBackground(saveCallback: SaveCallback?) {
        // This check sits outside the try, so a missing callback is thrown to the caller instead
        // of being reported.
        if(saveCallback == null)
            throw RuntimeException("Save callback is null")

        try {
            val masterOrder = Gson().toJson(this)
            Log.d(TAG, ">>>$masterOrder")

            if(Methods.valid(masterOrder)) {
                val call = ApiClient.apiInterface?.updateOrder(orderId, masterOrder)

                // The call is asynchronous: enqueue returns at once, and the result arrives later
                // in one of the two overrides below.
                call?.enqueue(object: Callback<OrderResponse> {
                    override fun onFailure(call: Call<OrderResponse>, t: Throwable) {
                        Log.e(TAG, t.toString(), t)
                        saveCallback.done(t, 0, t.toString())
                    }

                    override fun onResponse(call: Call<OrderResponse>, response: Response<OrderResponse>) {

                        // Retrofit gives a null body for non-2xx responses, so those responses
                        // also take the error branch with status 0.
                        val serverResponse = response.body()

                        if(serverResponse != null)
                            saveCallback.done(null,
                                serverResponse.status,
                                serverResponse.message)
                        else
                            saveCallback.done(RuntimeException("Unable to get server response"),
                                0,
                                "Unable to get server response")

                    }

                })
            }
            else
                throw RuntimeException("Unable to build in save format")

        }
        catch (e: Exception) {
            // Failures while building the JSON or the call, including the invalid-format case
            // above, reach the callback with status 0, as network errors do.
            Log.e(TAG, e.toString(), e)
            saveCallback.done(e, 0, e.localizedMessage)
        }
    }

    /**
     * Receives each save result: e is null only when the server sent a body, whose status and
     * message are passed through; otherwise status is 0.
     */
    interface SaveCallback {
        fun done(e: Throwable?, status: Int, message: String?)
    }

}
