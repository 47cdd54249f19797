/*
 * Holds the bill summary the server returns for a cart, and sends the order confirmation request.
 * Gson fills the data class from JSON, using the serialized names where they are given and the
 * property names elsewhere. orderConfirmation checks connectivity and builds a Retrofit call with
 * the current user's session token. It reports the outcome through a FetchDataStatus listener,
 * which is called only once a request has actually been sent.
 */
package com.britetro.bizcrum.api.models

import android.content.Context
import android.util.Log

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.tools.Methods

import java.io.Serializable

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every property has a default, so fields missing from the JSON stay zero, false or null. payload,
 * couponDiscount, advanceDiscount and paymentOption have no serialized name and are matched by
 * their property names.
 */
data class BillSummaryResponse(
    @SerializedName("grossAmount")
    var grossAmount: Long = 0L,
    @SerializedName("totalAmount")
    var totalAmount: Long = 0L,
    @SerializedName("shippingCharges")
    var shippingCharges: Int = 0,
    @SerializedName("totalTaxes")
    var totalTaxes: Int = 0,
    @SerializedName("totalPairs")
    var totalPairs: Int = 0,
    @SerializedName("pairsCategory")
    var pairsCategory: String? = null,
    @SerializedName("bulkDiscount")
    var bulkDiscount: Int = 0,
    @SerializedName("showCoupon")
    var isShowCoupon: Boolean = false,
    var payload: List<CartonItem>? = null,
    var couponDiscount: CouponDiscount? = null,
    var advanceDiscount: CouponDiscount? = null,
    var paymentOption: List<PaymentOptions>? = null,
    @SerializedName("codLimit")
    var codLimit: Long = 0L, //COD Limit
    @SerializedName("skOrderID")
    var skOrderID: String? = null,
    @SerializedName("totalItems")
    var totalItems: Int = 0,
    @SerializedName("payNow")
    var payNow: Int = 0,
    @SerializedName("verification")
    var verification: VerificationOrder? = null,
    @SerializedName("payText")
    var payText: String? = null,
    @SerializedName("paymentDetails")
    var paymentDetails: List<Questions>? = null,
    @SerializedName("shippingDetails")
    var shippingDetails: String? = null,
    @SerializedName("createdAt")
    var createdAt: Long = 0L,
    @SerializedName("isCartonChanged")
    var isCartonChanged: Boolean = false,
    @SerializedName("alertMsg")
    var alertMsg: String? = null,
    @SerializedName("isTransApproved")
    var isTransApproved: Boolean = false,
    @SerializedName("balCODLimit")
    var balCODLimit: Long = 0L,
    @SerializedName("transactionID")
    var transactionID: String? = null,
    @SerializedName("paymentMode")
    var paymentMode: String? = null,
    @SerializedName("couponCode")
    var couponCode: String? = null,
    @SerializedName("payOption")
    var payOption: String? = null

): BaseApiResponse() , Serializable{

    companion object{
        val TAG: String = BillSummaryResponse::class.java.simpleName

        /**
         * Sends the confirmation asynchronously and returns at once, so the outcome arrives later
         * through fetchDataStatus.
         */
        fun orderConfirmation(
            context: Context, pincode: String?, couponCode: String?, paymentOption: String?, showPaymentOption: Boolean,
            paymentMode: String?, transactionId: String?, paymentStatus: String?, paymentRemarks: String?, fetchDataStatus: FetchDataStatus
        ) {
            // With no connection nothing is sent and neither onSuccess nor onFailed is called, so
            // a caller waiting on the listener gets no answer.
            if (Methods.isInternetConnected(context, true)) {
                // If there is no current user, a null session token is sent. If getApiInterface()
                // returns null, the call is null and, as with no connection, the listener is never
                // called.
                val call = ApiClient.getApiInterface()?.confirmOrder(
                    BUser.currentUser?.sessionToken,
                    pincode,couponCode,paymentOption, showPaymentOption,  paymentMode, transactionId, paymentStatus, paymentRemarks
                )
                call?.enqueue(object : Callback<GeneralResponse?> {
                    override fun onResponse(call: Call<GeneralResponse?>, response: Response<GeneralResponse?>) {
                        val `object`: BaseApiResponse? = response.body()
                        // Only status 1 counts as success. A null body, as from an error response,
                        // or any other status such as 0 goes to onFailed.
                        if (`object` != null && `object`.status == 1) {
                            fetchDataStatus.onSuccess()
                        } else {
                            fetchDataStatus.onFailed()
                        }
                    }

                    // Network errors and unparseable responses end here; they are logged under TAG
                    // and reported as failures.
                    override fun onFailure(call: Call<GeneralResponse?>, t: Throwable) {
                        Log.e(TAG, t.toString(), t)
                        fetchDataStatus.onFailed()
                    }
                })
            }
        }
    }

    // Callers implement this to learn the outcome, and exactly one of the two methods fires for
    // each request that is sent.
    interface FetchDataStatus {
        fun onSuccess()
        fun onFailed()
    }

}
