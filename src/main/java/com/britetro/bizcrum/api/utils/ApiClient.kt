/*
 * Wraps Retrofit calls for order, rating, invoice, verification and event-logging endpoints behind
 * one callback protocol. Each public method returns silently on a null context. If Methods reports
 * no connection, it reports onInternetError and stops. Otherwise it reports onApiStart, builds the
 * call from the shared ApiInterface, labels the request's RequestTag with a source name and hands
 * the call to enqueue, which routes the outcome to exactly one callback. The companion holds the
 * shared state: the lazily built main and alternate services, the ALTERNATE_DNS switch that picks
 * between them, the singleton, and helpers to cancel calls and judge status codes.
 */
package com.britetro.bizcrum.api.utils

import android.content.Context
import android.util.Log

import com.britetro.bizcrum.activities.GetRatingActivityV3
import com.britetro.bizcrum.api.models.BankDetailsRequest
import com.britetro.bizcrum.api.models.BaseApiRequest
import com.britetro.bizcrum.api.models.BaseRequest
import com.britetro.bizcrum.api.models.CancelOrderRequest
import com.britetro.bizcrum.api.models.CredRequest
import com.britetro.bizcrum.api.models.GetInvoiceRequest
import com.britetro.bizcrum.api.models.GetOrderRatingQuestionsRequest
import com.britetro.bizcrum.api.models.GetRatingQuesRequest
import com.britetro.bizcrum.api.models.GstRequest
import com.britetro.bizcrum.api.models.MyNewOrdersCard
import com.britetro.bizcrum.api.models.MyOrdersRequest
import com.britetro.bizcrum.api.models.OrderDetailsRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.SaveOrderRatingRequest
import com.britetro.bizcrum.api.models.SaveRatingRequest
import com.britetro.bizcrum.api.models.SetOrderRatingRequest
import com.britetro.bizcrum.api.models.UploadImageRequest
import com.britetro.bizcrum.api.models.UtmEvent
import com.britetro.bizcrum.api.models.VerifyInfoRequest
import com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating.OrderLevelRatingRequest
import com.britetro.bizcrum.tools.Methods

import java.net.ConnectException
import java.net.UnknownHostException

import kotlin.jvm.JvmField

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Holds no instance state of its own; every public method reads the service from the companion, so
 * the single instance from instance or getInstance can serve every screen.
 */
class ApiClient {

    /**
     * Split from ApiCallback so a class that only handles failures can implement it alone;
     * screenTag is passed only through this method, so failure handling knows which screen issued
     * the request.
     */
    interface ApiFailureCallback<T> {
        fun onApiFailure(screenTag: String?, tag: Any?, request: BaseApiRequest?, call: Call<T>?, t: Throwable?)
    }

    /**
     * For one request the order is onApiStart followed by one outcome, or onInternetError alone
     * when the pre-check finds no connection; the tag is whatever the public method chose and may
     * be null.
     */
    interface ApiCallback<T> : ApiFailureCallback<T> {
        fun onApiStart(tag: Any?, request: BaseApiRequest?)
        fun onInternetError(tag: Any?, request: BaseApiRequest?)
        /**
         * Receives every completed HTTP exchange, including error codes such as 404 or 500, so the
         * implementation must check the status itself, for example with isCallSuccess.
         */
        fun onApiResponse(tag: Any?, request: BaseApiRequest?, call: Call<T>?, response: Response<T>?)
    }

