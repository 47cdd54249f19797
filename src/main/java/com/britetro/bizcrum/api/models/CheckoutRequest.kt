package com.britetro.bizcrum.api.models

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.JsonElement
import org.json.JSONObject
import retrofit2.Call

@StabilityInferred(parameters = 0)
data class CheckoutRequest(
    var payableAmount: Double = 0.0,
    var skOrderId: MutableList<String>? = null,
    var orderIdList: MutableList<Long>? = null,
    var couponCode: String? = null,
    var paymentOption: String? = null,
    var gstRequired: Boolean = false,
    var gstNumber: String? = null,
    var paymentMode: String? = null,
    var transactionId: String? = null,

    var orderVerifyType: String? = null,
    var orderVerifyDoc: String? = null,

    var forceReleaseLock: Boolean = false,

    private val errorCode: Int = 0,
    private val errorDesc: String? = null,

    var couponValue: String? = null,
    var utmData: UtmData? = null,

    var useBijnisCash: Boolean = false,
    var useBijnisCoin: Boolean = false,
    var walletTransactionId: String? = null,

    var fosData: JsonElement? = null,

    // Dark-store checkout: where the order goes (pickup at the store or home delivery).
    var darkstore: Darkstore? = null,
    var selectedAddressId: String? = null,
    var scAddress: ScAddress? = null,
    // "Y" for home delivery, "N" for pickup at the dark store.
    var isHomeDelivery: String? = null,
    var reloadOutstandingAmount: Boolean = false
) : BaseRequest() {

    /**
     * The pending pay-options request; transient so it is never sent as part of the request body.
     */
    @Transient
    var payOptionsCall: Call<BaseApiResponse>? = null

    data class Darkstore(
        var deliveryAddress: String? = null,
        var deliveryLat: Double? = null,
        var deliveryLong: Double? = null
    )
    fun getCheckoutJson(): String? {
        try {
            val checkoutRequest = JSONObject()
            // JSONObject.put with a null value leaves the key out, so unset fields are absent from
            // the JSON rather than null.
            checkoutRequest.put("couponCode", couponCode)
            checkoutRequest.put("paymentOption", paymentOption)
            checkoutRequest.put("paymentMode", paymentMode)
            return checkoutRequest.toString()
        } catch (e: Exception) {
            Log.e(CheckoutRequest::class.java.simpleName, e.toString(), e)
        }
        return null
    }

    val isCODPay: Boolean
        get() = "COD".equals(paymentMode, ignoreCase = true)

    val isOnlinePay: Boolean
        get() = "Online".equals(paymentMode, ignoreCase = true)

    /**
     * Matching is case-insensitive; a null paymentMode makes this and every is...Pay check false.
     */
    val isValidPaymentOptionType: Boolean
        get() = "COD".equals(paymentMode, ignoreCase = true) || "Wallet".equals(paymentMode, ignoreCase = true) || "Online".equals(paymentMode, ignoreCase = true)

    val isWalletPay: Boolean
        get() = "Wallet".equals(paymentMode, ignoreCase = true)

    /**
     * Only ids, coupon, payment, GST and verification fields are printed; amounts and wallet flags
     * are left out.
     */
    override fun toString(): String {
        return "{ Order Ids { " + skOrderId + "}, Coupon Code: " + couponCode + ", paymentOption:" + paymentOption +
                ", paymentMode:" + paymentMode + ", gstRequired:" + gstRequired + ", gstNumber:" + gstNumber + ", transactionId:" + transactionId +
                ", orderVerifyType:" + orderVerifyType + ", orderVerifyDoc:" + orderVerifyDoc + "}"
    }

    companion object {
        // Rows of the cart list: the delivery address row always sits first (TruckFragment adds it
        // at 0), and a dark-store entry, when the cart has one, follows it.
        const val INDEX_SELECTED_DELIVERY_ADDRESS = 0
        const val INDEX_DELIVERY = 0
        const val INDEX_DARKSTORE = 1
        const val INDEX_WALLET = 2

        // addressId values of the two delivery modes of a dark-store order.
        const val DELIVERY_PICKUP_ADD_ID = "PICKUP"
        const val DELIVERY_HOME_DELIVERY_ADD_ID = "HOME_DELIVERY"

        // Stores value at index, growing the array by copy when index is past its end.
        private fun setChunk(arr: Array<String?>?, index: Int, value: String): Array<String?>? {
            val out = if (arr == null || index < arr.size) arr else arr.copyOf(index + 1)
            out?.set(index, value)
            return out
        }

        // Joins the ids with commas into chunks (at least 5 slots), starting a new chunk once one exceeds 240 characters
        fun convertOrdersIdsToArray(orderIdList: MutableList<Long>?): Array<String?>? {
            // Null or empty input returns null rather than an empty array.
            var orderIdsStrArr: Array<String?>? = null
            orderIdList?.let {
                if (it.isNotEmpty()) {
                    // Unused slots stay null; the array grows when more than five chunks are
                    // needed.
                    orderIdsStrArr = arrayOfNulls(5)
                    var arrCount = 0
                    var str: StringBuffer? = null
                    val len = it.size
                    for (i in 0 until len) {
                        str = str ?: StringBuffer()
                        str.append(it[i])
                        val strLen = str.length
                        // The comma is only appended when this check fails, so a closed chunk
                        // never ends with a comma; with 12-digit ids each chunk holds 19 ids (13 ×
                        // 19 − 1 = 246 characters).
                        if (strLen > 240) {
                            orderIdsStrArr = setChunk(orderIdsStrArr, arrCount, str.toString())
                            str = null
                            arrCount += 1
                        } else if (it.size > 0 && i < it.size - 1) {
                            str.append(",")
                        }
                    }
                    // Saves the trailing partial chunk; str is null when the last id closed a
                    // chunk, so no extra slot is used.
                    if (str != null && str.length > 0) {
                        orderIdsStrArr = setChunk(orderIdsStrArr, arrCount, str.toString())
                    }
                }
            }
            return orderIdsStrArr
        }

        // Joins the ids with commas into chunks (at least 5 slots), starting a new chunk once one exceeds 240 characters
        @JvmStatic
        fun convertSkOrdersIdsToArray(skOrderIdList: MutableList<String>?): Array<String?>? {
            // Same chunking rules as convertOrdersIdsToArray, applied to string ids.
            var skOrderIdsStrArr: Array<String?>? = null
            skOrderIdList?.let {
                if (it.isNotEmpty()) {
                    skOrderIdsStrArr = arrayOfNulls(5)
                    var arrCount = 0
                    var str: StringBuffer? = null
                    val len = it.size
                    for (i in 0 until len) {
                        str = str ?: StringBuffer()
                        str.append(it[i])
                        val strLen = str.length
                        if (strLen > 240) {
                            skOrderIdsStrArr = setChunk(skOrderIdsStrArr, arrCount, str.toString())
                            str = null
                            arrCount += 1
                        } else if (it.size > 0 && i < it.size - 1) {
                            str.append(",")
                        }
                    }
                    if (str != null && str.length > 0) {
                        skOrderIdsStrArr = setChunk(skOrderIdsStrArr, arrCount, str.toString())
                    }
                }
            }
            return skOrderIdsStrArr
        }
    }
}
