/*
 * Shows the items picked for return on one consignment and, when the user taps submit, sends an
 * initiate-return request for that consignment. The item list comes in through setList and reaches
 * the adapter only when the page becomes visible, which also decides whether submit is enabled.
 * The consignment id is read from the fragment arguments in onCreate. Progress, success and errors
 * go to the host activity, which must implement InteractionListener. A network failure shows a
 * no-internet view whose retry sends the request again.
 */
package com.britetro.bizcrum.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.PreviewReturnItemAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.GenericResponse
import com.britetro.bizcrum.api.models.InitiateReturnRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.ApiInterface
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.ReturnVariant
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ViewReturnItemsFragment : VPBaseFragment(), View.OnClickListener {
    private var mContext: Context? = null
    private lateinit var mRecyclerView: RecyclerView
    private var mAdapter: PreviewReturnItemAdapter? = null
    private var mListener: InteractionListener? = null
    /**
     * Holds the items set by setList; onVisible passes them to the adapter and uses their count to
     * enable or disable submit.
     */
    private var list: MutableList<ReturnVariant>? = ArrayList()

    /**
     * Stays 0 when the arguments lack "ConsignmentId", because Bundle.getLong returns 0 for a
     * missing key; this value is sent both in the return request and in the analytics event.
     */
    private var consignmentId: Long = 0
    private var skConsignmentId: String? = null
    private var sellerName: String? = null
    private lateinit var submitBT: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The arguments are never null when the fragment comes from newInstance, which always
            // sets at least an empty Bundle.
            consignmentId = requireArguments().getLong("ConsignmentId")
            skConsignmentId = requireArguments().getString("SkConsignmentId")
            sellerName = requireArguments().getString("SellerName")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_view_return_items, container, false)
    }

    /**
     * The host must implement InteractionListener, otherwise attaching throws. The context is also
     * kept for building the adapter in onViewCreated, which runs after onAttach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is InteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement InteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView = view.findViewById(R.id.recyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        // The adapter is created only if a context was stored; with no adapter, the later
        // mAdapter?. calls do nothing.
        mAdapter = mContext?.let { PreviewReturnItemAdapter(it) }
        mRecyclerView.adapter = mAdapter

        submitBT = view.findViewById(R.id.submitBT)
        submitBT.text = getString(R.string.fragment_view_return_submit)
        submitBT.setOnClickListener(this)
    }

    /**
     * Each time the page becomes visible, the current list is pushed to the adapter. Submit stays
     * enabled only when there is at least one item, so an empty or null list cannot start a
     * return.
     */
    override fun onVisible() {
        super.onVisible()
        if (list != null && !list!!.isEmpty()) {
            mAdapter?.setList(list)
            mAdapter?.notifyDataSetChanged()
            submitBT.isEnabled = true
        } else {
            // Nothing to show or return
            submitBT.isEnabled = false
        }
    }

    /**
     * A submit tap first sends a CleverTap event that carries the consignment id, then starts the
     * request.
     */
    override fun onClick(v: View) {
        when {
            v.id == R.id.submitBT -> {
                val cleverTapEventBuilder =
                    CleverTapEvent.Builder()
                        .createEvent(activity, "event_initiatereturn")
                        .setAction("next_button")
                        .setLabel("Initiate Return")
                        .addCustomDimension(
                            "product_title",
                            consignmentId.toString()
                        )
                        .useCommonDimension(false)
                        .build()
                cleverTapEventBuilder.send()
                initiateReturn()
            }
        }
    }

    /**
     * Builds a request holding only the consignment id and enqueues it. The host's loader is
     * started before the call and ended in both callbacks, but only while the fragment is still
     * active. If there is no API interface, no call is made, although the loader has still been
     * started.
     */
    fun initiateReturn() {
        val api: ApiInterface? = ApiClient.getApiInterface()
        val initiateReturnRequest = InitiateReturnRequest()
        initiateReturnRequest.consignmentID = consignmentId
        val initiateReturnCall: Call<GenericResponse>? = api?.initiateReturn(
            initiateReturnRequest
        )

        // Marks the request's RequestTag with source "initiateReturn". onFailure reads this source
        // to decide whether to offer a retry.
        if (initiateReturnCall == null || initiateReturnCall.request().tag() is RequestTag) {
            (initiateReturnCall?.request()?.tag() as RequestTag?)?.source = "initiateReturn"
        }

        mListener?.onApiCallStart(getString(R.string.app_please_wait), null)
        initiateReturnCall?.enqueue(object : Callback<GenericResponse?> {
            override fun onResponse(
                call: Call<GenericResponse?>,
                response: Response<GenericResponse?>
            ) {
                Log.d(TAG, "Response :$response")
                if (!isFragmentActive()) {
                    return
                }
                mListener?.onApiCallEnd()
                if (response.body() != null) {
                    val result: BaseApiResponse? = response.body()
                    Log.e(TAG, "" + result?.message)
                    if (result != null) {
                        // A status of 1 counts as success and hands the server message to the
                        // host. Any other status shows that message in a short toast. A null body
                        // is only logged.
                        if (result.status == 1) {
                            mListener?.onSuccessReturnInitiated(result.getMessage())
                        } else {
                            Toast.makeText(activity, "" + result.getMessage(), Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                } else {
                    Log.e(TAG, "Response is NULL")
                }
            }

            override fun onFailure(call: Call<GenericResponse?>, t: Throwable) {
                Log.e(TAG, t.toString())
                if (!isFragmentActive()) {
                    return
                }
                mListener?.onApiCallEnd()
                // Cancelled calls are not recorded as non-fatal errors; they are only logged
                // below.
                if (!call.isCanceled) {
                    recordNonFatal(TAG, call, t)
                }
                if (call.isCanceled) {
                    Log.e(TAG, "request was cancelled")
                } else {
                    var msgToShow = getString(R.string.app_some_error)
                    // The error text depends on the exception type: timeouts and socket errors
                    // give the "slow or not responding" text, unknown host and refused connections
                    // give the "check your connection" text, and any other error gives the generic
                    // text.
                    if (t is SocketTimeoutException || t is SocketException) {
                        msgToShow = getString(R.string.internet_is_slow_or_server_not_responding)
                    } else if (t is UnknownHostException || t is ConnectException) {
                        msgToShow = getString(R.string.please_check_your_internet_connection)
                    }

                    // Only offer a retry when the failed call was tagged as this request
                    var callSource: String? = null
                    if (call.request().tag() is RequestTag) {
                        callSource = (call.request().tag() as RequestTag?)?.source
                    }

                    var retryCallback: RetryCallback? = null
                    // A retry callback is built only when the tag source matches; otherwise
                    // showNoInternet receives null, and the view presumably has nothing to retry.
                    if ("initiateReturn" == callSource) {
                        retryCallback = object : RetryCallback() {
                            override fun onRetry() {
                                initiateReturn()
                            }
                        }
                    }
                    showNoInternet(false, msgToShow, retryCallback)
                }
            }
        })
    }

    /**
     * Only replaces the stored list. The adapter's refresh here acts on whatever the adapter
     * already holds, because the new list is given to the adapter in onVisible.
     */
    fun setList(value: List<ReturnVariant?>?) {
        list = value as MutableList<ReturnVariant>?
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Contract the host activity must implement. Besides the base API start and end hooks, it
     * receives the success message after a return is started.
     */
    interface InteractionListener : BaseFragment.BaseApiInteractionListener {
        fun onSuccessReturnInitiated(message: String?)
        fun onPreviewDone()
        fun showReturnAlertDialog(title: String?, description: String?)
    }

    companion object {
        private val TAG: String = ViewReturnItemsFragment::class.java.simpleName

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment ViewReturnItemsFragment.
         */
        @JvmStatic
        fun newInstance(
            args: Bundle?,
            pageSource: String?,
            title: String?
        ): ViewReturnItemsFragment {
            // Title and page source are set on the instance directly. A null args becomes an empty
            // Bundle, so onCreate always finds arguments.
            val fragment = ViewReturnItemsFragment()
            fragment.title = title
            fragment.pageSource = pageSource
            fragment.setArguments(if (args != null) args else Bundle())
            return fragment
        }
    }
}