    /**
     * Queues the call; the public method has already reported onApiStart. Afterwards exactly one
     * of onInternetError, onApiFailure or onApiResponse follows. A null call returns with no
     * callback at all.
     */
    private fun <T> enqueue(call: Call<T>?, screenTag: String, tag: Any?, apiCallback: ApiCallback<T>?, request: BaseApiRequest) {
        if (call == null) return

        call.enqueue(object : Callback<T> {
            // A call cancelled through cancelCall or cancelRunningCalls also ends here, and since
            // its exception is not one of the two network types it reaches onApiFailure rather
            // than onInternetError.
            override fun onFailure(call: Call<T>, t: Throwable) {
                // Host lookup and connection failures are reported as missing internet
                if (t is UnknownHostException || t is ConnectException) {
                    if (apiCallback != null) {
                        apiCallback.onInternetError(tag, request)
                    }
                } else {
                    if (apiCallback != null) {
                        apiCallback.onApiFailure(screenTag, tag, request, call, t)
                    }
                }
            }

            // Retrofit calls this for any status code, so success and server errors both reach
            // onApiResponse unchanged; no error body is read here.
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (apiCallback != null) {
                    apiCallback.onApiResponse(tag, request, call, response)
                }
            }

        })
    }

    /**
     * Pre-flight check used before onApiStart. When offline it reports onInternetError with a null
     * tag and returns false, so the caller stops before any start callback. For example, with no
     * network only onInternetError(null, request) fires and nothing is queued.
     */
    private fun isInternetConnected(context: Context, apiCallback: ApiCallback<*>?, request: BaseApiRequest): Boolean {
        if (!Methods.isInternetConnected(context)) {
            if (apiCallback != null) {
                apiCallback.onInternetError(null, request)
            }
            return false
        }

        return true
    }

    /**
     * Same check, but the caller's tag reaches onInternetError; the three callers in this class
     * all pass null, so in practice it gives the same result as the shorter form.
     */
    private fun isInternetConnected(
        context: Context,
        apiCallback: ApiCallback<*>?,
        tag: Any?,
        request: BaseApiRequest
    ): Boolean {
        if (!Methods.isInternetConnected(context)) {
            if (apiCallback != null) {
                apiCallback.onInternetError(tag, request)
            }
            return false
        }

        return true
    }

    /**
     * Every public method below follows the same order: null-context exit, connectivity check,
     * onApiStart, call creation, source label, enqueue. Moving onApiStart above the connectivity
     * check would make offline screens see a start with no matching response.
     */
    fun <T> cancelOrder(
        context: Context?,
        screenTag: String,
        apiCallback: ApiCallback<T>?,
        request: CancelOrderRequest
    ) {
        // A null context ends the method with no callback of any kind, so a screen waiting for
        // onApiStart or an outcome hears nothing.
        if (context == null) return

        if (!isInternetConnected(context, apiCallback, request)) {
            return
        }

        if (apiCallback != null) {
            apiCallback.onApiStart(null, request)
        }

        // Reading the companion property builds both services on first use and picks main or
        // alternate according to ALTERNATE_DNS at this moment.
        val apiInterface = apiInterface

        var call: Call<T>? = null
        call = apiInterface?.cancelOrder(request) as Call<T>

        // The source label is written only when the request carries a RequestTag; otherwise the
        // call is sent without one.
        if (call.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag
            tag.setSource("CancelOrder")
        }
        // A null tag is passed, so the outcome callbacks can identify the cancelled order only
        // through the request object.
        enqueue<T>(call, screenTag, null, apiCallback, request)
    }

    /**
     * Uses the same GetInvoiceRequest as getInvoiceOnEmail; the endpoint and the source label
     * "DownloadInvoice" are what tell the two apart.
     */
    fun <T> downloadInvoice(
        context: Context?,
        screenTag: String,
        apiCallback: ApiCallback<T>?,
        request: GetInvoiceRequest
    ) {
        if (context == null) return

        if (!isInternetConnected(context, apiCallback, request)) {
            return
        }

        if (apiCallback != null) {
            apiCallback.onApiStart(null, request)
        }

        val apiInterface = apiInterface

        var call: Call<T>? = null
        call = apiInterface?.downloadInvoice(request) as Call<T>

        if (call!!.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag
            tag.setSource("DownloadInvoice")
        }
        enqueue<T>(call, screenTag, null, apiCallback, request)
    }

    /**
     * The request argument is never sent to the server; it only travels to the callbacks, while
     * the endpoint receives the authorization header and fixed client values.
     */
    fun <T> findRecentOrderForRating(
        authorization: String?,
        context: Context?,
        screenTag: String,
        apiCallback: ApiCallback<T>?,
        request: BaseRequest
    ) {
        if (context == null) return

        if (!isInternetConnected(context, apiCallback, request)) {
            return
        }

        if (apiCallback != null) {
            apiCallback.onApiStart(null, request)
        }

        val apiInterface = apiInterface

        var call: Call<T>? = null
        // The literal arguments are fixed here, so every rating lookup sends the same values
        // regardless of the request passed in.
        call = apiInterface?.getOrderToRate(authorization, "android", "buyer", "10.5.2", "300") as Call<T>
        if (call.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag
            tag.setSource("checkRecentOrderForRating")
        }
        enqueue<T>(call, screenTag, null, apiCallback, request)
    }

    /**
     * Sends the credential request to the config endpoint and labels it "getAppConfig".
     */
    fun <T> getAppConfig(
        context: Context?,
        screenTag: String,
        apiCallback: ApiCallback<T>?,
        request: CredRequest
    ) {
        if (context == null) return

        if (!isInternetConnected(context, apiCallback, request)) {
            return
        }

        if (apiCallback != null) {
            apiCallback.onApiStart(null, request)
        }

        val apiInterface = apiInterface

        var call: Call<T>? = null
        call = apiInterface?.getAppConfig(request) as Call<T>

        if (call.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag
            tag.setSource("getAppConfig")
        }
        enqueue<T>(call, screenTag, null, apiCallback, request)
    }

    /**
     * Asks the server to email the invoice described by the request; the outcome is reported
     * through the same callbacks as a download.
     */
    fun <T> getInvoiceOnEmail(
        context: Context?,
        screenTag: String,
        apiCallback: ApiCallback<T>?,
        request: GetInvoiceRequest
    ) {
        if (context == null) return

        if (!isInternetConnected(context, apiCallback, request)) {
            return
        }

        if (apiCallback != null) {
            apiCallback.onApiStart(null, request)
        }

        val apiInterface = apiInterface

        var call: Call<T>? = null
        call = apiInterface?.getInvoiceOnMail(
            request
        ) as Call<T>

        if (call.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag
            tag.setSource("getInvoiceOnEmail")
        }
        enqueue<T>(call, screenTag, null, apiCallback, request)
    }

    /**
     * Fetches details for one order; both onApiStart and the outcome callbacks get a null tag.
     */
    fun <T> getOrderDetails(
        context: Context?,
        screenTag: String,
        apiCallback: ApiCallback<T>?,
        request: OrderDetailsRequest
    ) {
        if (context == null) return

        if (!isInternetConnected(context, apiCallback, request)) {
            return
        }

        if (apiCallback != null) {
            apiCallback.onApiStart(null, request)
        }

        val apiInterface = apiInterface

        var call: Call<T>? = null
        call = apiInterface?.getOrdersDetailsNew(
            request
        ) as Call<T>

        if (call.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag
            tag.setSource("GetOrderDetails")
        }
        enqueue<T>(call, screenTag, null, apiCallback, request)
    }

    /**
     * Uses the tag-taking connectivity overload with a null tag, which gives the same result as
     * the shorter form used elsewhere.
     */
    fun <T> getOrderRating(
        context: Context?,
        screenTag: String,
        apiCallback: ApiCallback<T>?,
        request: GetRatingQuesRequest
    ) {
        if (context == null) return

        if (!isInternetConnected(context, apiCallback, null, request)) {
            return
        }

        if (apiCallback != null) {
            apiCallback.onApiStart(null, request)
        }

        val apiInterface = apiInterface

        var call: Call<T>? = null
        call =
            apiInterface?.getRatingQuestionsWithResponse(
                request
            ) as Call<T>

        if (call.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag
            tag.setSource("GetRatingQues")
        }
        enqueue<T>(call, screenTag, null, apiCallback, request)
    }

    /**
     * Labels the request "getOrderRatingQuestions", the same label the V3 method below uses, so
     * the source alone does not separate the two.
     */
    fun <T> getOrderRatingQuestions(
        context: Context?,
        screenTag: String,
        apiCallback: ApiCallback<T>?,
        request: GetOrderRatingQuestionsRequest
    ) {
        if (context == null) return

        if (!isInternetConnected(context, apiCallback, request)) {
            return
        }

        if (apiCallback != null) {
            apiCallback.onApiStart(null, request)
        }

        val apiInterface = apiInterface

        var call: Call<T>? = null
        call =
            apiInterface?.getOrderRatingQuestions(
                request
            ) as Call<T>

        if (call.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag
            tag.setSource("getOrderRatingQuestions")
        }
        enqueue<T>(call, screenTag, null, apiCallback, request)
    }

    /**
     * Only orderId and isEditable are sent; the whole request object still reaches the callbacks.
     */
    fun <T> getOrderRatingQuestionsV3(
        context: Context?,
        screenTag: String,
        tag: Any?,
        apiCallback: ApiCallback<T>?,
        request: GetRatingActivityV3.GetRatingRequest
    ) {
        if (context == null) return

        if (!isInternetConnected(context, apiCallback, request)) {
            return
        }

        if (apiCallback != null) {
            // onApiStart receives null here, while enqueue below receives the caller's tag, so
            // only the outcome callbacks see it.
            apiCallback.onApiStart(null, request)
        }

        val apiInterface = apiInterface

        var call: Call<T>? = null
        call = apiInterface?.getItemsToRateInAnOrder(request.orderId, request.isEditable) as Call<T>
        if (call.request().tag() is RequestTag) {
            // This local tag shadows the parameter only inside the braces, so enqueue below still
            // receives the caller's tag.
            val tag = call.request().tag() as RequestTag
            tag.setSource("getOrderRatingQuestions")
        }
        enqueue<T>(call, screenTag, tag, apiCallback, request)
    }

    /**
     * onApiStart receives screenTag as its tag, while the outcome callbacks get null.
     * saveBankDetails, saveDocVerificationInfo, saveGST and uploadImage follow the same split.
     */
    fun <T> getVerificationInfo(
        context: Context?,
        screenTag: String,
        apiCallback: ApiCallback<T>?,
        request: BaseRequest
    ) {
        if (context == null) return

        if (!isInternetConnected(context, apiCallback, request)) {
            return
        }

        if (apiCallback != null) {
            apiCallback.onApiStart(screenTag, request)
        }

        val apiInterface = apiInterface

        var call: Call<T>? = null
        call =
            apiInterface?.getVerificationInfoV6(
                request
            ) as Call<T>

        if (call!!.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag
            tag.setSource("getVerificationInfo")
        }
        enqueue<T>(call, screenTag, null, apiCallback, request)
    }

    /**
     * Loads the order list page described by the request; both onApiStart and the outcome
     * callbacks get a null tag.
     */
    fun <T> loadOrders(
        context: Context?,
        screenTag: String,
        apiCallback: ApiCallback<T>?,
        request: MyOrdersRequest
    ) {
        if (context == null) return

        if (!isInternetConnected(context, apiCallback, null, request)) {
            return
        }

        if (apiCallback != null) {
            apiCallback.onApiStart(null, request)
        }

        val apiInterface = apiInterface

        var call: Call<T>? = null
        call =
            apiInterface?.getMyNewOrdersNew(
                request
            ) as Call<T>

        if (call!!.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag
            tag.setSource("loadOrders")
        }
        enqueue<T>(call, screenTag, null, apiCallback, request)
    }

    /**
     * A failed event log is reported through the same callbacks as any other request; passing a
     * null apiCallback sends it with no callbacks at all.
     */
    fun <T> logEvent(
        context: Context?,
        screenTag: String,
        apiCallback: ApiCallback<T>?,
        request: UtmEvent
    ) {
        if (context == null) return

        if (!isInternetConnected(context, apiCallback, request)) {
            return
        }

        if (apiCallback != null) {
            apiCallback.onApiStart(null, request)
        }

        val apiInterface = apiInterface

        var call: Call<T>? = null
        call =
            apiInterface?.logEvent(
                request
            ) as Call<T>

        if (call!!.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag
            tag.setSource("logEvent")
        }
        enqueue<T>(call, screenTag, null, apiCallback, request)
    }

    /**
     * Screen-tagged start like getVerificationInfo; the bank details go to the V6 endpoint.
     */
    fun <T> saveBankDetails(
        context: Context?,
        screenTag: String,
        apiCallback: ApiCallback<T>?,
        request: BankDetailsRequest
    ) {
        if (context == null) return

        if (!isInternetConnected(context, apiCallback, request)) {
            return
        }

        if (apiCallback != null) {
            apiCallback.onApiStart(screenTag, request)
        }

        val apiInterface = apiInterface

        var call: Call<T>? = null
        call =
            apiInterface?.saveBankDetailsV6(
                request
            ) as Call<T>

        if (call!!.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag
            tag.setSource("saveBankDetails")
        }
        enqueue<T>(call, screenTag, null, apiCallback, request)
    }

    /**
     * Sends the document verification request to the V6 endpoint and labels it "saveVerifyInfo".
     */
    fun <T> saveDocVerificationInfo(
        context: Context?,
        screenTag: String,
        apiCallback: ApiCallback<T>?,
        request: VerifyInfoRequest
    ) {
        if (context == null) return

        if (!isInternetConnected(context, apiCallback, request)) {
            return
        }

        if (apiCallback != null) {
            apiCallback.onApiStart(screenTag, request)
        }

        val apiInterface = apiInterface

        var call: Call<T>? = null
        call = apiInterface?.saveVerifyInfoV6(
            request
        ) as Call<T>

        if (call!!.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag
            tag.setSource("saveVerifyInfo")
        }
        enqueue<T>(call, screenTag, null, apiCallback, request)
    }

    /**
     * Differs from saveFullRating below only in request type, endpoint and source label; both
     * report null tags.
     */
    fun <T> saveFullOrdersRating(
        context: Context?,
        screenTag: String,
        apiCallback: ApiCallback<T>?,
        request: SaveOrderRatingRequest
    ) {
        if (context == null) return

        if (!isInternetConnected(context, apiCallback, request)) {
            return
        }

        if (apiCallback != null) {
            apiCallback.onApiStart(null, request)
        }

        val apiInterface = apiInterface

        var call: Call<T>? = null
        call =
            apiInterface?.saveOrderRatings(
                request
            ) as Call<T>

        if (call.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag
            tag.setSource("saveOrderRatings")
        }
        enqueue<T>(call, screenTag, null, apiCallback, request)
    }

    /**
     * Sends a SaveRatingRequest to the full-rating endpoint; the call is labelled
     * "SaveFullRating".
     */
    fun <T> saveFullRating(
        context: Context?,
        screenTag: String,
        apiCallback: ApiCallback<T>?,
        request: SaveRatingRequest
    ) {
        if (context == null) return

        if (!isInternetConnected(context, apiCallback, request)) {
            return
        }

        if (apiCallback != null) {
            apiCallback.onApiStart(null, request)
        }

        val apiInterface = apiInterface

        var call: Call<T>? = null
        call =
            apiInterface?.saveFullRating(
                request
            ) as Call<T>

        if (call.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag
            tag.setSource("SaveFullRating")
        }
        enqueue<T>(call, screenTag, null, apiCallback, request)
    }

    /**
     * Sends GST details to the V6 endpoint; start and outcome callbacks receive different tags, as
     * in getVerificationInfo.
     */
    fun <T> saveGST(
        context: Context?,
        screenTag: String,
        apiCallback: ApiCallback<T>?,
        request: GstRequest
    ) {
        if (context == null) return

        if (!isInternetConnected(context, apiCallback, request)) {
            return
        }

        if (apiCallback != null) {
            apiCallback.onApiStart(screenTag, request)
        }

        val apiInterface = apiInterface

        var call: Call<T>? = null
        call = apiInterface?.saveGstV6(
            request
        ) as Call<T>

        if (call!!.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag
            tag.setSource("saveGST")
        }
        enqueue<T>(call, screenTag, null, apiCallback, request)
    }

    /**
     * The caller's tag reaches both onApiStart and the outcome callbacks, so a screen can match a
     * start with its result.
     */
    fun <T> saveOrderRatingQuestionsV3(
        context: Context?,
        screenTag: String,
        tag: Any?,
        apiCallback: ApiCallback<T>?,
        request: OrderLevelRatingRequest
    ) {
        if (context == null) return

        if (!isInternetConnected(context, apiCallback, request)) {
            return
        }

        if (apiCallback != null) {
            apiCallback.onApiStart(tag, request)
        }

        val apiInterface = apiInterface

        var call: Call<T>? = null
        call = apiInterface?.saveOrderLevelRatings(request) as Call<T>
        if (call.request().tag() is RequestTag) {
            // As in getOrderRatingQuestionsV3, this local tag hides the parameter only inside the
            // block; enqueue still gets the caller's tag.
            val tag = call.request().tag() as RequestTag
            tag.setSource("saveOrderLevelRating")
        }
        enqueue<T>(call, screenTag, tag, apiCallback, request)
    }

    /**
     * ordersCard is used as the tag for every callback, including onApiStart and a failure, so the
     * screen can update that card when the result arrives.
     */
    fun <T> setOrderRating(
        context: Context?,
        screenTag: String,
        apiCallback: ApiCallback<T>?,
        ordersCard: MyNewOrdersCard?,
        request: SetOrderRatingRequest
    ) {
        if (context == null) return

        if (!isInternetConnected(context, apiCallback, null, request)) {
            return
        }

        if (apiCallback != null) {
            apiCallback.onApiStart(ordersCard, request)
        }

        val apiInterface = apiInterface

        var call: Call<T>? = null
        call =
            apiInterface?.setOrderRating(
                request
            ) as Call<T>

        if (call.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag
            tag.setSource("updateOrderRating")
        }
        enqueue<T>(call, screenTag, ordersCard, apiCallback, request)
    }

    /**
     * Uploads the image request; onApiStart gets screenTag, and the outcome callbacks get null.
     */
    fun <T> uploadImage(
        context: Context?,
        screenTag: String,
        apiCallback: ApiCallback<T>?,
        request: UploadImageRequest
    ) {
        if (context == null) return

        if (!isInternetConnected(context, apiCallback, request)) {
            return
        }

        if (apiCallback != null) {
            apiCallback.onApiStart(screenTag, request)
        }

        val apiInterface = apiInterface

        var call: Call<T>? = null
        call = apiInterface?.uploadImage(
            request
        ) as Call<T>

        if (call!!.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag
            tag.setSource("uploadImage")
        }
        enqueue<T>(call, screenTag, null, apiCallback, request)
    }

    companion object {

        /**
         * Singleton holder, filled on the first read of instance.
         */
        private var apiClient: ApiClient? = null
        /**
         * Both services stay null until apiInterface is first read. If RetrofitClient returns
         * null, the service stays null and creation is tried again on every later read.
         */
        private var apiMainService: ApiInterface? = null
        private var apiAltService: ApiInterface? = null

        @JvmField var ALTERNATE_DNS = false

        // Both services are created lazily; ALTERNATE_DNS selects which one is handed out
        @JvmStatic
        fun getApiInterface(): ApiInterface? = apiInterface

        /**
         * Java-facing accessor for the singleton below.
         */
        @JvmStatic
        fun getInstance(): ApiClient? = instance

        /**
         * The JvmName on the getter keeps it from clashing on the JVM with the explicit
         * getApiInterface function. Both services are built on each read until they exist, even
         * when only one is needed. For example, with ALTERNATE_DNS true the alternate service is
         * returned while the main one also stays cached.
         */
        @JvmStatic
        val apiInterface: ApiInterface?
            @JvmName("apiInterfaceValue") get() {
                if (apiMainService == null) {
                    val mainInstance: Retrofit? = RetrofitClient.mainInstance
                    apiMainService = mainInstance?.create(ApiInterface::class.java)
                }

                if (apiAltService == null) {
                    val altInstance: Retrofit? = RetrofitClient.altInstance
                    apiAltService = altInstance?.create(ApiInterface::class.java)
                }

                return if (ALTERNATE_DNS) apiAltService else apiMainService

            }

        /**
         * Creates the ApiClient on first read and returns the same object afterwards.
         */
        @JvmStatic
        val instance: ApiClient?
            @JvmName("instanceValue") get() {
                if (apiClient == null) apiClient = ApiClient()
                return apiClient
            }

        @Throws(Exception::class)
        fun fetchConfig() {
        }

        /**
         * A null call is logged and ignored. A call is cancelled only once it has been executed or
         * enqueued; one that was never started is left alone.
         */
        @JvmStatic
        fun cancelCall(call: Call<*>?) {
            if (call == null) {
                Log.e("ApiClient", "call is null : returning from cancel call Method")
                return
            }
            if (call.isExecuted) {
                call.cancel()
            }
        }

        /**
         * The map is only read: cancelled entries stay in it, so the owner must remove them
         * itself. A null map is logged and ignored.
         */
        @JvmStatic
        fun cancelRunningCalls(runningCallMap: Map<String, Call<*>>?) {
            if (runningCallMap == null) {
                Log.e("ApiClient", "call Map is null : returning from cancelRunningCalls Method")
                return
            }

            Log.d("ApiClient", "Active Calls >> " + runningCallMap.keys)
            val iter: Iterator<Map.Entry<String, Call<*>>> = runningCallMap.entries.iterator()
            while (iter.hasNext()) {
                val mapEntry: Map.Entry<String, Call<*>> = iter.next()
                val call: Call<*>? = mapEntry.value
                // Null values and calls that were never started are skipped.
                if (call != null && call.isExecuted) {
                    call.cancel()
                }
            }
        }

        /**
         * The range is inclusive, so every status from 200 to 399 counts as success: 204 and 304
         * pass, while 400 and 500 fail.
         */
        fun isCallSuccess(response: Response<*>): Boolean {
            return response.code() in 200..399
        }
    }

}
